package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.ArrayList;
import java.util.List;

/** Keeps the corp's built-in apps for the app screens, and opens an app or its pages. */
public class EnterpriseAppMainHelperImpl implements EnterpriseAppMainHelper {

    private static final String TAG = "EnterpriseAppMainHelperImpl";

    private final EnterpriseAppMainCallback callback;
    private List<AppItemData> appList;

    public EnterpriseAppMainHelperImpl(EnterpriseAppMainCallback callback) {
        this.callback = callback;
    }

    @Override
    public List<AppItemData> getAppList() {
        return appList;
    }

    /** Reads the apps of the corp config (again from the core when fromServer) and tells the callback. */
    @Override
    public void refreshAppList(boolean fromServer) {
        Corpinfo.CorpConfig config = AppItemHelper.getCorpInfo(fromServer);
        List<AppItemData> list = new ArrayList<>();
        if (config != null && config.defaultApp != null) {
            for (Corpinfo.DefaultApplication app : config.defaultApp) {
                AppItemData item = IEnterprise.get().obtainAppItemData_EnterpriseAppInfoActivity(app);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        boolean changed = appList == null || appList.size() != list.size();
        appList = list;
        if (callback != null) {
            callback.onEnterpriseAppDataChanged(changed);
        }
    }

    /** True when the corp has its customer service rooms open. */
    public static boolean canStartCustomerService() {
        Corpinfo.CorpConfig config = AppItemHelper.getCorpInfo(false);
        return config != null && config.cusservroomOpen;
    }

    /** Opens the app's mobile page. */
    public static void jumpToAppPage(Activity activity, AppItemData item, int from) {
        if (item == null || StringUtil.isEmpty(item.mUrlMobile)) {
            Logger.w(TAG, "jumpToAppPage", "no page", from);
            return;
        }
        IOpenApi.get().startOpenApiUrl(item.mUrlMobile, item.appName, item.appId);
    }

    /** Opens the approval page at url, then runs the callback. */
    public static void jumpToApproval(String url, boolean closeCurrent, Runnable callback) {
        if (!StringUtil.isEmpty(url)) {
            IOpenApi.get().startOpenApiUrl(url, "", 0L);
        }
        if (callback != null) {
            callback.run();
        }
    }

    /** Launches the app's mini-program at path, or at its own entry when path is empty. */
    public static void openWxApp(Context context, IdKey_78503230.FromScene scene, WwOpenapi.CorpAppWxaInfo info, String path) {
        if (info == null) {
            return;
        }
        String enterPath = StringUtil.isEmpty(path) ? StringUtil.utf8String(info.enterPath) : path;
        IWxAppApi.get().AppBrandLauncher_launch(context, StringUtil.utf8String(info.userName), StringUtil.utf8String(info.appid),
                enterPath, info.versionType, info.version, 0, scene, null);
    }
}
