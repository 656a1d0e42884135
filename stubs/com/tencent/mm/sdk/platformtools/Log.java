// Stand-in for com.tencent.mm.sdk.platformtools.Log (the maker's WeChat platform SDK):
// formats a message (String.format with the arguments, when there are any) and hands it to the
// installed LogImp, or else to android.util.Log.
package com.tencent.mm.sdk.platformtools;

public class Log {
    public interface LogImp {
        void logV(String tag, String file, String func, int line, int pid, long tid, long mainTid, String msg);

        void logD(String tag, String file, String func, int line, int pid, long tid, long mainTid, String msg);

        void logI(String tag, String file, String func, int line, int pid, long tid, long mainTid, String msg);

        void logW(String tag, String file, String func, int line, int pid, long tid, long mainTid, String msg);

        void logE(String tag, String file, String func, int line, int pid, long tid, long mainTid, String msg);

        void logF(String tag, String file, String func, int line, int pid, long tid, long mainTid, String msg);

        /**
         * getLogLevel() is never called in this stub, so v, d, i, w and e hand every message to
         * the LogImp whatever its level, and any filtering is left to the LogImp; Mars xlog's Log,
         * whose LogImp has these same methods, skips a call whose level is below getLogLevel().
         */
        int getLogLevel();

        void appenderClose();

        void appenderFlush(boolean waitUntilDone);

        void moveLogsFromCacheDirToLogDir();
    }

    private static volatile LogImp sLogImp;

    public static void setLogImp(LogImp imp) {
        sLogImp = imp;
    }

    public static void v(String tag, String format, Object... args) {
        String msg = format(format, args);
        LogImp imp = sLogImp;
        if (imp != null) {
            imp.logV(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainTid(), msg);
        } else {
            android.util.Log.v(tag, msg);
        }
    }

    public static void d(String tag, String format, Object... args) {
        String msg = format(format, args);
        LogImp imp = sLogImp;
        if (imp != null) {
            imp.logD(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainTid(), msg);
        } else {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String format, Object... args) {
        String msg = format(format, args);
        LogImp imp = sLogImp;
        if (imp != null) {
            imp.logI(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainTid(), msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String format, Object... args) {
        String msg = format(format, args);
        LogImp imp = sLogImp;
        if (imp != null) {
            imp.logW(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainTid(), msg);
        } else {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String format, Object... args) {
        String msg = format(format, args);
        LogImp imp = sLogImp;
        if (imp != null) {
            imp.logE(tag, "", "", 0, android.os.Process.myPid(), Thread.currentThread().getId(), mainTid(), msg);
        } else {
            android.util.Log.e(tag, msg);
        }
    }

    private static long mainTid() {
        return android.os.Looper.getMainLooper().getThread().getId();
    }

    /** The message with the arguments put in; the format and arguments side by side when they don't fit. */
    private static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }
}
