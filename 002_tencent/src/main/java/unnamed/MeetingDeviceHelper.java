package unnamed;

/**
 * Device state of a meeting, as the meeting engine reports it.
 */
public class MeetingDeviceHelper {

    /** The last device status reported, 0 when none or reset. */
    public static volatile int deviceStatus;

    public static void onDeviceStatus(int status) {
        deviceStatus = status;
    }

    public static void onDeviceStatusReset() {
        deviceStatus = 0;
    }
}
