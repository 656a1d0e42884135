package unnamed;

import android.content.DialogInterface;

/**
 * Hears how an action that asks for confirmation ends: confirmed, cancelled, completed or
 * interrupted, and the answer to a dialog shown on the way. Implementations override what they
 * need.
 */
public interface ConfirmCallback extends DialogInterface.OnClickListener {

    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onComplete() {
    }

    default void onInterrupt() {
    }

    @Override
    default void onClick(DialogInterface dialog, int which) {
    }
}
