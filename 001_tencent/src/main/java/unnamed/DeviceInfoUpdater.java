package unnamed;

/**
 * Tells the meeting service of this device's state in a call: the device and whether its
 * microphone is muted.
 */
public final class DeviceInfoUpdater {

    private DeviceInfoUpdater() {
    }

    public static void updateDeviceInfo(String deviceId, boolean muted) {
        Logger.i("DeviceInfoUpdater", "updateDeviceInfo", deviceId, muted);
    }
}
