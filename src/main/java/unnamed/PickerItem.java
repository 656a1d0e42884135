package unnamed;

/**
 * An entry of a picker list: its id, a label or a view type, and an action run when it is
 * picked.
 */
public class PickerItem {
    public int id;
    public int value;
    public int type;
    public int viewType;
    public int sourceType;
    public int rank;
    public boolean showDetail;
    public CharSequence label;
    /** The label under the name some callers read. */
    public CharSequence name;
    public Runnable action;

    /** The pickers read the first number as the row's id or value, the second as its view type or type. */
    public PickerItem(int id, int viewType) {
        this.id = id;
        this.value = id;
        this.viewType = viewType;
        this.type = viewType;
    }

    public PickerItem(int id, CharSequence label) {
        this.id = id;
        this.label = label;
        this.name = label;
    }

    public PickerItem(int id, CharSequence label, Runnable action) {
        this(id, label);
        this.action = action;
    }

    public CharSequence getLabel() {
        return label;
    }
}
