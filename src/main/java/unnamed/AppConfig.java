/*
 * Holds the program's build and feature switches as public static fields, and wraps a few debug
 * values kept in the preference store. The plain boolean and int fields are not final, so code
 * elsewhere may assign them at run time, and every later read sees the new value. The Setting
 * objects and Settings read and write ConfigFactory's preference store on each call and cache
 * nothing. Callers of the release checks get IS_PUBLISH. Callers of isRDM, isBetaPackage, isLite
 * and isThresholdDisabled always get false, whatever the fields hold.
 */
package unnamed;

/**
 * Build and feature switches of the program. This is a release build: the publish flag is on,
 * the debug and test switches are off; the debug screens change some of them at run time.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /** A debug setting kept in the preference store; -1 means it was never set. */
    public static final class Setting {
        /**
         * Preference key of this setting. Each Setting instance reads and writes only this key, so
         * two Settings built with the same key would share one value.
         */
        private final String key;

        Setting(String key) {
            this.key = key;
        }

        /**
         * Goes to the preference store on every call, so a value written by setInt, here or
         * through another Setting with the same key, is seen at once.
         */
        public int getInt() {
            return ConfigFactory.getInstance().getPreferences().getInt(key, -1);
        }

        public void setInt(int value) {
            ConfigFactory.getInstance().getPreferences().setInt(key, value);
        }

        /**
         * Only a stored 1 counts as enabled. A never-set value (-1), 0, 2 or any other number
         * gives false; for example, after setInt(2) this returns false.
         */
        public boolean isEnabled() {
            return getInt() == 1;
        }

        /**
         * Boxes the raw stored number, while value() below boxes the isEnabled result. For a
         * stored 2, getValue() gives 2 and value() gives false; for a missing key they give -1 and
         * false.
         */
        public Object getValue() {
            return Integer.valueOf(getInt());
        }

        public Object value() {
            return Boolean.valueOf(isEnabled());
        }
    }

    /** Settings chosen on the debug screens. */
    public static final class Settings {
        /**
         * Stored directly under its own key rather than through a Setting.
         */
        public void setSoLibLoadType(int type) {
            ConfigFactory.getInstance().getPreferences().setInt("debug_so_lib_load_type", type);
        }

        /**
         * The default here is 0, not the -1 a Setting uses, so a load type that was never chosen
         * reads as 0.
         */
        public int getSoLibLoadType() {
            return ConfigFactory.getInstance().getPreferences().getInt("debug_so_lib_load_type", 0);
        }
    }

    /**
     * Because these fields are not final they are not compile-time constants. Their values are
     * read wherever they are used, so assigning one at run time changes later checks.
     */
    public static boolean IS_PUBLISH = true;
    public static boolean IS_DEBUG = false;
    public static boolean DEBUG = false;
    public static boolean DEBUG_ENABLED = false;
    public static boolean DEBUG_SWITCH_ENABLED = false;
    public static boolean IS_DEBUG_NETWORK = false;
    public static boolean IS_OPEN_LOG = false;
    public static boolean IS_CLOUD_DISK_ENABLED = false;
    public static boolean TEST_MODE = false;
    public static boolean MOCK_UNWRAP_ERROR = false;
    public static boolean OPEN_MONITOR = false;
    public static boolean OPEN_JS_MONITOR = false;
    public static boolean SKIP_LOGIN_RESTART = false;

    public static boolean isDebug = false;
    public static boolean sDebug = false;
    public static boolean debugMode = false;
    public static boolean debugEnabled = false;
    public static boolean debugLogEnabled = false;
    public static boolean isDevBuild = false;
    public static boolean isTestEnv = false;
    public static boolean isAppTestEnv = false;
    public static boolean isSandboxEnabled = false;
    public static boolean isOpenWaterMask = false;
    public static boolean isPerfLogEnabled = false;
    public static boolean perfLogEnabled = false;
    public static boolean traceSearch = false;
    public static boolean engineTipsEnabled = false;
    public static boolean usePlaceholderData = false;
    /** Share the own card as a mini program card rather than a picture (also a server switch). */
    public static boolean shareCardByMiniProgram = false;
    public static boolean verifyOffline = false;

    public static boolean isEnabled = false;
    public static boolean featureEnabled = false;
    public static boolean configFlag = false;
    public static boolean multiFileEnabled = false;
    public static boolean deptMemberCacheEnabled = false;
    public static boolean adapterCacheEnabled = false;
    public static boolean enableTencentPartner = false;
    public static boolean tencentPartnerEnabled = false;
    public static boolean isTencentPartnerEnabled = false;
    public static boolean isTencentDisplayEnabled = false;
    public static boolean isPartnerFeatureEnabled = false;
    public static boolean partnerEnabled = false;
    public static boolean partnerFlowEnabled = false;
    public static boolean partnerFolderEnabled = false;
    public static boolean useSelectListActivity = false;
    public static boolean useMemberSelectList = false;
    public static boolean useListFragment = false;
    public static boolean useKfMemberApi = false;
    public static boolean useAltCloudDiskName = false;
    public static boolean useFtnUpload = false;
    public static boolean useMinuteStep = false;
    public static boolean useSingleAmountAsTotal = false;
    public static boolean isFragmentAnimationEnabled = false;
    public static boolean highlightEnabled = false;
    public static boolean forceCustomerGroupManage = false;
    public static boolean forceMergeWechatFriend = false;
    public static boolean starRobotForceEnabled = false;
    public static boolean corpTagEnabled = false;
    public static boolean enterpriseWechatEnabled = false;
    public static boolean feedsModeEnabled = false;
    public static boolean mailClosed = false;
    public static boolean disableAutoOpen = false;
    public static boolean hideEmptyView = false;
    public static boolean shareEnabled = false;
    public static boolean showInviteCard = false;
    public static boolean showMailPrivilegeCard = false;
    public static boolean signatureEnabled = false;
    public static boolean statReportEnabled = false;
    public static boolean voiceCallEnabled = false;
    /**
     * Unlike the other switches in this group, it starts true.
     */
    public static boolean voipEnabled = true;
    public static boolean preloadSoEnabled = false;
    public static boolean allowSplashWithoutAvatar = false;
    public static boolean showSplash3_0 = false;
    public static boolean extraJsApiEnabled = false;

    /** 0 leaves the cloud disk as the server decides; 1 and 2 force it. */
    public static int cloudDiskSwitch = 0;

    /**
     * An untyped slot that starts as null; it is separate from the sRuntime setting below.
     */
    public static Object sRuntimeFlag;

    /**
     * Each constant binds one preference key. Reading it, for example
     * appbrandSupportSetting.isEnabled(), queries the store at that moment.
     */
    public static final Setting appbrandSupportSetting = new Setting("debug_appbrand_support");
    public static final Setting dbInitFastFail = new Setting("debug_db_init_fast_fail");
    public static final Setting updateStateDispatch = new Setting("debug_update_state_dispatch");
    public static final Setting jsapiPermission = new Setting("debug_jsapi_permission");
    public static final Setting skipUrlCheck = new Setting("debug_skip_url_check");
    public static final Setting extraJsApiSwitch = new Setting("debug_extra_jsapi");
    public static final Setting sRuntime = new Setting("debug_js_runtime");
    public static final Settings settings = new Settings();

    /**
     * isPublish, isRelease, isReleaseBuild and isReleaseVersion all return the same IS_PUBLISH
     * flag, so one assignment to IS_PUBLISH changes all four answers together.
     */
    public static boolean isPublish() {
        return IS_PUBLISH;
    }

    public static boolean isRelease() {
        return IS_PUBLISH;
    }

    public static boolean isReleaseBuild() {
        return IS_PUBLISH;
    }

    public static boolean isReleaseVersion() {
        return IS_PUBLISH;
    }

    /**
     * Reads IS_DEBUG only. The fields DEBUG, isDebug, sDebug and debugMode are separate and can
     * hold other values.
     */
    public static boolean isDebug() {
        return IS_DEBUG;
    }

    /**
     * Reads the lowercase debugMode field, not IS_DEBUG, so isDebug() and isDebugMode() can
     * disagree.
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /** An internal test build. */
    public static boolean isRDM() {
        // A constant false that does not look at any field or stored setting.
        return false;
    }

    public static boolean isBetaPackage() {
        return false;
    }

    public static boolean isLite() {
        return false;
    }

    public static boolean isThresholdDisabled() {
        return false;
    }

    /**
     * Reads a boolean entry straight from the preference store and gives false when the key is
     * absent. A Setting would instead use an int entry with -1 as its missing value.
     */
    public static boolean isCoverPageFlagSet() {
        return ConfigFactory.getInstance().getPreferences().getBoolean("debug_cover_page_flag", false);
    }
}
