package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether a user (by vid) has yet to see the first-use tip of the quick replies. */
public final class GuideTipConfig {

    private GuideTipConfig() {
    }

    private static SharedPreferences prefs() {
        return ResourceUtil.appContext.getSharedPreferences("guide_tip", Context.MODE_PRIVATE);
    }

    public static boolean isFirstTip(long vid) {
        return !prefs().getBoolean("quick_reply_tip_" + vid, false);
    }

    public static void markFirstTipShown(long vid) {
        prefs().edit().putBoolean("quick_reply_tip_" + vid, true).apply();
    }
}
