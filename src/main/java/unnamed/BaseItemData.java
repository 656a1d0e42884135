package unnamed;

/** The data behind one row of a list whose rows are MultiTypeItemViews; each kind of row extends it. */
public class BaseItemData extends ListItem {
    private long id;
    private int viewType;

    /** The id of the row's item. */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** Which kind of row view shows the item. */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
