package unnamed;

import android.os.SystemClock;

/**
 * Marks points of the camera flow in the log, each with the time since the previous mark and the
 * method that made it.
 */
public final class CameraTraceLogger {

    private static final String TAG = "CameraTrace";
    private static long lastMark;

    private CameraTraceLogger() {
    }

    public static synchronized void mark() {
        long now = SystemClock.elapsedRealtime();
        long since = lastMark == 0 ? 0 : now - lastMark;
        lastMark = now;
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String where = stack.length > 3 ? stack[3].getClassName() + "." + stack[3].getMethodName() : "";
        Logger.d(TAG, "mark", where, "+" + since + "ms");
    }
}
