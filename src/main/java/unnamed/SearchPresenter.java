/*
 * Drives an app-store search screen. A TextWatcher on the search box runs a search on each text
 * change, the service answers through a callback, and only the answer for the latest text reaches
 * the view. The tap handlers for apps, vendors and cases build the parameters for the matching
 * detail page and start it. The key field is the state shared between the watcher and the service
 * callbacks.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.CaseInfo;
import unnamed.AppStoreProtos.VendorInfo;

/**
 * Searches the app store for the text typed in the search box and shows the apps and vendors
 * found; opens the app, vendor or case tapped.
 */
public class SearchPresenter implements AppStoreSearchPresenter {

    private static final String TAG = "SearchPresenter";

    private final AppStoreSearchView view;
    /** The text searched last; an answer for an older text is dropped. */
    private String key = "";

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit triggers a search with the trimmed text, so typing "ab " after "ab"
            // searches "ab" again.
            search(s == null ? "" : s.toString().trim());
        }
    };

    public SearchPresenter(AppStoreSearchView view) {
        this.view = view;
    }

    /** Watches the search box. */
    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    private void search(final String text) {
        // The key is updated even for empty text, so an answer still pending for an earlier text
        // is dropped when it arrives. An empty box starts no search and leaves the view as it is.
        key = text;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        view.showLoading();
        AppStoreService.getService().SearchApp(text, new IAppStoreService.SearchAppCallBack() {
            @Override
            public void callback(int errorCode, List<AppInfo> mainApps, ArrayList<AppInfo> moreApps, List<VendorInfo> vendors) {
                Logger.d(TAG, "search", errorCode);
                // Typing "a" then "ab" sends two requests; if the answer for "a" comes last, its
                // text no longer equals the key and it is ignored.
                if (!TextUtils.equals(text, key)) {
                    return;
                }
                // The main apps and the further apps are merged into one list, main apps first; a
                // null list counts as empty.
                List<AppInfo> apps = new ArrayList<>();
                if (mainApps != null) {
                    apps.addAll(mainApps);
                }
                if (moreApps != null) {
                    apps.addAll(moreApps);
                }
                List<VendorInfo> corps = vendors == null ? new ArrayList<VendorInfo>() : vendors;
                // An error code, or no app and no vendor at all, shows the empty state with the
                // code, which is 0 for a plain empty result. Cases are always passed as an empty
                // list.
                if (errorCode != 0 || (apps.isEmpty() && corps.isEmpty())) {
                    view.showEmptyAppList(errorCode);
                    return;
                }
                view.showSearchResult(apps, new ArrayList<CaseInfo>(), corps);
            }
        });
    }

    @Override
    public void onAppClick(String thirdappId) {
        AppDetailActivity_Param param = new AppDetailActivity_Param();
        param.appId = thirdappId;
        ResourceUtil.startActivity(IAppStore.get().obtainIntent_AppDetailActivity(ResourceUtil.appContext, param));
    }

    @Override
    public void onVendorClick(VendorInfo vendor) {
        if (vendor == null) {
            return;
        }
        AppStoreVendorPageActivity_Params params = new AppStoreVendorPageActivity_Params();
        params.vendorId = vendor.vendorId;
        params.vendorName = vendor.name;
        params.brandName = vendor.brandName;
        params.vendorInfo = vendor;
        ResourceUtil.startActivity(IAppStore.get().obtainIntent_AppStoreVendorPageActivity(params));
    }

    /** A case opens the detail page of its first app. */
    @Override
    public void onCaseClick(CaseInfo caseInfo) {
        if (caseInfo != null && caseInfo.apps != null && caseInfo.apps.length > 0) {
            onAppClick(caseInfo.apps[0].thirdappId);
        }
    }
}
