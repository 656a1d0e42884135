package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Window set-up shared by screens. */
public class ActivityHelper {

    /** Readies the screen's window for typing: the soft keyboard resizes it instead of covering it. */
    public static void prepare(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void attach(Activity activity) { prepare(activity); }
}
