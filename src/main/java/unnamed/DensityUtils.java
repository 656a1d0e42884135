package unnamed;

import android.content.Context;

/** dp to pixel conversions. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    /** With the app's display density. */
    public static int dip2px(float dp) {
        return ResourceUtil.dip2px(dp);
    }

    public static int dipToPx(float dp) {
        return ResourceUtil.dip2px(dp);
    }
}
