package unnamed;

/** Log lines of the cloud-disk screens, written through Logger. */
public final class MLog {

    private MLog() {
    }

    public static void d(String tag, Object... args) {
        Logger.d(tag, args);
    }

    public static void trace(String tag, Object... args) {
        Logger.trace(tag, args);
    }
}
