package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Checks on a Context before UI work is done with it. */
public class ContextUtil {

    /** False for null, or for a context whose activity is finishing or destroyed. */
    public static boolean checkAvailable(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
