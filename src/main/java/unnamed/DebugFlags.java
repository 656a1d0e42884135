/*
 * Process-wide static state with no instances. Switch and CacheConfig keep their values in
 * volatile fields, so a write on one thread is seen by reads on others; the plain static fields
 * give no such guarantee. jumpCounter is atomic, so increments from several threads are not lost.
 * voipEnabled is copied from AppConfig once, when this class is initialised, and does not follow
 * later changes there. The query methods at the end only read fields or return constants.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The program's debug and test switches, set from the debug settings screens and read where
 * the behaviour they change lives. Everything starts as in a published build: IS_PUBLISH on, the
 * debug, test, log and trial switches off.
 */
public final class DebugFlags {

    /** A switch a debug screen turns on and off, read under whichever name the caller knows. */
    public static final class Switch {
        /**
         * Every setter of the class writes this one field and every getter returns it. A switch
         * set under any name reads the same under all the others.
         */
        private volatile boolean on;

        public void setOn(boolean on) {
            this.on = on;
        }

        public boolean isOn() {
            return on;
        }

        public void setValue(boolean on) {
            setOn(on);
        }

        public boolean getValue() {
            return on;
        }

        public void setEnabled(boolean on) {
            setOn(on);
        }

        public boolean isEnabled() {
            return on;
        }

        public void set(boolean on) {
            setOn(on);
        }

        public boolean get() {
            return on;
        }
    }

    /** How the web and document caches may be used. */
    public static final class CacheConfig {
        /**
         * The two flags are independent, so setting one leaves the other as it was.
         */
        private volatile boolean closeLocalCache;
        private volatile boolean disabled;

        public void setCloseLocalCache(boolean close) {
            this.closeLocalCache = close;
        }

        public boolean isCloseLocalCache() {
            return closeLocalCache;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }

    /** Failures the debug screens can make the program act out. */
    public static final class Mock {
        /**
         * A plain static, not volatile; the private constructor leaves this field as the only way
         * to use Mock.
         */
        public static boolean mockModifyFailure;

        private Mock() {
        }
    }

    /**
     * Drives both isBetaPackage and isReleaseBuild, so changing it flips both answers together.
     */
    public static boolean IS_PUBLISH = true;

    /** Docs may open by their fast URL; the user's setting then decides. */
    public static boolean ENABLE_FAST_URL = true;

    /** The class whose instances the debug screens mark. */
    public static String MARK_CLASS_NAME = "";
    /**
     * Starts at 0, and nothing in this class updates it.
     */
    public static long lastItemClickTime;
    /** The cloud disk screen variant picked on the debug screen (0 the normal one). */
    public static int cloudDiskMode;
    /** Counts jumps the debug screens make. */
    public static final AtomicInteger jumpCounter = new AtomicInteger();
    /**
     * The reference is final, so every caller shares this one instance and changes only its two
     * flags.
     */
    public static final CacheConfig cacheConfig = new CacheConfig();

    /**
     * Each Switch starts off. The references are final, so code holding a switch keeps seeing its
     * later state.
     */
    public static final Switch dbInitFastFail = new Switch();
    public static final Switch appBrandDebugSetting = new Switch();
    public static final Switch appBrandTestSetting = new Switch();
    public static final Switch appBrandDevSetting = new Switch();
    public static final Switch localDebugSwitch = new Switch();
    public static final Switch extraDebugSwitch = new Switch();
    public static final Switch mainTabDebugSwitch = new Switch();
    public static final Switch mainTabDebugSubSwitch = new Switch();
    public static final Switch debugSwitchA = new Switch();
    public static final Switch debugSwitchB = new Switch();
    public static final Switch debugSwitchC = new Switch();
    public static final Switch debugSwitchD = new Switch();
    public static final Switch debugSwitch = new Switch();
    public static final Switch appBrandSwitch = new Switch();
    public static final Switch wxAppSwitch = new Switch();

