/*
 * Reads and writes the signed-in account's settings and the program's own local settings, and
 * reads the server's configs. Values held by the profile go through profileBool and profileInt,
 * which ask ProfileSettings first and fall back to a copy kept under "app_ctx_" keys in
 * ConfigFactory's preference store. The setters write that local copy first and then the profile.
 * The server's system config is read through SettingManager and cached in a static field. Options
 * are looked up by key in that cached config or in the current corp config, and optionOn turns an
 * option into a boolean. The Prefs and PrivacySettings singletons hold the device-local values,
 * including red points, which loadRedPoints raises from the "red_points" option and clicks then
 * clear.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.util.Locale;

/**
 * Settings of the signed-in account and of the program: the account's settings kept by the profile
 * (work time, rest mode, push switches), the local ones kept in the preference store (sounds, red
 * points, head modes), and the server's system config and options.
 */
public final class AppContext {

    /**
     * Log tag used by every warning and info line in this class and in its nested classes.
     */
    private static final String TAG = "AppContext";
    /**
     * The only instance, because the constructor is private. Its instance methods still work on
     * static state and the shared store.
     */
    private static final AppContext INSTANCE = new AppContext();
    /**
     * One Prefs object shared by getPrefs, getSettings and getRedPointManager, which all return
     * this same object.
     */
    private static final Prefs PREFS = new Prefs();
    private static final PrivacySettings PRIVACY = new PrivacySettings();

    /** Debug switches set from the debug screens. */
    public static boolean shortcutDockSupport;
    /**
     * Each of these debug flags is ORed with the matching server option in isShortcutDockSupport,
     * isShortcutDockCustomerServiceSupport and calendarEnabled. A true flag forces the feature on,
     * while false leaves the decision to the server.
     */
    public static boolean shortcutCustomerServiceSupport;
    public static boolean debugCalendarEnabled;
    public static int debugGdhMode;
    public static int s_wxh_mode;

    /**
     * The system config most recently read by getSystemConfig. It is null only before the first
     * read or after clearSystemConfig.
     */
    private static WwAllconfig.systemconfig sCachedSystemConfig;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static Prefs getPrefs() {
        return PREFS;
    }

    /**
     * Returns the same object as getPrefs.
     */
    public static Prefs getSettings() {
        return PREFS;
    }

    /**
     * Also returns PREFS: red points live in the same Prefs object as the other local settings.
     */
    public static Prefs getRedPointManager() {
        return PREFS;
    }

    public static PrivacySettings getPrivacySettings() {
        return PRIVACY;
    }

    /** The current profile's settings, or null when no one is signed in. */
    public static ProfileSettings getProfileSetting() {
        return ProfileSettings.getService();
    }

    // ---- stores ----

    static KeyValueStore store() {
        // Fetched from ConfigFactory on every call. All local keys of this class share this one
        // store and are kept apart only by their prefixes, such as "app_ctx_", "rp_show_",
        // "rp_clicked_", "rp_tip_" and "privacy_".
        return ConfigFactory.getInstance().getPreferences();
    }

    /** A profile value when a profile is signed in, else the local copy. */
    private static boolean profileBool(String key, boolean defValue) {
        // Tries the profile first. If no one is signed in, or getBool throws, the failure is
        // logged and the local copy is read instead. For example, with no profile, key K reads
        // "app_ctx_K" and gives defValue when that was never written. When a profile answers,
        // defValue is not used.
        ProfileSettings settings = getProfileSetting();
        if (settings != null) {
            try {
                return settings.getBool(key);
            } catch (Throwable t) {
                Logger.w(TAG, "profileBool", key, t);
            }
        }
        return store().getBoolean("app_ctx_" + key, defValue);
    }

    private static void setProfileBool(String key, boolean value) {
        // The local copy is written before the profile, so it is updated even when there is no
        // profile or setBool throws. That copy is what profileBool returns once no profile is
        // signed in.
        store().setBoolean("app_ctx_" + key, value);
        ProfileSettings settings = getProfileSetting();
        if (settings != null) {
            try {
                settings.setBool(key, value);
            } catch (Throwable t) {
                Logger.w(TAG, "setProfileBool", key, t);
            }
        }
    }

    /**
     * Same fallback as profileBool, for ints. defValue applies only when the local copy is used;
     * when the profile answers, its number is returned as it is.
     */
    private static int profileInt(String key, int defValue) {
        ProfileSettings settings = getProfileSetting();
        if (settings != null) {
            try {
                return settings.getInt(key);
            } catch (Throwable t) {
                Logger.w(TAG, "profileInt", key, t);
            }
        }
        return store().getInt("app_ctx_" + key, defValue);
    }

    /**
     * Writes the local copy first, as setProfileBool does, so the fallback keeps the last value
     * set on this device.
     */
    private static void setProfileInt(String key, int value) {
        store().setInt("app_ctx_" + key, value);
        ProfileSettings settings = getProfileSetting();
        if (settings != null) {
            try {
                settings.setInt(key, value);
            } catch (Throwable t) {
                Logger.w(TAG, "setProfileInt", key, t);
            }
        }
    }

