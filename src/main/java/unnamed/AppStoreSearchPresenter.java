package unnamed;

import unnamed.AppStoreProtos.CaseInfo;
import unnamed.AppStoreProtos.VendorInfo;

/** Searches the app store and opens the result tapped. */
public interface AppStoreSearchPresenter {

    void onAppClick(String thirdappId);

    void onVendorClick(VendorInfo vendor);

    void onCaseClick(CaseInfo caseInfo);
}
