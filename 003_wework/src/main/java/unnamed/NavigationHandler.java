package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the screen a navigation path names: the path is the screen's class name. A link carries
 * it as wework://navigate?path=... .
 */
public class NavigationHandler {
    private static final String TAG = "NavigationHandler";

    public static boolean navigateTo(Activity activity, Uri uri, int fromScene) {
        if (uri == null || !"navigate".equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        return navigateTo(activity, uri.getQueryParameter("path"), fromScene);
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
