package unnamed;

import com.tencent.wework.R;

/** The app's fingerprint controller, and the texts of the gesture-lock row in the settings. */
public final class FingerprintHelper {

    private static final FingerprintController INSTANCE = new FingerprintController();

    private FingerprintHelper() {
    }

    public static FingerprintController getInstance() {
        return INSTANCE;
    }

    public static String getGesturePasswordText() {
        return ResourceUtil.getString(R.string.auth_setting_gesture_password);
    }

    /** The lock time while the gesture lock is on, else none (a row's detail, not a switch's). */
    public static String getGesturePasswordState() {
        if (!GestureConfigHelper.isGestureEnabled()) {
            return null;
        }
        return ResourceUtil.getString(R.string.auth_gesture_lock_time_format, GestureConfigHelper.getLockTime());
    }
}
