package unnamed;

import com.tencent.wework.common.views.TopBarView;

/**
 * Sets up a screen's top bar.
 */
public final class TopBarUtil {

    private TopBarUtil() {
    }

    /** The default style with the title; taps on its buttons go to the listener. */
    public static void setup(TopBarView topBar, String title, TopBarView.OnTopBarButtonClickListener listener) {
        if (topBar == null) {
            return;
        }
        topBar.setDefaultStyle(title);
        topBar.setOnButtonClickedListener(listener);
    }
}
