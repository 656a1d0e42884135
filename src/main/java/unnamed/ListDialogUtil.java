package unnamed;

/** The list dialog's listener under the name some callers use (see ListDialog). */
public final class ListDialogUtil {

    /** Told which option of a list dialog was picked. */
    public interface OnListItemClickListener extends ListDialog.OnListItemClickListener {
    }

    private ListDialogUtil() {
    }
}
