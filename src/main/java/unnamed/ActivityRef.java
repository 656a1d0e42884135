package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The screen a request was made from, held weakly so a closed screen is not kept alive. */
public class ActivityRef extends WeakReference<Activity> {

    public ActivityRef(Activity activity) {
        super(activity);
    }
}
