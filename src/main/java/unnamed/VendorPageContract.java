package unnamed;

import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;

/** The app store's page of one vendor (service provider): the vendor and the apps it offers. */
public final class VendorPageContract {

    private VendorPageContract() {
    }

    public interface VendorPagePresenter {
        /** Loads the vendor and its apps; the view is told when they are known. */
        void loadVendorPage(String vendorId);

        /** Opens the detail page of the app tapped, from the page's scene. */
        void onAppClick(String thirdappId, int sceneType);
    }

    public interface VendorPageView {
        void setPresenter(VendorPagePresenter presenter);

        /** The presenter, handed over untyped. */
        void attachPresenter(Object presenter);

        /** Shows the vendor alone (it offers no apps, or they are not known yet). */
        void showVendorInfo(VendorInfo info);

        void showRecommendApps(VendorInfo info, List<AppInfo> apps);
    }
}
