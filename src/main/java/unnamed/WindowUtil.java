package unnamed;

import android.app.Activity;
import android.os.Build;

/** Facts about the window an activity is shown in. */
public class WindowUtil {

    /** The activity shares the screen with another (split screen); never before Android 7. */
    public static boolean isInMultiWindow(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }
}
