package unnamed;

/** Times of day as seconds from midnight. */
public final class TimeConvertUtil {

    private TimeConvertUtil() {
    }

    public static int toSeconds(int hour, int minute) {
        return hour * 3600 + minute * 60;
    }

    /** time holds hour and minute; a missing part counts as 0. */
    public static int toSeconds(int[] time) {
        if (time == null || time.length == 0) {
            return 0;
        }
        return toSeconds(time[0], time.length > 1 ? time[1] : 0);
    }
}
