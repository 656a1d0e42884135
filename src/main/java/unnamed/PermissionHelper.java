/*
 * Checks and requests Android runtime permissions. request answers at once when every permission
 * is granted, and answers denied when no activity is found or the platform predates M. Otherwise
 * it asks only for the missing permissions under a fresh request code and keeps the callback in
 * PENDING. The activity then calls onRequestPermissionsResult, which takes the callback out and
 * reports whether all were granted. The named helpers are shortcuts to request with the camera,
 * storage or calendar sets.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. Granted permissions answer at once; missing ones are asked for on the
 * activity, and the answer comes when the activity passes its onRequestPermissionsResult on to
 * onRequestPermissionsResult here.
 */
public final class PermissionHelper {

    /**
     * These add no members to unnamed.PermissionCallback; any of them can be passed where the
     * helper takes that type.
     */
    public interface PermissionCallback extends unnamed.PermissionCallback {
    }

    public interface PermissionCallback2 extends unnamed.PermissionCallback {
    }

    public interface PermissionListener extends unnamed.PermissionCallback {
    }

    public interface OnPermissionResultCallback extends unnamed.PermissionCallback {
    }

    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_BASE = 0x5000;
    /**
     * Maps each request code to its waiting callback; request adds entries and
     * onRequestPermissionsResult removes them, both while locked on the array.
     */
    private static final SparseArray<unnamed.PermissionCallback> PENDING = new SparseArray<>();
    private static int sNextRequest;

    private PermissionHelper() {
    }

    public static boolean isGranted(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        // Before M, permissions are granted at install, so every check passes; an empty permission
        // list also passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions not granted yet; the callback hears the answer. True when all were granted already. */
    public static boolean request(Context context, String[] permissions, unnamed.PermissionCallback callback) {
        if (isGranted(context, permissions)) {
            if (callback != null) {
                callback.onPermissionResult(true);
            }
            return true;
        }
        // The question needs an activity: the one behind the context, else
        // ResourceUtil.currentActivity.
        Activity activity = context == null ? null : ResourceUtil.findActivity(context);
        if (activity == null) {
            activity = ResourceUtil.currentActivity;
        }
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onPermissionResult(false);
            }
            return false;
        }
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        int requestCode;
        synchronized (PENDING) {
            // Codes run from 0x5000 to 0x5fff and wrap after 4096 requests; put replaces any
            // callback still waiting under a reused code.
            requestCode = REQUEST_BASE + (sNextRequest++ & 0xfff);
            PENDING.put(requestCode, callback);
        }
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        return false;
    }

    /** The activity's onRequestPermissionsResult; false when the request was not made here. */
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        unnamed.PermissionCallback callback;
        synchronized (PENDING) {
            // indexOfKey is used rather than a null check, so a request made with a null callback
            // is still recognised and returns true.
            if (PENDING.indexOfKey(requestCode) < 0) {
                return false;
            }
            callback = PENDING.get(requestCode);
            PENDING.remove(requestCode);
        }
        // An empty result, as when the dialog is cancelled, counts as denied; otherwise every
        // result must be granted, so {GRANTED, DENIED} gives false.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (callback != null) {
            callback.onPermissionResult(granted);
        }
        return true;
    }

    // ---- the forms the screens use

    public static boolean checkCameraPermission(Context context, unnamed.PermissionCallback callback) {
        // The camera forms are all the same request for CAMERA, returning true only when it was
        // already granted.
        return request(context, CAMERA, callback);
    }

    public static boolean requestCameraPermission(Context context, unnamed.PermissionCallback callback) {
        return request(context, CAMERA, callback);
    }

    public static boolean requestCamera(Context context, unnamed.PermissionCallback callback) {
        return request(context, CAMERA, callback);
    }

    /** The camera, which the scanning screens need. */
    public static boolean checkPermission(Context context, unnamed.PermissionCallback callback) {
        return request(context, CAMERA, callback);
    }

    /** Storage, which the program needs from the start. */
    public static boolean checkPermissions(Context context, unnamed.PermissionCallback callback) {
        return request(context, STORAGE, callback);
    }

    public static boolean check(Context context, unnamed.PermissionCallback callback) {
        return request(context, STORAGE, callback);
    }

    /** The calendar; with ask false only a check, no question. */
    public static boolean checkCalendarPermission(Context context, boolean ask, unnamed.PermissionCallback callback) {
        // With ask false nothing is shown: the callback and the return value both get the current
        // state.
        if (!ask) {
            boolean granted = isGranted(context, CALENDAR);
            if (callback != null) {
                callback.onPermissionResult(granted);
            }
            return granted;
        }
        return request(context, CALENDAR, callback);
    }

    /** The calendar, for the calendar sync, asked for when missing; the flag is not used. */
    public static boolean requestPermission(Context context, boolean flag, unnamed.PermissionCallback callback) {
        // These overloads all ask for the calendar set and ignore the flag.
        return checkCalendarPermission(context, true, callback);
    }

    public static boolean requestPermission(Context context, unnamed.PermissionCallback callback) {
        return checkCalendarPermission(context, true, callback);
    }

    public static boolean request(Context context, boolean flag, unnamed.PermissionCallback callback) {
        return checkCalendarPermission(context, true, callback);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Asks directly, without recording a callback in PENDING; nothing happens below M or for a
        // null or empty list.
        if (activity != null && permissions != null && permissions.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /** Storage, asked without a callback. */
    public static void requestPermissions(Activity activity, unnamed.PermissionCallback callback) {
        // The callback goes on to request, so it still hears the answer.
        request(activity, STORAGE, callback);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        // False below M and for a null activity.
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission);
    }
}
