package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

/**
 * Notes the pages the user brings to the front (for the page-visit log), and asks for the
 * permissions those pages need: the camera, storage, drawing over other apps.
 */
public final class ActivityTracker {

    private static final String TAG = "ActivityTracker";

    private static String sLastPage;
    private static long sLastTime;

    /** Hears whether the permission asked for was granted (onPermissionResult). */
    public interface Callback extends unnamed.PermissionCallback {
    }

    /** Hears whether the permission asked for was granted (onResult). */
    public interface PermissionCallback extends unnamed.PermissionCallback {
    }

    private ActivityTracker() {
    }

    // ---- pages

    /** activity came to the front; source tells from where, or null. */
    public static void track(Activity activity, String source) {
        if (activity == null) {
            return;
        }
        sLastPage = activity.getClass().getSimpleName();
        sLastTime = SystemClock.elapsedRealtime();
        Logger.d(TAG, "page", sLastPage, "from", source);
    }

    public static void track(Activity activity) {
        track(activity, null);
    }

    public static void add(Activity activity) {
        track(activity, null);
    }

    public static void trackActivity(Activity activity) {
        track(activity, null);
    }

    public static void onActivityResumed(Activity activity, String source) {
        track(activity, source);
    }

    /** The page last brought to the front, and when (elapsed ms). */
    public static String getLastPage() {
        return sLastPage;
    }

    public static long getLastTime() {
        return sLastTime;
    }

    // ---- permissions

    /** The camera; cb hears the answer (at once when granted). */
    public static boolean requestPermission(Activity activity, unnamed.PermissionCallback cb) {
        return PermissionHelper.requestCameraPermission(activity, cb);
    }

    public static boolean checkCameraPermission(Activity activity, unnamed.PermissionCallback cb) {
        return PermissionHelper.checkCameraPermission(activity, cb);
    }

    /** The camera, for taking a picture or a video. */
    public static boolean checkPermission(Activity activity, unnamed.PermissionCallback cb) {
        return PermissionHelper.checkPermission(activity, cb);
    }

    public static boolean hasStoragePermission(Context context) {
        return PermissionHelper.isGranted(context, PermissionHelper.STORAGE);
    }

    /** Whether the program may draw over other apps (its floating views). */
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
