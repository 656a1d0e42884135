package unnamed;

/**
 * A list row's data with the common parts: the kind of row (view type and sub type), a title and
 * an image given by its address, with a local picture to show until it loads.
 */
public class BaseListItem extends ListItemData {

    private int viewType;
    private int subType;
    private CharSequence title;
    private String imageUrl;
    private int defaultImageRes;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDefaultImageRes() {
        return defaultImageRes;
    }

    public void setImage(String url, int defaultRes) {
        this.imageUrl = url;
        this.defaultImageRes = defaultRes;
    }
}
