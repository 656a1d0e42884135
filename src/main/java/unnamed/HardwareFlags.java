package unnamed;

/** State of the hardware screens shared for the running process. */
public final class HardwareFlags {

    /** The Bluetooth device search was opened from a web page. */
    public static boolean bluetoothFindLaunched;

    /** The device model list must load again. */
    public static boolean dirty;

    private HardwareFlags() {
    }
}
