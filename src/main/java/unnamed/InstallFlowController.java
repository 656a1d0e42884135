package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tencent.wework.appstore.api.AppStoreScene;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.AppInfoResult;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.AppStoreProtos.VendorInfo;

/**
 * Runs the app store's install flow between its install page and its success page: the install
 * page asks for the install, and once the server has installed the apps the success page takes
 * its place; a failure goes back to the install page.
 */
public class InstallFlowController implements InstallPresenter {

    private static final String TAG = "InstallFlowController";

    /** Where the install was started from. */
    public AppStoreScene sourceInfo;

    private final Fragment installPage;
    private final InstallView successPage;
    private final boolean checked;
    private int scene;
    private int entryType;
    private int startParam;
    private final List<AppInfo> appInfos = new ArrayList<>();
    private final List<AppInfo> installedAppInfos = new ArrayList<>();

    /** checked: the user has agreed to the install's terms already. */
    public InstallFlowController(Fragment installPage, InstallView successPage, boolean checked) {
        this.installPage = installPage;
        this.successPage = successPage;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public int getEntryType() {
        return entryType;
    }

    /** The apps to install and the ones the corp has already. */
    public void setAppInfos(List<AppInfo> toInstall, List<AppInfo> installed) {
        appInfos.clear();
        installedAppInfos.clear();
        if (toInstall != null) {
            appInfos.addAll(toInstall);
        }
        if (installed != null) {
            installedAppInfos.addAll(installed);
        }
    }

    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    public List<AppInfo> getInstalledAppInfos() {
        return installedAppInfos;
    }

    /** Keeps the page's start parameter; called before the install page is added, which sets its buttons when its view is made. */
    public void start(int startParam) {
        this.startParam = startParam;
    }

    public int getStartParam() {
        return startParam;
    }

    @Override
    public void install(int payFlag, InstallRequest request) {
        Logger.d(TAG, "install", payFlag, scene, entryType);
        AppStoreService.getService().InstallApp(request, new IAppStoreService.BatchInstallAppsCallBack() {
            @Override
            public void callback(int errorCode, String tips, AppInfoResult result) {
                Logger.d(TAG, "install callback", errorCode, tips);
                if (errorCode == 0) {
                    onInstalled();
                } else {
                    onInstallFailed(errorCode, tips);
                }
            }
        });
    }

    @Override
    public void startInstall(int payFlag, InstallRequest request) {
        install(payFlag, request);
    }

    private void onInstalled() {
        if (installPage instanceof InstallPageView) {
            ((InstallPageView) installPage).onInstallFinished();
        }
        Activity activity = installPage.getActivity();
        if (activity instanceof SuperActivity && successPage instanceof SuperFragment) {
            ((SuperActivity) activity).changeToFragment((SuperFragment) successPage, null, android.R.id.content);
        }
    }

    private void onInstallFailed(int errorCode, String tips) {
        if (installPage instanceof InstallPageView) {
            ((InstallPageView) installPage).onInstallFailed(errorCode, tips);
        } else {
            ToastUtil.show(tips);
        }
    }

    @Override
    public void showServiceCorpApps(VendorInfo serviceCorp, List<AppInfo> apps) {
        if (serviceCorp == null) {
            return;
        }
        AppStoreVendorPageActivity_Params params = new AppStoreVendorPageActivity_Params();
        params.vendorId = serviceCorp.vendorId;
        params.vendorInfo = serviceCorp;
        ResourceUtil.startActivity(IAppStore.get().obtainIntent_AppStoreVendorPageActivity(params));
    }

    @Override
    public void onInstallFinished(Activity activity) {
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
