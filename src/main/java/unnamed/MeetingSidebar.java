package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * The meeting screen's side bar of buttons: each button, by its index in the bar, is enabled or
 * not; the states are kept until the bar's view is bound and applied to it then.
 */
public class MeetingSidebar implements Bindable<ViewGroup> {

    private final SparseBooleanArray mButtonStates = new SparseBooleanArray();
    private ViewGroup mView;

    @Override
    public void bindView(View view) {
        mView = view instanceof ViewGroup ? (ViewGroup) view : null;
        for (int i = 0; i < mButtonStates.size(); i++) {
            apply(mButtonStates.keyAt(i), mButtonStates.valueAt(i));
        }
    }

    public void setButtonState(int button, boolean enabled) {
        mButtonStates.put(button, enabled);
        apply(button, enabled);
    }

    private void apply(int button, boolean enabled) {
        if (mView != null && button >= 0 && button < mView.getChildCount()) {
            mView.getChildAt(button).setEnabled(enabled);
        }
    }
}
