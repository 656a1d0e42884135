package unnamed;

/** A cell of a grid list; its view type picks the cell's layout. */
public class GridItem {

    private int viewType;

    public GridItem() {
    }

    public GridItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
