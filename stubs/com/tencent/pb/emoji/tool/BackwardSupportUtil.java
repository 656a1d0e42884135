// Stand-in for com.tencent.pb.emoji.tool.BackwardSupportUtil (the maker's emoji library, of its PhoneBook code base).
package com.tencent.pb.emoji.tool;

import android.app.Activity;

public class BackwardSupportUtil {
    public static class AnimationHelper {
        public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
