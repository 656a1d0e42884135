/*
 * Hosts the app store home list. A presenter is bound through setPresenter or bindPresenter, asked
 * to load in onCreateView and again on every "topic_appstore" event, and pushes results back
 * through the view callbacks. showRecommendAppList turns HomePageData into a flat list of banner,
 * category header, recommended app and all-categories rows for the shared adapter, and hands the
 * sorted categories to the host activity. Clicks on those rows are routed by item type to the
 * presenter, to list screens, or to mini-program and web launches, and each is followed by
 * statistics reports. showLoading delays its spinner so that quick results or an empty state can
 * cancel it.
 */
package com.tencent.wework.appstore.presenter.homepage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.wework.R;
import com.tencent.wework.appstore.controller.AppIndustryListFragment;
import com.tencent.wework.appstore.controller.AppSolutionListFragment;
import com.tencent.wework.appstore.view.AppCategoryGridList;
import com.tencent.wework.appstore.view.RecommendAppViewItem;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.recyclerview.RecyclerViewLayout;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AllCategoriesItem;
import unnamed.AppClickReport;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreListAdapter;
import unnamed.AppStoreDebugConfig;
import unnamed.AppStoreHomePresenter;
import unnamed.AppStoreHomeView;
import unnamed.BannerItem;
import unnamed.AppStoreProtos.CategoryInfo;
import unnamed.CategoryItem;
import unnamed.HomePageData;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.PickerItem;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.ThreadUtil;
import unnamed.ShareManager.WxShareCallback;

public class AppStoreHomePageFragment extends SuperFragment implements AppStoreHomeView {
    /**
     * Set through setPresenter or bindPresenter; the list click handler and the reload paths check
     * it for null before use.
     */
    private AppStoreHomePresenter presenter;

    private RecyclerView listView;
    private RecyclerViewLayout recyclerLayout;
    /**
     * Created in the constructor, before any view exists, so the click listener and the item count
     * checks in the loading and empty paths can use it even before onCreateView.
     */
    private AppStoreListAdapter adapter;

    public AppStoreHomePageFragment() {
        super();

        adapter = new AppStoreListAdapter();
        // Dispatches on the runtime type of the clicked row; each handled branch returns, so only
        // one handler runs per click.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ListItem item, View view, int position) {
                // Clicks that arrive before a presenter is bound are ignored, and so are their
                // statistics reports.
                if (presenter == null) {
                    return;
                }

                if (item instanceof RecommendAppViewItem) {
                    RecommendAppViewItem appItem = (RecommendAppViewItem) item;
                    presenter.onAppClick(appItem.appInfo);

                    new AppClickReport(appItem.appInfo.thirdappId, IEnterpriseMgr.get().isCurrentEnterpriseAdmin(), "applist_app_click").report();

                    // 埋点
                    if (appItem.appInfo.categoryId == -4) {
                        // rank is the row's position within its category as set in
                        // showRecommendAppList (0, 1 or 2), so only the first three apps of
                        // category -4 produce a position-specific report.
                        if (appItem.rank == 0) {   // 第1个
                            SS.report(79505435, "mobile_thirdshop_hd_one_click", 1);
                        }

                        if (appItem.rank == 1) {   // 第2个
                            SS.report(79505435, "mobile_thirdshop_hd_two_click", 1);
                        }

                        if (appItem.rank == 2) {   // 第3个
                            SS.report(79505435, "mobile_thirdshop_hd_three_click", 1);
                        }
                    }

                    return;
                }

                if (item instanceof CategoryItem) {
                    CategoryItem categoryItem = (CategoryItem) item;
                    presenter.onCategoryClick(categoryItem.category);

                    // The generic category click always goes to the presenter; only category -4
                    // adds an extra report.
                    if (categoryItem.category.categoryId == -4) {
                        SS.report(79505435, "mobile_thirdshop_hd_all_click", 1);
                    }

                    return;
                }

                // The all-categories row reports its picks through categoryListener, so a tap on
                // the row itself does nothing here.
                if (item instanceof AllCategoriesItem) {
                    return;
                }


                if (item instanceof BannerItem) {
                    HomePageData homePageData = ((BannerItem) item).homePageData;
                    if (homePageData != null && homePageData.banner != null) {
                        // A jump type outside 0 to 3 opens nothing. The banner click report at the
                        // end of this branch is still sent, even when homePageData or its banner
                        // is null.
                        switch (homePageData.banner.jump.type) {
                            case 0: {
                                // A positive solution category id opens that solution list; zero
                                // or a negative id falls back to the industry list.
                                if (homePageData.solutionCategoryId > 0) {
                                    AppSolutionListFragment.Param param = new AppSolutionListFragment.Param();
                                    param.setCategory_id(homePageData.solutionCategoryId);
                                    startActivity(AppSolutionListFragment.Navigator.createIntent(getActivity(), param));
                                } else {
                                    AppIndustryListFragment.Param param = new AppIndustryListFragment.Param();
                                    startActivity(AppIndustryListFragment.Launcher.createIntent(getActivity(), param));

                                }

                                SS.report(79505648, "mobile_thirdshop_industry_banner_click", 1);
                                break;
                            }

                            case 1: {
                                // Errors from the launch are only logged, and completion is
                                // ignored, so the user gets no feedback on failure.
                                IWxAppApi.get().AppBrandLauncher_launch(AppStoreHomePageFragment.this.getContext(),
                                        homePageData.banner.jump.username,
                                        "",
                                        homePageData.banner.jump.urlPath,
                                        0, 0, 1119,
                                        IdKey_78503230.FromScene.WORKSPACE,
                                        new FutureCallback() {
                                            @Override
                                            public void onError(int errorCode, String errorMsg) {
                                                Logger.debug("AppStoreHomePageFragment", "jump to wework program error", errorCode);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                break;
                            }

                            case 2: {
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = homePageData.banner.jump.username; // 填小程序原始id
                                req.path = homePageData.banner.jump.urlPath;
                                // The shared manager is initialised right before each request; the
                                // SDK response is only logged.
                                ShareManager.getInstance().init();
                                ShareManager.getInstance().sendReq(req, new WxShareCallback() {
                                    @Override
                                    public void onWxSdkRespCallback(int errCode, String result) {
                                        Logger.debug("AppStoreHomePageFragment", "jump to wx program result", errCode, result);
                                    }
                                });
                                break;
                            }
                            case 3: {
                                // Opens urlPath in the default web activity with an empty title.
                                JsWebLauncher.startWebActivityDefault(AppStoreHomePageFragment.this.getContext(), "", homePageData.banner.jump.urlPath);
                                break;
                            }
                        }
                    }

                    SS.report(79505435, "hd_market_banner_jd_enter_thirdmarket_click", 1);
                }
            }
        });
    }

