// Stand-in for org.wwchromium.base.ThreadUtils (the maker's renamed build of the Chromium base library).
package org.wwchromium.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    public static void postOnUiThread(Runnable task) {
        sUiHandler.post(task);
    }
}
