package unnamed;

import android.text.format.DateFormat;

/** Texts and kinds of the user's rest. */
public final class RestTimeHelper {

    /** getRestType: not resting, resting. */
    public static final int REST_TYPE_NONE = 0;
    public static final int REST_TYPE_REST = 1;

    private RestTimeHelper() {
    }

    /**
     * When the rest ends: the given hour and minute when both are set, else endTime (seconds since
     * the epoch) as hour and minute, with the date too when detailed.
     */
    public static String getRestEndTimeInfo(long endTime, boolean detailed, Integer hour, Integer minute) {
        if (hour != null && minute != null) {
            return String.format("%02d:%02d", hour, minute);
        }
        return DateFormat.format(detailed ? "yyyy-MM-dd HH:mm" : "HH:mm", endTime * 1000L).toString();
    }

    public static int getRestType() {
        return AppContext.isInRestMode() ? REST_TYPE_REST : REST_TYPE_NONE;
    }
}
