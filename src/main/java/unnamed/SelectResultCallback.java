package unnamed;

import android.app.Activity;

/**
 * Gets the result of a screen that was opened to pick or set something: the screen, and what it
 * hands back (picked items, a result code; null when nothing).
 */
public interface SelectResultCallback {

    void onCallback(Activity activity, Object... results);

    /**
     * Hands the results over; true keeps the calling screen open.
     */
    default boolean invoke(Activity activity, Object... results) {
        onCallback(activity, results);
        return false;
    }
}
