package unnamed;

/** A row of the work log list: the note shown when there is no log. */
public class EmptyRow extends LogRow {

    public EmptyRow() {
        super(TYPE_EMPTY);
    }
}
