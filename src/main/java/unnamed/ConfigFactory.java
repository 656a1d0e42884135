/*
 * Keeps one lazily created KeyValueStore over a private shared preferences file and offers typed
 * reads and writes of named flags, counters, times and strings in it. Most keys join a fixed name
 * and an account, enterprise, corp, message or splash id with an underscore through key(), so one
 * name holds a separate value per id; the rest use the bare name and are shared by all accounts.
 * The static methods reach the store through getInstance(), so the first call of any of them
 * creates the singleton. A removed or never-written key reads as the default each getter passes.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the program's preference store and the flags kept in it: guides and tips already shown,
 * red points, counters and switches, most of them per account (vid), enterprise (gid) or corp.
 */
public class ConfigFactory {

    private static final String PREFS_NAME = "wework_config";
    private static final Object LOCK = new Object();
    /**
     * Volatile so the double-checked lock in getInstance sees a fully built instance from any
     * thread.
     */
    private static volatile ConfigFactory sInstance;

    private final KeyValueStore store;
    private boolean enabled;

    private ConfigFactory(KeyValueStore store) {
        this.store = store;
    }

    public static ConfigFactory getInstance() {
        // Checked twice: the outer check skips the lock once created, the inner one stops two
        // threads from building two stores.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // ResourceUtil.appContext must be set before the first call, or this fails.
                    Context context = ResourceUtil.appContext;
                    sInstance = new ConfigFactory(new KeyValueStore(
                            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)));
                }
            }
        }
        return sInstance;
    }

    private static KeyValueStore prefs() {
        // Every static accessor goes through here, so each one may be the call that creates the
        // instance.
        return getInstance().store;
    }

    private static String key(String name, long id) {
        // Example: key("tip_shown", 42) gives "tip_shown_42". Keys for vids, gids, corp ids and
        // message ids all use this one scheme.
        return name + "_" + id;
    }

    // ---- the store under the names callers use ----

    public KeyValueStore getPreferences() {
        // All ten of these getters return the same store.
        return store;
    }

    public KeyValueStore getPreference() {
        return store;
    }

    public KeyValueStore getPrefs() {
        return store;
    }

    public KeyValueStore getEditor() {
        return store;
    }

    public KeyValueStore getConfig() {
        return store;
    }

    public KeyValueStore getUserConfig() {
        return store;
    }

    public KeyValueStore getSettings() {
        return store;
    }

    public KeyValueStore getPreferenceStore() {
        return store;
    }

    public KeyValueStore getGlobalPreferences() {
        return store;
    }

    public KeyValueStore getSharedPrefs() {
        return store;
    }

    /** In memory only. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLoginSource(int source) {
        // No id: one login source shared by all accounts.
        store.setInt("login_source", source);
    }

    public boolean isContactUploadConfirmed(long vid) {
        // A vid never written reads false.
        return store.getBoolean(key("contact_upload_confirmed", vid), false);
    }

    public void setContactUploadConfirmed(boolean confirmed, long vid) {
        store.setBoolean(key("contact_upload_confirmed", vid), confirmed);
    }

    public long getLastDepartmentSyncTime(long vid) {
        return store.getLong(key("last_department_sync_time", vid), 0L);
    }

    public void setLastDepartmentSyncTime(long time, long vid) {
        store.setLong(key("last_department_sync_time", vid), time);
    }

    public boolean isUploadDialogShown(long vid) {
        return store.getBoolean(key("upload_dialog_shown", vid), false);
    }

    public void setUploadDialogShown(boolean shown, long vid) {
        store.setBoolean(key("upload_dialog_shown", vid), shown);
    }

    public boolean isUploadConfirmed(long vid) {
        return store.getBoolean(key("upload_confirmed", vid), false);
    }

    public void setUploadConfirmed(boolean confirmed, long vid) {
        store.setBoolean(key("upload_confirmed", vid), confirmed);
    }

    // ---- whole store ----

    /** Reads nothing ahead; the store loads itself on first use. */
    public static void init() {
        getInstance();
    }

    public static void load() {
        getInstance();
    }

    public static void reset() {
        // Removes every key of every account, enterprise and corp; clearConfig does the same.
        prefs().clear();
    }

    public static void clearConfig() {
        prefs().clear();
    }

    public static void resetAllForVid(long vid) {
        // Example: vid 42 gives "_42", so "tip_shown_42" is removed but "tip_shown_142" is kept.
        String suffix = "_" + vid;
        KeyValueStore store = prefs();
        for (String name : store.getSharedPreferences().getAll().keySet()) {
            // Any key ending in the suffix goes, whatever kind of id it was written with: a gid,
            // corp or message id equal to the vid is removed too.
            if (name.endsWith(suffix)) {
                store.remove(name);
            }
        }
    }

    // ---- keyed flags with an id ----

    public static boolean getBoolean(String name, boolean defValue, long gid) {
        // Reads name joined with gid; the next two methods are the same read under other names.
        return prefs().getBoolean(key(name, gid), defValue);
    }

    public static boolean getBooleanForGid(String name, boolean defValue, long gid) {
        return getBoolean(name, defValue, gid);
    }

    public static boolean getGidBoolean(String name, boolean defValue, long gid) {
        return getBoolean(name, defValue, gid);
    }

    public static void setKeyForGid(String name, long gid) {
        // Only ever writes true; clearing removes the key so the next read gives its default.
        prefs().setBoolean(key(name, gid), true);
    }

    /**
     * These three methods are identical removals.
     */
    public static void clear(String name, long gid) {
        prefs().remove(key(name, gid));
    }

    public static void clearFlag(String name, long gid) {
        prefs().remove(key(name, gid));
    }

    public static void clearGidFlag(String name, long gid) {
        prefs().remove(key(name, gid));
    }

    /**
     * Uses the same key as the gid methods, so one name with the same number reads the same flag
     * whether that number is a corp id or a gid.
     */
    public static boolean getFlag(String name, long corpId) {
        return prefs().getBoolean(key(name, corpId), false);
    }

    public static void setFlag(String name, long corpId) {
        prefs().setBoolean(key(name, corpId), true);
    }

    public static boolean isRedPointShown(String name, long corpId) {
        // Example: name "chat" and corp 7 give "chat_red_point_shown_7".
        return prefs().getBoolean(key(name + "_red_point_shown", corpId), false);
    }

    public static void markRedPointShown(String name, long corpId) {
        prefs().setBoolean(key(name + "_red_point_shown", corpId), true);
    }

    // ---- keyed flags ----

    public static boolean getFlag(String name) {
        // Bare names: one value shared by all accounts.
        return prefs().getBoolean(name, false);
    }

    public static void setFlag(String name) {
        prefs().setBoolean(name, true);
    }

    public static boolean isFlagSet(String name) {
        return getFlag(name);
    }

    public static void clearFlag(String name) {
        prefs().remove(name);
    }

    // ---- per enterprise (gid) ----

    public static boolean getBoolean(boolean defValue, long gid) {
        // Overloads with no name use a fixed key per method, so getBoolean(boolean, long) and
        // getBoolean(String, boolean, long) read different keys.
        return prefs().getBoolean(key("allow_outside", gid), defValue);
    }

    public static void putBoolean(boolean value, long gid) {
        prefs().setBoolean(key("allow_outside", gid), value);
    }

    public static boolean getFlag(boolean defValue, long gid) {
        // Reads need_input_wifi; setFlag(boolean, long) below writes the same key.
        return prefs().getBoolean(key("need_input_wifi", gid), defValue);
    }

    public static void setFlag(boolean value, long gid) {
        prefs().setBoolean(key("need_input_wifi", gid), value);
    }

    public static boolean isGidSwitchOn(boolean defValue, long gid) {
        return prefs().getBoolean(key("gid_switch", gid), defValue);
    }

    public static void setGidSwitchOn(boolean on, long gid) {
        prefs().setBoolean(key("gid_switch", gid), on);
    }

    public static boolean getCheckinExtra(boolean defValue, long gid) {
        // Read only here; nothing in this class writes checkin_extra.
        return prefs().getBoolean(key("checkin_extra", gid), defValue);
    }

    public static void markSettingChanged(boolean changed, long gid) {
        prefs().setBoolean(key("setting_changed", gid), changed);
    }

    public static void saveFlag(boolean value, long gid) {
        prefs().setBoolean(key("saved_flag", gid), value);
    }

    public static int getCountByGid(long gid) {
        // Absent counts read 0.
        return prefs().getInt(key("new_chat_hint", gid), 0);
    }

    public static void setCountByGid(int count, long gid) {
        prefs().setInt(key("new_chat_hint", gid), count);
    }

    /** Returns whether the entry's new dot still shows, and notes that the entry was shown. */
    public static boolean markAddFromWechatShown(long gid) {
        // The shown mark is written first, and the answer is true until clearAddFromWechatShown
        // sets the clicked mark; the shown mark is not read by this class.
        prefs().setBoolean(key("add_from_wechat_shown", gid), true);
        return !prefs().getBoolean(key("add_from_wechat_clicked", gid), false);
    }

    public static void clearAddFromWechatShown(long gid) {
        // Sets the clicked mark, so markAddFromWechatShown answers false from then on.
        prefs().setBoolean(key("add_from_wechat_clicked", gid), true);
    }

    public static void setGroupHighlightGuide(int state, long gid) {
        prefs().setInt(key("group_highlight_guide", gid), state);
    }

    public static void setGroupHighlightGuideEnabled(boolean enabled, long gid) {
        prefs().setBoolean(key("group_highlight_guide_enabled", gid), enabled);
    }

    public static boolean isWeappShortcutGuideShown(long gid) {
        return prefs().getBoolean(key("weapp_shortcut_guide_shown", gid), false);
    }

    public static void setWeappShortcutGuideShown(boolean shown, long gid) {
        prefs().setBoolean(key("weapp_shortcut_guide_shown", gid), shown);
    }

    public static void markShareCardEntryClicked(long gid) {
        prefs().setBoolean(key("share_card_entry_clicked", gid), true);
    }

    public static void markShareCardUsed(long gid) {
        prefs().setBoolean(key("share_card_used", gid), true);
    }

    public static void recordShareMyCard(long gid) {
        // Stores the current wall-clock time in milliseconds.
        prefs().setLong(key("share_my_card_time", gid), System.currentTimeMillis());
    }

    // ---- per corp ----

    public static void setCorpFlag(boolean value, long corpId) {
        prefs().setBoolean(key("corp_flag", corpId), value);
    }

    public static void setIndustryRedClicked(boolean clicked, long corpId) {
        prefs().setBoolean(key("industry_red_clicked", corpId), clicked);
    }

    // ---- per account (vid) ----

    public static boolean isEmpty(long vid) {
        // A pure check of the value; the store is not touched.
        return vid == 0;
    }

    public static void setVid(long vid) {
        // No id in the key: a single vid for the whole app, overwritten on each call.
        prefs().setLong("vid", vid);
    }

    public static void setLoginVid(long vid) {
        prefs().setLong("login_vid", vid);
    }

    public static void setVidInfo(long value, long vid) {
        prefs().setLong(key("vid_info", vid), value);
    }

    public static void setVidFlag(boolean value, long vid) {
        prefs().setBoolean(key("vid_flag", vid), value);
    }

    public static void setStringForVid(String value, long vid) {
        prefs().setString(key("vid_string", vid), value);
    }

    /**
     * Takes the vid first and the value second, unlike the neighbouring setters.
     */
    public static void setBoolForVid(long vid, boolean value) {
        prefs().setBoolean(key("vid_bool", vid), value);
    }

    public static void setBoolForVidB(boolean value, long vid) {
        prefs().setBoolean(key("vid_bool_b", vid), value);
    }

    public static void setBoolForVidC(boolean value, long vid) {
        prefs().setBoolean(key("vid_bool_c", vid), value);
    }

    public static void clearCache(long state, long vid) {
        // Writes the state value; nothing is removed from the store.
        prefs().setLong(key("cache_state", vid), state);
    }

    public static boolean isFlagged(long vid) {
        return prefs().getBoolean(key("financial_flag", vid), false);
    }

    public static void updateFlag(long vid) {
        // Sets the flag to true only; this class has no way to set it back to false.
        prefs().setBoolean(key("financial_flag", vid), true);
    }

    public static boolean needChatRecordRangeCheck(long vid) {
        return prefs().getBoolean(key("chat_record_range_check", vid), false);
    }

    public static void clearChatRecordRangeCheck(long vid) {
        // Removing the key makes needChatRecordRangeCheck read false again.
        prefs().remove(key("chat_record_range_check", vid));
    }

    public static boolean isContactUploadAgreed(long vid) {
        return prefs().getBoolean(key("contact_upload_agreed", vid), false);
    }

    public static void setContactUploadAgreed(boolean agreed, long vid) {
        prefs().setBoolean(key("contact_upload_agreed", vid), agreed);
    }

    public static boolean isContactUploaded(long vid) {
        return prefs().getBoolean(key("contact_uploaded", vid), false);
    }

    public static void setContactUploaded(boolean uploaded, long vid) {
        prefs().setBoolean(key("contact_uploaded", vid), uploaded);
    }

    public static boolean isMobileUploadConfirmed(long vid) {
        return prefs().getBoolean(key("mobile_upload_confirmed", vid), false);
    }

    public static void setMobileUploadConfirmed(boolean confirmed, long vid) {
        prefs().setBoolean(key("mobile_upload_confirmed", vid), confirmed);
    }

    public static boolean needShowShareCardGuide(long vid) {
        // Inverted: true until setShareCardGuideShown writes the mark.
        return !prefs().getBoolean(key("share_card_guide_shown", vid), false);
    }

    public static boolean shouldShowShareCardGuide(long vid) {
        return needShowShareCardGuide(vid);
    }

    public static void setShareCardGuideShown(long vid) {
        prefs().setBoolean(key("share_card_guide_shown", vid), true);
    }

    public static void markShareCardGuideShown(long vid) {
        setShareCardGuideShown(vid);
    }

    public static void markCardGuideFinished(long vid) {
        prefs().setBoolean(key("card_guide_finished", vid), true);
    }

    public static boolean shouldShowRedPoint(long vid) {
        // True until clearRedPoint writes the cleared mark.
        return !prefs().getBoolean(key("red_point_cleared", vid), false);
    }

    public static void clearRedPoint(long vid) {
        prefs().setBoolean(key("red_point_cleared", vid), true);
    }

    public static boolean hasShownTip(long vid) {
        return prefs().getBoolean(key("tip_shown", vid), false);
    }

    public static boolean isTipShown(long vid) {
        return hasShownTip(vid);
    }

    public static void setTipShown(boolean shown, long vid) {
        prefs().setBoolean(key("tip_shown", vid), shown);
    }

    public static boolean isSelectTipShown(long vid) {
        return prefs().getBoolean(key("select_tip_shown", vid), false);
    }

    public static void setSelectTipShown(boolean shown, long vid) {
        prefs().setBoolean(key("select_tip_shown", vid), shown);
    }

    public static boolean isPullGuideFirstShow(long vid) {
        // Defaults to true, so a vid with nothing stored counts as a first show.
        return prefs().getBoolean(key("pull_guide_first_show", vid), true);
    }

    /**
     * Vid first, value second.
     */
    public static void setPullGuideFirstShow(long vid, boolean first) {
        prefs().setBoolean(key("pull_guide_first_show", vid), first);
    }

    public static boolean isWelcomeTipHidden(long vid) {
        return prefs().getBoolean(key("welcome_tip_hidden", vid), false);
    }

    public static void setWelcomeTipHidden(long vid) {
        prefs().setBoolean(key("welcome_tip_hidden", vid), true);
    }

    public static void setNotShowExternalFolderTenantNotice(boolean show, long vid) {
        // The value is stored exactly as passed under the notice key.
        prefs().setBoolean(key("external_folder_tenant_notice", vid), show);
    }

    public static void setWxFriendDialogShown(boolean shown, long vid) {
        prefs().setBoolean(key("wx_friend_dialog_shown", vid), shown);
    }

    public static void clearFirstUseMark(long vid) {
        prefs().remove(key("first_use", vid));
    }

    public static void saveUnfollowRedDotVid(long vid) {
        // No id in the key: a single value for the whole app.
        prefs().setLong("unfollow_red_dot_vid", vid);
    }

    public static long getLastRefreshTime(long vid) {
        return prefs().getLong(key("last_refresh_time", vid), 0L);
    }

    public static void saveLastRefreshTime(long time, long vid) {
        prefs().setLong(key("last_refresh_time", vid), time);
    }

    public static long getLastCorpRefreshTime(long vid) {
        return prefs().getLong(key("last_corp_refresh_time", vid), 0L);
    }

    public static void setLastCorpRefreshTime(long time, long vid) {
        prefs().setLong(key("last_corp_refresh_time", vid), time);
    }

    // ---- per message ----

    public static boolean isCardRead(long messageLocalId) {
        // Message ids use the same name-plus-id keys.
        return prefs().getBoolean(key("card_read", messageLocalId), false);
    }

    public static void markCardRead(long messageLocalId) {
        prefs().setBoolean(key("card_read", messageLocalId), true);
    }

    public static void markCardShown(long messageLocalId) {
        prefs().setBoolean(key("card_shown", messageLocalId), true);
    }

    // ---- splash screens ----

    public static int getSplashShowCount(long splashId) {
        return prefs().getInt(key("splash_show_count", splashId), 0);
    }

    public static void setSplashShowCount(long splashId, int count) {
        prefs().setInt(key("splash_show_count", splashId), count);
    }

    public static int getSplashDisplayCount(long splashId) {
        return getSplashShowCount(splashId);
    }

    public static void markSplashShown(long splashId) {
        // Read, add one, write: a count of 2 becomes 3, and the show time is set to now.
        setSplashShowCount(splashId, getSplashShowCount(splashId) + 1);
        setSplashShowTime(splashId, System.currentTimeMillis());
    }

    public static int getSplashClickCount(long splashId) {
        return prefs().getInt(key("splash_click_count", splashId), 0);
    }

    public static void setSplashClickCount(long splashId, int count) {
        prefs().setInt(key("splash_click_count", splashId), count);
    }

    public static long getSplashLastShowTime(long splashId) {
        // 0 means the splash was never shown.
        return prefs().getLong(key("splash_show_time", splashId), 0L);
    }

    public static void setSplashShowTime(long splashId, long time) {
        prefs().setLong(key("splash_show_time", splashId), time);
    }

    // ---- global flags ----

    public static void setFlag(boolean value) {
        // Fixed key with no id, separate from setFlag(String) and setFlag(boolean, long).
        prefs().setBoolean("config_flag", value);
    }

    public static boolean isDebugFlag() {
        return prefs().getBoolean("debug_flag", false);
    }

    public static void setDebugFlag(boolean value) {
        prefs().setBoolean("debug_flag", value);
    }

    public static boolean isToggleOn() {
        return prefs().getBoolean("card_toggle", false);
    }

    public static void switchToggle() {
        // Flips the stored value: unset or false becomes true, true becomes false.
        prefs().setBoolean("card_toggle", !isToggleOn());
    }

    public static void setCustomCardEntered(boolean entered) {
        prefs().setBoolean("custom_card_entered", entered);
    }

    public static boolean shouldShowTodoGuide() {
        // True until markTodoGuideShown; needShowGuide below tracks a different key.
        return !prefs().getBoolean("todo_guide_shown", false);
    }

    public static void markTodoGuideShown() {
        prefs().setBoolean("todo_guide_shown", true);
    }

    public static boolean needShowGuide() {
        return !prefs().getBoolean("todo_list_guide_shown", false);
    }

    public static void markGuideShown() {
        prefs().setBoolean("todo_list_guide_shown", true);
    }

    public static boolean hasShownRedEnvelopeTip() {
        return prefs().getBoolean("red_envelope_tip_shown", false);
    }

    public static void setRedEnvelopeTipShown(boolean shown) {
        prefs().setBoolean("red_envelope_tip_shown", shown);
    }

    public static boolean isPstnCallTipShown() {
        return prefs().getBoolean("pstn_call_tip_shown", false);
    }

    public static void setPstnCallTipShown(boolean shown) {
        prefs().setBoolean("pstn_call_tip_shown", shown);
    }

    public static void setShowExternalDialog(boolean show) {
        prefs().setBoolean("show_external_dialog", show);
    }

    public static boolean isHighlightIconEnabled() {
        return prefs().getBoolean("highlight_icon_enabled", false);
    }

    public static boolean isDocEntryDisabled() {
        return prefs().getBoolean("doc_entry_disabled", false);
    }

    public static boolean isOfflineResLocalEnabled() {
        return prefs().getBoolean("offline_res_local_enabled", false);
    }

    public static void recordEmotionStoreEntry() {
        prefs().setLong("emotion_store_entry_time", System.currentTimeMillis());
    }

    public static void clearFailCount() {
        // Removing resets the count to whatever default its reader passes.
        prefs().remove("face_fail_count");
    }

    public static void setLoginMode(int mode) {
        prefs().setInt("login_mode", mode);
    }

    public static int getLoginType() {
        return prefs().getInt("login_type", 0);
    }

    public static void setLoginType(int type) {
        prefs().setInt("login_type", type);
    }

    public static String getSubjectListJson() {
        // Null when nothing was saved.
        return prefs().getString("subject_list_json", null);
    }

    public static void setSubjectListJson(String json) {
        prefs().setString("subject_list_json", json);
    }

    public static void saveLanguage(String language) {
        prefs().setString("language", language);
    }

    public static String getLocalFirmwareVersion() {
        // An empty string when no firmware was ever saved; saveLastUpgradeFirmware writes the same
        // key.
        return prefs().getString("last_upgrade_firmware", "");
    }

    public static void saveLastUpgradeFirmware(String version) {
        prefs().setString("last_upgrade_firmware", version);
    }
}
