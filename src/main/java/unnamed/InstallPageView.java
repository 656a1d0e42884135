package unnamed;

import java.util.List;

/**
 * A page of the app store's install flow, as its presenter drives it: it is handed the presenter,
 * told when the list of apps to install changed, and told how the install ended.
 */
public interface InstallPageView {

    /** The presenter that runs the install for this page. */
    void bindPresenter(Object presenter);

    /**
     * @param newCode the code the apps were looked up with
     * @param allRecommendApps every app the page offers
     * @param newCodeStartApps the apps that start with the new code
     */
    void onAppListUpdated(String newCode, List<AppStoreProtos.AppInfo> allRecommendApps,
            List<AppStoreProtos.AppInfo> newCodeStartApps);

    void onInstallFinished();

    void onInstallFailed(int errCode, String msg);

    /** Shows the buttons in the state the page's data is in now. */
    void refreshButtons();
}
