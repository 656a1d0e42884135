package unnamed;

import android.content.Context;

/** What the check-in map needs to know of the check-in state. */
public interface CheckinLocationState {

    /** The next check state and manage info have been loaded. */
    boolean isPrepared();

    boolean canCheckIn();

    /** Every check-in of the day is done. */
    boolean isFinished();

    /** The rule checks the location. */
    boolean requiresLocation();

    /** The device's location service is on. */
    boolean isLocationEnabled(Context context);
}
