package unnamed;

/**
 * Hears a button of a common dialog (CommonDialogUtil): which one was pressed and what was typed.
 */
public interface DialogButtonListener {

    default void onDialogButtonClick(DialogEvent event) {
    }
}
