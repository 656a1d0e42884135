/*
 * Asks the app store service for a vendor's info and apps and passes the answer to the view given
 * at construction; onAppClick opens the app detail screen.
 */
package unnamed;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;

/** Loads a vendor's page from the app store's service corp info and opens the app tapped. */
public class VendorPagePresenterImpl implements VendorPageContract.VendorPagePresenter {

    private static final String TAG = "VendorPagePresenterImpl";

    private final VendorPageContract.VendorPageView view;

    public VendorPagePresenterImpl(VendorPageContract.VendorPageView view) {
        this.view = view;
    }

    @Override
    public void loadVendorPage(String vendorId) {
        // The answer arrives in the callback; isCache is only logged, so cached and fresh answers
        // reach the view the same way.
        AppStoreService.getService().GetServiceCorpInfo(vendorId, new IAppStoreService.GetServerCorpInfoCallBack() {
            @Override
            public void callback(int errorCode, boolean isCache, List<AppInfo> apps, VendorInfo info) {
                Logger.d(TAG, "loadVendorPage", errorCode, isCache);
                // On a non-zero errorCode the view is told nothing.
                if (errorCode != 0) {
                    return;
                }
                // A null or empty app list shows the vendor alone; any other list shows the vendor
                // with its apps.
                if (apps == null || apps.isEmpty()) {
                    view.showVendorInfo(info);
                } else {
                    view.showRecommendApps(info, apps);
                }
            }
        });
    }

    @Override
    public void onAppClick(String thirdappId, int sceneType) {
        // The scene type becomes the detail page's source, and the intent is built on the
        // application context.
        AppDetailActivity_Param param = new AppDetailActivity_Param();
        param.appId = thirdappId;
        param.source = sceneType;
        ResourceUtil.startActivity(IAppStore.get().obtainIntent_AppDetailActivity(ResourceUtil.appContext, param));
    }
}
