package unnamed;

/**
 * The program's log, under the names some screens use; it writes through Logger.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void t(String tag, Object... args) {
        Logger.t(tag, args);
    }

    public static void v(String tag, Object... args) {
        Logger.v(tag, args);
    }

    public static void debug(String tag, Object... args) {
        Logger.d(tag, args);
    }

    public static void info(String tag, Object... args) {
        Logger.i(tag, args);
    }
}
