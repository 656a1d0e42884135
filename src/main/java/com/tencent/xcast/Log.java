/*
 * Static logging facade that forwards every call to a replaceable Logger. The default logger sends
 * messages to the native Platform log, tagged with the caller's file, line and method taken from
 * the stack trace. Setting the logger to null silences everything, and the facade then returns 0
 * or false.
 */
package com.tencent.xcast;

import com.tencent.avlab.sdk.Platform;

public final class Log {

    public interface Logger {
        boolean isDebugBuild();

        int d(String tag, String msg);

        int e(String tag, String msg);

        int i(String tag, String msg);

        int v(String tag, String msg);

        int w(String tag, String msg);
    }

    public static final Log INSTANCE = new Log();

    /**
     * Default logger: d uses level 5, i uses level 4 and e uses level 2. v and w reuse d and e.
     * Platform.isLogLevel decides whether a level is emitted.
     */
    private static Logger logger = (Logger) (new Logger() {
        private final void log(int level, String tag, String msg) {
            if (Platform.isLogLevel(level)) {
                StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
                // Frame 5 is read as the call site, so adding or removing a wrapper between the
                // caller and log() changes which frame is reported. Traces of five or fewer frames
                // are dropped and nothing is logged.
                if (stackTraceElements.length > 5) {
                    StackTraceElement element = stackTraceElements[5];
                    String file = element.getFileName();
                    int line = element.getLineNumber();
                    String function = element.getMethodName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(tag);
                    sb.append('.');
                    sb.append(msg);
                    // The text is joined as "tag.msg", so tag "NativeTexture" with msg "recycle"
                    // logs "NativeTexture.recycle".
                    Platform.log(level, file, line, function, 1, sb.toString());
                }
            }
        }

        public boolean isDebugBuild() {
            boolean ret = false;
            try {
                ret = Platform.isDebugBuild;
            } catch (UnsatisfiedLinkError error) {
                // native library not available: treat as release build
            }
            return ret;
        }

        public int d(String tag, String msg) {
            int ret = 0;
            // Debug output is produced only in debug builds; info and error output depend only on
            // Platform.isLogLevel.
            if (this.isDebugBuild()) {
                this.log(5, tag, msg);
            }
            return ret;
        }

        public int e(String tag, String msg) {
            int ret = 0;
            this.log(2, tag, msg);
            return ret;
        }

        public int i(String tag, String msg) {
            int ret = 0;
            this.log(4, tag, msg);
            return ret;
        }

        public int v(String tag, String msg) {
            return d(tag, msg);
        }

        // Warnings go out at the error level.
        public int w(String tag, String msg) {
            return e(tag, msg);
        }
    });

    private Log() {
    }

    public final boolean isDebugBuild() {
        // Reads the static field once into a local, so a concurrent setLogger(null) between the
        // null check and the call cannot throw.
        Logger clogger = logger;
        return (clogger != null) ? clogger.isDebugBuild() : false;
    }

    public final int d(String tag, String msg) {
        Logger clogger = logger;
        return (clogger != null) ? clogger.d(tag, msg) : 0;
    }

    public final int e(String tag, String msg) {
        Logger clogger = logger;
        return (clogger != null) ? clogger.e(tag, msg) : 0;
    }

    public final int i(String tag, String msg) {
        Logger clogger = logger;
        return (clogger != null) ? clogger.i(tag, msg) : 0;
    }

    public final int v(String tag, String msg) {
        Logger clogger = logger;
        return (clogger != null) ? clogger.v(tag, msg) : 0;
    }

    public final int w(String tag, String msg) {
        Logger clogger = logger;
        return (clogger != null) ? clogger.w(tag, msg) : 0;
    }

    public final Logger getLogger() {
        return logger;
    }

    /**
     * Passing null turns every facade method into a no-op that returns 0 or false.
     */
    public final void setLogger(Logger logger) {
        Log.logger = logger;
    }
}
