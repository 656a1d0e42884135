package unnamed;

/**
 * One row of a list screen: its id, the kind of row (view type) and what a tap does (action
 * type), its title and picture, and the object it stands for. A ListItem, so such rows also go
 * where list items are asked for.
 */
public class ListItemData extends ListItem<Object> {

    private long id;
    private int viewType;
    private int actionType;
    private CharSequence title = "";
    private String image = "";
    private int photoType;
    private Object data;

    public long getId() {
        return id;
    }

    public long getCustomerId() { return getId(); }

    public void setId(long id) {
        this.id = id;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title;
    }

    /** URL of the row's picture ("" for none). */
    public String getImage() {
        return image;
    }

    /** Resource of the picture shown while (or instead of) loading getImage(). */
    public int getPhotoType() {
        return photoType;
    }

    /** Sets the picture URL and the resource shown by default. */
    public void setImage(String url, int defaultResId) {
        this.image = url == null ? "" : url;
        this.photoType = defaultResId;
    }

    /** The object the row stands for (e.g. an IContactItem). */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
