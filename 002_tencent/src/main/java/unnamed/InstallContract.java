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

    /** The page that installs several apps. */
    public interface InstallView2 {
    }

    /** The page that tells an install failed; its buttons go back to the presenter. */
    public interface InstallErrorView {
        void setListener(InstallPresenter presenter);

        default void bindPresenter(InstallPresenter presenter) {
            setListener(presenter);
        }
    }
}
