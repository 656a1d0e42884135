package unnamed;

import android.content.Context;

import com.tencent.wework.wecast.WeCastFloatingView;

/**
 * The floating window that stands for a minimized screen cast: shown over other apps while the
 * cast screen is minimized, hidden when it comes back, removed when the cast ends.
 */
public final class FloatingCallView {

    private static final String TAG = "FloatingCallView";

    private static FloatingCallView sInstance;

    private WeCastFloatingView floatingView;

    private FloatingCallView() {
    }

    public static synchronized FloatingCallView getInstance() {
        if (sInstance == null) {
            sInstance = new FloatingCallView();
        }
        return sInstance;
    }

    /** Puts the floating window on screen, adding it to the window first if it is not there. */
    public void showFloatingCallView() {
        if (floatingView == null) {
            Context context = ResourceUtil.getAppContext();
            if (context == null) {
                Logger.w(TAG, "showFloatingCallView: no context");
                return;
            }
            floatingView = new WeCastFloatingView(context);
            floatingView.attachToWindow();
        }
        floatingView.show();
    }

    /** Hides the floating window; with isClose it is taken off the window for good. */
    public void hideFloatingCallView(boolean isClose) {
        if (floatingView == null) {
            return;
        }
        if (isClose) {
            floatingView.dismiss();
            floatingView = null;
        } else {
            floatingView.hide();
        }
    }
}
