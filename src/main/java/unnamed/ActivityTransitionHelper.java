package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * For screens that slide in over the previous one (the caller sets the slide with
 * overridePendingTransition): the window turns translucent so the screen below stays drawn.
 */
public final class ActivityTransitionHelper {

    private ActivityTransitionHelper() {
    }

    public static void applyTransition(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    public static void setupTransition(Activity activity) { applyTransition(activity); }

    public static void apply(Activity activity) { applyTransition(activity); }
}
