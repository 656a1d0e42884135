package unnamed;

import android.view.View;

/**
 * Follows touches on the call screen's video container while the small video view is shown: the
 * bound touch areas show as pressed while a finger is down. It does nothing while disabled.
 */
public class SmallViewTouchHelper {

    private boolean mEnabled;
    private View mContainer;
    private View[] mTouchAreas = new View[0];

    public SmallViewTouchHelper attach(View container) {
        mContainer = container;
        return this;
    }

    /** Finds the touch areas with the ids under root; ids with no view are skipped. */
    public SmallViewTouchHelper bindTouchAreas(View root, int[] ids) {
        mTouchAreas = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            mTouchAreas[i] = root == null ? null : root.findViewById(ids[i]);
        }
        return this;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void onTouchDown() {
        if (mEnabled && mContainer != null) {
            setPressed(true);
        }
    }

    public void onTouchUp() {
        setPressed(false);
    }

    /** Drops the touch in progress. */
    public void reset() {
        setPressed(false);
    }

    private void setPressed(boolean pressed) {
        for (View area : mTouchAreas) {
            if (area != null) {
                area.setPressed(pressed);
            }
        }
    }
}
