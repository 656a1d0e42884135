package unnamed;

/**
 * Switches for debug features, read from AppConfig (reloadDebugState reads them again); the debug
 * settings screen flips some of them for the running process only.
 */
public final class FeatureFlags {

    /** A named event topic. */
    public static final class Topic {
        private final String key;

        Topic(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }
    }

    /** Posted when the conversation cache is found broken (shown only with debug features on). */
    public static final Topic rotateTopic = new Topic("topic_conversation_cache_error");

    public static boolean DEBUG;
    public static boolean debugMenuEnabled;
    public static boolean extraOperationEnabled;
    public static boolean logListDebugEnabled;
    public static boolean logReportDebugEnabled;
    /** Tencent partners are kept from some contact actions while this holds. */
    public static boolean checkTencentPartner = true;

    static {
        reloadDebugState();
    }

    private FeatureFlags() {
    }

    /** Reads the debug switches from AppConfig again. */
    public static void reloadDebugState() {
        DEBUG = AppConfig.DEBUG || AppConfig.IS_DEBUG;
        debugMenuEnabled = DEBUG || AppConfig.DEBUG_ENABLED;
        extraOperationEnabled = DEBUG;
    }

    public static boolean isDebugFeatureOn() {
        return DEBUG || debugMenuEnabled;
    }
}
