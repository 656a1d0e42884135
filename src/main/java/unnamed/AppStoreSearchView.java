package unnamed;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.CaseInfo;
import unnamed.AppStoreProtos.VendorInfo;

/** The app store's search page. */
public interface AppStoreSearchView {

    /** The presenter, handed over untyped. */
    void bindPresenter(Object presenter);

    void showLoading();

    /** Nothing found; errorCode says why (0: no match). */
    void showEmptyAppList(int errorCode);

    void showSearchResult(List<AppInfo> apps, ArrayList<CaseInfo> cases, List<VendorInfo> corps);
}
