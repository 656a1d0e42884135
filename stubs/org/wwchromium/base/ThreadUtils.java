// Stand-in for org.wwchromium.base.ThreadUtils (the app's Chromium base library, outside SDK, not served by a
// registry).
package org.wwchromium.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    public static void postOnUiThread(Runnable task) {
        sUiHandler.post(task);
    }
}
