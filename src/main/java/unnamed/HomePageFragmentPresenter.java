/*
 * Connects the app store home screen to the app store service: loadData shows a loading state,
 * asks for the home page apps and hands their categories, wrapped as home page data, to the view.
 * The tap handlers turn an app or a category into an intent for its detail or category screen and
 * start it. The view given at construction receives the loading, empty and list results.
 */
package unnamed;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.appstore.presenter.categorypage.AppStoreCategoryPageActivity;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.AppListResult;
import unnamed.AppStoreProtos.CategoryInfo;

/** Loads the app store's home page (its categories with their apps) and opens what is tapped. */
public class HomePageFragmentPresenter implements AppStoreHomePresenter {

    private static final String TAG = "HomePageFragmentPresenter";

    private final AppStoreHomeView view;

    public HomePageFragmentPresenter(AppStoreHomeView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading();
        AppStoreService.getService().GetHomePageApps(new IAppStoreService.GetAppsCallBack() {
            @Override
            public void callback(int errorCode, boolean isCache, AppListResult result) {
                Logger.d(TAG, "loadData", errorCode, isCache);
                boolean empty = result == null || result.categories == null || result.categories.length == 0;
                // An error code and a result with no categories are treated alike; a server answer
                // with code 0 and zero categories shows the empty list with code 0.
                if (errorCode != 0 || empty) {
                    // A cached answer that has nothing waits for the server's.
                    if (!isCache) {
                        view.showEmptyAppList(errorCode);
                    }
                    return;
                }
                HomePageData data = new HomePageData();
                data.categories = result.categories;
                // The result's local id becomes the data's version; the banner, search hint and
                // solution category stay unset.
                data.version = result.localId;
                view.showRecommendAppList(data);
            }
        });
    }

    @Override
    public void onAppClick(AppInfo appInfo) {
        // A null app is ignored and nothing opens; the category handler does the same for a null
        // category.
        if (appInfo == null) {
            return;
        }
        AppDetailActivity_Param param = new AppDetailActivity_Param();
        param.appId = appInfo.thirdappId;
        ResourceUtil.startActivity(IAppStore.get().obtainIntent_AppDetailActivity(ResourceUtil.appContext, param));
    }

    @Override
    public void onCategoryClick(CategoryInfo category) {
        if (category == null) {
            return;
        }
        AppStoreCategoryPageActivity.Params params = new AppStoreCategoryPageActivity.Params();
        params.categoryId = category.categoryId;
        params.categoryName = category.name;
        params.categoryInfo = category;
        ResourceUtil.startActivity(AppStoreCategoryPageActivity.createIntent(params));
    }
}
