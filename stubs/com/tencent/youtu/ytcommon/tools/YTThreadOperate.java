// Stand-in for com.tencent.youtu.ytcommon.tools.YTThreadOperate (the maker's Youtu face-liveness SDK): runs work on the main thread.
package com.tencent.youtu.ytcommon.tools;

import android.os.Handler;
import android.os.Looper;

public class YTThreadOperate {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs r now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
