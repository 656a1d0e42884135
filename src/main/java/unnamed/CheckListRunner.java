/*
 * Walks the app's declared activities from the package manager and logs each one whose theme is
 * translucent or floating while it fixes its screen orientation, then logs how many it found; any
 * failure is logged instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.util.Log;

/**
 * Pre-release check: lists the activities that are translucent or floating and also fix their
 * orientation (Android 8.0 refuses them), in logcat under TranslucentOrFloatingCompatTest.
 */
public final class CheckListRunner {

    private static final String TAG = "TranslucentOrFloatingCompatTest";

    private CheckListRunner() {
    }

    public static void run() {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            int found = 0;
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    // An unspecified orientation is allowed with any theme, so only activities
                    // that fix one need their theme checked.
                    if (activity.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                        continue;
                    }
                    // Resolves the two window attributes from the activity's theme in a fresh
                    // Theme; index 0 reads windowIsTranslucent and index 1 windowIsFloating,
                    // matching the array order.
                    TypedArray a = context.getResources().newTheme().obtainStyledAttributes(activity.getThemeResource(),
                            new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
                    boolean bad = a.getBoolean(0, false) || a.getBoolean(1, false);
                    // Recycles the TypedArray as soon as it is read, before the next activity is
                    // checked.
                    a.recycle();
                    if (bad) {
                        found++;
                        Log.w(TAG, "translucent or floating with fixed orientation: " + activity.name);
                    }
                }
            }
            Log.i(TAG, "done, found " + found);
        } catch (Exception e) {
            Log.w(TAG, "check failed", e);
        }
    }
}
