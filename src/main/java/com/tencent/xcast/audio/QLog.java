/*
 * Static logging helpers that pass tagged messages to android.util.Log, write method entry and
 * exit trace lines tagged TRAEJava with the caller's class, method and line, and show toasts from
 * a background thread. Trace lines are built by getTraceInfo, whose fixed stack depth expects it
 * to be called directly from LogTraceEntry or LogTraceExit. All state is held in static fields
 * shared by every caller, with flags that gate tracing and toasts.
 */
package com.tencent.xcast.audio;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class QLog {

    private static final String TAG = "TRAEJava";
    /**
     * Gate for LogTraceEntry and LogTraceExit; when false they return before walking the stack.
     */
    private static boolean _logEnable = true;
    private static File _log_dump;
    private static  FileOutputStream _log_out;
    /**
     * Gate for showToast; when false no toast thread is started.
     */
    private static  boolean enableShowToast = true;

    /**
     * Holds a context and message so show() can display them from a thread it starts itself.
     */
    public static class MyToast {
        MyToast(Context ctx, String msg) {
            _ctx = ctx;
            _msg = msg;
        }
        private Context _ctx;
        private String _msg;

        public void show() {
            new Thread() {
                public void run() {
                    if (_ctx == null) {
                        return;
                    }
                    // Toast needs a Looper on the posting thread, so this worker thread prepares
                    // its own and then stays in loop() to dispatch the toast, until a short toast
                    // (2 s) has been shown and hidden; then the looper quits and the thread ends.
                    Looper.prepare();
                    Toast toast = Toast.makeText(_ctx, _msg, Toast.LENGTH_SHORT);
                    toast.show();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // quitSafely lets messages that are already due run first, then stops
                            // the loop, so loop() below returns and the thread can end.
                            Looper.myLooper().quitSafely();
                        }
                    }, 3500);
                    Looper.loop();
                }
            }.start();
        }
    }

    private static final void logFile(String msg) {
        if (_log_dump == null) {
            _log_dump = new File(Environment.getExternalStorageDirectory().getPath() + "/jnilog.txt");
            try {
                _log_out = new FileOutputStream(_log_dump);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (null != _log_out) {
            try {
                _log_out.write(msg.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getTraceInfo() {
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stacks = new Throwable().getStackTrace();
        int stackCount = stacks.length;
        sb.append("");
        sb.append(stacks[2].getClassName());
        sb.append(".");
        sb.append(stacks[2].getMethodName());
        sb.append(": ");
        sb.append(stacks[2].getLineNumber());
        return sb.toString();
    }

    /**
     * Debug messages are written at warning priority through Log.w, and the level argument does
     * not change that.
     */
    public static final void d(String tag, int level, String msg) {
        Log.w(tag, msg);
    }

    public static final void d(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static final void e(String tag, int level, String msg) {
        Log.e(tag, msg);
    }

    public static final void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static final void LogTraceEntry(String functionName) {
        if (!_logEnable) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getTraceInfo());
        sb.append(" entry:");
        sb.append(functionName);
        QLog.w(TAG, sb.toString());
    }

    public static final void LogTraceExit() {
        if (!_logEnable) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getTraceInfo());
        sb.append(" exit");
        QLog.w(TAG, sb.toString());
    }

    /**
     * Does nothing for a null context; otherwise each call starts its own thread through MyToast.
     */
    public static final void showToast(Context ctx, String msg) {
        if (enableShowToast) {
            if (ctx != null) {
                new MyToast(ctx, msg).show();
            }
        }
    }

    public static final void w(String tag, int level, String msg) {
        Log.w(tag, msg);
    }

    public static final void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
