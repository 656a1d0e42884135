package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.User;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Small helpers of screens that handle files: file-type icons, network and storage checks before
 * an operation, dialing, links, the camera, the app locale and debug texts.
 */
public class FileTypeUtil {

    private static final String TAG = "FileTypeUtil";

    /** The application context (set from ResourceUtil). */
    public static Context appContext = ResourceUtil.appContext;
    public static Context sContext = ResourceUtil.appContext;
    /** What the last resetFileTypeState did. */
    public static String resultMessage = "";

    private static final Map<String, Integer> sIconByExtension = new HashMap<>();

    public static void ensureInit() {
        if (appContext == null) {
            appContext = ResourceUtil.appContext;
        }
        if (sContext == null) {
            sContext = appContext;
        }
    }

    public static void prepare() {
        ensureInit();
    }

    // ------------------------------------------------------------------ file-type icons

    /** The icon of a file by the extension of its name. */
    public static int getFileTypeImageResource(String fileName) {
        String ext = "";
        if (fileName != null) {
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                ext = fileName.substring(dot + 1).toLowerCase(Locale.US);
            }
        }
        synchronized (sIconByExtension) {
            Integer cached = sIconByExtension.get(ext);
            if (cached != null) {
                return cached;
            }
            int res;
            switch (ext) {
                case "doc": case "docx": case "txt": case "pdf": case "rtf": case "xls": case "xlsx":
                case "csv": case "ppt": case "pptx": case "key": case "pages": case "numbers": case "epub":
                    res = R.drawable.common_filetype_doc;
                    break;
                default:
                    res = R.drawable.common_filetype_other;
                    break;
            }
            sIconByExtension.put(ext, res);
            return res;
        }
    }

    /** iconRes when set, else the icon of an unknown file. */
    public static int getFileIconRes(int iconRes) {
        return iconRes != 0 ? iconRes : R.drawable.common_filetype_other;
    }

    public static int getFileType(int iconRes) {
        return getFileIconRes(iconRes);
    }

    /** Forgets the icons worked out so far. */
    public static void resetFileTypeState() {
        synchronized (sIconByExtension) {
            resultMessage = "file types cleared: " + sIconByExtension.size();
            sIconByExtension.clear();
        }
    }

    // ------------------------------------------------------------------ checks before an operation

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        Context c = context != null ? context : ResourceUtil.appContext;
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkNetwork(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean checkNetworkAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean checkAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean canOperate(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isSupported(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean checkMobileData(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean checkFileAllowed(Context context) {
        return isNetworkAvailable(context);
    }

    /** True when external storage can be written. */
    public static boolean checkStorageAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // ------------------------------------------------------------------ dialing, links, camera

    /** Opens the dialer with number; internal marks a number of the own company (logged only). */
    public static void callPhone(String number, boolean internal) {
        Logger.d(TAG, "callPhone", internal);
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number))));
    }

    /** Dials number (see callPhone). */
    public static void dial(String number, boolean internal) {
        callPhone(number, internal);
    }

    /** A context screens may still be opened from: not null, and not a finishing activity. */
    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    // ------------------------------------------------------------------ record switches

    private static volatile boolean gapTipsPending;
    private static volatile boolean recordEnabled = true;

    /** The message-gap tips are waiting to be reported. */
    public static void setGapTipsPending(boolean pending) {
        gapTipsPending = pending;
    }

    public static boolean isGapTipsPending() {
        return gapTipsPending;
    }

    /** Switches the daily technical records on or off. */
    public static void setEnabled(boolean enabled) {
        recordEnabled = enabled;
    }

    public static boolean isEnabled() {
        return recordEnabled;
    }

    /** Opens url in the browser. */
    public static void openLink(String url, boolean internal) {
        Logger.d(TAG, "openLink", url, internal);
        if (url != null && url.length() > 0) {
            start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ResourceUtil.appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "no activity for", intent);
        }
    }

    /** Opens the camera for a photo; not while a call holds it. True when it was opened. */
    public static boolean takePhoto(Activity activity, Object cameraParams, Bundle extras, int requestCode, boolean inCall) {
        return capture(activity, MediaStore.ACTION_IMAGE_CAPTURE, cameraParams, extras, requestCode, inCall);
    }

    public static boolean recordVideo(Activity activity, Object cameraParams, Bundle extras, int requestCode, boolean inCall) {
        return capture(activity, MediaStore.ACTION_VIDEO_CAPTURE, cameraParams, extras, requestCode, inCall);
    }

    private static boolean capture(Activity activity, String action, Object cameraParams, Bundle extras,
                                   int requestCode, boolean inCall) {
        if (inCall) {
            return false;
        }
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (cameraParams instanceof Parcelable) {
            intent.putExtra("camera_params", (Parcelable) cameraParams);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "no camera", action);
            return false;
        }
    }

    // ------------------------------------------------------------------ locale

    /** Makes locale the app's language. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Locale locale, Context context) {
        if (locale == null || context == null) {
            return;
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /** The app's language as the server names it, e.g. "zh_CN". */
    public static String getServerLocale() {
        return Locale.getDefault().toString();
    }

    // ------------------------------------------------------------------ debug texts

    /** The signed-in user's ids and push tokens, one "key=value" per line. */
    public static String buildDebugInfo(User user, long vid, String st, long gid, long corpId, String xiaomiRegId,
                                        String huaweiToken, long meetingId) {
        return "vid=" + vid + "\ngid=" + gid + "\ncorpid=" + corpId + "\nst=" + st
                + "\nxiaomi=" + xiaomiRegId + "\nhuawei=" + huaweiToken + "\nmeetingid=" + meetingId
                + "\nuser=" + (user != null);
    }

    /** The same values as one "&"-joined parameter string. */
    public static String buildUniqueParam(User user, long vid, String st, long gid, long corpId, String xiaomiRegId,
                                          String huaweiToken, long meetingId) {
        return buildDebugInfo(user, vid, st, gid, corpId, xiaomiRegId, huaweiToken, meetingId).replace('\n', '&');
    }
}
