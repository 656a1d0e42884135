package unnamed;

import android.content.Context;

import com.tencent.wework.foundation.logic.AppBrandNativeService;

/** What runs before the program quits on the user's request: the pending reports are sent. */
public class QuitHelper {

    private static final String TAG = "QuitHelper";

    /** reason and flags are logged; then runs after the reports went out (null: nothing). */
    public static void onQuit(Context context, int reason, int flags, Runnable then) {
        Logger.i(TAG, "onQuit", reason, flags);
        try {
            AppBrandNativeService.getService().FlushWeAppReportData();
        } catch (Throwable t) {
            Logger.w(TAG, "onQuit flush", t);
        }
        if (then != null) {
            then.run();
        }
    }
}
