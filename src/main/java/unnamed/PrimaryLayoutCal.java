package unnamed;

import com.tencent.wework.R;

/**
 * Converts between seconds of a day and the vertical offset (pixels) on the day's time column,
 * where one hour is calendar_time_hour_height high. Offsets turn into whole minutes.
 */
public final class PrimaryLayoutCal {

    private static final int HOUR_SECONDS = 3600;
    private static final int DAY_SECONDS = 24 * HOUR_SECONDS;

    private PrimaryLayoutCal() {
    }

    private static float hourHeight() {
        return ResourceUtil.getDimensionPixelSize(R.dimen.calendar_time_hour_height);
    }

    /** The offset (pixels) of the time of day, given in seconds. */
    public static float secondsToOffset(int seconds) {
        return seconds * hourHeight() / HOUR_SECONDS;
    }

    /** The time of day (seconds, whole minutes) at the offset (pixels). */
    public static int offsetToSeconds(int offset) {
        float height = hourHeight();
        if (height <= 0) {
            return 0;
        }
        return Math.round(offset * HOUR_SECONDS / height / 60f) * 60;
    }

    /** The seconds of a laid-out block, kept within the day. */
    public static int toLayoutSeconds(int seconds) {
        return Math.max(0, Math.min(seconds, DAY_SECONDS));
    }
}
