package unnamed;

import com.tencent.wework.common.views.TopBarView;

/**
 * Sets up a screen's top bar: the title with the back button, and the listener of its buttons.
 */
public final class TopBarHelper {

    private TopBarHelper() {
    }

    public static void setup(TopBarView topBar, String title, TopBarView.OnTopBarButtonClickListener listener) {
        if (topBar == null) {
            return;
        }
        topBar.setDefaultStyle(title);
        topBar.setOnButtonClickedListener(listener);
    }

    public static void initTopBar(TopBarView topBar, String title, TopBarView.OnTopBarButtonClickListener listener) {
        setup(topBar, title, listener);
    }

    public static void setupTopBar(TopBarView topBar, String title, TopBarView.OnTopBarButtonClickListener listener) {
        setup(topBar, title, listener);
    }
}
