package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

/**
 * The light look of the calendar screens' top bar: the bar and the system status bar in one
 * color (white unless given), with dark status bar icons.
 */
public class TopBarStyler {

    /** The light background the calendar screens use. */
    public static final int DEFAULT_COLOR_RES = 2131101760;

    public static void applyStyle(TopBarView topBar, SuperActivity activity, int color) {
        if (topBar != null) {
            topBar.setBackgroundColor(color);
        }
        if (activity != null) {
            activity.adjustSystemStatusBar(null, color, true);
        }
    }

    public static void applyStyle(TopBarView topBar, SuperActivity activity) {
        applyStyle(topBar, activity, ResourceUtil.getColor(DEFAULT_COLOR_RES));
    }

    public static void style(TopBarView topBar, SuperActivity activity) {
        applyStyle(topBar, activity);
    }

    public static void setup(TopBarView topBar, SuperActivity activity) {
        applyStyle(topBar, activity);
    }

    public static void setupTopBar(TopBarView topBar, SuperActivity activity) { setup(topBar, activity); }

    /** applyStyle with the color left out when bit 2 of mask is set (Kotlin default argument). */
    public static void apply$default(TopBarView topBar, SuperActivity activity, int color, int mask, Object unused) {
        if ((mask & 2) != 0) {
            color = ResourceUtil.getColor(DEFAULT_COLOR_RES);
        }
        applyStyle(topBar, activity, color);
    }
}
