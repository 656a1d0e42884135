package unnamed;

/**
 * The approval route rule: approval pages are those of the admin site's approval paths; the
 * dynamic-rule switch is given when the rule is made. Redirecting approval pages is a switch kept
 * in the app's preferences (off unless set).
 */
public class ApprovalRouteRuleImpl implements ApprovalRouteRule {

    private static final String KEY_REDIRECT = "approval_redirect_enabled";

    private final boolean dynamicRuleOpen;

    public ApprovalRouteRuleImpl(boolean dynamicRuleOpen) {
        this.dynamicRuleOpen = dynamicRuleOpen;
    }

    public static boolean isApprovalRedirectEnabled() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(KEY_REDIRECT, false);
    }

    public static void setApprovalRedirectEnabled(boolean enabled) {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_REDIRECT, enabled);
    }

    @Override
    public boolean isApprovalPage(String url) {
        return WebUrlHelper.isApprovalUrl(url);
    }

    @Override
    public boolean isDynamicRuleOpen() {
        return dynamicRuleOpen;
    }
}
