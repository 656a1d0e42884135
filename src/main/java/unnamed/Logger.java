/*
 * Writes log lines through android.util.Log. Every public level method forwards its tag and values
 * to one private println with a fixed priority. println drops lines according to two process-wide
 * switches, then joins the values with spaces. config, configure and setDebugLogEnabled set those
 * switches, along with the settings that getDebugInfo reports. The fields are volatile, so a
 * change made on one thread is seen by the next log call on any other; LogWriter adds printf-style
 * formatting on top and writes at INFO.
 */
package unnamed;

import android.util.Log;

import java.io.File;

/**
 * The program's log: a tag and any number of values, joined with spaces and written through
 * android.util.Log. The many names are the levels the callers use.
 */
public final class Logger {

    /**
     * Cleared through config; while it is off, only ERROR and ASSERT lines still pass println.
     */
    private static volatile boolean sLogEnabled = true;
    /**
     * Cleared through setDebugLogEnabled; while it is off, VERBOSE and DEBUG lines are dropped
     * even with logging on.
     */
    private static volatile boolean sDebugLogEnabled = true;
    /**
     * sEncrypt, sPublish and sLogSetting are stored by config and read back only by getDebugInfo;
     * println does not consult them.
     */
    private static volatile boolean sEncrypt;
    private static volatile boolean sPublish;
    private static volatile Object sLogSetting;

    private Logger() {
    }

    // verbose
    public static void v(String tag, Object... args) { println(Log.VERBOSE, tag, args); }
    /**
     * The aliases in a group differ only in name. Their priority is what println filters on, so
     * moving a call to another group changes when it is dropped.
     */
    public static void verbose(String tag, Object... args) { println(Log.VERBOSE, tag, args); }
    public static void logVerbose(String tag, Object... args) { println(Log.VERBOSE, tag, args); }
    public static void t(String tag, Object... args) { println(Log.VERBOSE, tag, args); }
    public static void trace(String tag, Object... args) { println(Log.VERBOSE, tag, args); }
    public static void detail(String tag, Object... args) { println(Log.VERBOSE, tag, args); }
    public static void logDetail(String tag, Object... args) { println(Log.VERBOSE, tag, args); }
    public static void m(String tag, Object... args) { println(Log.VERBOSE, tag, args); }
    public static void logUi(String tag, Object... args) { println(Log.VERBOSE, tag, args); }

    // debug
    public static void d(String tag, Object... args) { println(Log.DEBUG, tag, args); }
    public static void debug(String tag, Object... args) { println(Log.DEBUG, tag, args); }
    public static void log(String tag, Object... args) { println(Log.DEBUG, tag, args); }
    public static void print(String tag, Object... args) { println(Log.DEBUG, tag, args); }
    public static void logEvent(String tag, Object... args) { println(Log.DEBUG, tag, args); }
    public static void u(String tag, Object... args) { println(Log.DEBUG, tag, args); }
    public static void o(String tag, Object... args) { println(Log.DEBUG, tag, args); }
    public static void l(String tag, Object... args) { println(Log.DEBUG, tag, args); }
    public static void k(String tag, Object... args) { println(Log.DEBUG, tag, args); }
    public static void userAction(String tag, Object... args) { println(Log.DEBUG, tag, args); }

    // info
    public static void i(String tag, Object... args) { println(Log.INFO, tag, args); }
    public static void info(String tag, Object... args) { println(Log.INFO, tag, args); }
    public static void logInfo(String tag, Object... args) { println(Log.INFO, tag, args); }
    public static void notice(String tag, Object... args) { println(Log.INFO, tag, args); }
    public static void logKey(String tag, Object... args) { println(Log.INFO, tag, args); }
    public static void infoKeyEvent(String tag, Object... args) { println(Log.INFO, tag, args); }
    public static void important(String tag, Object... args) { println(Log.INFO, tag, args); }
    public static void logImportant(String tag, Object... args) { println(Log.INFO, tag, args); }
    public static void logReport(String tag, Object... args) { println(Log.INFO, tag, args); }

    // warn
    public static void w(String tag, Object... args) { println(Log.WARN, tag, args); }
    public static void warn(String tag, Object... args) { println(Log.WARN, tag, args); }
    public static void warning(String tag, Object... args) { println(Log.WARN, tag, args); }
    public static void logWarn(String tag, Object... args) { println(Log.WARN, tag, args); }

    // error
    public static void e(String tag, Object... args) { println(Log.ERROR, tag, args); }
    public static void error(String tag, Object... args) { println(Log.ERROR, tag, args); }
    public static void logError(String tag, Object... args) { println(Log.ERROR, tag, args); }
    public static void logException(String tag, Object... args) { println(Log.ERROR, tag, args); }
    public static void logThrowable(String tag, Object... args) { println(Log.ERROR, tag, args); }
    public static void exception(String tag, Object... args) { println(Log.ERROR, tag, args); }
    public static void reportError(String tag, Object... args) { println(Log.ERROR, tag, args); }

