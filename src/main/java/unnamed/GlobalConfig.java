package unnamed;

/**
 * Test switches of the attendance screens (mock failures, forced guides, debug tags). All are off
 * in a normal run; the debug ones follow AppConfig. Debug menus may flip them for the process.
 */
public final class GlobalConfig {

    public static boolean isDebug = AppConfig.DEBUG || AppConfig.IS_DEBUG;
    public static boolean isDebugMode = isDebug;
    public static boolean isTestMode = AppConfig.TEST_MODE;
    public static boolean enableDebugToast;
    public static boolean showLocationSourceTag;
    public static boolean showDeviceTab;
    public static boolean scheduleJsApiTestEgg;

    public static boolean clearLocationTitleForTest;
    public static boolean forceWifiGuide;
    public static boolean forceGuideBanner;
    public static boolean forceUploadImageFail;
    public static boolean mockLowAccuracy;
    public static boolean mockRandomError;
    public static boolean simulateLocationError;

    /** Mock results of a check-in. */
    public static final class MockFlags {
        public static boolean mockCheckinFailure;

        private MockFlags() {
        }
    }

    /** Mock results of locating. */
    public static final class DebugSwitch {
        public static boolean mockLocateFail;

        private DebugSwitch() {
        }
    }

    /** Mock results of creating a record. */
    public static final class GlobalTestConfig {
        public static boolean mockCreateFailure;

        private GlobalTestConfig() {
        }
    }

    private GlobalConfig() {
    }
}
