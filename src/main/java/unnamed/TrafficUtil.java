package unnamed;

import android.net.TrafficStats;

/** The network traffic of an app (by its uid) since the device started. */
public final class TrafficUtil {

    private TrafficUtil() {
    }

    /** Bytes sent; 0 when the device does not count them. */
    public static long getUploadBytes(int uid) {
        return Math.max(0, TrafficStats.getUidTxBytes(uid));
    }

    /** Bytes received; 0 when the device does not count them. */
    public static long getDownloadBytes(int uid) {
        return Math.max(0, TrafficStats.getUidRxBytes(uid));
    }
}
