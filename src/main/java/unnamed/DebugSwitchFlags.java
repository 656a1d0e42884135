package unnamed;

/** Switches of the debug settings screen for the app store: debug entries, test server, mock data. */
public final class DebugSwitchFlags {

    public static boolean appStoreDebugEnabled = false;
    public static boolean appStoreTestEnabled = false;
    public static boolean appStoreMockEnabled = false;

    private DebugSwitchFlags() {
    }
}
