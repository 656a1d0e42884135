package unnamed;

import unnamed.AppStoreProtos.CategoryInfo;

/** Loads the apps a page of the app store recommends, and opens the one tapped. */
public interface RecommendPresenter {

    void loadCategory(CategoryInfo category);

    /** Opens the detail page of the app. */
    void onAppClick(String thirdappId);
}
