/*
 * Shows the detail screen of one app-store app: it loads the app's info from AppStoreService,
 * turns it into a list of typed items shown in a RecyclerView, and sends taps to screens for
 * installing, recommending, ratings, the vendor page and update history. Three inner classes split
 * the work and share the enclosing activity's fields: AppDetailState holds the loaded data and the
 * cached list items, AppDetailLogic fetches data, builds items and opens other screens, and
 * AppDetailViews draws the screen and handles input. onCreate sets up the views first and then
 * reads the launch parameter and starts the fetch. Each fetch callback fills the state, rebuilds
 * the items, rebinds the adapter and refreshes the overlays. The same fetch runs again, without
 * the loading frame, after a rating is created or when an app-store event arrives.
 */
package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.RecommendAppListActivity_Param;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.model.AppComment;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.appstore.presenter.vendorpage.AppStoreVendorPageActivity;
import com.tencent.wework.appstore.view.AppInfoHeaderView;
import com.tencent.wework.appstore.view.AppRankActionView;
import com.tencent.wework.appstore.view.AppRankDetailView;
import com.tencent.wework.appstore.view.AppRankHeaderView;
import com.tencent.wework.appstore.view.AppServerRecommendInfoView2;
import com.tencent.wework.appstore.view.FloatAppInfoView;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.AdminSelectCallback;
import unnamed.AppClickReport;
import unnamed.AppDetailAdapter;
import unnamed.AppExtraItem;
import unnamed.AppItem;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.AppInfoExtra;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.CommentEntryItem;
import unnamed.EventReporter;
import unnamed.HeaderItem;
import unnamed.ImageLoader;
import unnamed.IntroItem;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.PhoneItem;
import unnamed.RankCommentItem;
import unnamed.RankItem;
import unnamed.RecommendSectionItem;
import unnamed.ReportHelper;
import unnamed.ResourceUtil;
import unnamed.ScoreItem;
import unnamed.ServiceCorpHolder;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.VendorItem;

public class AppDetailActivity extends AppStoreBaseActivity {
    /**
     * Read from the launching intent in AppDetailState.init; stays null until onCreate has called
     * that, so nothing may use it before then.
     */
    private AppDetailActivity_Param param;
    private AppDetailState state = new AppDetailState();
    /**
     * Built in the constructor rather than here; it must exist before state.init runs, because
     * that method calls logic.fetchAppInfo at once.
     */
    private AppDetailLogic logic;
    private AppDetailViews views = new AppDetailViews();

    /**
     * Acts as scroll listener, click listener, top-bar listener and adapter item listener, so that
     * every piece of UI input on this screen passes through this one object.
     */
    class AppDetailViews extends RecyclerView.OnScrollListener implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, OnItemClickListener {
        TopBarView topBarView; //标题栏
        RecyclerView recyclerView; //列表
        AppDetailAdapter adapter; //适配器
        FloatAppInfoView floatInfoView; //简略信息
        View loadingView;
        EmptyViewStub emptyView;

        @Override
        public void onClick(View view) {
            // The floating summary bar's button acts like the header's action button: in view-only
            // mode it recommends the app to an admin, otherwise it installs it.
            int viewId = view.getId();
            if (viewId == FloatAppInfoView.BTN_VIEW_ID) {
                if (isViewOnly()) {
                    this.recommendApp();
                } else {
                    this.installApp();
                }
            } else if (viewId == R.id.empty_view) { //error页刷新
                logic.fetchAppInfo(param.appId, "load failure", true);
            }
            // 刷新
            if (view.getId() == EmptyViewStub.BUTTON_LEFT_ID) {
                logic.fetchAppInfo(param.appId, "load failure", true);
            }
        }


        /**
         * Returning false leaves long presses unhandled, so no list item reacts to them.
         */
        public boolean onItemLongClick(int position, View view, View detailView) {
            return false;
        }

