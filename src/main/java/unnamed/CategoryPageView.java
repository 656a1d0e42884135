package unnamed;

import java.util.List;

import unnamed.AppStoreProtos.CategoryInfo;

/** The page listing the apps of an app store category. */
public interface CategoryPageView {

    void setPresenter(RecommendPresenter presenter);

    /** The presenter, handed over untyped. */
    void bindPresenter(Object presenter);

    void showEmptyView();

    void showRecommendAppList(List<CategoryInfo> categoryInfoList);
}
