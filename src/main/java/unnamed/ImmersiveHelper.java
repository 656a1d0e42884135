package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * Whether full-screen immersive mode is worth using: Android 4.4 or later on a device whose
 * navigation keys are on screen. update() reads the device again (after a configuration change).
 */
public final class ImmersiveHelper {

    private static Boolean supported;

    private ImmersiveHelper() {
    }

    public static boolean isSupported() {
        if (supported == null) {
            supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasSoftNavigation(null);
        }
        return supported;
    }

    public static void update(Activity activity) {
        supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasSoftNavigation(activity);
    }

    /** Reads the device for a screen that is about to use immersive mode. */
    public static void setup(Activity activity) {
        update(activity);
    }

    private static boolean hasSoftNavigation(Activity activity) {
        boolean menuKey = activity != null
                ? ViewConfiguration.get(activity).hasPermanentMenuKey()
                : ResourceUtil.appContext != null && ViewConfiguration.get(ResourceUtil.appContext).hasPermanentMenuKey();
        boolean backKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !menuKey && !backKey;
    }
}
