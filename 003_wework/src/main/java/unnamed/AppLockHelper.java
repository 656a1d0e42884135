package unnamed;

/**
 * Whether the app lock is switched on.
 */
public final class AppLockHelper {

    private AppLockHelper() {
    }

    public static boolean isAppLockOpen() {
        return GestureConfigHelper.isGestureEnabled();
    }
}
