package unnamed;

/**
 * A dialog with a title of several lines (see IContact.showDialogMultiLineTitle).
 */
public interface MultiLineDialog {
}
