// Stand-in for com.tencent.avlab.sdk.Platform (the maker's xcast audio/video SDK):
// the engine's logging, written to android.util.Log under the tag "xcast".
package com.tencent.avlab.sdk;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Platform {
    private static final String TAG = "xcast";

    /** Levels, as the engine numbers them. */
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_VERBOSE = 5;

    public static boolean isDebugBuild = false;

    private static volatile int sLogLevel = LEVEL_INFO;

    public static boolean debug() {
        return isDebugBuild;
    }

    /** Whether messages of this level are written. */
    public static boolean isLogLevel(int level) {
        return level <= sLogLevel;
    }

    public static boolean isDebugLevel() {
        return isLogLevel(LEVEL_DEBUG);
    }

    public static void log(int level, String msg) {
        if (!isLogLevel(level)) {
            return;
        }
        switch (level) {
            case LEVEL_ERROR:
                Log.e(TAG, msg);
                break;
            case LEVEL_WARN:
                Log.w(TAG, msg);
                break;
            case LEVEL_INFO:
                Log.i(TAG, msg);
                break;
            case LEVEL_DEBUG:
                Log.d(TAG, msg);
                break;
            default:
                Log.v(TAG, msg);
                break;
        }
    }

    /** A message with where it was written from. */
    public static void log(int level, String file, int line, String function, int module, String msg) {
        log(level, file + ":" + line + " " + function + " " + msg);
    }

    public static void logError(String msg) {
        log(LEVEL_ERROR, msg);
    }

    public static void logInfo(String msg) {
        log(LEVEL_INFO, msg);
    }

    public static void logDebug(String msg) {
        log(LEVEL_DEBUG, msg);
    }

    /** The throwable's stack trace as text. */
    public static String getTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
