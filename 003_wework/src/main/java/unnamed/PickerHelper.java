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

    PickerHelper setItems(PickerItem[] items);

    void attach(ViewGroup container);

    void setListener(Listener listener);

    /** Shows the picker with the item at the index selected. */
    void show(int selectedIndex);

    void dismiss();

    boolean isShow();
}
