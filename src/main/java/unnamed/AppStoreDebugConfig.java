package unnamed;

/** Debug switches of the app store screens (error codes shown, debug entries). */
public final class AppStoreDebugConfig {

    /** Failed installs show the server's error code. */
    public static boolean isDebug = false;
    /** The store pages show their debug entries. */
    public static boolean debugEnabled = false;

    private AppStoreDebugConfig() {
    }
}
