package unnamed;

import android.content.Context;

/** Density-independent pixels to pixels of the context's screen. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
