package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * Settings that depend on the device: which system screen lets the user allow auto-start, by
 * device maker; null where the maker has none or it is not installed.
 */
public class AdapterConfigManager {

    private static final AdapterConfigManager INSTANCE = new AdapterConfigManager();

    /** Maker, package, activity. */
    private static final String[][] AUTO_START_SCREENS = {
        {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
        {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
        {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
        {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
        {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
        {"meizu", "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
        {"letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
        {"samsung", "com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"},
    };

    private AutoStartCmpConfig autoStartCmpConfig;
    private boolean resolved;

    public static AdapterConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized AutoStartCmpConfig getAutoStartCmpConfig() {
        if (!resolved) {
            autoStartCmpConfig = findAutoStartScreen();
            resolved = true;
        }
        return autoStartCmpConfig;
    }

    private static AutoStartCmpConfig findAutoStartScreen() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        PackageManager pm = ResourceUtil.getAppContext().getPackageManager();
        for (String[] screen : AUTO_START_SCREENS) {
            if (!maker.contains(screen[0])) {
                continue;
            }
            AutoStartCmpConfig config = new AutoStartCmpConfig(screen[1], screen[2]);
            if (pm.resolveActivity(config.toIntent(), 0) != null) {
                return config;
            }
        }
        return null;
    }
}