        /**
         * The floating summary bar is shown unless the header item is at the top and its action
         * button still sits below the top bar. Example: if the button's on-screen bottom is 300
         * and the top bar's bottom is 200, the bar stays hidden; once scrolling moves the button's
         * bottom to 180 it appears.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getChildCount() <= 0) {
                return;
            }
            View top = recyclerView.getChildAt(0);
            int topPos = recyclerView.getChildAdapterPosition(top);
            // A child being laid out or removed can report NO_POSITION (-1), which is not a valid
            // index into state.items.
            if (topPos < 0) {
                return;
            }
            int topType = state.items.get(topPos).type;
            // When any item other than the header is at the top, the header has scrolled off, so
            // the default of true keeps the bar visible.
            boolean newVisible = true;
            if (topType == 1) {
                View switcher = top.findViewById(AppInfoHeaderView.actionButtonId);
                // If the header view has no action button, the bar is hidden.
                if (switcher == null) {
                    newVisible = false;
                } else {
                    Rect switcherRect = new Rect();
                    switcher.getGlobalVisibleRect(switcherRect);
                    Rect titleRect = new Rect();
                    topBarView.getGlobalVisibleRect(titleRect);
                    newVisible = switcherRect.bottom <= titleRect.bottom;
                }
            }
            // update() only runs when visibility actually changes, so the overlays are not redrawn
            // on every scroll pixel.
            if (state.floatVisible != newVisible) {
                state.floatVisible = newVisible;
                update();
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View v, int buttonSide) {
            // Only side 1 (the back icon set in init) is handled; taps on the right-hand text
            // button are ignored.
            if (buttonSide == 1) {
                AppDetailActivity.this.finish();
            }
        }

        @Override
        public void onItemClick(int position, View view, View detailView) {
            int viewId = view.getId();
            // Dispatches on the type code of the tapped item, and within some types on the id of
            // the tapped child view. Type 1 is the header, as onScrolled also relies on.
            switch (state.items.get(position).type) {
                case 1:
                    if (viewId == AppInfoHeaderView.actionButtonId) {
                        if (isViewOnly()) {
                            this.recommendApp();
                        } else {
                            this.installApp();
                        }
                    } else if (viewId == AppInfoHeaderView.desc1ViewId) {
                        this.onVendorHeaderClick();
                    }
                    break;
                case 7:
                    this.onVendorEntryClick();
                    break;
                case 10:
                    this.openQuoteWeb();
                    break;
                // Rebuilds the list with loaded=false, which puts the rank item in place of the
                // comment-entry item, and then rebinds.
                case 8:
                    this.reloadItems();
                    break;
                case 6:
                    if (viewId == AppRankActionView.rankBtnId) {
                        this.openCreateRankFromCard();
                    } else if (viewId == AppRankActionView.lookAllBtnId) {
                        this.openRankListIfOnline();
                    }
                    break;
                case 2:
                    if (viewId == 2131300475) {
                        Object tag = view.getTag();
                        if(tag != null && tag instanceof Integer) {
                            // The image index travels in the view tag; a missing or non-Integer
                            // tag is ignored.
                            int imagePosition = (int)tag;
                            Logger.v("AppDetailActivity", "ViewHolder.onItemClick", imagePosition);
                            previewImage(imagePosition);
                        }
                    }
                    break;
                case 12:
                    PhoneItem phoneItem = (PhoneItem) state.items.get(position);
                    IContact$_CC.get().showCallDialog(ResourceUtil.getTopActivity(), new UserSceneType(0L), phoneItem.getData());
                    break;
                case 5:
                    // The rating detail only opens when the tapped rating view is in its expanded
                    // state; taps on a collapsed one do nothing here.
                    if(((AppRankDetailView)detailView).isExpanded()) {
                        this.openRankDetail(((RankCommentItem) state.items.get(position)).getData());
                    }
                    break;
                case 4:
                    if (viewId == AppRankHeaderView.installHintId) {
                        this.openCreateRankFromCard();
                    }
                    break;
                case 3:
                    if (viewId == AppServerRecommendInfoView2.TITLE_VIEW_ID) {// 查看全部
                        this.openRecommendList();
                    } else if (viewId == AppServerRecommendInfoView2.LIST_VIEW_ID) { // 跳转详情
                        // The recommended app opens in a new instance of this same screen with the
                        // current scene values carried over, so the back button returns here.
                        AppDetailActivity_Param recommendParam = new AppDetailActivity_Param();
                        Object tag = view.getTag();
                        if (tag instanceof App) {
                            App app = (App) tag;
                            recommendParam.appId = app.getAppId();
                            recommendParam.scene = param.scene;
                            recommendParam.sceneType = param.sceneType;
                            startActivity(AppDetailActivity.createIntent(AppDetailActivity.this, recommendParam));
                        }
                    } else if (viewId == AppServerRecommendInfoView2.BUTTON_VIEW_ID) { // 添加应用/推荐应用
                        Object tag = view.getTag();
                        if (tag instanceof App) {
                            App app = (App) tag;
                            ImageLoader.addOrRecommendApp(AppDetailActivity.this, app, param.sceneType);
                        }
                    }
                    break;
                case 11:
                    this.openUpdateListFromCard();
                    break;
            }
        }

        /**
         * Hands the whole comment object to AppRankDetailActivity through its Param.
         */
        void openRankDetail(AppComment comment) {
            AppRankDetailActivity.Param p = new AppRankDetailActivity.Param();
            p.comment = comment;
            AppDetailActivity.this.startActivity(AppRankDetailActivity.createIntent(AppDetailActivity.this, p));
        }

