// Stand-in for com.tencent.mm.sdk.platformtools.BackwardSupportUtil (the maker's WeChat platform SDK).
package com.tencent.mm.sdk.platformtools;

import android.app.Activity;

public class BackwardSupportUtil {
    public static class AnimationHelper {
        public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
