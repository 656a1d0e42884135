package unnamed;

/**
 * A row of the enterprise disk's space list; the last row of the list is marked so that it can
 * be drawn without a divider under it.
 */
public abstract class QyDiskListItem {
    private boolean lastItem;

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