        //初始化页面
        void init() {
            setContentView(R.layout.activity_app_detail);
            adjustSystemStatusBar(true, findViewById(R.id.system_status_bar), null, null);
            topBarView = findViewById(R.id.title);
            topBarView.setButton(1, R.drawable.icon_topbar_back, 0);
            topBarView.setButton(2, 0, R.string.app_offline_info_txt);
            topBarView.setOnButtonClickedListener(this);
            recyclerView = findViewById(R.id.rv_app_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(AppDetailActivity.this));
            recyclerView.addOnScrollListener(this);
            adapter = new AppDetailAdapter();
            // The view-only flag is read once here, so the adapter keeps the mode that was current
            // when the screen was created.
            adapter.setViewOnly(isViewOnly());
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            floatInfoView = findViewById(R.id.v_floatinfo);
            // Hidden at first; onScrolled decides when to show it, after items exist.
            floatInfoView.setVisibility(View.INVISIBLE);
            floatInfoView.setOnClickListener(this);
            loadingView = findViewById(R.id.loading_frame);
            emptyView = findViewById(R.id.empty_view);
            emptyView.setLayoutRes(EmptyViewStub.LAYOUT_RES_TWO_BUTTONS);
            emptyView
                    .getViewConfig()
                    .setImage(emptyView.IMAGE_ID, R.drawable.icon_empty_v1)
                    .setText(emptyView.TEXT_ID, R.string.empty_text)
                    .setText(emptyView.BUTTON_LEFT_ID, R.string.reload_again);
            // Both the empty view and its left button send clicks back to onClick, which starts a
            // refetch with the loading frame.
            emptyView.setOnClickListener(this);
            emptyView.setOnButtonClickListener(EmptyViewStub.BUTTON_LEFT_ID, this);
        }

        /**
         * Syncs every overlay with the current state; any change to isLoading, loadSuccess,
         * floatVisible or app should be followed by this call.
         */
        void update() {
            refreshFloatInfo();
            refreshLoadingView(); // 加载中
            refreshEmptyView(); // error
            refreshTopBar();
        }

        void refreshTopBar() {
            // The right top-bar text depends on isTypeOneApp; before any app has loaded it falls
            // back to the default string.
            if (state.app != null) {
                if (state.app.isTypeOneApp()) {
                    topBarView.setButton(2, 0, R.string.app_offline_info_txt2);
                } else {
                    topBarView.setButton(2, 0, R.string.app_offline_info_txt);
                }
            } else {
                topBarView.setButton(2, 0, R.string.app_offline_info_txt);
            }
        }

