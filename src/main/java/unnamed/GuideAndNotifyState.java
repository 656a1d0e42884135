package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * The guide to let the app run in the background: on phones whose maker keeps apps from starting
 * by themselves (Xiaomi, Huawei/Honor, OPPO, vivo), the user is sent to the maker's auto-start
 * page; a banner in the conversation list points there until dismissed. Also whether a new
 * notification arrived.
 */
public class GuideAndNotifyState {

    private static final String PREFS = "guide_and_notify";
    private static final String KEY_BANNER = "need_show_runbackground_banner";

    /** The makers' auto-start pages: maker name, package, activity. */
    private static final String[][] AUTO_START_PAGES = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"},
            {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"vivo", "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"},
    };

    private static volatile boolean hasNewNotification;

    private static Context context() {
        return ResourceUtil.appContext;
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The maker's auto-start page on this phone, or null when there is none. */
    private static Intent autoStartIntent() {
        Context context = context();
        if (context == null) {
            return null;
        }
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String[] page : AUTO_START_PAGES) {
            if (!maker.contains(page[0])) {
                continue;
            }
            Intent intent = new Intent().setComponent(new ComponentName(page[1], page[2]))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                return intent;
            }
        }
        return null;
    }

    /** True when this phone has an auto-start page the user should visit. */
    public static boolean isNeedGuideAuth() {
        return autoStartIntent() != null;
    }

    /**
     * Opens the maker's auto-start page, else the app's system settings page. False when neither
     * could be opened.
     */
    public static boolean jumpKeepAliveAuth() {
        Context context = context();
        if (context == null) {
            return false;
        }
        Intent intent = autoStartIntent();
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.w("GuideAndNotifyState", "jumpKeepAliveAuth", e);
            return false;
        }
    }

    public static void markNeedShowRunbackgroundBanner(boolean isNeedShow) {
        prefs().edit().putBoolean(KEY_BANNER, isNeedShow).apply();
    }

    /** Shown until dismissed, and only where the guide applies. */
    public static boolean isNeedShowRunbackgroundBanner() {
        return prefs().getBoolean(KEY_BANNER, true) && isNeedGuideAuth();
    }

    public static void setsIsHasNewNotification(boolean set) {
        hasNewNotification = set;
    }

    public static boolean isHasNewNotification() {
        return hasNewNotification;
    }
}