    // a broken invariant: logged at the highest level
    public static void assertFail(String tag, Object... args) { println(Log.ASSERT, tag, args); }
    public static void fail(String tag, Object... args) { println(Log.ASSERT, tag, args); }
    public static void logAssert(String tag, Object... args) { println(Log.ASSERT, tag, args); }

    /** Turns logging on or off; debug output also needs the debug switch. */
    public static void config(boolean logEnabled, Object logSetting, boolean encrypt, boolean publish) {
        // config leaves the debug switch as it is; only setDebugLogEnabled changes that one.
        sLogEnabled = logEnabled;
        sLogSetting = logSetting;
        sEncrypt = encrypt;
        sPublish = publish;
    }

    /**
     * Same as config.
     */
    public static void configure(boolean logEnabled, Object logOption, boolean encrypt, boolean publish) {
        config(logEnabled, logOption, encrypt, publish);
    }

    public static void setDebugLogEnabled(boolean enabled) {
        sDebugLogEnabled = enabled;
    }

    /** The folder for log files of the native parts, under the app's files folder. */
    public static String getLogPath() {
        // Without an application context the folder is the relative path "log", resolved against
        // the process's working directory.
        File base = ResourceUtil.appContext != null ? ResourceUtil.appContext.getFilesDir() : null;
        File dir = base != null ? new File(base, "log") : new File("log");
        // mkdirs also creates any missing parent folders; the path is returned whether or not the
        // folder had to be made.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getDebugInfo() {
        // With the defaults and nothing configured, this reads "log:true debug:true encrypt:false
        // publish:false setting:null".
        return "log:" + sLogEnabled + " debug:" + sDebugLogEnabled + " encrypt:" + sEncrypt
                + " publish:" + sPublish + " setting:" + sLogSetting;
    }

    public static LogWriter getLogWriter() {
        // Each call makes a new writer; this one tags its lines "Logger".
        return new LogWriter("Logger");
    }

    public static LogWriter getLogWriter(String tag) {
        return new LogWriter(tag);
    }

    /** Writes printf-style lines under one tag. */
    public static final class LogWriter {
        private final String tag;

        LogWriter(String tag) {
            this.tag = tag;
        }

        public void write(String format, Object... args) {
            String text = format;
            // A null format, or a call with no values, is written as it stands; a null format
            // prints as "null".
            if (format != null && args != null && args.length > 0) {
                try {
                    text = String.format(format, args);
                } catch (RuntimeException e) {
                    // A bad pattern does not throw to the caller. For example, format "%d" with
                    // the value "x" fails the conversion and is written as "%d x".
                    text = format + " " + join(args);
                }
            }
            // Always INFO: these lines disappear when logging is switched off, but the debug
            // switch does not affect them.
            println(Log.INFO, tag, new Object[] {text});
        }
    }

    private static void println(int priority, String tag, Object[] args) {
        // Priorities run from VERBOSE 2 to ASSERT 7. With logging off, WARN (5) is dropped while
        // ERROR (6) and ASSERT (7) still go out; with debug off, VERBOSE and DEBUG (2 and 3) are
        // dropped.
        if (!sLogEnabled && priority < Log.ERROR) {
            return;
        }
        if (!sDebugLogEnabled && priority < Log.INFO) {
            return;
        }
        // A null tag is written under "Logger".
        Log.println(priority, tag == null ? "Logger" : tag, join(args));
    }

    private static String join(Object[] args) {
        // A null array, as from passing (Object[]) null, prints "null".
        if (args == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            // The test is on the text built so far, so an empty first value gets no separator:
            // ("", "x") joins to "x".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            if (arg instanceof Throwable) {
                // A Throwable adds its whole stack trace, which spans several lines.
                sb.append(Log.getStackTraceString((Throwable) arg));
            } else if (arg instanceof Object[]) {
                sb.append(java.util.Arrays.deepToString((Object[]) arg));
            } else if (arg instanceof byte[]) {
                // Byte arrays show only their length; a 16-byte array appears as "byte[16]".
                sb.append("byte[").append(((byte[]) arg).length).append(']');
            } else if (arg instanceof int[]) {
                sb.append(java.util.Arrays.toString((int[]) arg));
            } else if (arg instanceof long[]) {
                sb.append(java.util.Arrays.toString((long[]) arg));
            } else {
                // Other values use their toString, and null appears as "null". Arrays of other
                // primitive types print as their default object text.
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
