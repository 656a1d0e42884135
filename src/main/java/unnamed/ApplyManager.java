package unnamed;

import com.tencent.wework.login.api.IAccount;

/**
 * The approval and attendance apps' guide state of the current user: the banners shown or to
 * show, the demo experience flag of each app, and whether the approval guide was entered. Kept
 * in the preferences, per user.
 */
public final class ApplyManager {

    private static final ApplyManager INSTANCE = new ApplyManager();

    private ApplyManager() {
    }

    public static ApplyManager getInstance() {
        return INSTANCE;
    }

    private static KeyValueStore prefs() {
        return ConfigFactory.getInstance().getPreferences();
    }

    private static String key(String name) {
        return "apply_" + name + "_" + IAccount.get().getVid();
    }

    public boolean isShowAttendanceBanner() {
        return prefs().getBoolean(key("show_attendance_banner"), false);
    }

    public void setShowAttendanceBanner(boolean show) {
        prefs().setBoolean(key("show_attendance_banner"), show);
    }

    public void setShowWorkLogBanner(boolean show) {
        prefs().setBoolean(key("show_worklog_banner"), show);
    }

    public void setHasShowWorkLogBanner(boolean shown) {
        prefs().setBoolean(key("has_show_worklog_banner"), shown);
    }

    /** The demo experience flag of that app: 0 until set. */
    public int GetAppDemoExperienceFlag(int appId) {
        return prefs().getInt(key("demo_experience_" + appId), 0);
    }

    public void SetAppDemoExperienceFlag(int appId, int flag) {
        prefs().setInt(key("demo_experience_" + appId), flag);
    }

    public void setGuideEntered(boolean entered) {
        prefs().setBoolean(key("guide_entered"), entered);
    }

    /** The guide banner has no switch of its own: it is enabled. */
    public boolean isGuideBannerEnabled() {
        return true;
    }
}
