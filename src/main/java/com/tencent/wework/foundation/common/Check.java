/*
 * Runs development-time checks on process, thread and conditions, driven by static flags set
 * through config and configRunalone. When the publish flag is set, every check returns at once.
 * Otherwise a failure throws, logs, or ends the process, depending on the method, the log flag and
 * ThrowError.
 */
package com.tencent.wework.foundation.common;

import android.os.Looper;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class Check {
    private static Config sConfig = new Config();

    /**
     * Read only by checkTrue, and only when logging is on; false turns a failed check into a
     * silent return.
     */
    public static boolean ThrowError = true;

    public static void checkInMainProc() {
        /*
         * 发布版本不做检测
         */
        if (sConfig.IS_PUBLISH) {
            return;
        }

        if (sConfig.IS_RUNALONE) {
            // 单进程模式不做检测
            return;
        }

        String currProcess = ResourceUtil.getProcessName();

        if (currProcess == null) {
            return;
        }

        // A null process name has already passed above; any name other than this exact one throws.
        if (currProcess.equals("com.tencent.wework")) {
            return;
        } else {
            throw new AssertionError("not main process use native interface");
        }
    }

    public static void checkInMainThread() {
        /*
         * 发布版本不做检测
         */
        if (sConfig.IS_PUBLISH) {
            return;
        }

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return;
        }

        IllegalThreadStateException exception = new IllegalThreadStateException("MUST run in main thread");

        // The exception is logged before it is thrown, so the failure is recorded even if a caller
        // catches it.
        Logger.e("Check",exception);

        throw exception;
    }

    public static void assertTrue(boolean value, String message) {
        /*
         * 发布版本不做检测
         */
        if (sConfig.IS_PUBLISH) {
            return;
        }

        if (!value) {
            Logger.e("assertTrue", "", message, new Throwable());
            // Ends the whole process with status 0 instead of throwing, so callers cannot catch
            // this failure.
            System.exit(0);
        }
    }

    public static void ensureInMainThread() {
        // 发布版本不做检测
        if (sConfig.IS_PUBLISH) {
            return;
        }

        // With logging on, a call from the wrong thread goes through checkTrue and throws while
        // ThrowError is set; with logging off it is only logged.
        if(sConfig.IsOpenLog) {
            checkTrue(Looper.myLooper() == Looper.getMainLooper(), "must run in main thread");
        } else {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Logger.t("Check", "must run in main thread");
            }
        }
    }

    public static void config(boolean IsOpenLog, boolean isPublish) {
        sConfig.IsOpenLog = IsOpenLog;
        sConfig.IS_PUBLISH = isPublish;
    }

    public static void configRunalone(boolean IS_RUNALONE) {
        sConfig.IS_RUNALONE = IS_RUNALONE;
    }

    public static void checkTrue(boolean value, String message) {
        /*
         * 发布版本不做检测
         */
        if (sConfig.IS_PUBLISH) {
            return;
        }

        if(!sConfig.IsOpenLog){
            if(!value){
                Logger.t("checkTrue","checkTrue message: ",message);
            }
            return;
        }

        if (value) {
            return;
        } else {
            if(ThrowError) {
                throw new AssertionError(message);
            }
        }
    }

    /**
     * The flags are static, so every call to config or configRunalone changes them for the whole
     * process.
     */
    static class Config {
        public static boolean IsOpenLog = false;
        public static boolean IS_PUBLISH = false;
        public static boolean IS_RUNALONE = false;

        private Config() {
        }
    }
}