    /** An int of the server's system info; defValue when there is none. */
    private static int systemInt(String key, int defValue) {
        // Any failure inside Profile, including an exception thrown while reading the key, is
        // caught, logged and turned into defValue, so callers never see an exception.
        try {
            Profile profile = Profile.getInstance();
            if (profile != null) {
                return profile.GetSystemInfoIntValueByKey(key);
            }
        } catch (Throwable t) {
            Logger.w(TAG, "systemInt", key, t);
        }
        return defValue;
    }

    /**
     * Any failure along the chain, such as no current profile, is caught, and so is a null corp
     * info. Both give a fresh default CorpConfig, so callers never need a null check and see only
     * the config's default field values.
     */
    private static Corpinfo.CorpConfig corpConfig() {
        try {
            Corpinfo.CorpConfig config = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            if (config != null) {
                return config;
            }
        } catch (Throwable t) {
            Logger.w(TAG, "corpConfig", t);
        }
        return new Corpinfo.CorpConfig();
    }

    /**
     * Linear scan in which the first option with an equal key wins if keys repeat. Each of a null
     * array, a null key, no match and a null value gives "".
     */
    private static String findOption(Corpinfo.config_option[] options, String key) {
        if (options == null || key == null) {
            return "";
        }
        for (Corpinfo.config_option option : options) {
            if (option != null && key.equals(option.key)) {
                return StringUtil.nullToEmpty(option.value);
            }
        }
        return "";
    }

