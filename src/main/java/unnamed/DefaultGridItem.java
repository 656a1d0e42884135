package unnamed;

/** A built-in cell of a grid list (view type 0), told apart by its item id. */
public class DefaultGridItem extends GridItem {

    public static final int VIEW_TYPE = 0;

    public int itemId;
    public String title;
    public int iconResId;

    public DefaultGridItem(int itemId, String title, int iconResId) {
        super(VIEW_TYPE);
        this.itemId = itemId;
        this.title = title;
        this.iconResId = iconResId;
    }
}
