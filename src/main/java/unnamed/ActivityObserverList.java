package unnamed;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ActivityCallbacks registered with one screen. Copy-on-write, so a callback may unregister
 * itself while results are being handed out.
 */
public class ActivityObserverList {

    private final CopyOnWriteArrayList<ActivityCallbacks> callbacks = new CopyOnWriteArrayList<ActivityCallbacks>();

    public void addActivityCallbacks(ActivityCallbacks cb) {
        if (cb != null) {
            callbacks.addIfAbsent(cb);
        }
    }

    public void removeActivityCallbacks(ActivityCallbacks cb) {
        callbacks.remove(cb);
    }

    /** Hands the result to each callback in order until one consumes it; true if one did. */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallbacks cb : callbacks) {
            if (cb.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
