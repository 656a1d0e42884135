/*
 * Shows a list of recommended apps taken from the launching intent, split into a not-installed
 * section and an installed section, and lets the user switch into an edit mode to pick uninstalled
 * apps and open a one-app or multi-app install screen. ListState holds the parameters, the flat
 * row list and the edit flag; ViewController owns the top bar, the RecyclerView and its adapter,
 * and turns clicks into navigation or mode changes. Every state change runs in one order: update
 * state, buildList rebuilds the rows, refreshList rebinds the adapter, refreshTopBar recomputes
 * the title and edit button. Starting an install subscribes to the app store topic, and the
 * install event marks the picked apps installed and leaves edit mode.
 */
package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallMultiAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.RecommendAppListActivity_Param;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallMultiAppActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppActivity;
import com.tencent.wework.appstore.presenter.vendorpage.AppStoreVendorPageActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppClickReport;
import unnamed.EventReporter;
import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.AppItem;
import unnamed.AppStoreListAdapter;
import unnamed.AppListItem;
import unnamed.HeaderItem;
import unnamed.BottomButtonItem;
import unnamed.BottomTextItem;
import unnamed.AppStoreProtos.AppListResult;
import unnamed.AppStoreProtos.AppInfoExtra;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.CategoryInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.ImageLoader;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.OnItemClickListener;

public class RecommendAppListActivity extends AppStoreBaseActivity implements TpfEventListener {
    /**
     * Assigned in ListState.init before any other method reads it; its appList may later be
     * replaced by the category lookup callback.
     */
    private RecommendAppListActivity_Param param;
    private ListState listState = new ListState();
    private ViewController viewController = new ViewController();

