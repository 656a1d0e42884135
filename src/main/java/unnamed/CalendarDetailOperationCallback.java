package unnamed;

import android.app.Activity;

/** Told when the user did something on a calendar event's detail screen. */
public interface CalendarDetailOperationCallback {

    void onOperation(Activity activity);
}
