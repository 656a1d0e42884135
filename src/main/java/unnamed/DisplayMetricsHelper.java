package unnamed;

import android.content.res.Resources;

/**
 * Figures of the display for sizing views: the scale the user set for text, by which sizes meant
 * for text are widened.
 */
public final class DisplayMetricsHelper {

    private static final DisplayMetricsHelper INSTANCE = new DisplayMetricsHelper();

    private DisplayMetricsHelper() {
    }

    public static DisplayMetricsHelper getInstance() {
        return INSTANCE;
    }

    /** The text scale of the configuration in force (1 when unchanged). */
    public float getDensityScale() {
        Resources res = ResourceUtil.appContext != null ? ResourceUtil.appContext.getResources() : Resources.getSystem();
        float scale = res.getConfiguration().fontScale;
        return scale > 0f ? scale : 1f;
    }
}
