package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The dialog screens shown now, one per class: a dialog's callback is static and serves one dialog
 * at a time, so registering a dialog closes the one of its class shown before.
 */
public class EventRegistry {

    private static final Map<Class<?>, WeakReference<Activity>> shown = new HashMap<Class<?>, WeakReference<Activity>>();

    public static synchronized void register(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<Activity> previous = shown.put(activity.getClass(), new WeakReference<Activity>(activity));
        Activity old = previous == null ? null : previous.get();
        if (old != null && old != activity && !old.isFinishing()) {
            old.finish();
        }
    }
}
