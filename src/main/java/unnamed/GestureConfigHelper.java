package unnamed;

/**
 * Settings of the gesture lock: whether it is on, the password, fingerprint and auto unlock,
 * the lock delay in minutes and the counters of one unlock attempt.
 */
public final class GestureConfigHelper {

    private static final String PREFIX = "gesture_";
    private static boolean sVerifying;
    /** A saved gesture is asked for until setNeedUnlock(false); going to the background sets it again. */
    private static boolean sNeedUnlock = true;

    private GestureConfigHelper() {
    }

    private static KeyValueStore store() {
        return ConfigFactory.getInstance().getPreferences();
    }

    public static boolean isGestureEnabled() {
        return store().getBoolean(PREFIX + "enabled", false);
    }

    public static void setGestureEnabled(boolean enabled) {
        store().setBoolean(PREFIX + "enabled", enabled);
    }

    public static String getPassword() {
        return store().getString(PREFIX + "password", "");
    }

    /** The retries left for the password check, as the verify step takes them. */
    public static int getGesturePassword() {
        return store().getInt(PREFIX + "retry_count", 0);
    }

    public static void savePasswordToProfile(String password) {
        store().setString(PREFIX + "password", password);
        store().setBoolean(PREFIX + "pwd_reset_needed", false);
    }

    /** True when the lock is on but no password is kept. */
    public static boolean isPwdResetNeeded() {
        return isGestureEnabled() && (store().getBoolean(PREFIX + "pwd_reset_needed", false)
                || getPassword().isEmpty());
    }

    public static boolean isFingerprintEnabled() {
        return store().getBoolean(PREFIX + "fingerprint", false);
    }

    public static boolean isFingerprintSwitchOn() {
        return isGestureEnabled() && isFingerprintEnabled();
    }

    public static void setFingerprintEnabled(boolean enabled) {
        store().setBoolean(PREFIX + "fingerprint", enabled);
    }

    public static boolean isAutoUnlockEnabled() {
        return store().getBoolean(PREFIX + "auto_unlock", false);
    }

    public static void setAutoUnlock(boolean enabled) {
        store().setBoolean(PREFIX + "auto_unlock", enabled);
    }

    /** Whether the drawn path is shown while drawing. */
    public static boolean isVisualEnabled() {
        return store().getBoolean(PREFIX + "visual", true);
    }

    /** Minutes in the background before the lock comes back. */
    public static int getLockTime() {
        return store().getInt(PREFIX + "lock_time", 0);
    }

    public static void setLockTime(int minutes) {
        store().setInt(PREFIX + "lock_time", minutes);
    }

    public static int getAppLockTime() {
        return getLockTime();
    }

    public static void setRetryCount(int count) {
        store().setInt(PREFIX + "retry_count", count);
    }

    public static void setFailCount(int count) {
        store().setInt(PREFIX + "fail_count", count);
    }

    public static void setVerifying(boolean verifying) {
        sVerifying = verifying;
    }

    public static void setNeedUnlock(boolean needUnlock) {
        sNeedUnlock = needUnlock;
        if (!needUnlock) {
            // Unlocked in this run (a gesture set or drawn): from now on the lock time decides.
            ActivityStack.firstInAppLockShow = false;
        }
    }

    /** The lock page is skipped while an unlock is already under way. */
    public static boolean isGestureLockSkipped() {
        return sVerifying;
    }

    public static boolean isNeedGesturePwd() {
        return isGestureEnabled() && (sNeedUnlock && !getPassword().isEmpty());
    }

    public static boolean shouldShowGuide() {
        return !store().getBoolean(PREFIX + "guide_shown", false);
    }
}