    /**
     * With a null parameter the intent only names this class; otherwise the intent returned by
     * putIntent is used, which need not be the one passed in.
     */
    public static Intent newIntent(Context context, final RecommendAppListActivity_Param recommendAppListActivity_Param) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendAppListActivity.class);
        if (recommendAppListActivity_Param != null) {
            intent = recommendAppListActivity_Param.putIntent(intent);
        }
        return intent;
    }

    /**
     * Footer text formatted with the first app's brand; a null or empty list gives an empty
     * string.
     */
    private String getVendorMoreText() {
        if (param.appList == null || param.appList.size() == 0) {
            return "";
        }
        return ResourceUtil.getString(R.string.dk_, param.appList.get(0).getBrand());
    }

    /**
     * A non-empty pageSource wins; otherwise the first app's brand and title suffix are joined, so
     * brand "Foo" with suffix "Bar" gives "FooBar".
     */
    private String getTopBarTitle() {
        if (!TextUtils.isEmpty(param.pageSource)) {
            return param.pageSource;
        }

        if (param.appList == null || param.appList.size() == 0) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(param.appList.get(0).getBrand());
        sb.append(param.appList.get(0).getTitleSuffix());
        return sb.toString();
    }

    /**
     * Does nothing when no uninstalled app is selected, and shows the certification screen instead
     * when the corp lacks a licence. The observer is registered before the install screen opens so
     * its completion event reaches onTPFEvent, which removes it again.
     */
    private void installSelectedApps() {
        List<App> toInstallApps = getSelectedUninstalledApps();
        if (toInstallApps == null || toInstallApps.size() == 0) {
            return;
        }
        if (!ImageLoader.isCurrentCorpAuthLicence()) {
            //弹出授权页面
            ImageLoader.showCertifiedCorpInfoActivity(this, 3, null);
            return;
        }
        ResourceUtil.getEventCenter().addObserver(this, new String[]{"topic_appstore"});

        // One app opens the single-install screen, more open the multi-app screen with one install
        // info per app; both take the vendor from the first selected app. Page type 3 also adds a
        // search key.
        if (toInstallApps.size() == 1) {
            AppStoreInstallOneAppActivity_Params params = new AppStoreInstallOneAppActivity_Params();
            params.installInfo = new AppStoreInstallInfo(toInstallApps.get(0).getAppInfo());
            params.vendorInfo = new AppStoreVendorInfo(toInstallApps.get(0).getVendor().getVendorInfo());
            if (param.pageType == 3) {
                params.searchKey = ResourceUtil.getString(R.string.dp8);
            }
            params.sceneType = param.pageType;
            ResourceUtil.startActivity(this, AppStoreInstallOneAppActivity.createIntent(params));
        } else {
            AppStoreInstallMultiAppActivity_Params params = new AppStoreInstallMultiAppActivity_Params();
            params.installList = new ArrayList<>();
            for (App app : toInstallApps) {
                params.installList.add(new AppStoreInstallInfo(app.getAppInfo()));
            }
            params.vendorInfo = new AppStoreVendorInfo(toInstallApps.get(0).getVendor().getVendorInfo());
            params.sceneType = param.pageType;
            if (param.pageType == 3) {
                params.searchKey = ResourceUtil.getString(R.string.dp8);
            }

            ResourceUtil.startActivity(this, AppStoreInstallMultiAppActivity.createIntent(params));
        }
    }

    // True when at least one app of the list is not installed yet.
    private boolean isAllInstalled() {
        // View-only mode returns false, which hides the edit button in refreshTopBar.
        if (ImageLoader.isViewOnly()) {
            return false;
        }
        if (param.appList == null || param.appList.size() == 0) {
            return false;
        }
        // The loop stops at the first uninstalled app, so the result is true as soon as one is
        // found.
        boolean allInstalled = true;
        for (AppItem appItem : param.appList) {
            if (!appItem.isInstalled()) {
                allInstalled = false;
                break;
            }
        }

        return !allInstalled;
    }

    /**
     * Only rows of type 2 are app rows, so the type check guards the cast. Apps come back in row
     * order, and the result is an empty list rather than null when nothing matches.
     */
    private List<App> getSelectedUninstalledApps() {
        List<App> toInstallApps = new ArrayList<>();
        for (ListItem listItem : listState.items) {
            if (!(listItem.type == 2)) {
                continue;
            }
            AppListItem appListItem = (AppListItem) listItem;
            if (appListItem.isSelected() && !appListItem.getApp().isInstalled()) {
                toInstallApps.add(appListItem.getApp());
            }
        }
        return toInstallApps;
    }

    /**
     * Used with getFirstAppFrom for the entry report; an empty list reports an empty source and
     * kind 0.
     */
    private String getFirstAppSource() {
        if (param.appList == null || param.appList.size() == 0) {
            return "";
        }
        return param.appList.get(0).getBrandDisplayName();
    }

    private int getFirstAppFrom() {
        if (param.appList == null || param.appList.size() == 0) {
            return 0;
        }
        return param.appList.get(0).getAppKind();
    }

    /**
     * Normal mode gives a header and uninstalled rows, a header and installed rows, then a footer
     * text unless page type is 3; edit mode gives a highlighted header, uninstalled rows and a
     * bottom button, leaving installed apps out. With two uninstalled and one installed app on
     * page type 1, normal mode yields 6 rows and edit mode 4. A section header is added only when
     * its section has apps.
     */
    private void buildList() {
        if (listState.items == null) {
            listState.items = new ArrayList<>();
        } else {
            listState.items.clear();
        }

        List<App> installedApps = filterApps(true);
        List<App> uninstalledApps = filterApps(false);

        // True when any uninstalled app is not free; it picks which edit-mode header text is
        // shown.
        boolean canWorkCount = false;
        for (App app : uninstalledApps) {
            if (!app.isFreeApp()) {
                canWorkCount = true;
                break;
            }
        }

        if (uninstalledApps.size() > 0) {
            if (listState.editMode) {
                HeaderItem headerItem = new HeaderItem(ResourceUtil.getString(canWorkCount ? R.string.dnj : R.string.dni));
                listState.items.add(headerItem);
                headerItem.highlighted = true;
            } else {
                listState.items.add(new HeaderItem(ResourceUtil.getString(R.string.dtu)));
            }
            for (App app : uninstalledApps) {
                // Uninstalled rows pass the app's needsPurchase flag as the third argument, while
                // installed rows below always pass true.
                listState.items.add(new AppListItem(app, listState.editMode, app.needsPurchase()));
            }
        }
        if (!listState.editMode && installedApps.size() > 0) {
            listState.items.add(new HeaderItem(ResourceUtil.getString(R.string.dnh)));
            for (App app : installedApps) {
                listState.items.add(new AppListItem(app, listState.editMode, true));
            }
        }
        if (listState.editMode) {
            listState.items.add(new BottomButtonItem());
        } else {
            if (param.pageType != 3) {
                listState.items.add(new BottomTextItem(getVendorMoreText()));
            }
        }
    }

    /**
     * Keeps list order and casts each AppItem to App, so every entry in appList must be an App. A
     * null list gives an empty result.
     */
    private List<App> filterApps(boolean installed) {
        List<App> apps = new ArrayList<>();
        if (param.appList == null) {
            return apps;
        }

        for (AppItem appItem : param.appList) {
            if (installed && appItem.isInstalled()) {
                apps.add((App) appItem);
            } else if (!installed && !appItem.isInstalled()) {
                apps.add((App) appItem);
            }
        }

        return apps;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewController.init();
        listState.init();
        buildList();
        viewController.refreshList();
        viewController.refreshTopBar();

        EventReporter reporter = new EventReporter();
        reporter.setEventId("EnterAppRecommend");
        // The value is the first app's kind as a decimal string and the extra its brand display
        // name.
        reporter.setValue(getFirstAppFrom() + "");
        reporter.setExtra(getFirstAppSource());
        reporter.report();
    }

    @Override
    public void onDestroy() {
        // Drops the subscription made in installSelectedApps so no app store events arrive after
        // destroy.
        super.onDestroy();
        ResourceUtil.getEventCenter().removeObserver(new String[]{"topic_appstore"}, this);
    }

    @Override
    public void onTPFEvent(String topic, int eventID, int param0, int param1, Object data) {
        super.onTPFEvent(topic, eventID, param0, param1, data);
        if (!StringUtil.isEqual("topic_appstore", topic)) {
            return;
        }

        if (eventID == 200) {
            try {
                List<App> apps = getSelectedUninstalledApps();
                for (App app : apps) {
                    app.getAppInfo().isInstalled = true;
                }
            } catch (Exception e) {
            }

            viewController.setEditMode(false);
            ResourceUtil.getEventCenter().removeObserver(new String[]{"topic_appstore"}, this);
            setResult(1);
            if(param.isFromHome){
                finish();
            }
        }
    }

    /**
     * Button 1 closes the screen and button 8 toggles edit mode; other buttons are ignored.
     */
    class ViewController implements TopBarView.OnTopBarButtonClickListener, OnItemClickListener {
        TopBarView topBarView;
        RecyclerView recyclerView;
        AppStoreListAdapter adapter;

        @Override
        public void onTopBarViewButtonClicked(View view, int button) {
            switch (button) {
                case 1:
                    finish();
                    break;
                case 8:
                    toggleEditMode();
                    break;
            }
        }

        @Override
        public void onItemClick(int position, View itemView, View targetView) {
            // Row type 2 is an app row, type 3 the footer text, which opens the vendor page, and
            // type 4 the bottom button, which starts the install.
            ListItem listItem = listState.items.get(position);
            switch (listItem.type) {
                case 2:
                    AppListItem appListItem = (AppListItem) listState.items.get(position);
                    if (listState.editMode) {
                        // 编辑模式下，点击的时候需要更新选中状态
                        if(appListItem.getApp().needsPurchase()) {
                            appListItem.setSelected(!appListItem.isSelected());
                            adapter.notifyItemChanged(position);
                        }
                    } else {
                        // 普通模式下打开详情页
                        openAppDetail(appListItem.getApp());
                    }
                    break;
                case 3:
                    openVendorPage();
                    break;
                case 4:
                    installSelectedApps();
                    break;
            }
        }

        @Override
        public boolean onItemLongClick(int position, View itemView, View targetView) {
            return false;
        }

        /**
         * The detail screen gets the page type as its scene, and a click report is sent with
         * whether the current user is an enterprise admin.
         */
        void openAppDetail(App app) {
            AppDetailActivity_Param param = new AppDetailActivity_Param();
            param.appId = app.getAppId();
            param.sceneType = RecommendAppListActivity.this.param.pageType;
            startActivity(AppDetailActivity.createIntent(RecommendAppListActivity.this, param));
            new AppClickReport(app.getAppId(), IEnterpriseMgr.get().isCurrentEnterpriseAdmin(), "applist_app_click").report();
        }

        /**
         * Nothing happens for an empty list. When the first app has no vendor id, the app info is
         * fetched asynchronously and the vendor id comes from the response, staying unset if it
         * has no vendor info; otherwise the local vendor id is used at once. Only the fetched path
         * sets the scene type.
         */
        void openVendorPage() {
            if (param.appList == null || param.appList.size() <= 0) {
                return;
            }

            if (StringUtil.isEmpty(param.appList.get(0).getVendor().getVendorId())) {
                AppStoreService.getService().GetAppInfo(param.appList.get(0).getAppId(), new IAppStoreService.GetAppInfoCallBack() {
                    @Override
                    public void callback(int errCode, boolean fromNet, AppInfo appInfo, VendorInfo vendorInfo, List<AppInfo> recommendApps, AppListInfo appListInfo, AppInfoExtra appInfoExtra) {
                        AppStoreVendorPageActivity_Params params = new AppStoreVendorPageActivity_Params();
                        if (vendorInfo != null) {
                            params.vendorId = vendorInfo.vendorId;
                        }
                        params.sceneType = param.pageType;
                        params.brandName = param.appList.get(0).getVendor().getBrand();
                        ResourceUtil.startActivity(RecommendAppListActivity.this, AppStoreVendorPageActivity.createIntent(params));
                    }
                });
            } else {
                AppStoreVendorPageActivity_Params params = new AppStoreVendorPageActivity_Params();
                params.vendorId = param.appList.get(0).getVendor().getVendorId();
                params.brandName = param.appList.get(0).getVendor().getBrand();
                ResourceUtil.startActivity(RecommendAppListActivity.this, AppStoreVendorPageActivity.createIntent(params));
            }

        }


        /**
         * Entering edit mode requires a licensed corp and shows the certification screen
         * otherwise; leaving edit mode has no such check.
         */
        void toggleEditMode() {
            if (!listState.editMode && !ImageLoader.isCurrentCorpAuthLicence()) {
                //弹出授权页面
                ImageLoader.showCertifiedCorpInfoActivity(RecommendAppListActivity.this, 3, null);
                return;
            }

            setEditMode(!listState.editMode);
        }

        /**
         * State first, then rows, then adapter, then top bar, since each step reads what the
         * previous one wrote.
         */
        void setEditMode(boolean editMode) {
            listState.editMode = editMode;
            buildList();
            refreshList();
            refreshTopBar();
        }

        /**
         * Sets up a back button on the top bar and a vertical list whose clicks come back to this
         * controller.
         */
        void init() {
            setContentView(R.layout.m8);
            topBarView = findViewById(R.id.pp);
            topBarView.setButton(1, R.drawable.common_nav_icon_back_default, 0);
            topBarView.setOnButtonClickedListener(this);

            adapter = new AppStoreListAdapter();
            adapter.setListener(this);
            recyclerView = findViewById(R.id.d0k);
            recyclerView.setLayoutManager(new LinearLayoutManager(RecommendAppListActivity.this));
            recyclerView.setAdapter(adapter);
        }

        /**
         * Button 2 shows the title. Button 8 appears only when some app is uninstalled and the
         * user is not view-only, with a different label in each mode; passing 0 clears it.
         */
        void refreshTopBar() {
            topBarView.setButton(2, 0, getTopBarTitle());
            if (isAllInstalled()) {
                if (listState.editMode) {
                    topBarView.setButton(8, 0, R.string.dy7);
                } else {
                    topBarView.setButton(8, 0, R.string.ccr);
                }
            } else {
                topBarView.setButton(8, 0, 0);
            }
        }

        /**
         * Rebinds the whole row list and redraws every row instead of diffing.
         */
        void refreshList() {
            adapter.bindData(listState.items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the row list shown by the adapter and the edit flag read by buildList, the click
     * handlers and refreshTopBar.
     */
    class ListState {
        List<ListItem> items;
        boolean editMode = false;

        void init() {
            param = RecommendAppListActivity_Param.fromIntent(getIntent());
            refreshAppList();
        }

        void refreshAppList() {
            // The category lookup runs only when the title bar is shown and a non-empty list
            // exists. The first app supplies the category and vendor id.
            if (!param.showTitleBar || param.appList == null || param.appList.isEmpty()) {
                return;
            }

            // The first app's category and vendor drive the lookup.
            App app = (App) param.appList.get(0);
            if (app == null) {
                return;
            }
            try {
                VendorInfo vendorInfo = app.getVendor().getVendorInfo();
                // The callback may run later, after the first buildList; it rebuilds and refreshes
                // the screen itself once the list is merged.
                AppStoreService.getService().GetAppsByCategoryId(app.getAppInfo().categoryId, vendorInfo.vendorId, false, new IAppStoreService.GetAppsCallBack() {
                    @Override
                    public void callback(int errCode, boolean fromNet, AppListResult result) {
                        // An error code or a missing result leaves the current list untouched.
                        if (errCode != 0 || result == null) {
                            return;
                        }
                        // New apps go into a copy so param.appList stays unchanged while the inner
                        // loop walks it.
                        List<AppItem> newApps = new ArrayList<>(param.appList);
                        for (CategoryInfo categoryInfo : result.categories) {
                            for (AppInfo appInfo : categoryInfo.apps) {
                                boolean found = false;
                                for (AppItem appItem : param.appList) {
                                    // A returned app whose id matches an existing one updates that
                                    // entry in place; any other is appended with the first app's
                                    // vendor. A list of a and b with a result of b and c becomes
                                    // a, b, c, with b refreshed.
                                    if (StringUtil.isEqual(appItem.getAppId(), appInfo.thirdappId)) {
                                        appItem.updateInfo(appInfo);
                                        found = true;
                                    }
                                }

                                if (!found) {
                                    newApps.add(new App(appInfo, null, vendorInfo));
                                }
                            }
                        }
                        param.appList = newApps;
                        try {
                            buildList();
                            viewController.refreshList();
                            viewController.refreshTopBar();
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }
}
