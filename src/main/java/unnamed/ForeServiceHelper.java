package unnamed;

/** Keeps count of the start commands the foreground service got, and when the last came. */
public final class ForeServiceHelper {

    private static int startCount;
    private static long lastStartTime;

    private ForeServiceHelper() {
    }

    public static synchronized void onStartCommand() {
        startCount++;
        lastStartTime = System.currentTimeMillis();
        Logger.d("ForeServiceHelper", "onStartCommand", startCount);
    }

    public static synchronized int getStartCount() {
        return startCount;
    }

    public static synchronized long getLastStartTime() {
        return lastStartTime;
    }
}
