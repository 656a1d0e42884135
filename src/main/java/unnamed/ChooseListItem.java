package unnamed;

/**
 * A row of the common choose list.
 */
public class ChooseListItem extends ChooseItem {

    /** The id the list keeps the row's selection under. */
    public long getItemId() {
        return getId();
    }
}
