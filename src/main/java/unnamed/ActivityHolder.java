package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * The screen an action starts from, held weakly so a pending action does not keep a closed screen
 * alive.
 */
public class ActivityHolder {
    private final WeakReference<Activity> activityRef;

    public ActivityHolder(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /** The screen, or null once it is gone. */
    public Activity getActivity() {
        return activityRef.get();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
