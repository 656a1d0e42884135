package unnamed;

/** A row of the work log list: the end of the list, after the oldest log. */
public class EndRow extends LogRow {

    public EndRow() {
        super(TYPE_END);
    }
}
