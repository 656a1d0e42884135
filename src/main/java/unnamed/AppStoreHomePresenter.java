package unnamed;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.CategoryInfo;

/** Loads the app store's home page and opens what is tapped on it. */
public interface AppStoreHomePresenter {

    void loadData();

    void onAppClick(AppInfo appInfo);

    void onCategoryClick(CategoryInfo category);
}
