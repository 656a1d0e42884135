package unnamed;

import android.content.Intent;

/** A screen that hands its activity results to the ActivityCallbacks registered with it. */
public interface ActivityEvents {

    void addActivityCallbacks(ActivityCallbacks callbacks);

    void removeActivityCallbacks(ActivityCallbacks callbacks);

    /** True when a registered callback consumed the result. */
    boolean dispatchActivityResult(int requestCode, int resultCode, Intent data);
}
