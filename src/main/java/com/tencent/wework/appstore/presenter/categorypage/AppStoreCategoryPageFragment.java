/*
 * Shows a category's apps as a vertical list and implements the CategoryPageView callbacks that a
 * RecommendPresenter drives. newInstance keeps the Params and a weak reference to the host's top
 * bar, and onCreateView builds the adapter and list. onResume asks the presenter to load
 * params.categoryInfo, and showRecommendAppList turns the returned categories into rows and
 * retitles the top bar with the app count. Row clicks go back to the presenter as the app's
 * thirdappId.
 */
package com.tencent.wework.appstore.presenter.categorypage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.appstore.view.RecommendAppViewItem;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.recyclerview.RecyclerViewLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendPresenter;
import unnamed.CategoryPageView;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.CategoryInfo;
import unnamed.AppListItemDecoration;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.OnItemClickListener;
import unnamed.ListItem;
import unnamed.AppStoreListAdapter;

public class AppStoreCategoryPageFragment extends SuperFragment implements CategoryPageView {

    private RecyclerViewLayout recyclerLayout;
    private RecyclerView listView;
    private AppStoreListAdapter adapter;
    /**
     * Held weakly so the fragment does not keep the host's top bar alive; once the reference is
     * cleared, the title update is simply skipped.
     */
    private WeakReference<TopBarView> topBarRef;
    private AppStoreCategoryPageActivity.Params params;
    private RecommendPresenter presenter;

    public static AppStoreCategoryPageFragment newInstance(AppStoreCategoryPageActivity.Params params, TopBarView topBarView) {
        AppStoreCategoryPageFragment fragment = new AppStoreCategoryPageFragment();

        fragment.topBarRef = new WeakReference<>(topBarView);
        fragment.params = params;

        return fragment;
    }

    /**
     * Clicks are ignored until a presenter is set, and only RecommendAppViewItem rows are
     * forwarded, by their app's thirdappId.
     */
    private void initAdapter() {
        this.adapter = new AppStoreListAdapter();
        this.adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(final ListItem model, View view, final int position) {
                if (AppStoreCategoryPageFragment.this.presenter == null) {
                    return;
                }

                if (model instanceof RecommendAppViewItem) {
                    RecommendAppViewItem appViewItem = (RecommendAppViewItem) model;
                    AppStoreCategoryPageFragment.this.presenter.onAppClick(appViewItem.appInfo.thirdappId);
                }
            }
        });
    }

    /**
     * True only when categoryInfo is present and its categoryId is -3; that switches every row to
     * the WeAppCategoryList scene.
     */
    private boolean isWeAppCategory() {
        if (params != null && params.categoryInfo != null) {
            return params.categoryInfo.categoryId == -3;
        }
        return false;
    }

    /**
     * The item decoration is built from the same adapter, so it works off the rows bound to that
     * adapter.
     */
    private void initListView() {
        this.listView.setAdapter((RecyclerView.Adapter) this.adapter);
        this.listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        this.listView.addItemDecoration(new AppListItemDecoration(adapter));
    }

    /**
     * Reposts itself with no delay until onCreateView has set recyclerLayout, then shows the
     * loading state. It stops reposting once the fragment is detached.
     */
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (recyclerLayout == null) {
                if (!isDetached()) {
                    ThreadUtil.postDelayed(this, 0L);
                }
            } else {
                recyclerLayout.showLoading();
            }
        }
    };

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmptyView() {
        // Needs onCreateView to have run, because recyclerLayout is only assigned there.
        this.recyclerLayout.showEmpty(2131231088, ResourceUtil.getString(2131821536));
    }

    @Override
    public void showRecommendAppList(List<CategoryInfo> categoryInfoList) {
        Logger.log("AppStoreCategoryPageFragment", "showRecommendAppList len=", categoryInfoList.size());

        // The title when the list is empty: the category's name, or the picked name (the home
        // page's picker sets no categoryInfo).
        String categoryName = params.categoryInfo != null ? params.categoryInfo.name : params.categoryName;
        // total is summed only for the log below, while appCount counts the rows actually built
        // and goes into the title.
        int total = 0;
        int appCount = 0;

        List<ListItem> list = new ArrayList<>();
        for (CategoryInfo categoryInfo : categoryInfoList) {
            // Each category overwrites the name, so the title ends up with the last category's
            // name; with an empty list the title reads like "Name(0)".
            categoryName = categoryInfo.name;
            total += categoryInfo.total;
            appCount += (categoryInfo.apps == null ? 0 : categoryInfo.apps.length);

            int count = categoryInfo.apps == null ? 0 : categoryInfo.apps.length;
            if (categoryInfo.apps != null) {
                // index restarts for each category, so the last-row flag marks the final app of
                // each one. With 3 apps and then 2 apps, lastIndex is 2 and then 1, which flags
                // the third and fifth rows.
                int lastIndex = count - 1;
                int index = 0;
                for (AppInfo appInfo : categoryInfo.apps) {
                    list.add(new RecommendAppViewItem(appInfo,
                            false,
                            index >= lastIndex,
                            isWeAppCategory() ? RecommendAppViewItem.Scene.WeAppCategoryList : RecommendAppViewItem.Scene.Default,
                            params.sceneType));
                    ++index;
                }
            }
        }

        // Both the adapter and recyclerLayout come from onCreateView, so results must not arrive
        // before the view exists.
        adapter.bindData(list);
        recyclerLayout.showContent();

        Logger.log("AppStoreCategoryPageFragment", "showRecommendAppList total, len=", total, appCount);

        TopBarView topBar = this.topBarRef.get();
        if (topBar != null) {
            // For example, a last category "Tools" with 5 apps shown in total gives the title
            // "Tools(5)".
            topBar.setButton(2,
                    -1,
                    String.format("%1$s(%2$d)", categoryName, appCount));
        }
    }


    @Override
    public void bindPresenter(Object presenter) {
        // The cast throws ClassCastException for anything that is not a RecommendPresenter.
        this.setPresenter((RecommendPresenter) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(2131493361, container, false);
        this.recyclerLayout = (RecyclerViewLayout) fragmentView.findViewById(2131301013);
        this.listView = this.recyclerLayout.getRecyclerView();
        initAdapter();
        initListView();

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is called without a null check, so setPresenter or bindPresenter must run
        // before the first resume. Every resume loads the category again.
        this.presenter.loadCategory(params.categoryInfo);
    }
}
