package unnamed;

import android.app.Activity;

import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * Turns the server's app details into the items the app lists show, and answers for apps that
 * need their own icon, title or click handling. No app has such special handling here, so every
 * app gets the common answer: the built-in app's own item and icon come from the program's table of
 * them (EnterpriseAppInfoActivity.buildAppItem), the title is not replaced, the click not taken over.
 */
public class EnterpriseAppItemPool {

    public static final EnterpriseAppItemPool pool = new EnterpriseAppItemPool();

    private EnterpriseAppItemPool() {
    }

    public AppItemData transform(WwOpenapi.WSNewCorpAppDetail detail) {
        return detail == null ? null : new AppItemData(detail);
    }

    /**
     * A built-in app of the corp config handled here; it counts as open when its state is APP_OPENED (1).
     * Null for any other app, whose item the caller builds from the program's table.
     */
    public AppItemData transformFromDefaultApplication(Corpinfo.DefaultApplication application) {
        if (application == null || !hasSupported(application.businessId)) {
            return null;
        }
        return new AppItemData(application.businessId, getDefaultAppIconRes(application.businessId),
                application.appName, application.appState == 1);
    }

    /** True when the conversation item still shows the app's current name. */
    public boolean areContentsTheSame(ConversationItem item, WwOpenapi.WSNewCorpAppDetail detail) {
        if (item == null || detail == null) {
            return false;
        }
        return StringUtil.equals(item.getName(), StringUtil.utf8String(detail.name));
    }

    /** The built-in icon of an app, from the program's table of built-in apps; 0 when it has none and its own icon is loaded. */
    public int getDefaultAppIconRes(int businessId) {
        Corpinfo.DefaultApplication application = new Corpinfo.DefaultApplication();
        application.businessId = businessId;
        AppItemData item = IEnterprise.get().obtainAppItemData_EnterpriseAppInfoActivity(application);
        return item == null ? 0 : item.iconResId;
    }

    public int getDefaultAppIconRes(long appId) {
        return getDefaultAppIconRes((int) appId);
    }

    public int getWorkbenchAppIconRes(int businessId) {
        return getDefaultAppIconRes(businessId);
    }

    public int getIconForMsgListMore(long appId) {
        return 0;
    }

    /** The app's built-in name; null when the server's name is used. */
    public String getLocalDefaultName(long appId) {
        return null;
    }

    public String titleForAppConvName(long appId) {
        return null;
    }

    public String titleForAppConvTopBar(long appId) {
        return null;
    }

    /** True when the app has handling of its own here. */
    public boolean hasSupported(long appId) {
        return false;
    }

    public boolean isAppConvEnterDisabled(long appId) {
        return false;
    }

    public boolean needCreateSpecialConv(long appId) {
        return false;
    }

    public boolean needHideMsgListEditBar(long appId) {
        return false;
    }

    public boolean needMockSpecialConvItem(long appId) {
        return false;
    }

    /** True when the click was handled here; false leaves it to the caller. */
    public boolean onAppConvEnterClick(Activity activity, long appId, int from) {
        return false;
    }

    public boolean onMsgListMoreClick(Activity activity, long appId, int from) {
        return false;
    }

    public boolean onProfileClick(Activity activity, WwOpenapi.WSNewCorpAppDetail detail, int from) {
        return false;
    }

    /** Opens the app tapped on the workbench. */
    public void onWorkbenchClick(Activity activity, AppItemData item, int from) {
        EnterpriseAppMainHelperImpl.jumpToAppPage(activity, item, from);
    }
}
