/*
 * Converts dp and sp to pixels through a context's display metrics, reads colors with the
 * context's theme, and reports screen size. It also keeps one static width limit, written by both
 * setMaxWidth and updateMaxWidth and read by getMaxWidth. The no-context getDensity and
 * getScreenSize read ResourceUtil.appContext, so that context must be set before they are called.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.TypedValue;

/**
 * Unit conversions and screen figures read from a context, and the width limit of markdown
 * message content.
 */
public final class DisplayUtil {

    private static final DisplayUtil sInstance = new DisplayUtil();
    /**
     * This is 0 until either setter runs; both setters store the value the same way, so the last
     * call wins.
     */
    private static int sMaxWidth;

    private DisplayUtil() {
    }

    public static DisplayUtil getInstance() {
        return sInstance;
    }

    /** Density of the application's display. */
    public float getDensity() {
        return getDensity(ResourceUtil.appContext);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, float dp) {
        // applyDimension multiplies dp by the density, and Math.round goes to the nearest pixel:
        // 10 dp at density 2.75 is 27.5, which becomes 28 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static float sp2px(Context context, float sp) {
        // The result is left unrounded and scaled by the display's scaled density, which includes
        // the user's text scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Size of the application's screen in pixels. */
    public static Size getScreenSize() {
        DisplayMetrics metrics = ResourceUtil.appContext.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }

    /** The widest markdown content may be drawn, in pixels. */
    public static void setMaxWidth(int width) {
        sMaxWidth = width;
    }

    public static void updateMaxWidth(int width) {
        sMaxWidth = width;
    }

    public static int getMaxWidth() {
        return sMaxWidth;
    }
}
