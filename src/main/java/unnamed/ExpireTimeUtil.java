package unnamed;

import android.os.SystemClock;

import java.util.Map;

/**
 * Time windows per member vid (kept in the caller's map, vid to the uptime millis the window
 * ends): while a member's window runs, the same action is not done for it again.
 */
public final class ExpireTimeUtil {

    private ExpireTimeUtil() {
    }

    /** Starts a window of durationMillis for each vid. */
    public static void setExpire(Map<Long, Long> expireTimes, long[] vids, long durationMillis) {
        long end = SystemClock.uptimeMillis() + durationMillis;
        for (long vid : vids) {
            expireTimes.put(vid, end);
        }
    }

    public static void resetExpire(Map<Long, Long> expireTimes, long vid) {
        expireTimes.remove(vid);
    }

    /** Whether the vid's window still runs. */
    public static boolean isExpiring(Map<Long, Long> expireTimes, long vid) {
        Long end = expireTimes.get(vid);
        return end != null && end > SystemClock.uptimeMillis();
    }
}
