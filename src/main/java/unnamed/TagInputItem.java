package unnamed;

/**
 * The tag name row of the customer tag form (row type 0): its text, whether it is shown read only
 * (a corp tag) and whether it may be edited.
 */
public class TagInputItem extends ListItem<Object> {
    public final boolean readOnly;
    public final boolean editable;

    public TagInputItem(boolean readOnly, String text, boolean editable) {
        this.readOnly = readOnly;
        this.title = text;
        this.editable = editable;
        this.type = 0;
    }
}
