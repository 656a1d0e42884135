package unnamed;

import android.view.View;

/**
 * The call's control bar (mute, speaker, camera). It is usable only while enabled, started by its
 * screen, and not disabled by the screen.
 */
public class ControlBar implements Bindable<View> {

    private static final String TAG = "ControlBar";

    /** The screen the bar sits on. */
    public interface Listener {
        boolean isClickable();

        boolean shouldDisableControlBar();
    }

    private final Listener mListener;
    private View mView;
    private boolean mEnabled = true;
    private boolean mStarted;
    /** Whether the bar sits on a shared document's screen rather than the meeting's main one. */
    private boolean mShareMode;

    public ControlBar(Listener listener) {
        mListener = listener;
    }

    @Override
    public void bindView(View view) {
        mView = view;
        refresh();
    }

    public void setEnable(boolean enable) {
        mEnabled = enable;
        refresh();
    }

    public void setShareMode(boolean shareMode) {
        mShareMode = shareMode;
    }

    public void onStart(String owner) {
        Logger.d(TAG, "onStart", owner);
        mStarted = true;
        refresh();
    }

    public void onStop(String owner) {
        Logger.d(TAG, "onStop", owner);
        mStarted = false;
        refresh();
    }

    private void refresh() {
        if (mView == null) {
            return;
        }
        boolean usable = mEnabled && mStarted && !mListener.shouldDisableControlBar();
        mView.setEnabled(usable);
        mView.setClickable(usable && mListener.isClickable());
    }
}
