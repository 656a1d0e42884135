// Stand-in for com.tencent.youtu.ytcommon.YTCommonExInterface (the maker's Youtu face-liveness SDK): common switches of the SDK.
package com.tencent.youtu.ytcommon;

import android.app.Activity;
import android.view.WindowManager;

import com.tencent.youtu.ytcommon.tools.YTLogger;

public class YTCommonExInterface {
    private static boolean nativeLogEnabled;

    public static void setIsEnabledLog(boolean enabled) {
        YTLogger.setEnabled(enabled);
    }

    /** The native engine's log; there is no native engine here, so it is only recorded. */
    public static void setIsEnabledNativeLog(boolean enabled) {
        nativeLogEnabled = enabled;
    }

    /** Sets the screen brightness of the activity's window, 0 to 255. */
    public static void setAppBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
