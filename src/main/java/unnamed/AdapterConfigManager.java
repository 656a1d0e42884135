/*
 * Keeps two device-dependent settings behind one shared instance. The auto-start screen is looked
 * up once, on the first getAutoStartCmpConfig call, by matching the lower-cased maker against
 * AUTO_START_SCREENS and asking the package manager whether that screen resolves; the result is
 * then kept, null included. Adapter configs are asked of the server through CollectionProtocol
 * with an AdapterConfigReq describing the device. Each slot of the answer is stored Base64-encoded
 * in shared preferences under slot_ plus its index, and getAdapterConfig decodes a slot back to
 * bytes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.tencent.wework.foundation.callback.IGetAdapterConfigCallback;
import com.tencent.wework.foundation.logic.CollectionProtocol;

import java.util.Locale;

/**
 * Settings that depend on the device: which system screen lets the user allow auto-start, by
 * device maker (null where the maker has none or it is not installed), and the adapter configs
 * the server keeps for this device.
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

    private static final String SLOT_KEY = "slot_";

    private AutoStartCmpConfig autoStartCmpConfig;
    /**
     * Set after the first lookup even when it found nothing, so a null result is kept and the
     * lookup is not run again.
     */
    private boolean resolved;

    public static AdapterConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that callers arriving together at first use run the lookup only once.
     */
    public synchronized AutoStartCmpConfig getAutoStartCmpConfig() {
        if (!resolved) {
            autoStartCmpConfig = findAutoStartScreen();
            resolved = true;
        }
        return autoStartCmpConfig;
    }

    /** The server's adapter config of this device in slot, as last answered; null when none. */
    public byte[] getAdapterConfig(int slot) {
        // Slot 2 reads the key "slot_2"; the Base64 flag here matches the one used when writing.
        String config = prefs().getString(SLOT_KEY + slot, null);
        return config == null ? null : Base64.decode(config, Base64.NO_WRAP);
    }

    /** Same as getAdapterConfig: the answer is kept where every process of the program reads it. */
    public byte[] loadAdapterConfig(int slot) {
        return getAdapterConfig(slot);
    }

    /** Asks the server for this device's adapter config; its answer replaces the kept one. */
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
            @Override
            public void onResult(int errorCode, byte[][] configs) {
                Logger.d("AdapterConfigManager", "GetAdapterConfig", errorCode, configs == null ? 0 : configs.length);
                // A failed or empty answer leaves the stored configs as they were.
                if (errorCode != 0 || configs == null) {
                    return;
                }
                // Clearing first drops every stored slot, so a slot missing or null in the answer
                // is gone afterwards: three configs with index 1 null leave only slot_0 and
                // slot_2.
                SharedPreferences.Editor editor = prefs().edit().clear();
                for (int slot = 0; slot < configs.length; slot++) {
                    if (configs[slot] != null) {
                        editor.putString(SLOT_KEY + slot, Base64.encodeToString(configs[slot], Base64.NO_WRAP));
                    }
                }
                editor.apply();
            }
        });
    }

    private static SharedPreferences prefs() {
        // MODE_MULTI_PROCESS makes the file reload when another process of the program has written
        // it.
        return ResourceUtil.getAppContext().getSharedPreferences("adapter_config", Context.MODE_MULTI_PROCESS);
    }

    public void updateAdapterConfig() {
        loadAdapterConfig(true);
    }

    private static AutoStartCmpConfig findAutoStartScreen() {
        // Lower-cased in Locale.US so the match does not depend on the device language; the match
        // is by substring, so "HUAWEI" becomes "huawei" and hits the huawei row.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        PackageManager pm = ResourceUtil.getAppContext().getPackageManager();
        for (String[] screen : AUTO_START_SCREENS) {
            if (!maker.contains(screen[0])) {
                continue;
            }
            AutoStartCmpConfig config = new AutoStartCmpConfig(screen[1], screen[2]);
            // A row counts only if its screen resolves; otherwise later rows are tried, and the
            // first row that both matches and resolves wins.
            if (pm.resolveActivity(config.toIntent(), 0) != null) {
                return config;
            }
        }
        return null;
    }
}
