package unnamed;

import java.util.Map;

/**
 * Reports a named event with its parameters: the parameters go to the log, the event is counted.
 */
public final class ReportUtil {

    private static final String TAG = "ReportUtil";

    private ReportUtil() {
    }

    public static void report(String event, Map params) {
        Logger.i(TAG, "report", event, params);
        ReportHelper.report(event);
    }
}
