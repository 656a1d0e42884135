/*
 * Reads and writes two boolean flags in ConfigFactory's preference store, each under its own fixed
 * key. A flag that was never set reads false.
 */
package unnamed;

/** Two local switches of the debug screens, kept in the preference store. */
public final class StickedGidHelper {

    /**
     * Changing either key string leaves the values stored under the old key unread.
     */
    private static final String KEY_STICKIED_GID = "sticked_gid_enabled";
    private static final String KEY_WECHAT_ADD_FRIEND_APPLICATION = "wechat_add_friend_application_enabled";

    private StickedGidHelper() {
    }

    public static boolean isStickiedGid() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(KEY_STICKIED_GID, false);
    }

    public static void setStickiedGid(boolean enabled) {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_STICKIED_GID, enabled);
    }

    public static boolean isWechatAddFriendApplicationEnabled() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(KEY_WECHAT_ADD_FRIEND_APPLICATION, false);
    }

    public static void setWechatAddFriendApplicationEnabled(boolean enabled) {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_WECHAT_ADD_FRIEND_APPLICATION, enabled);
    }
}
