package unnamed;

/** The data behind one row of a list whose rows are MultiTypeItemViews; each kind of row extends it. */
public class BaseItemData {
}
