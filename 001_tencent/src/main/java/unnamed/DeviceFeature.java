package unnamed;

import android.os.Build;

/** What the device the program runs on can do. */
public class DeviceFeature {

    /** The device runs a system new enough for the program's searches (Android 5.0 and later). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
