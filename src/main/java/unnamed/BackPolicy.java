package unnamed;

/**
 * How back works on the main screen: whether its tabs are hidden, so that back on the contacts
 * tab pops the fragment stack. A switch kept in the app's preferences, off unless set.
 */
public class BackPolicy {

    private static final String KEY_HIDE_TABS = "back_policy_hide_tabs";

    public static boolean shouldHideTabs() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(KEY_HIDE_TABS, false);
    }

    public static void setHideTabs(boolean hide) {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_HIDE_TABS, hide);
    }
}
