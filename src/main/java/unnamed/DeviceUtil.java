package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import java.util.UUID;

/** This device: its id, the app's own id for it (kept once made), and its screen's scale. */
public final class DeviceUtil {

    private static final String KEY_UUID = "device_util_uuid";
    private static final DeviceUtil INSTANCE = new DeviceUtil();

    private DeviceUtil() {
    }

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    /** The system's id of the device; empty when it can't be read. */
    public static String getDeviceId() {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random id made on first use and kept in the preferences. */
    public static synchronized String getUuid() {
        KeyValueStore prefs = ConfigFactory.getInstance().getPreferences();
        String uuid = prefs.getString(KEY_UUID, "");
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            prefs.setString(KEY_UUID, uuid);
        }
        return uuid;
    }

    /** The screen's density: pixels per density-independent pixel. */
    public float getScale() {
        Context context = ResourceUtil.getAppContext();
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        return res.getDisplayMetrics().density;
    }
}
