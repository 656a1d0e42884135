package unnamed;

/** Marks the moments of a screen's start in the log, to time it. */
public class PerfTracer {

    public static final String PERF_TAG = "perf";

    public static void trace(String tag, String message) {
        Logger.d(tag, message, Long.valueOf(android.os.SystemClock.elapsedRealtime()));
    }
}
