package unnamed;

import android.app.Activity;

import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.InstallRequest;
import unnamed.AppStoreProtos.VendorInfo;

/** How the pages of the app store's install flow and the presenter that runs it talk. */
public final class InstallContract {

    private InstallContract() {
    }

    /** Runs the install flow for its pages. */
    public interface InstallPresenter {
        /** Installs the apps of the request; payFlag says how paid apps are taken. */
        void install(int payFlag, InstallRequest request);

        /** Installs the apps of a solution. */
        void startInstall(int payFlag, InstallRequest request);

        /** Opens the page of the service corp with its apps. */
        void showServiceCorpApps(VendorInfo serviceCorp, List<AppInfo> apps);

        /** The user is done with the flow on its last page. */
        void onInstallFinished(Activity activity);
    }

    /** The page that installs one app. */
    public interface InstallView {
    }

    /**
     * The page that installs several apps (or a solution's apps): it hears the presenter that runs
     * the flow and how the install went. A page implements what it shows.
     */
    public interface InstallView2 {
        default void setPresenter(unnamed.InstallPresenter presenter) {
        }

        default void setListener(InstallPresenter presenter) {
        }

        default void bindPresenter(Object presenter) {
        }

        /** The apps are installed. */
        default void onInstallFinished() {
        }

        /** The buttons follow the page's state again. */
        default void refreshButtons() {
        }

        /** Some apps failed: the message, and the apps that went in and that did not. */
        default void onInstallFailed(String errMsg, List<AppInfo> successList, List<AppInfo> failList) {
        }

        default void onInstallFailedWithInfo(int failCode, String failReason) {
        }
    }

    /** The page that tells an install failed; its buttons go back to the presenter. */
    public interface InstallErrorView {
        void setListener(InstallPresenter presenter);

        default void bindPresenter(InstallPresenter presenter) {
            setListener(presenter);
        }

        default void attachCallback(InstallPresenter presenter) {
            setListener(presenter);
        }
    }
}
