// Stand-in for com.tencent.mm.ui.WeUILog (the maker's WeChat UI library).
package com.tencent.mm.ui;

import android.util.Log;

public class WeUILog {
    public static void printErrStackTrace(String tag, Throwable t, String msg) {
        Log.e(tag, msg, t);
    }
}
