package unnamed;

import android.app.Activity;

/** Hears what a screen hands back: the screen and the values it returns. */
public interface ActivityCallback {

    void onCallback(Activity activity, Object[] values);
}
