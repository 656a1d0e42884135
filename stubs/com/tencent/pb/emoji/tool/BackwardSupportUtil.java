// Stand-in for com.tencent.pb.emoji.tool.BackwardSupportUtil (emoji library of the PhoneBook code base, outside SDK, not served by a registry).
package com.tencent.pb.emoji.tool;

import android.app.Activity;

public class BackwardSupportUtil {
    public static class AnimationHelper {
        public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
