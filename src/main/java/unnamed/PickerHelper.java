package unnamed;

import android.view.ViewGroup;

/**
 * A picker that slides up inside a container (see ISetting.initPickerHelper).
 */
public interface PickerHelper {

    /** Told when the picker appears and goes. */
    interface Listener {
        void onShow();

        void onDismiss();

        default void onCancel() {
        }
    }

    /** Told which entry (its place in the items) the user picked. */
    interface OnPickListener {
        void onPick(int position);
    }

    PickerHelper setItems(PickerItem[] items);

    void setOnPickListener(OnPickListener listener);

    /** The next dismiss happens after ms milliseconds. */
    PickerHelper setDismissDelay(long ms);

    void attach(ViewGroup container);
    default void setAnchor(ViewGroup container) { attach(container); }


    void setListener(Listener listener);
    default void setOnStateListener(Listener listener) { setListener(listener); }


    /** Shows the picker with the item of the id selected. */
    void show(int selectedIndex);

    void dismiss();

    boolean isShow();
}
