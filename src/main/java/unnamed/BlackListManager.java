package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The users (by remote id) this account has put on its black list, for this run of the app; and
 * the longest side, in pixels, of a picture shared out of the app.
 */
public class BlackListManager {

    public static int maxShareImageSize = 1080;

    private static final Set<Long> blocked = Collections.synchronizedSet(new HashSet<Long>());

    public static void add(long remoteId) {
        blocked.add(remoteId);
    }

    public static void remove(long remoteId) {
        blocked.remove(remoteId);
    }

    public static boolean contains(long remoteId) {
        return blocked.contains(remoteId);
    }

    public static boolean isBlocked(long remoteId) {
        return contains(remoteId);
    }
}
