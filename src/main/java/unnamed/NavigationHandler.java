package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the screen a navigation path names: the path is the screen's class name. A link carries
 * it as wework://navigate?path=... and opens only a screen that other apps may open (exported).
 */
public class NavigationHandler {
    private static final String TAG = "NavigationHandler";

    public static boolean navigateTo(Activity activity, Uri uri, int fromScene) {
        if (uri == null || !"navigate".equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        String path = uri.getQueryParameter("path");
        if (!isExported(activity, path)) {
            return false;
        }
        return navigateTo(activity, path, fromScene);
    }

    static boolean isExported(Activity activity, String path) {
        try {
            ActivityInfo info = activity.getPackageManager()
                    .getActivityInfo(new ComponentName(activity, path), 0);
            return info.exported;
        } catch (Throwable e) {
            return false;
        }
    }

    /** False when the path names no screen of the program. */
    public static boolean navigateTo(Activity activity, String path, int fromScene) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            Class<?> cls = Class.forName(path);
            if (!Activity.class.isAssignableFrom(cls)) {
                return false;
            }
            Intent intent = new Intent(activity, cls);
            intent.putExtra("from_scene", fromScene);
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Logger.e(TAG, "navigateTo", path, e);
            return false;
        }
    }
}
