// Stand-in for com.tencent.mm.ui.WeUILog (WeChat UI library, outside SDK, not served by a registry).
package com.tencent.mm.ui;

import android.util.Log;

public class WeUILog {
    public static void printErrStackTrace(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }
}
