package unnamed;

import android.app.Activity;

/**
 * Clearing and looking up the program's screens by their lifecycle, over the live activities that
 * ActivityStack tracks. finishByLifecycleLock is true while clearAllActivity finishes them.
 */
public final class ActivityLifecycle {

    public static boolean finishByLifecycleLock;

    private ActivityLifecycle() {
    }

    public static void clearAllActivity() {
        ActivityStack.clearAllActivity();
    }

    public static Activity peekActivity() {
        return ActivityStack.peekActivity();
    }

    public static Activity peekActivity(Class<? extends Activity> cls) {
        return ActivityStack.peekActivity(cls);
    }
}
