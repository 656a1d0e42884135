/*
 * Forwards the runtime's log lines to the one LogBridgeImp installed with setImp. Until one is
 * set, or after null is set, log drops every line. Each line is checked against the
 * implementation's own level, then stamped with the process id, the calling thread's id and the
 * main thread's id before dispatch.
 */
package unnamed;

/** The log of the mini-program runtime: its lines go to the LogBridgeImp the app sets. */
public final class LogBridge {

    /**
     * Levels rise with severity, so log can filter them by numeric comparison.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;

    /** Where the runtime's log lines go. */
    public interface LogBridgeImp {
        /** Lines below this level are dropped. */
        int getLogLevel();

        void logV(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String msg);

        void logD(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String msg);

        void logI(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String msg);

        void logW(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String msg);

        void logE(String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String msg);
    }

    private static volatile LogBridgeImp sImp;

    private LogBridge() {
    }

    public static void setImp(LogBridgeImp imp) {
        sImp = imp;
    }

    /** Writes msg at level (LEVEL_*) through the set LogBridgeImp, if any. */
    public static void log(int level, String tag, String msg) {
        // Reading the volatile field once means a setImp on another thread between the check and
        // the call cannot turn imp null midway.
        LogBridgeImp imp = sImp;
        if (imp == null || level < imp.getLogLevel()) {
            return;
        }
        int pid = android.os.Process.myPid();
        long tid = Thread.currentThread().getId();
        long mainTid = android.os.Looper.getMainLooper().getThread().getId();
        switch (level) {
            case LEVEL_VERBOSE:
                // No file, function or line is known here, so "" and 0 are passed.
                imp.logV(tag, "", "", 0, pid, tid, mainTid, msg);
                break;
            case LEVEL_DEBUG:
                imp.logD(tag, "", "", 0, pid, tid, mainTid, msg);
                break;
            case LEVEL_INFO:
                imp.logI(tag, "", "", 0, pid, tid, mainTid, msg);
                break;
            case LEVEL_WARN:
                imp.logW(tag, "", "", 0, pid, tid, mainTid, msg);
                break;
            // Any level not listed above, such as 7, is written as an error if it passes the
            // filter.
            default:
                imp.logE(tag, "", "", 0, pid, tid, mainTid, msg);
                break;
        }
    }
}
