package unnamed;

/** Writes the operation-statistics log lines the core hands up to the app's log. */
public final class OssLogger {

    private static final String TAG = "OssLogger";

    private OssLogger() {
    }

    public static void addLogInfo(String logInfo) {
        Logger.i(TAG, "oss log", logInfo);
    }

    /** A log record encoded as a message of the log id. */
    public static void addPbLogInfo(int logId, byte[] pbLogInfo) {
        Logger.i(TAG, "oss pb log", logId, pbLogInfo == null ? 0 : pbLogInfo.length);
    }
}
