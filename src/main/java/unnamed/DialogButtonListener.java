package unnamed;

import android.view.View;

/**
 * Hears a button of a common dialog (CommonDialogUtil): which one was pressed and what was typed.
 */
public interface DialogButtonListener {

    default void onDialogButtonClick(DialogEvent event) {
    }

    /** An entry of a MessageDialog was picked: its index and its action text. */
    default void onButtonClick(MessageDialog dialog, View view, int index, String action) {
        onItemClick(dialog, view, index, action);
    }

    default void onItemClick(MessageDialog dialog, View view, int index, String action) {
    }
}
