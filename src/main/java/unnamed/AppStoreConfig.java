package unnamed;

/**
 * State of the app store's install flow started from a device (hardware): the key under which the
 * task id of that flow's screens is kept, and whether such a flow is going on.
 */
public final class AppStoreConfig {

    /** Key of the task id of the hardware install flow in the app's key-value store. */
    public static final String KEY_HARDWARE_TASK_ID = "appstore_hardware_task_id";
    public static final String hardwareTaskKey = KEY_HARDWARE_TASK_ID;

    /** The install was started from a device's page. */
    public static boolean isHardwareFlow = false;
    /** The success page of a device install shows even outside the device's task. */
    public static boolean hardwareEnabled = false;

    private AppStoreConfig() {
    }
}
