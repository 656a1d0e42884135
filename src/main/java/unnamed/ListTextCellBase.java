package unnamed;

/**
 * The key function of an indexed list named after the text a cell shows: an item is sorted and
 * indexed by its text. Subclasses give the text by getText or getItemText.
 */
public abstract class ListTextCellBase<T> extends ItemKeyFunction<T> {

    public ListTextCellBase(int size) {
        super(size);
    }

    /** The text of the item; getItemText's unless overridden. */
    protected String getText(T data) {
        return getItemText(data);
    }

    /** The text of the item; its string form unless overridden. */
    public String getItemText(Object item) {
        return item == null ? "" : String.valueOf(item);
    }

    @Override
    public String getDisplayKey(T item) {
        return getText(item);
    }
}
