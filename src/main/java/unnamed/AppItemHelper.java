package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * The corp's built-in apps as the corp config lists them (Corpinfo.DefaultApplication), and the
 * app items made of them. App states are the config's: 0 closed, 1 open, 2 half closed.
 */
public final class AppItemHelper {

    private static final String TAG = "AppItemHelper";
    private static final int APP_OPENED = 1;
    /** Corpinfo.RESERVE0_HIDE_ADD_THIRDAPP_ENTRY, a bit of CorpConfig.reserved. */
    private static final int RESERVE0_HIDE_ADD_THIRDAPP_ENTRY = 128;

    private AppItemHelper() {
    }

    /** The current corp's config, read again from the core when refresh is set; null when none. */
    public static Corpinfo.CorpConfig getCorpInfo(boolean refresh) {
        try {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            return refresh ? profile.refreshCorpInfo() : profile.getCorpInfo();
        } catch (Throwable t) {
            Logger.w(TAG, "getCorpInfo", t);
            return null;
        }
    }

    /** The built-in app of that business id, or null. */
    static Corpinfo.DefaultApplication findDefaultApp(int businessId) {
        Corpinfo.CorpConfig config = getCorpInfo(false);
        if (config == null || config.defaultApp == null) {
            return null;
        }
        for (Corpinfo.DefaultApplication app : config.defaultApp) {
            if (app != null && app.businessId == businessId) {
                return app;
            }
        }
        return null;
    }

    public static boolean isAppOpen(int businessId) {
        Corpinfo.DefaultApplication app = findDefaultApp(businessId);
        return app != null && app.appState == APP_OPENED;
    }

    public static boolean isAppOpenWithControlState(int businessId) {
        Corpinfo.DefaultApplication app = findDefaultApp(businessId);
        return app != null && checkControlOpenState(app.appState == APP_OPENED, app);
    }

    /**
     * The admin's control state overrides the app's own: 1 forces it open, 0 and 2 (closed, half
     * closed) leave the app's own state; without an app, isOpen stands.
     */
    public static boolean checkControlOpenState(boolean isOpen, Corpinfo.DefaultApplication application) {
        if (application == null) {
            return isOpen;
        }
        return isOpen || application.controlOpenState == APP_OPENED;
    }

    public static boolean isCorpHideAddThirdAppEntry() {
        Corpinfo.CorpConfig config = getCorpInfo(false);
        return config != null && (config.reserved & RESERVE0_HIDE_ADD_THIRDAPP_ENTRY) != 0;
    }

    public static AppItemData buildSystemApp(int businessId, String name, boolean isOpen) {
        return new AppItemData(businessId, EnterpriseAppItemPool.pool.getDefaultAppIconRes(businessId), name, isOpen);
    }

    public static AppItemData transform(WwOpenapi.WSNewCorpAppDetail detail) {
        return EnterpriseAppItemPool.pool.transform(detail);
    }

    /** The item prepared by AppDataHelper.prepareAppData under that key (the business id). */
    public static AppItemData getAppItemData(String key) {
        return AppDataHelper.instance.get(key);
    }
}