    public void setPresenter(AppStoreHomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 展示推荐应用页
     */
    @Override
    public void showRecommendAppList(HomePageData homePageData) {
        // Builds the list in three passes: sort the categories, emit a header plus capped app rows
        // per category, then insert the all-categories row and, if enabled, a banner at the top.
        // homePageData.categories must be non-null, since its length is logged before any check.
        Logger.info("AppStoreHomePageFragment", "showRecommendAppList len=", homePageData.categories.length, homePageData.version, homePageData.searchHintFlag);

        List<PickerItem> categories = new ArrayList<>();
        List<ListItem> items = new ArrayList<>();

        // Arrays.asList wraps the array without copying, so the sort below also reorders
        // homePageData.categories, and that same order reaches the activity through setCategories.
        List<CategoryInfo> apps = Arrays.asList(homePageData.categories);
        AppStoreHomePageActivity.searchHintFlag = homePageData.searchHintFlag;
        // Moves category -3 toward the end and reports every other pair as equal; Collections.sort
        // is stable, so the other categories keep their server order.
        Collections.sort(apps, new Comparator<CategoryInfo>() {
            @Override
            public int compare(CategoryInfo o1, CategoryInfo o2) {
                if (o1.categoryId == -3) {
                    return 1;
                } else if (o2.categoryId == -3) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // index sums the rows added for categories -1 and -2, so the all-categories row lands
        // right after them when they lead the list. Example: -1 first with 2 apps and -2 second
        // with 5 apps gives index = (2+1) + (5+1) = 9, because -2 is not capped.
        int index = 0;
        for (CategoryInfo app : apps) {
            categories.add(new PickerItem(app.categoryId, String.format("%1$s(%2$d)", app.name, app.total)));
            items.add(new CategoryItem(app));

            int total = app.apps == null ? 0 : app.apps.length;
            int count = 0;
            if (app.apps != null) {
                for (AppInfo appInfo : app.apps) {
                    // The third argument flags the category's last app. With total 3, the third
                    // row (count 2) gets true; with total 5 capped at three rows, no row gets it.
                    RecommendAppViewItem item = new RecommendAppViewItem(appInfo, false, count >= total - 1, RecommendAppViewItem.Scene.HomeList, 1);
                    item.sourceType = app.type;
                    item.rank = count;
                    items.add(item);

                    count++;
                    // Every category except -2 shows at most three apps; the third row gets
                    // showDetail and the loop stops, so count never exceeds 3 there.
                    if (count >= 3) {
                        if (app.categoryId != -2) {
                            item.showDetail = true;
                            break;
                        }
                    }
                }
            }

            if (app.categoryId == -1) {
                index += count + 1;
            } else if (app.categoryId == -2) {
                index += count + 1;
            }
        }

        // index only counts rows already appended, so it never exceeds items.size() and the insert
        // stays in range; afterwards the list holds at least this row, so get(0) below always has
        // an element.
        items.add(index, new AllCategoriesItem(apps, categoryListener));

        // first item
        if (items.get(0) instanceof CategoryItem) {
            ((CategoryItem) items.get(0)).isFirst = true;
        }

        // Whichever header row comes first is flagged before the banner is prepended, so the
        // banner does not take the flag.
        if (items.get(0) instanceof AllCategoriesItem) {
            ((AllCategoriesItem) items.get(0)).isFirst = true;
        }

        // 添加banner item
        if (homePageData.banner != null && homePageData.banner.enabled && homePageData.banner.content != null) {
            // The banner goes above everything and shifts all other rows down by one; its show
            // report fires only when it is enabled and has content.
            items.add(0, new BannerItem(homePageData));
            SS.report(79505435, "hd_market_banner_jd_enter_thirdmarket_show", 1);

            if (homePageData.banner.jump.type == 0) {
                SS.report(79505648, "mobile_thirdshop_industry_banner_show", 1);
            }
        }

        // Replaces the adapter contents and switches the layout to the list. A pending loading
        // runnable is not removed here, but it skips itself because the adapter now has items.
        adapter.bindData(items);
        recyclerLayout.showList();

        ((AppStoreHomePageActivity) myActivity()).setCategories(apps);
    }

    /**
     * Callers must pass an AppStoreHomePresenter; any other type fails on the cast.
     */
    @Override
    public void bindPresenter(Object p) {
        setPresenter((AppStoreHomePresenter) p);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = container.getContext();
        // The layout manager and adapter are attached before subscribing and loading, so results
        // the presenter pushes find the list ready. The initial load runs only if a presenter is
        // already bound; otherwise the first load waits for a "topic_appstore" event.
        View view = inflater.inflate(2131493370, container, false);

        recyclerLayout = ((RecyclerViewLayout) view.findViewById(R.id.fragment_app_recylerview));
        listView = recyclerLayout.getRecyclerView();

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);

        ResourceUtil.getEventBus().register(this, new String[]{"topic_appstore"});

        if (presenter != null) {
            presenter.loadData();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String action, int msg, int oParam, int sParam, Object argv) {
        super.onTPFEvent(action, msg, oParam, sParam, argv);

        // Any event on this topic triggers a full reload, which replaces the list through
        // showRecommendAppList or showEmptyAppList.
        if (action.equals("topic_appstore")) {
            if (presenter != null) {
                presenter.loadData();
            }
        }
    }

    /**
     * Runs 500 ms after showLoading. If the view is not created yet, it re-posts itself every 100
     * ms until the fragment is detached. It shows the spinner and clears the activity's categories
     * only while the adapter is empty, so a reload over existing data keeps the old list visible.
     */
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerLayout == null) {
                if (!isDetached()) {
                    ThreadUtil.postDelayed(this, 100);
                }
                return;
            }
            // 如果数据不为空，那么不显示loading了
            if (adapter.getItemCount() > 0) {
                return;
            }

            recyclerLayout.showLoading();

            AppStoreHomePageActivity activity = (AppStoreHomePageActivity) myActivity();
            if (activity != null) {
                activity.setCategories(null);
            }
        }
    };

    @Override
    public void showLoading() {
        Logger.info("AppStoreHomePageFragment", "showLoading");
        ThreadUtil.postDelayed(loadingRunnable, 500);
    }

    @Override
    public void showEmptyAppList(int errorcode) {
        Logger.info("AppStoreHomePageFragment", "showESmptyAppList errorcode=", errorcode);
        // Cancels a pending spinner so it cannot cover the empty view once it appears.
        ThreadUtil.removeCallbacks(loadingRunnable);

        // 如果数据不为空，那么空页面就不显示了
        if (adapter.getItemCount() > 0) {
            // When data already exists, a failed reload leaves the old list and the activity's
            // categories as they are.
            return;
        }

        ((AppStoreHomePageActivity) myActivity()).setCategories(null);

        String desc;
        // The message depends on connectivity at the moment the empty state is shown; the error
        // code is appended only when AppStoreDebugConfig.debugEnabled is set.
        if (NetworkUtil.isNetworkConnected()) {
            desc = ResourceUtil.getString(2131821696);
        } else {
            desc = ResourceUtil.getString(2131830537);
        }

        if (AppStoreDebugConfig.debugEnabled) {
            desc += "\nerrorcode=" + errorcode;
        }

        recyclerLayout.showEmptyView(2131231088, desc);
    }

    /**
     * One instance is shared by every AllCategoriesItem built in showRecommendAppList.
     */
    AppStoreHomePageFragment.CategoryListener categoryListener = new AppStoreHomePageFragment.CategoryListener();

    /**
     * Forwards picks from the category grid to the presenter and ignores null categories. Unlike
     * the list click path, it does not check the presenter for null, so a presenter must be bound
     * before the grid is shown.
     */
    class CategoryListener implements AppCategoryGridList.OnCategoryClickListener {
        @Override
        public void onCategoryClick(CategoryInfo category) {
            if (category != null) {
                Logger.debug("AppStoreHomePageFragment", "CategoryViewListener.onItemClicked", category.name, category.categoryId);
                presenter.onCategoryClick(category);

                if (category.categoryId == -4) {
                    SS.report(79505435, "mobile_thirdshop_classify_hd_click", 1);
                }
            }
        }
    }
}