        void refreshEmptyView() {
            // The error view shows only when no load is in progress and the last load failed.
            // Since loadSuccess starts true, it stays hidden until a response comes back with a
            // nonzero status.
            if (state.isLoading) {
                emptyView.setVisibility(View.GONE);
            } else {
                if (state.loadSuccess) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        void refreshLoadingView() {
            if (state.isLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }

        void refreshFloatInfo() {
            // Reads state.app, so this branch relies on an app having been loaded before
            // floatVisible becomes true.
            if (state.floatVisible) {
                floatInfoView.setVisibility(View.VISIBLE);
                floatInfoView.setIcon(state.app.getLogoUrl());
                floatInfoView.setText1(state.app.getName() + "");
                floatInfoView.setText2(state.app.getBrandInfo().getBrand());
                // A null button text is passed outside view-only mode, leaving the view's own
                // default label in place.
                floatInfoView.setBtnText(isViewOnly() ? ResourceUtil.getString(R.string.app_quote_recommend) : null);
                floatInfoView.setIsIntalled(state.app.isInstalled());
            } else {
                floatInfoView.setVisibility(View.GONE);
            }
        }

        /**
         * The adapter gets the same list object that buildItems keeps refilling; after every
         * rebuild the list jumps back to the top.
         */
        void bindAdapter() {
            adapter.bindData(state.items);
            this.adapter.notifyDataSetChanged();
            recyclerView.scrollTo(0, 0);
        }

        void openCreateRankFromCard() {
            logic.openCreateRank();
        }

        //查看版本历史
        private void openUpdateListFromCard() {
            logic.openUpdateList();
        }

        /**
         * Checks the connection first, because the rating list is opened only when online; offline
         * the user gets a toast instead.
         */
        void openRankListIfOnline() {
            if (NetworkUtil.isNetworkConnected()) {
                logic.openRankList();
            } else {
                ToastUtil.showToast(R.string.nonetwork, 0);
            }
        }

        //点击查看详细网页
        void openQuoteWeb() {
            // The link comes from the app's quoteUrl; with an empty value nothing opens and
            // nothing is reported. The page opens first, and then a click event is reported.
            try {
                String quote = state.app.getAppInfo().quoteUrl;
                if (StringUtil.isEmpty(quote)) {
                    return;
                }
                JsWebLauncher.launch(AppDetailActivity.this, ResourceUtil.getString(R.string.app_quote_ti), quote, -1, true, true);
                AppClickReport rep = new AppClickReport(state.app.getAppId(), IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin(),
                        "appdetail_quote_show");
                rep.report();
            } catch (Exception e) {
            }
        }

        //点击查看服务商
        void onVendorHeaderClick() {
            logic.openVendorPage();
        }

        void onVendorEntryClick() {
            logic.openVendorPage();
        }

        /**
         * Refills state.items in place and rebinds.
         */
        void reloadItems() {
            AppDetailActivity.this.logic.buildItems(false);
            AppDetailActivity.this.views.bindAdapter();
        }

        //安装一个应用
        void installApp() {
            // Has no effect for an installed app. Otherwise the click is reported before the
            // licence check, so it is counted even when the licence tip is shown instead of the
            // install flow.
            if (!state.app.isInstalled()) {
                AppClickReport rep = new AppClickReport(state.app.getAppId(),
                    IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin(), "appdetail_add_click");
                rep.report();
                if (!ImageLoader.isCurrentCorpAuthLicence()) {
                    ImageLoader.showLicenceTip(AppDetailActivity.this, 3, null);
                } else {
                    AppStoreInstallOneAppActivity_Params params = new AppStoreInstallOneAppActivity_Params();
                    // Both the install and the vendor payload are wrapped from the most recently
                    // fetched data; installExtra is never null after a successful load, because
                    // the callback swaps in an empty AppInfoExtra.
                    params.installInfo = new AppStoreInstallInfo(state.app.getAppInfo());
                    params.vendorInfo = new AppStoreVendorInfo(state.vendorInfo.getRawInfo());
                    params.scene = param.scene;
                    params.sceneType = param.sceneType;
                    AppStoreEngine.INSTANCE.installApp(AppDetailActivity.this, params, state.installExtra, 2);
                }
            }
        }

        /**
         * The callback only reports analytics events for each step of the recommend flow; the
         * final success also reports an app-specific event.
         */
        void recommendApp() {
            ImageLoader.recommendToAdmin(AppDetailActivity.this, state.app, new AdminSelectCallback() {
                @Override
                public void onRecommendSucc() {
                    AppClickReport rep = new AppClickReport(state.app.getAppId(),
                            IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin(), "appdetail_recommend_success");
                    rep.report();
                }

                @Override
                public int getMsgType() {
                    // Always returns message type 0 to the recommend flow.
                    return 0;
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onClickStart() {
                    ReportHelper.report("RecommendClickStart");
                    AppClickReport rep = new AppClickReport(state.app.getAppId(),
                            IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin(), "appdetail_recommend_click");
                    rep.report();
                }

                @Override
                public void onSelectAdmin() {
                    ReportHelper.report("RecommendClickPickAdmin");
                }

                @Override
                public void onClickReason() {
                    ReportHelper.report("RecommendClickReason");
                }

                @Override
                public void onFetchAdminUserFailNoPerm() {
                    ReportHelper.report("RecommendClickNoPerm");
                }

                @Override
                public void onSendStart() {
                    ReportHelper.report("RecommendClickSend");
                }
            });
        }

        //打开全部列表
        void openRecommendList() {
            RecommendAppListActivity_Param rawParam = new RecommendAppListActivity_Param();
            // Generic lists are not covariant, so the list is cast through List<?>; the compiler
            // does not check the elements, and each one must be usable as an AppItem by the
            // receiving screen.
            rawParam.appList = (List<AppItem>) (List<?>) state.recommendApps;
            rawParam.pageType = param.sceneType;
            startActivity(RecommendAppListActivity.newIntent(AppDetailActivity.this, rawParam));
        }

        void previewImage(int index) {
            // Turns the screenshot URLs into an array and opens the image viewer at the tapped
            // index.
            String[] images = state.app.getScreenshotUrls().toArray(new String[state.app.getScreenshotUrls().size()]);
            IMsg$_CC.get().startActivityByImagePath(images, index, 0);
        }
    }

    /**
     * Builds the item list from state and opens other screens with parameters taken from the
     * loaded app; every method here except fetchAppInfo needs state.app or state.vendorInfo to be
     * set.
     */
    class AppDetailLogic {

        void openVendorPage() {
            AppStoreVendorPageActivity_Params params = new AppStoreVendorPageActivity_Params();
            params.vendorId = state.vendorInfo.getVendorId();
            params.brandName = state.vendorInfo.getBrand();
            params.sceneType = param.sceneType;
            ResourceUtil.startActivity(AppDetailActivity.this, AppStoreVendorPageActivity.createIntent(params));
        }

        /**
         * Request code 1 is the one onActivityResult checks in order to refetch after a rating is
         * saved. The user's existing comment is passed so it can be edited, and isTypeOneApp
         * decides whether the rating is anonymous.
         */
        void openCreateRank() {
            AppRankCreateActivity.Param p = new AppRankCreateActivity.Param();
            p.appId = state.app.getAppId();
            p.comment = state.app.getSelfComment();
            p.anonymous = state.app.isTypeOneApp();
            AppDetailActivity.this.startActivityForResult(AppRankCreateActivity.createIntent(AppDetailActivity.this, p), 1);
        }

        /**
         * The user's own comment is passed as the pinned entry, together with the current score
         * and install status.
         */
        void openRankList() {
            AppRankListActivity.Param p = new AppRankListActivity.Param();
            p.appId = state.app.getAppId();
            p.score = state.app.getScore();
            p.commentId = state.app.getNumericId();
            p.pinnedComment = state.app.getSelfComment();
            p.isInstalled = state.app.isInstalled();
            p.anonymous = state.app.isTypeOneApp();
            AppDetailActivity.this.startActivity(AppRankListActivity.createIntent(AppDetailActivity.this, p));
        }

        void openUpdateList() {
            AppUpdateListActivity.Param p = new AppUpdateListActivity.Param(state.app.getAppInfo());
            AppDetailActivity.this.startActivity(AppUpdateListActivity.newIntent(AppDetailActivity.this, p));
        }

        /**
         * Rebuilds state.items in place so the adapter's reference stays valid. The header,
         * vendor, rank, intro, score, comment-entry, action and recommend items are created once
         * and reused on later rebuilds, while extra, phone and comment items are created anew each
         * time. The loaded flag picks the comment-entry item when true and the rank item when
         * false; fetchAppInfo passes isInstalled.
         */
        void buildItems(boolean loaded) {
            if (state.items == null) {
                state.items = new ArrayList<>();
            } else {
                state.items.clear();
            }

            if (state.headerItem == null) {
                state.headerItem = new HeaderItem(state.app);
            }
            // The cached header always gets the latest app, since its constructor value only
            // covers the first build.
            state.headerItem.setData(state.app);
            state.items.add(state.headerItem);

            if (state.vendorItem == null) {
                state.vendorItem = new VendorItem(state.vendorInfo);
            }
            state.items.add(state.vendorItem);


            AppInfo appInfo = state.app.getAppInfo();
            // The extra item appears only when appInfo exists and its sellType is nonzero.
            if (appInfo != null && appInfo.sellType != 0) {
                state.items.add(new AppExtraItem(state.app));
            }

            // The phone row appears only when the vendor has a non-empty phone number; taps on it
            // open a call dialog with that number.
            if (state.vendorInfo != null && !TextUtils.isEmpty(state.vendorInfo.getPhone())) {
                state.items.add(new PhoneItem(state.vendorInfo.getPhone()));
            }

            if (loaded) {
                if (state.commentItem == null) {
                    state.commentItem = new CommentEntryItem();
                }
                state.items.add(state.commentItem);
            } else {
                if (state.rankItem == null) {
                    state.rankItem = new RankItem(state.app);
                }
                state.items.add(state.rankItem);
            }

            // The intro item is always created but only listed when the app has service tags.
            if (state.introItem == null) {
                state.introItem = new IntroItem();
            }
            if (!ResourceUtil.isEmpty(state.app.getServiceTags())) {
                state.introItem.setAppInfo(state.app.getAppInfo());
                state.items.add(state.introItem);
            }


            // 分数
            if (state.scoreItem == null) {
                state.scoreItem = new ScoreItem();
            }
            // With no comments the score row still appears, with a count of 0 and a score of 0.0.
            if (state.app.getCommentTotal() <= 0) {
                state.scoreItem.setScore(0, 0.0F, state.app.isInstalled());
                state.items.add(state.scoreItem);
            } else {
                state.scoreItem.setScore(state.app.getCommentTotal(), state.app.getScore(), state.app.isInstalled());
                state.items.add(state.scoreItem);
                // 评论
                for (int i = 0; i < state.app.getCommentTotal() && i < 3 &&
                        i < state.app.getCommentCount(); i++) {
                    state.items.add(new RankCommentItem(state.app.getCommentAt(i)));
                }
            }

            // 用户操作
            if (state.actionItem == null) {
                state.actionItem = new ActionItem();
            }
            // True only when the app is installed and has at least one comment.
            boolean rankNullOrSelf = state.app.isInstalled() ? (state.app.getCommentTotal() > 0 ? true : false) : false;
            state.actionItem.setState(rankNullOrSelf,
                    state.app.getCommentTotal() > 0 ? true : false,
                    state.app.getSelfComment() != null);
            // The action row is configured on every build but is only listed when comments exist.
            if (state.app.getCommentTotal() > 0) {
                state.items.add(state.actionItem);
            }

            // 推荐
            if (state.recommendSection == null) {
                state.recommendSection = new RecommendSectionItem();
            }
            // The section gets the same recommendApps list the callback refills; it is listed only
            // when its resulting app list is non-empty.
            state.recommendSection.setData(state.recommendApps, state.vendorInfo);
            if(state.recommendSection.getAppList().size() > 0) {
                state.items.add(state.recommendSection);
            }

            // 服务商
            state.items.add(state.vendorItem);
        }

        /**
         * Requests the app's info asynchronously and applies the reply to state in the callback.
         * hasStartLoading decides whether the loading frame shows and whether the quote event may
         * be reported; refreshes after install or rating pass false, so the current content stays
         * visible.
         */
        void fetchAppInfo(String appId, final String hint, final boolean hasStartLoading) {
            Logger.v("AppDetailActivity", "Logic.fetchAppInfo", hint);
            AppStoreService.getService().GetAppInfo(
                appId, new IAppStoreService.GetAppInfoCallBack() {
                    @Override
                    public void callback(int status, boolean isLocal, AppInfo appInfo,
                                         VendorInfo vendorInfo, List<AppInfo> recommendApps,
                                         AppListInfo file, AppInfoExtra installExtra) {
                        //如果不存在app , 就直接显示失败
                        Logger.v("AppDetailActivity", "Logic.callback", "err:", status, "isLocal:", isLocal);
                        // The loading flag is cleared whatever the status, so a failed request
                        // shows the error view rather than a stuck spinner.
                        state.isLoading = false;
                        if (status == 0) {
                            state.loadSuccess = true;
                            state.app = new App(appInfo, file, vendorInfo);
                            state.vendorInfo = new ServiceCorpHolder(vendorInfo);
                            // An empty AppInfoExtra stands in for a missing one, so installApp
                            // never receives null.
                            state.installExtra = installExtra != null ? installExtra : new AppInfoExtra();
                            Logger.v("AppDetailActivity", "Logic.callback", App.describe(state.app));
                            // The existing list is cleared rather than replaced, so any holder of
                            // the earlier reference sees the new contents.
                            if (state.recommendApps == null) {
                                state.recommendApps = new ArrayList<>();
                            } else {
                                state.recommendApps.clear();
                            }
                            if (recommendApps != null && recommendApps.size() > 0) {
                                for (AppInfo i : recommendApps) {
                                    // Each recommended app is wrapped with no list info and with
                                    // the vendor info of the app on this page.
                                    state.recommendApps.add(new App(i, null, vendorInfo));
                                }
                            }
                            AppDetailActivity.this.logic.buildItems(state.app.isInstalled());

                            if (hasStartLoading) {
                                // Reported only for loads that showed the loading frame, and only
                                // when appInfo exists and its sellType is not 2.
                                if(state.app.getAppInfo() != null && state.app.getAppInfo().sellType != 2) {
                                    AppClickReport rep = new AppClickReport(param.appId,
                                            IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin(), "appdetail_quote_none");
                                    rep.report();
                                }
                            }
                        } else {
                            state.loadSuccess = false;
                        }
                        // Runs on failure as well; state.items then keeps whatever the previous
                        // build left in it.
                        AppDetailActivity.this.views.bindAdapter();
                        AppDetailActivity.this.views.update();
                    }
                }
            );
            // The flag is set after the request call returns; the update() below shows the loading
            // frame and hides the error view while the request is pending.
            if (hasStartLoading)
                state.isLoading = true;
            AppDetailActivity.this.views.update();
        }

        AppDetailActivity getOuter() {
            return AppDetailActivity.this;
        }

    }

    class AppDetailState {
        App app;
        AppInfoExtra installExtra;
        ServiceCorpHolder vendorInfo;
        List<App> recommendApps;
        /**
         * Starts true so the error view stays hidden before the first reply arrives.
         */
        boolean loadSuccess = true;
        boolean isLoading = false; //是否正在加载
        boolean floatVisible = false; //最上层 详细信息
        //item
        List<ListItem> items;
        HeaderItem headerItem;
        RankItem rankItem;
        IntroItem introItem;
        ScoreItem scoreItem;
        CommentEntryItem commentItem;
        ActionItem actionItem;
        VendorItem vendorItem;
        RecommendSectionItem recommendSection;

        /**
         * Reads the launch parameter from the "data" extra and starts the first fetch with the
         * loading frame; param must be set here before onCreate reads param.appId.
         */
        void init() {
            param = (AppDetailActivity_Param) getIntent().getParcelableExtra("data");

            AppDetailActivity.this.logic.fetchAppInfo(AppDetailActivity.this.param.appId, "init", true);
        }


    }

    /**
     * The same array is used for registration in onCreate and removal in onDestroy, so both cover
     * the same topic set.
     */
    private static final String[] topics = new String[] {"topic_appstore"};
    /**
     * With a null param the intent only names this class; otherwise the intent returned by
     * putIntent is the one used.
     */
    public static Intent createIntent(Context context, AppDetailActivity_Param param) {
        Intent intent = new Intent();
        intent.setClass(context, AppDetailActivity.class);
        if (param != null) {
            intent = param.putIntent(intent);
        }
        return intent;
    }

    /**
     * Created here because the inner class needs an enclosing instance.
     */
    public AppDetailActivity() {
        logic = new AppDetailLogic();
    }

    private boolean isViewOnly(){
        return ImageLoader.isViewOnly();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches silently after AppRankCreateActivity, opened by openCreateRank with request
        // code 1, returns RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.logic.fetchAppInfo(this.param.appId, "create rank success", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the views must exist before state.init starts the fetch, and param is
        // only usable after state.init.
        views.init();
        state.init();
        ResourceUtil.getEventCenter().registerListener(this, topics);
        // 进入应用详情
        EventReporter r = new EventReporter();
        r.setEventKey("EnterAppDetail");
        r.setAppId(this.param.appId);
        r.report();
        // The adapter gets the scene type after the first fetch has already been started.
        views.adapter.sceneType = param.sceneType;
        AppClickReport rep = new AppClickReport(param.appId, IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin(), "appdetail_app_show");
        rep.report();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregisterListener(topics, this);
    }

    @Override
    public void onTPFEvent(String topic, int subtopic, int command, int result, Object object) {
        super.onTPFEvent(topic, subtopic, command, result, object);
        // Only events on the registered topic are handled; other subtopics are ignored, and both
        // handled ones trigger a silent refetch.
        if (topic.equals("topic_appstore")) {
            switch (subtopic) {
                case 200:
                    //安装成功
                    this.logic.fetchAppInfo(this.param.appId, "install success", false);
                    break;
                case 201:
                    //评分创建成功
                    this.logic.fetchAppInfo(this.param.appId, "rank created", false);
                    break;
            }
        }
    }
}