    private static boolean optionOn(String key) {
        // Only "1", or "true" in any letter case, counts as on. "0", "", "yes" and a missing
        // option are all off.
        String value = getOption(key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    // ---- system config and options ----

    /** Reads the system config from the setting manager and keeps it for getCachedSystemConfig. */
    public static WwAllconfig.systemconfig getSystemConfig() {
        // Reads a fresh copy each call. If reading throws or yields null, it keeps the previous
        // cached config, or uses a new default config before any read. Since the result is always
        // stored, the cache is non-null after the first call.
        WwAllconfig.systemconfig config = null;
        try {
            config = SettingManager.getInstance().readSystemInfo();
        } catch (Throwable t) {
            Logger.w(TAG, "getSystemConfig", t);
        }
        if (config == null) {
            config = sCachedSystemConfig != null ? sCachedSystemConfig : new WwAllconfig.systemconfig();
        }
        sCachedSystemConfig = config;
        return config;
    }

    public static WwAllconfig.systemconfig getCachedSystemConfig() {
        // Goes to the setting manager only when nothing is cached; otherwise it serves the stored
        // copy. Call getSystemConfig or prepareSystemConfig to pick up server changes.
        return sCachedSystemConfig != null ? sCachedSystemConfig : getSystemConfig();
    }

    public static void prepareSystemConfig() {
        getSystemConfig();
    }

    public static void clearSystemConfig() {
        // After this, the next getCachedSystemConfig or getOption triggers a fresh read.
        sCachedSystemConfig = null;
    }

    /** An option of the system config by key; "" when absent. */
    public static String getOption(String key) {
        return findOption(getCachedSystemConfig().options, key);
    }

    /** An option of the enterprise's config by key; "" when absent. */
    public static String getCorpOption(String key) {
        return findOption(corpConfig().options, key);
    }

    public static String getConfigThirdJumpPageByOaType(String oaType) {
        // The key is built by prefixing, so oaType "x" looks up option "third_jump_page_x". A null
        // oaType gives "third_jump_page_null".
        return getOption("third_jump_page_" + oaType);
    }

    public static String getMarkDownStyle(String key) {
        return getOption("markdown_style_" + key);
    }

    public static String getGDTAccessToken() {
        return getOption("gdt_access_token");
    }

    public static String getPublicTestUrl() {
        return getOption("public_test_url");
    }

    public static long getPublicTestFinishTime() {
        try {
            // A missing option gives "", and a non-numeric one fails to parse; both throw
            // NumberFormatException and so give 0.
            return Long.parseLong(getOption("public_test_finish_time"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Seconds; -1 when the server sets none. */
    public static long getOfflineLimitTime() {
        // The int from systemInt is widened to long. -1 is also what a failed profile read gives.
        return systemInt("offline_limit_time", -1);
    }

    /** -1 when the server sets none. */
    public static int getProfileLookupLimitNum() {
        return systemInt("profile_lookup_limit_num", -1);
    }

    public static int getEmergencyNotificationSenderLimit() {
        return systemInt("emergency_notification_sender_limit", 0);
    }

    public static boolean enableStarRobot() {
        // Only an exact 1 enables the feature; any other number, or a failed read (0), does not.
        return systemInt("enable_star_robot", 0) == 1;
    }

    public static boolean calendarEnabled() {
        // The debug flag alone is enough; otherwise the cached system config decides.
        return debugCalendarEnabled || getCachedSystemConfig().calendarEnabled;
    }

    public static boolean meetingEnabled() {
        return getCachedSystemConfig().enableMeetingMode;
    }

    public static boolean isOpenBlockMonitor() {
        return getCachedSystemConfig().hangingMonitor;
    }

    public static boolean isOpenWxVoipMode() {
        // Any non-zero feature value counts as on.
        return getCachedSystemConfig().wxcFeature != 0;
    }

    public static boolean voipConferenceEnable() {
        return optionOn("voip_conference_enable");
    }

    public static boolean toolPanelEnabled() {
        return optionOn("doc_tool_panel_enable");
    }

    public static boolean useCacheInWedoc() {
        return optionOn("wedoc_use_cache");
    }

    public static boolean isDocumentEnable() {
        return optionOn("document_enable");
    }

    public static boolean isDocumentUseFastUrl() {
        return optionOn("document_use_fast_url");
    }

    public static boolean isDocumentUseOfflineResource() {
        return optionOn("document_use_offline_resource");
    }

    public static boolean isMomentsTestFinish() {
        // Compares in seconds: the current time in milliseconds is divided by 1000. With a finish
        // time of 1000, a clock at 1001 s gives true. A finish time of 0, from a missing or
        // unparsable option, always gives false.
        long finish = getPublicTestFinishTime();
        return finish > 0 && System.currentTimeMillis() / 1000L > finish;
    }

    public static boolean isOpenEncryptedClientCheckDataReport() {
        return optionOn("encrypted_client_check_data_report");
    }

    public static boolean isClassGroupSupported() {
        return optionOn("class_group_support");
    }

    public static boolean isShortcutDockSupport() {
        return shortcutDockSupport || optionOn("shortcut_dock_support");
    }

    public static boolean isShortcutDockCustomerServiceSupport() {
        return shortcutCustomerServiceSupport || optionOn("shortcut_dock_customer_service_support");
    }

    public static boolean isSupportAppointment() {
        // The local debug entry, set by setDebugSupportAppointment, or the server option turns the
        // feature on. Only the server option can be off while the debug entry is on if the feature
        // is to stay off.
        return store().getBoolean("debug_support_appointment", false) || optionOn("support_appointment");
    }

    public static void setDebugSupportAppointment(boolean enabled) {
        store().setBoolean("debug_support_appointment", enabled);
    }

    public static boolean isSupportBizMail() {
        return store().getBoolean("debug_support_biz_mail", false) || optionOn("support_biz_mail");
    }

    public static void setDebugSupportBizMail(boolean enabled) {
        store().setBoolean("debug_support_biz_mail", enabled);
    }

    public static boolean isSupportQQMail() {
        return store().getBoolean("debug_support_qq_mail", false) || optionOn("support_qq_mail");
    }

    public static void setDebugSupportQQMail(boolean enabled) {
        store().setBoolean("debug_support_qq_mail", enabled);
    }

    public static boolean isSupportAddMemberShareMessage() {
        // Purely local: the server has no say in this value.
        return store().getBoolean("support_add_member_share_message", false);
    }

    public static void setSupportAddMemberShareMessage(boolean enabled) {
        store().setBoolean("support_add_member_share_message", enabled);
    }

    public static boolean isSupportConversationForceReceipt() {
        // The corp's forceReceipt is only the default. Once setSupportConversationForceReceipt has
        // stored a value, the corp config no longer affects the result.
        return store().getBoolean("support_conversation_force_receipt", corpConfig().forceReceipt);
    }

    public static void setSupportConversationForceReceipt(boolean enabled) {
        store().setBoolean("support_conversation_force_receipt", enabled);
    }

    public static boolean isAddMemberShareHistoryMessageDefaultSelected() {
        return store().getBoolean("add_member_share_history_default", false);
    }

    public static void setAddMemberShareHistoryMessageDefaultSelected(boolean selected) {
        store().setBoolean("add_member_share_history_default", selected);
    }

    // ---- default apps of the enterprise ----

    private static Corpinfo.DefaultApplication defaultApp(long appId) {
        // Linear search of the corp's default apps by businessId, in which the first match wins.
        // Both an empty list and no match give null.
        Corpinfo.DefaultApplication[] apps = corpConfig().defaultSdkApp;
        if (apps != null) {
            for (Corpinfo.DefaultApplication app : apps) {
                if (app != null && app.businessId == appId) {
                    return app;
                }
            }
        }
        return null;
    }

    public static String getDefaultName(long appId) {
        Corpinfo.DefaultApplication app = defaultApp(appId);
        return app == null ? "" : StringUtil.nullToEmpty(app.appName);
    }

    public static String getDefaultUrl(long appId) {
        Corpinfo.DefaultApplication app = defaultApp(appId);
        // The mobile URL bytes are decoded with the platform's default charset. A missing app or
        // URL gives "".
        return app == null || app.urlMobile == null ? "" : new String(app.urlMobile);
    }

    // ---- messages of other enterprises ----

    public static Common.GlobalOtherCorpMsgList getGlobalOtherCorpMsgList() {
        // Stored as Base64 (NO_WRAP) of the protobuf bytes. An empty entry gives a fresh empty
        // list. A failure to decode or parse is logged, and the list object is still returned
        // rather than null.
        String saved = store().getString("global_other_corp_msg_list", "");
        Common.GlobalOtherCorpMsgList list = new Common.GlobalOtherCorpMsgList();
        if (!TextUtils.isEmpty(saved)) {
            try {
                MessageNano.mergeFrom(list, Base64.decode(saved, Base64.NO_WRAP));
            } catch (Exception e) {
                Logger.w(TAG, "getGlobalOtherCorpMsgList", e);
            }
        }
        return list;
    }

    public static void setGlobalOtherCorpMsg(Common.GlobalOtherCorpMsgList list) {
        // Passing null removes the entry, so the next read returns an empty list.
        if (list == null) {
            store().remove("global_other_corp_msg_list");
            return;
        }
        store().setString("global_other_corp_msg_list", Base64.encodeToString(MessageNano.toByteArray(list), Base64.NO_WRAP));
    }

    // ---- work time, rest mode and push ----

    private static int[] hourMin(int seconds, int[] fallback) {
        // A negative number of seconds returns the fallback, or {0, 0} when there is none.
        // Otherwise the hour is seconds / 3600 % 24 and the minute is seconds / 60 % 60. For
        // example, 34200 gives {9, 30}, and 90000 gives {1, 0}, because 25 hours wrap past
        // midnight.
        if (seconds < 0) {
            return fallback != null ? fallback : new int[]{0, 0};
        }
        return new int[]{seconds / 3600 % 24, seconds / 60 % 60};
    }

    /** Start of work as {hour, minute}; fallback when never set. */
    public static int[] getWorkTimeHourMinArray(int[] fallback) {
        // With no stored value, the local default of 9 * 3600 = 32400 seconds gives {9, 0}. The
        // fallback array is returned only when the stored number is negative.
        return hourMin(profileInt(ProfileSettings.KEY_REST_CONFIG_WORK_TIME_SEC, 9 * 3600), fallback);
    }

    /** End of work as {hour, minute}; fallback when never set. */
    public static int[] getOffWorkTimeHourMinArray(int[] fallback) {
        // The local default of 18 * 3600 = 64800 seconds gives {18, 0}.
        return hourMin(profileInt(ProfileSettings.KEY_REST_CONFIG_WORK_OFF_TIME_SEC, 18 * 3600), fallback);
    }

    public static int[] getWorkEndHourMinArray(int[] fallback) {
        return getOffWorkTimeHourMinArray(fallback);
    }

    public static void setWorkTimeHourMin(int hour, int minute) {
        // Stored as seconds since midnight, so 9:30 becomes 34200. Nothing checks the range, so
        // 25:00 is stored as 90000 and reads back as {1, 0}.
        setProfileInt(ProfileSettings.KEY_REST_CONFIG_WORK_TIME_SEC, hour * 3600 + minute * 60);
    }

    public static void setOffWorkTimeHourMin(int hour, int minute) {
        setProfileInt(ProfileSettings.KEY_REST_CONFIG_WORK_OFF_TIME_SEC, hour * 3600 + minute * 60);
    }

    public static void setWorkStartTime(int hour, int minute) {
        setWorkTimeHourMin(hour, minute);
    }

    public static void setWorkEndTime(int hour, int minute) {
        setOffWorkTimeHourMin(hour, minute);
    }

    /** Work days as a bit mask, bit 0 for the first day of the week; Monday to Friday by default. */
    public static int getWorkDayNumber() {
        // 0x3e is binary 0111110, which sets bits 1 to 5. The & 0x7f mask keeps only seven bits,
        // one per day, so a stored 0xff reads as 0x7f.
        return profileInt(ProfileSettings.KEY_REST_CONFIG_WORK_DAY_DATA, 0x3e) & 0x7f;
    }

    public static void saveWorkDays(int mask) {
        // Masked on write as well, so the stored value never holds more than seven day bits.
        setProfileInt(ProfileSettings.KEY_REST_CONFIG_WORK_DAY_DATA, mask & 0x7f);
    }

    public static int getSettingTimeZone() {
        return profileInt(ProfileSettings.KEY_REST_CONFIG_TIME_ZONE, 0);
    }

    public static void setSettingTimeZone(int timeZone) {
        setProfileInt(ProfileSettings.KEY_REST_CONFIG_TIME_ZONE, timeZone);
    }

    /** The short rest, in hours. */
    public static int getShortTimeHour() {
        // Integer division rounds down, so 5400 stored seconds read as 1 hour. The default of 3600
        // reads as 1.
        return profileInt(ProfileSettings.KEY_REST_CONFIG_SHORT_TIME_SEC, 3600) / 3600;
    }

    public static void setShortTimeHour(int hour) {
        // Stored in seconds; getShortTimeHour divides by 3600 again.
        setProfileInt(ProfileSettings.KEY_REST_CONFIG_SHORT_TIME_SEC, hour * 3600);
    }

    public static boolean isGoHomeNoDisturbMode() {
        return profileBool(ProfileSettings.KEY_OPEN_WORK_OFF_NO_DISTURB_MODE, false);
    }

    public static void setGoHomeNoDisturbMode(boolean enabled) {
        setProfileBool(ProfileSettings.KEY_OPEN_WORK_OFF_NO_DISTURB_MODE, enabled);
    }

    public static boolean isRestEnabled() {
        // The same value as isGoHomeNoDisturbMode.
        return isGoHomeNoDisturbMode();
    }

    public static boolean isInRestMode() {
        ProfileSettings settings = getProfileSetting();
        try {
            // With no profile, or if the profile throws, this gives false; the local store is not
            // consulted for this state.
            return settings != null && settings.isRelaxTime();
        } catch (Throwable t) {
            Logger.w(TAG, "isInRestMode", t);
            return false;
        }
    }

    public static int getRelaxEndTime() {
        ProfileSettings settings = getProfileSetting();
        try {
            // Gives 0 when there is no profile or the call throws.
            return settings != null ? settings.getRelaxEndTime() : 0;
        } catch (Throwable t) {
            Logger.w(TAG, "getRelaxEndTime", t);
            return 0;
        }
    }

    public static boolean isAllowStarContactPush() {
        // Defaults to true, so notices from starred contacts are allowed until the user turns them
        // off.
        return profileBool(ProfileSettings.KEY_ALLOW_STAR_CONTACT_NOTIFY, true);
    }

    public static void setAllowStarContactPush(boolean allow) {
        setProfileBool(ProfileSettings.KEY_ALLOW_STAR_CONTACT_NOTIFY, allow);
    }

    public static boolean getOnlyImportantContactNotify() {
        return profileBool(ProfileSettings.KEY_ONLY_STAR_CONTACT_ALERT, false);
    }

    public static boolean isAllowGeneralNumber() {
        // Local to the device, not kept by the profile.
        return store().getBoolean("allow_general_number", true);
    }

    public static void setAllowGeneralNumber(boolean allow) {
        store().setBoolean("allow_general_number", allow);
    }

    public static boolean isGeneralNumberEnabled() {
        return store().getBoolean("general_number_enabled", false);
    }

    public static void setGeneralNumberEnabled(boolean enabled) {
        store().setBoolean("general_number_enabled", enabled);
    }

    public static boolean getToDoEntranceShow() {
        return store().getBoolean("todo_entrance_show", true);
    }

    public static boolean getCalendarEntranceShow() {
        // Both conditions must hold: calendar support from the server or the debug flag, and the
        // entrance switch, which defaults to true.
        return calendarEnabled() && store().getBoolean("calendar_entrance_show", true);
    }

    // ---- language and events ----

    /** Applies the language chosen in the settings ("" follows the system) to the program. */
    public static void setAppLanguage() {
        // An empty value follows the first system locale. Otherwise the split happens at "_", at
        // "-", or between a lowercase and an uppercase letter. So "zh_CN", "zh-CN" and "zhCN" each
        // become ["zh", "CN"], and "en" becomes ["en"]. Only the first two parts are used.
        String language = store().getString("language", "");
        Locale locale;
        if (TextUtils.isEmpty(language)) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            String[] parts = language.split("[_-]|(?<=[a-z])(?=[A-Z])");
            locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        }
        // Sets the JVM default first, then applies the locale to the app context's resources.
        Locale.setDefault(locale);
        LocaleUtil.applyLanguage(locale, ResourceUtil.appContext);
    }

    public static void notifyMainTabChange() {
        // Carries no data: all three numbers are 0 and the object is null, so listeners react only
        // to the topic.
        EventCenter.getInstance().publish("topic_main_tab_change", 0, 0, 0, null);
    }

    public static void notifyAvailableStoreWaringEvent() {
        EventCenter.getInstance().publish("left_available_store_event", 0, 0, 0, null);
    }

    public static void debugInfo() {
        // Logs a snapshot of the main rest, calendar and notice values. Each read goes to the
        // profile or the store as it does elsewhere.
        Logger.i(TAG, "debugInfo rest:", isInRestMode(), " goHomeNoDisturb:", isGoHomeNoDisturbMode(),
                " workDays:", getWorkDayNumber(), " calendar:", calendarEnabled(),
                " meeting:", meetingEnabled(), " mobileNotice:", PREFS.getMobileNotice());
    }

    // ---- red points ----

    public static boolean ShouldDisplayRedPoint(String key) {
        return PREFS.isShowItemRed(key);
    }

    /** Marks the red point seen without reporting the click. */
    public static void setItemRedClickedNoReport(String key) {
        // Differs from setItemRedClicked only in skipping the report. The point is still cleared
        // and the click time recorded.
        PREFS.clearRed(key);
    }

    public boolean isShowItemRed(String key) {
        return PREFS.isShowItemRed(key);
    }

    public void setItemRedClicked(String key) {
        PREFS.setItemRedClicked(key);
    }

    /** Loads the red points the server announced into the local store. */
    public void loadRedPoints() {
        PREFS.loadRedPoints();
    }

    public String getItemTip(String key) {
        // Tips are kept under "rp_tip_" plus the key, and a missing tip gives "".
        return store().getString("rp_tip_" + key, "");
    }

    public void clearItemTip(String key) {
        // Removes the tip and also clears the red point. The click time this records keeps
        // loadRedPoints from raising the point again.
        store().remove("rp_tip_" + key);
        PREFS.clearRed(key);
    }

    // ---- account settings kept on the device ----

    public boolean isEngNameMode() {
        return PREFS.isEngNameMode();
    }

    public boolean isItemEditable(int item) {
        return PREFS.isItemEditable(item);
    }

    /** Whether the enterprise lets the user change the custom field. */
    public boolean isCustomFieldEditable(String fieldId) {
        // The user may edit a field unless the corp lists it as non-editable. A null fieldId or an
        // empty list means editable.
        String[] fields = corpConfig().nonEditableField;
        if (fields != null && fieldId != null) {
            for (String field : fields) {
                if (fieldId.equals(field)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether the enterprise lets the user change the attribute with the given field id. */
    public boolean isAttrModifiable(String fieldId) {
        byte[][] ids = corpConfig().nonEditableSelfAttrFieldId;
        if (ids != null && fieldId != null) {
            for (byte[] id : ids) {
                // Each listed id is decoded with the platform's default charset before the
                // comparison. Null ids are skipped.
                if (id != null && fieldId.equals(new String(id))) {
                    return false;
                }
            }
        }
        return true;
    }

    public int getMobileNotice() {
        return PREFS.getMobileNotice();
    }

    public void setMobileNotice(int index) {
        // Writes the same "mobile_notice" key that Prefs.getMobileNotice reads.
        store().setInt("mobile_notice", index);
    }

    public int getTencentHeadMode() {
        return PREFS.getTencentHeadMode();
    }

    public void setTencentHeadMode(int mode) {
        store().setInt("tencent_head_mode", mode);
    }

    public int getTencentGroupHeadMode() {
        return PREFS.getTencentGroupHeadMode();
    }

    public void setTencentGroupHeadMode(int mode) {
        store().setInt("tencent_group_head_mode", mode);
    }

    public boolean isMergedShieldConversation() {
        return PREFS.isMergedShieldConversation();
    }

    public void setMergedShieldConversation(boolean merged) {
        // Goes through the profile, with a local copy, and is read back by
        // Prefs.isMergedShieldConversation.
        setProfileBool(ProfileSettings.KEY_BOOL_OPEN_SHIELD_CONVERSATION, merged);
    }

    public boolean isVoicePlayReceiverMode() {
        return PREFS.isVoicePlayReceiverMode();
    }

    public void setVoicePlayReceiverMode(boolean receiver) {
        PREFS.setVoicePlayReceiverMode(receiver);
    }

    public boolean isStatusSwitchOn() {
        return store().getBoolean("status_switch_on", true);
    }

    public void setStatusSwitchOn(boolean on) {
        store().setBoolean("status_switch_on", on);
    }

    /** Settings read through getPrefs(), getSettings() and getRedPointManager(). */
    public static final class Prefs {

        Prefs() {
        }

        // red points: a point shows while announced and not yet clicked

        public boolean isShowItemRed(String key) {
            // A null key is never shown, and a key that was never announced defaults to hidden.
            return key != null && store().getBoolean("rp_show_" + key, false);
        }

        void clearRed(String key) {
            // Hides the point and records the time of the click. loadRedPoints checks only whether
            // "rp_clicked_" plus the key exists, so a cleared key is never raised again by the
            // option.
            store().setBoolean("rp_show_" + key, false);
            store().setLong("rp_clicked_" + key, System.currentTimeMillis());
        }

        public void setItemRedClicked(String key) {
            // The state is read before clearing, so the click is reported only if the point was
            // visible. Clicking a hidden key clears it without a report.
            boolean shown = isShowItemRed(key);
            clearRed(key);
            if (shown) {
                reportRedPointEvent(true, key);
            }
        }

        /** Takes the red points of the system config's option "red_points" (keys split by commas). */
        void loadRedPoints() {
            // Reads the option from the cached system config, so it reflects the config as of the
            // last read.
            String keys = getOption("red_points");
            if (TextUtils.isEmpty(keys)) {
                return;
            }
            // Entries are trimmed, and blanks are skipped: "a, b,,c" raises a, b and c. Keys that
            // were ever clicked are skipped. Points dropped from the option are not hidden here.
            for (String key : keys.split(",")) {
                key = key.trim();
                if (!key.isEmpty() && !store().contains("rp_clicked_" + key)) {
                    store().setBoolean("rp_show_" + key, true);
                }
            }
        }

        public void reportRedPointEvent(boolean clicked, String key) {
            // Only writes a log line; nothing is sent anywhere.
            Logger.i(TAG, "red point ", key, clicked ? " clicked" : " shown");
        }

        // notices

        public boolean getSoundEnable() {
            return store().getBoolean("notice_sound_enable", true);
        }

        public boolean getVibrationEnable() {
            return store().getBoolean("notice_vibration_enable", true);
        }

        public boolean getRcvNewNotice() {
            // The profile stores a stop flag, so the value is inverted on read, and
            // setRcvNewNotice stores the negation.
            return !profileBool(ProfileSettings.KEY_STOP_APP_PUSH, false);
        }

        public boolean isRcvNewNoticeWhenAppOff() {
            return profileBool(ProfileSettings.KEY_AUTO_PUSH, true);
        }

        public void setRcvNewNoticeWhenAppOff(boolean receive) {
            setProfileBool(ProfileSettings.KEY_AUTO_PUSH, receive);
        }

        public boolean getShowMsgDetail() {
            return profileBool(ProfileSettings.KEY_SHOW_MESSAGE_DETAIL, true);
        }

        public boolean isAtNightAndNoDisturb() {
            return profileBool(ProfileSettings.KEY_NO_PUSH_AT_NIGHT, false);
        }

        /** Where notices go while the PC is online; -2 when never chosen. */
        public int getMobileNotice() {
            // -2 marks a choice that was never made, and setMobileNotice writes this same key.
            return store().getInt("mobile_notice", -2);
        }

        public String getImportantContactVoiceUri() {
            return store().getString("important_contact_voice_uri", "");
        }

        public void setRcvNewNotice(boolean receive) {
            setProfileBool(ProfileSettings.KEY_STOP_APP_PUSH, !receive);
        }

        public void setShowMsgDetail(boolean show) {
            setProfileBool(ProfileSettings.KEY_SHOW_MESSAGE_DETAIL, show);
        }

        public void setSoundEnable(boolean enabled) {
            store().setBoolean("notice_sound_enable", enabled);
        }

        public void setVibrationEnable(boolean enabled) {
            store().setBoolean("notice_vibration_enable", enabled);
        }

        /** Notices of the important (starred) contacts. */
        public boolean getImportantContactEnable() {
            return isAllowStarContactPush();
        }

        public void setImportantContactEnable(boolean enabled) {
            setAllowStarContactPush(enabled);
        }

        public void setOnlyImportantContactNotify(boolean only) {
            setProfileBool(ProfileSettings.KEY_ONLY_STAR_CONTACT_ALERT, only);
        }

        /** The sound of the important contacts' notices ("" uri: the system's notice sound). */
        public com.tencent.wework.common.views.SingleSelectItem getImportantContactVoice() {
            // Built from the stored uri and title, which default to "". The item is always marked
            // as a ring tone.
            com.tencent.wework.common.views.SingleSelectItem item = new com.tencent.wework.common.views.SingleSelectItem();
            item.setmUri(getImportantContactVoiceUri());
            item.setmTitle(store().getString("important_contact_voice_title", ""));
            item.setmIsRingTone(true);
            return item;
        }

        public void setImportantContactVoice(com.tencent.wework.common.views.SingleSelectItem item) {
            // A null item, or a null uri or title, is stored as "", which reads back as the
            // system's notice sound.
            store().setString("important_contact_voice_uri", item == null || item.getmUri() == null ? "" : item.getmUri());
            store().setString("important_contact_voice_title", item == null || item.getmTitle() == null ? "" : item.getmTitle());
        }

        /**
         * Lets the user pick the sound among the system's notice sounds, the current one checked;
         * the listener gets the one picked when confirmed.
         */
        public static void showImportantContactVoiceDialog(com.tencent.wework.common.views.SingleSelectItem current,
                Context context, Resources resources, final ResultListener<com.tencent.wework.common.views.SingleSelectItem> listener) {
            // sounds and titles are filled in step, so index i of the dialog's titles is
            // sounds.get(i).
            final java.util.List<com.tencent.wework.common.views.SingleSelectItem> sounds = new java.util.ArrayList<>();
            java.util.List<String> titles = new java.util.ArrayList<>();
            android.media.RingtoneManager manager = new android.media.RingtoneManager(context);
            manager.setType(android.media.RingtoneManager.TYPE_NOTIFICATION);
            android.database.Cursor cursor = null;
            try {
                cursor = manager.getCursor();
                // If the cursor fails partway, the error is logged, and the dialog still opens
                // with whatever sounds were collected, possibly none.
                while (cursor != null && cursor.moveToNext()) {
                    com.tencent.wework.common.views.SingleSelectItem item = new com.tencent.wework.common.views.SingleSelectItem();
                    item.setmTitle(cursor.getString(android.media.RingtoneManager.TITLE_COLUMN_INDEX));
                    item.setmUri(manager.getRingtoneUri(cursor.getPosition()).toString());
                    item.setmIsRingTone(true);
                    sounds.add(item);
                    titles.add(item.getmTitle());
                }
            } catch (Exception e) {
                Logger.w(TAG, "showImportantContactVoiceDialog", e);
            }
            int checked = -1;
            // Keeps the last sound whose uri equals the current one. With no match or a null
            // current it stays -1, and no row is checked.
            for (int i = 0; current != null && i < sounds.size(); i++) {
                if (TextUtils.equals(sounds.get(i).getmUri(), current.getmUri())) {
                    checked = i;
                }
            }
            DialogUtil.showSingleChoiceDialog(context, ResourceUtil.getString(2131830037), titles, checked,
                    ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            // The checked row is taken from DialogUtil when the button is pressed.
                            // Only the positive button reports a result. An index outside the
                            // list, such as -1 when nothing is picked, reports null.
                            int index = DialogUtil.getCheckedIndex();
                            if (which == android.content.DialogInterface.BUTTON_POSITIVE && listener != null) {
                                listener.onResult(index >= 0 && index < sounds.size() ? sounds.get(index) : null);
                            }
                        }
                    }, null, null, true);
        }

        /** Whether the favorites notice is still due; notes that it was given. */
        public boolean doCheckNotifyFavoriteInfo(Context context) {
            // Returns true once per store: the first call marks the notice as given, and every
            // later call returns false.
            if (store().getBoolean("favorite_info_notified", false)) {
                return false;
            }
            store().setBoolean("favorite_info_notified", true);
            return true;
        }

        // display

        public boolean isEngNameMode() {
            return store().getBoolean("eng_name_mode", false);
        }

        /** Takes the English name mode from the language the program shows. */
        public void updateEngNameMode() {
            // Follows the language the program currently shows, as LocaleUtil reports it.
            store().setBoolean("eng_name_mode", LocaleUtil.isEnglish());
        }

        public boolean isFourMainTab() {
            return store().getBoolean("four_main_tab", true);
        }

        public int getTencentHeadMode() {
            return store().getInt("tencent_head_mode", 0);
        }

        public int getTencentGroupHeadMode() {
            return store().getInt("tencent_group_head_mode", 0);
        }

        public boolean isHideSeeRTXAvatarBubble() {
            return store().getBoolean("hide_see_rtx_avatar_bubble", false);
        }

        public void setIsHideSeeRTXAvatarBubble(boolean hide) {
            store().setBoolean("hide_see_rtx_avatar_bubble", hide);
        }

        public boolean isShowConvWeappEntrance() {
            return profileBool(ProfileSettings.KEY_BOOL_SHOW_CONV_WEAPP_ENTRANCE, false);
        }

        public void setShowConvWeappEntrance(boolean show) {
            setProfileBool(ProfileSettings.KEY_BOOL_SHOW_CONV_WEAPP_ENTRANCE, show);
        }

        public void setTodoEntranceStick(boolean stick) {
            setProfileBool(ProfileSettings.KEY_BOOL_TODO_ENTRANCE_STICK, stick);
        }

        /** True for the first to-do created only: asking marks it created. */
        public boolean getIsToDoFirstCreate() {
            // Asking has a side effect: the first call returns true and marks the entry, so every
            // later call returns false.
            boolean first = !store().getBoolean("todo_created", false);
            store().setBoolean("todo_created", true);
            return first;
        }

        public boolean isJobSummaryRankListHidden() {
            return store().getBoolean("job_summary_rank_list_hidden", false);
        }

        public void setJobSummaryRankListHidden(boolean hidden) {
            store().setBoolean("job_summary_rank_list_hidden", hidden);
        }

        // conversations

        public boolean isMergedShieldConversation() {
            return profileBool(ProfileSettings.KEY_BOOL_OPEN_SHIELD_CONVERSATION, false);
        }

        public boolean isOtherCorpSessionDisable() {
            return profileBool(ProfileSettings.KEY_BOOL_OTHER_CORP_SESSION_DISABLE, false);
        }

        public void setOtherCorpSessionDisable(boolean disable) {
            setProfileBool(ProfileSettings.KEY_BOOL_OTHER_CORP_SESSION_DISABLE, disable);
        }

        public boolean isCloseRecommendWechatWorkmate() {
            return profileBool(ProfileSettings.KEY_BOOL_IS_CLOSE_RECOMMAND_WECHAT_WORKMATE, false);
        }

        public void setIsCloseRecommendWechatWorkmate(boolean close) {
            setProfileBool(ProfileSettings.KEY_BOOL_IS_CLOSE_RECOMMAND_WECHAT_WORKMATE, close);
        }

        public boolean isVoicePlayReceiverMode() {
            return profileBool(ProfileSettings.KEY_BOOL_VOICE_PLAY_RECEIVER_MODE, false);
        }

        public void setVoicePlayReceiverMode(boolean receiver) {
            setProfileBool(ProfileSettings.KEY_BOOL_VOICE_PLAY_RECEIVER_MODE, receiver);
        }

        // attendance

        public boolean getAttendanceAutoCheckInEnable() {
            return store().getBoolean("attendance_auto_check_in", false);
        }

        public void setAttendanceAutoCheckInEnable(boolean enabled) {
            store().setBoolean("attendance_auto_check_in", enabled);
        }

        public boolean getAttendanceOffAutoCheckInEnable() {
            return store().getBoolean("attendance_off_auto_check_in", false);
        }

        public void setAttendanceOffAutoCheckInEnable(boolean enabled) {
            store().setBoolean("attendance_off_auto_check_in", enabled);
        }

        public boolean getAttendanceShowOutCheckInFirst() {
            return store().getBoolean("attendance_show_out_check_in_first", false);
        }

        public void setAttendanceShowOutCheckInFirst(boolean first) {
            store().setBoolean("attendance_show_out_check_in_first", first);
        }

        // what the enterprise lets the user edit

        /** Whether the enterprise lets the user change profile item item (5 the nick, 4 the mail, ...). */
        public boolean isItemEditable(int item) {
            // The user may edit the item unless its id appears in the corp's non-editable list. An
            // empty list allows every item.
            int[] ids = corpConfig().nonEditableId;
            if (ids != null) {
                for (int id : ids) {
                    if (id == item) {
                        return false;
                    }
                }
            }
            return true;
        }

        public boolean isCorpConfigEditable(int item) {
            return isItemEditable(item);
        }
    }

    /** Which parts of the profile others may see: type 0 inside the enterprise, type 1 outside. */
    public static final class PrivacySettings {

        PrivacySettings() {
        }

        /**
         * Keys are "privacy_" plus a name such as "phone_1". A missing key defaults to true, so
         * each part counts as shown until the user hides it.
         */
        private static boolean get(String name) {
            return store().getBoolean("privacy_" + name, true);
        }

        private static void set(String name, boolean shown) {
            store().setBoolean("privacy_" + name, shown);
        }

        public boolean isProfileShownType0() {
            return get("profile_0");
        }

        public void setProfileShownType0(boolean shown) {
            set("profile_0", shown);
        }

        public boolean isProfileShownType1() {
            return get("profile_1");
        }

        public void setProfileShownType1(boolean shown) {
            set("profile_1", shown);
        }

        public boolean isEmailShownType0() {
            return get("email_0");
        }

        public void setEmailShownType0(boolean shown) {
            set("email_0", shown);
        }

        public boolean isEmailShownType1() {
            return get("email_1");
        }

        public void setEmailShownType1(boolean shown) {
            set("email_1", shown);
        }

        public boolean isPhoneShownType0() {
            return get("phone_0");
        }

        public void setPhoneShownType0(boolean shown) {
            set("phone_0", shown);
        }

        public boolean isPhoneShownType1() {
            return get("phone_1");
        }

        public void setPhoneShownType1(boolean shown) {
            set("phone_1", shown);
        }
    }
}
