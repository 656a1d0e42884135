package unnamed;

import android.view.View;

/** The button that turns a call screen between its modes (0 normal, 1 full); it is selected in mode 1. */
public class ScreenModeButton implements Bindable<View> {

    private View mView;
    private int mMode;

    @Override
    public void bindView(View view) {
        mView = view;
        setMode(mMode, false);
    }

    public void setMode(int mode, boolean animate) {
        mMode = mode;
        if (mView != null) {
            mView.setSelected(mode == 1);
        }
    }
}
