package unnamed;

/** Debug switches of read receipts and of the conversation debug menu. */
public class ReceiptDebugConfig {

    private static final String KEY_SHOW_SETTING_DEBUG_ENTRY = "key_show_setting_debug_entry";

    /** The receipt badge is drawn for debugging. */
    public static boolean receiptBadgeDebug;
    /** The conversation and message debug menu is offered. */
    public static boolean debugMenuEnabled;

    /** The settings screen shows its debug entry; kept in the preferences. */
    public static boolean isShowSettingDebugEntry() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(KEY_SHOW_SETTING_DEBUG_ENTRY, false);
    }

    public static void setShowSettingDebugEntry(boolean show) {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_SHOW_SETTING_DEBUG_ENTRY, show);
    }
}
