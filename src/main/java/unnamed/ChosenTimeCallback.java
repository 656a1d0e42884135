package unnamed;

import android.app.Activity;

/**
 * Hears the time (epoch seconds) picked on a screen. The screen hands it back as its first
 * value, through ActivityCallback.
 */
public interface ChosenTimeCallback extends ResultCallback<Long>, ActivityCallback {

    void onTimeChosen(Activity activity, long time);

    @Override
    default void onCallback(Activity activity, Object[] values) {
        if (values != null && values.length > 0 && values[0] instanceof Long) {
            onTimeChosen(activity, (Long) values[0]);
        }
    }
}
