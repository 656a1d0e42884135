package unnamed;

/**
 * Reports numbered statistics of the call rooms to the log.
 */
public final class StatReporter {

    private StatReporter() {
    }

    public static void report(int id, String value, int count) {
        Logger.i("StatReporter", "report", id, value, count);
    }
}
