package unnamed;

/**
 * Whether the app lock is open to the user: it is for the account that is signed in (a current
 * profile). The gesture lock's own switch is GestureConfigHelper.isGestureEnabled().
 */
public final class AppLockHelper {

    private AppLockHelper() {
    }

    public static boolean isAppLockOpen() {
        return ProfileHelper.isProfileExist();
    }
}
