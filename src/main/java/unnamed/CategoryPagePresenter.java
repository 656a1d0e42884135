/*
 * Fetches a category's apps from the app store service and hands them to the page view, or tells
 * the view to show its empty state. A tap on an app fills a detail-page parameter with the app id
 * and starts that page from the application context.
 */
package unnamed;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import java.util.Arrays;

import unnamed.AppStoreProtos.AppListResult;
import unnamed.AppStoreProtos.CategoryInfo;

/** Loads the apps of a category for its page, and opens the detail page of the app tapped. */
public class CategoryPagePresenter implements RecommendPresenter {

    private static final String TAG = "CategoryPagePresenter";

    private final CategoryPageView view;

    public CategoryPagePresenter(CategoryPageView view) {
        this.view = view;
    }

    @Override
    public void loadCategory(CategoryInfo category) {
        // With no category there is nothing to request, so the empty view shows at once.
        if (category == null) {
            view.showEmptyView();
            return;
        }
        AppStoreService.getService().GetAppsByCategoryId(category.categoryId, "", false, new IAppStoreService.GetAppsCallBack() {
            @Override
            public void callback(int errorCode, boolean isCache, AppListResult result) {
                Logger.d(TAG, "loadCategory", errorCode, isCache);
                // Any error, a missing result, or a null or zero-length category array counts as
                // empty.
                if (errorCode != 0 || result == null || result.categories == null || result.categories.length == 0) {
                    // A cached empty answer waits for the server's.
                    if (!isCache) {
                        view.showEmptyView();
                    }
                    return;
                }
                // Each category in the result becomes one entry of the list handed to the view, in
                // array order.
                view.showRecommendAppList(Arrays.asList(result.categories));
            }
        });
    }

    @Override
    public void onAppClick(String thirdappId) {
        AppDetailActivity_Param param = new AppDetailActivity_Param();
        param.appId = thirdappId;
        ResourceUtil.startActivity(IAppStore.get().obtainIntent_AppDetailActivity(ResourceUtil.appContext, param));
    }
}