    /**
     * From here on the flags are plain static booleans that start false unless given a value. A
     * write on one thread may not be seen promptly on another, unlike a Switch.
     */
    public static boolean CloseDefaultMailConfig;
    /** Pickers of meeting times move by single minutes instead of quarter hours. */
    public static boolean fineMinuteStep;
    /**
     * DEBUG, IS_DEBUG, isDebug, sIsDebug, debugMode, isDebugMode and the other look-alikes are
     * separate fields. Setting one changes none of the others, and isDebug() reads only isDebug.
     */
    public static boolean DEBUG;
    public static boolean ENABLE_ANIMATED_IMAGE;
    public static boolean ENABLE_SQUARE_SWITCH;
    public static boolean ENABLE_VCARD_RECOGNIZE;
    public static boolean IS_CLOUD_DISK_ENABLED;
    public static boolean IS_DEBUG;
    public static boolean IS_DEV_BUILD;
    public static boolean IS_FORCE_THIRD_ENCRYPT_FALIED;
    public static boolean IS_IMAGE_USE_CDN_MODE;
    public static boolean IS_LOG_ENCRPTE;
    public static boolean IS_OPEN_LOG;
    public static boolean IS_OPEN_THIRD_ENCRYPT;
    public static boolean IS_STAT_DEBUG;
    public static boolean IS_TESTER_MODE;
    public static boolean IS_TODO_VISIBLE;
    public static boolean IS_USE_CDN_MODE;
    public static boolean IS_USE_WWFTN_MODE;
    public static boolean IS_VIDEO_USE_FULLCDN_MODE;
    public static boolean PERF_LOG_ENABLED;
    public static boolean SHOW_DEBUG_MENU;
    public static boolean SOURCE_TOAST_ENABLED;
    public static boolean alternateToggleFlag;
    public static boolean avatarBubbleDebugEnabled;
    public static boolean cardLayoutEnabled;
    public static boolean cardsHolderEnabled;
    public static boolean cloudDiskFeedMode;
    public static boolean cloudDiskFeedMultiImage;
    public static boolean debugEnabled;
    public static boolean debugFlag1;
    public static boolean debugFlag2;
    public static boolean debugFlag3;
    public static boolean debugFlag4;
    public static boolean debugFlag6;
    public static boolean debugFlagEzm;
    public static boolean debugFlagEzo;
    public static boolean debugFlagEzt;
    public static boolean debugFlagEzu;
    public static boolean debugFlagEzv;
    public static boolean debugFlagEzw;
    public static boolean debugFlagEzy;
    public static boolean debugFlagEzz;
    public static boolean debugFlagFaa;
    public static boolean debugFlagFab;
    public static boolean debugFlagFad;
    public static boolean debugFlagFae;
    public static boolean debugFlagFaf;
    public static boolean debugFlagFag;
    public static boolean debugFlagFah;
    public static boolean debugFlagFai;
    public static boolean debugFlagFaj;
    public static boolean debugFlagFak;
    public static boolean debugFlagFal;
    public static boolean debugFlagFam;
    public static boolean debugFlagFao;
    public static boolean debugFlagsChanged;
    public static boolean debugMode;
    public static boolean debugModeEnabled;
    public static boolean debugSwitch238;
    public static boolean debugSwitch240;
    public static boolean debugSwitch47;
    public static boolean debugSwitch51;
    public static boolean debugSwitch52;
    public static boolean debugSwitch53;
    public static boolean debugSwitch54;
    public static boolean debugSwitch55;
    public static boolean debugSwitch56;
    public static boolean debugSwitchEnabled;
    public static boolean defaultScope;
    public static boolean disableCustomerSync;
    public static boolean docDouble;
    public static boolean documentSwitch;
    public static boolean educationFlag;
    public static boolean emojiOperationSwitch;
    public static boolean emotionStoreEnabled;
    public static boolean enableCache;
    public static boolean enableDocPreFetch;
    public static boolean enableDocStartAnimation;
    public static boolean enableFailedMessageOp;
    public static boolean enableFloatView;
    public static boolean enableNewChat;
    public static boolean enableOfflineResource;
    /**
     * enablePreFetchDocUrl, enablePrefetchDocUrl and prefetchDocUrl differ only in case or prefix
     * but are three distinct fields, each set and read on its own.
     */
    public static boolean enablePreFetchDocUrl;
    public static boolean enablePrefetchDocUrl;
    public static boolean enablePreload;
    public static boolean enableTransition;
    public static boolean enableWeDocCache;
    /** Document cache: serve page resources from it, on Android Q too, and retry a page whose session expired. */
    public static boolean cacheDocResources;
    public static boolean docCacheOnAndroidQ;
    public static boolean resourceCacheEnabled;
    public static boolean retryDocOnError;
    /** Set once the first Tencent-document web view has been made. */
    public static boolean tcntWebViewCreated;
    public static boolean enabled;
    public static boolean extraDebugSwitchEnabled;
    public static boolean extraLogEnabled;
    public static boolean extraOperationEnabled;
    public static boolean forceRefreshOpenApiMode;
    public static boolean groupManageEnabled;
    public static boolean isCustomConfigEnabled;
    public static boolean isDebug;
    public static boolean isDebugBuild;
    public static boolean isDebugMode;
    public static boolean isDevBuild;
    public static boolean isDocumentEnableForce;
    public static boolean isEnableGroupManager;
    public static boolean isGroupAdminDebug;
    public static boolean isReportLogEnabled;
    public static boolean isReportLogEnabledB;
    public static boolean isTestEnv;
    public static boolean isTraceEnabled;
    public static boolean isVoipDebugEnabled;
    public static boolean isVoipMergeAvailable;
    public static boolean localDataEnabled;
    public static boolean localDebugMessageEnabled;
    public static boolean logOption;
    public static boolean logSetting;
    public static boolean monitorAppStutter;
    public static boolean moreOperationEnabled;
    public static boolean newCardLayout;
    public static boolean newSelectContactMode;
    public static boolean newSelectUi;
    public static boolean prefetchDocUrl;
    public static boolean prefetchMailDoc;
    public static boolean prefetchTcntDoc;
    /** Tencent documents of the SDK provider (type 3) get their real url fetched ahead. */
    public static boolean sdkDocEnabled;
    public static boolean proxyNj1;
    public static boolean proxySz995;
    public static boolean proxySz996;
    public static boolean proxySz997;
    public static boolean qyDiskDebugEnabled;
    public static boolean qyDiskEnabled;
    public static boolean qyDiskWechatShareEnabled;
    public static boolean sIsDebug;
    public static boolean tencentPartnerEnabled;
    /**
     * testEnv and isTestEnv are separate fields; isTestEnv() returns only the latter.
     */
    public static boolean testEnv;
    public static boolean toastSetting;
    public static boolean toggleFlag;
    public static boolean useDocSkeyAuth;
    public static boolean useNewGifView;
    public static boolean useNewLayout;
    public static boolean useNewSelectUi;
    /** The program's call ability, as AppConfig has it. */
    public static boolean voipEnabled = AppConfig.voipEnabled;
    public static boolean webViewPreloaded;
    public static boolean wechatShareEnabled;
    public static boolean whiteTencentLoginOutlookEnabled;
    public static boolean whiteTencentVidEnabled;
    public static boolean wideCardStyle;
    public static boolean workLogDebugEnabled;

    /**
     * Private, so the class is used only through its static members.
     */
    private DebugFlags() {
    }

    /**
     * The negation of IS_PUBLISH, which starts true, so this returns false until IS_PUBLISH is set
     * to false.
     */
    public static boolean isBetaPackage() {
        return !IS_PUBLISH;
    }

    /**
     * Reads the isDebug field alone; DEBUG, IS_DEBUG and the rest have no effect on the result.
     */
    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * Reads isDebugMode only, not debugMode or debugModeEnabled.
     */
    public static boolean isDebugMode() {
        return isDebugMode;
    }

    /**
     * A constant false, whatever any flag holds.
     */
    public static boolean isDocEntryBlocked() {
        return false;
    }

    /**
     * Also a constant false, whatever any flag holds.
     */
    public static boolean isFeatureBlocked() {
        return false;
    }

    /**
     * Returns the same field that isBetaPackage negates, so exactly one of the two is true at any
     * moment.
     */
    public static boolean isReleaseBuild() {
        return IS_PUBLISH;
    }

    /**
     * Reads the isTestEnv field, so a caller that sets testEnv does not change this answer.
     */
    public static boolean isTestEnv() {
        return isTestEnv;
    }
}
