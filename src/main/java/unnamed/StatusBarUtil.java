package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.util.WeakHashMap;

/**
 * Colors the system status bar of a screen for a while (e.g. darkened under a panel) and puts
 * back the color it had before.
 */
public class StatusBarUtil {

    private static final WeakHashMap<Activity, Integer> sSaved = new WeakHashMap<>();

    public static int getStatusBarHeight(Context context) {
        return ResourceUtil.getStatusBarHeight(context);
    }

    /** Sets the color, remembering the one before (once, until restored). */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (!sSaved.containsKey(activity)) {
            sSaved.put(activity, window.getStatusBarColor());
        }
        window.setStatusBarColor(color);
    }

    public static void applyStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void applyColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** The color darkened by half, as under a dimming panel. */
    public static void darkenStatusBarColor(Activity activity, int color) {
        int dark = Color.argb(Color.alpha(color) == 0 ? 0xFF : Color.alpha(color),
                Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2);
        setStatusBarColor(activity, dark);
    }

    /** Puts back the color remembered by setStatusBarColor. */
    public static void restoreStatusBar(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Integer saved = sSaved.remove(activity);
        if (saved != null) {
            activity.getWindow().setStatusBarColor(saved);
        }
    }

    public static void recoverStatusBarColor(Activity activity) {
        restoreStatusBar(activity);
    }

    public static void reset(Activity activity) {
        restoreStatusBar(activity);
    }

    /** The light look: a white status bar with dark icons. */
    public static void apply(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
