package unnamed;

import android.content.pm.PackageManager;

/** Whether this device can scan documents and cards: it needs a camera. */
public class ScanFeatureChecker {

    public static boolean isSupported() {
        try {
            return ResourceUtil.appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAvailable() {
        return isSupported();
    }
}
