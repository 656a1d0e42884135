package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.nio.charset.StandardCharsets;

/**
 * The app update check: the newest version the server's system config names, whether it is newer
 * than this build, the update dialog, and the red-dot flags of the places that show the update
 * (1 main setting, 2 setting detail, 4 about page: shown once seen).
 */
public class UpdateFlagHelper {

    private static final String TAG = "UpdateFlagHelper";
    private static final String FLAG_KEY = "update_flag_seen_";

    private static WwAllconfig.systemconfig sConfig;

    /** The system config last fetched (or stored). */
    public static WwAllconfig.systemconfig getUpdateInfo() {
        if (sConfig == null) {
            sConfig = SettingManager.getInstance().readSystemInfo();
        }
        return sConfig;
    }

    /** Fetches the system config; the callback gets the error code. */
    public static void checkVersionUpdate(final UpdateCheckCallback callback, boolean manual) {
        SettingManager.getInstance().getSystemInfo(new IGetSystemInfoCallback() {
            @Override
            public void onResult(int errorCode, WwAllconfig.systemconfig config) {
                if (errorCode == 0 && config != null) {
                    sConfig = config;
                }
                if (callback != null) {
                    callback.onUpdateVersionCheckResult(errorCode);
                }
            }
        }, manual);
    }

    /** Whether the config names a version newer than this build (a manual check asks regardless of type). */
    public static boolean hasNewVersion(boolean manual) {
        WwAllconfig.systemconfig c = getUpdateInfo();
        if (c == null || TextUtils.isEmpty(c.appversion) || (!manual && c.upgradetype == 0)) {
            return false;
        }
        return compareVersion(c.appversion, ResourceUtil.getVersionName()) > 0;
    }

    public static String getNewVersionName(boolean manual) {
        return hasNewVersion(manual) ? getUpdateInfo().appversion : "";
    }

    /** Compares dotted versions part by part, e.g. "3.1.10" > "3.1.9". */
    static int compareVersion(String version1, String version2) {
        String[] x = version1 == null ? new String[0] : version1.split("\\.");
        String[] y = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The update's title and tips, with a button that opens its download page. */
    public static void showUpdateDialog(final Context context, boolean force, boolean manual) {
        final WwAllconfig.systemconfig c = getUpdateInfo();
        if (context == null || c == null || !hasNewVersion(manual || force)) {
            return;
        }
        String title = c.updateTitle == null ? c.appversion : new String(c.updateTitle, StandardCharsets.UTF_8);
        String tips = c.upgradeTips == null ? "" : new String(c.upgradeTips, StandardCharsets.UTF_8);
        DialogUtil.showDialog(context, title, tips, ResourceUtil.getString(2131823994), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE && !TextUtils.isEmpty(c.upgradeUrl)) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(c.upgradeUrl));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(i);
                            } catch (Exception e) {
                                Logger.w(TAG, "open upgrade url", e);
                            }
                        }
                    }
                });
        setUpdateFlagShow(4);
    }

    /** Marks the place as having shown the new version. */
    public static void setUpdateFlagShow(int place) {
        String v = getNewVersionName(true);
        ConfigFactory.getInstance().getPreferences().setString(FLAG_KEY + place, v);
    }

    /** A red dot at the place: a new version that place has not shown yet. */
    public static boolean isUpdateFlagShow(int place) {
        String v = getNewVersionName(false);
        if (TextUtils.isEmpty(v)) {
            return false;
        }
        return !v.equals(ConfigFactory.getInstance().getPreferences().getString(FLAG_KEY + place, ""));
    }

    public static String getDebugInfo() {
        WwAllconfig.systemconfig c = getUpdateInfo();
        return c == null ? "no system config" : "appversion=" + c.appversion + " upgradetype=" + c.upgradetype
                + " url=" + c.upgradeUrl + " local=" + ResourceUtil.getVersionName();
    }
}
