package unnamed;

import android.content.Intent;

/** Told of the activity results of the screen it was registered with (SuperActivity.addActivityCallbacks). */
public interface ActivityCallbacks {

    /** True when the result is consumed. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
