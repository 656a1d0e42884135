package unnamed;

/** A row of the work log list: the spinner shown while more logs load. */
public class LoadingRow extends LogRow {

    public LoadingRow() {
        super(TYPE_LOADING);
    }
}
