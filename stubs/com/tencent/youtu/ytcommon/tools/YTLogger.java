// Stand-in for com.tencent.youtu.ytcommon.tools.YTLogger (the maker's Youtu face-liveness SDK): the SDK's log, written to
// android.util.Log while enabled.
package com.tencent.youtu.ytcommon.tools;

import android.util.Log;

public class YTLogger {
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
