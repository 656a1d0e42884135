package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import com.tencent.wework.foundation.callback.IGetAdapterConfigCallback;
import com.tencent.wework.foundation.logic.CollectionProtocol;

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

    /**
     * The server's adapter config of this device in slot. The native core's answer to
     * loadAdapterConfig comes to a callback that carries no data here, so none is held: null.
     */
    public byte[] getAdapterConfig(int slot) {
        return null;
    }

    /** Same as getAdapterConfig. */
    public byte[] loadAdapterConfig(int slot) {
        return getAdapterConfig(slot);
    }

    /** Asks the server for this device's adapter config. */
    public void loadAdapterConfig(boolean expired) {
        CollectionProtocol protocol = CollectionProtocol.getService();
        if (protocol == null) {
            return;
        }
        AdapterConfigReq req = new AdapterConfigReq();
        req.manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        req.model = Build.MODEL == null ? "" : Build.MODEL;
        req.sdkInt = Build.VERSION.SDK_INT;
        protocol.GetAdapterConfigReq(req, new IGetAdapterConfigCallback() {
        });
    }

    public void updateAdapterConfig() {
        loadAdapterConfig(true);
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
