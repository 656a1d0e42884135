package unnamed;

/** The log of debug details (see Logger). */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void d(String tag, Object... args) {
        Logger.d(tag, args);
    }

    public static void log(String tag, Object... args) {
        Logger.log(tag, args);
    }

    /** An error, with what went wrong. */
    public static void logError(String tag, Object... args) {
        Logger.e(tag, args);
    }
}
