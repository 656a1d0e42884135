package unnamed;

/**
 * Keeps this device's information for the calls (the device info XML the call engine adapts to),
 * under DEVICE_INFO_XML, where the debug editor reads it back.
 */
public final class DeviceInfoUpdater {

    static final String KEY_DEVICE_INFO_XML = "DEVICE_INFO_XML";

    private DeviceInfoUpdater() {
    }

    /** deviceInfo: the device info XML; mutetap: the caller's flag, logged. */
    public static void updateDeviceInfo(String deviceInfo, boolean mutetap) {
        Logger.i("DeviceInfoUpdater", "updateDeviceInfo", deviceInfo == null ? 0 : deviceInfo.length(), mutetap);
        KeyValueStore.getInstance().setString(KEY_DEVICE_INFO_XML, deviceInfo == null ? "" : deviceInfo);
    }
}
