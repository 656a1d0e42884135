package unnamed;

/** The app store's home page. */
public interface AppStoreHomeView {

    /** The presenter, handed over untyped. */
    void bindPresenter(Object presenter);

    void showLoading();

    void showRecommendAppList(HomePageData homePageData);

    /** Nothing to show; errorCode says why (0: the store has no apps). */
    void showEmptyAppList(int errorCode);
}
