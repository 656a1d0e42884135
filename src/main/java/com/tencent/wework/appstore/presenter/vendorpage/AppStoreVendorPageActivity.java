/*
 * Shows one vendor's page as a single list: a brand header, a row with the vendor's app count,
 * then the vendor's recommended apps. initData reads the launch params from the intent and reports
 * the page entry. initView then sets up the top bar, the adapter, the list and the presenter. Each
 * onResume asks the presenter to load the page by vendorId, and the presenter calls back into
 * showLoading, showVendorInfo, showRecommendApps or showError. The loadingPending flag, shared by
 * these callbacks and a delayed runnable, keeps the loading state from showing when a result or
 * error arrives within 500 ms.
 */
package com.tencent.wework.appstore.presenter.vendorpage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.appstore.view.RecommendAppViewItem;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.recyclerview.RecyclerViewLayout;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppClickReport;
import unnamed.EventReporter;
import unnamed.AppStoreDebugConfig;
import unnamed.VendorPageContract.VendorPagePresenter;
import unnamed.VendorPageContract.VendorPageView;
import unnamed.VendorPagePresenterImpl;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.RecommendAppItem;
import unnamed.VendorHeaderItem;
import unnamed.AppListItemDecoration;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.BaseListAdapter.OnItemClickListener;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.AppStoreListAdapter;

/**
 * 服务商页面
 */
public class AppStoreVendorPageActivity extends AppStoreBaseActivity implements VendorPageView {

    /**
     * Read from the "params" extra in initData and null before that. Supplies vendorId, vendorName
     * and sceneType, so every later step depends on initData running first.
     */
    private AppStoreVendorPageActivity_Params params;

    private TopBarView topBar;
    private RecyclerViewLayout recyclerLayout;
    private RecyclerView listView;
    private AppStoreListAdapter listAdapter;

    /**
     * Set only through setPresenter, which both initPresenter and attachPresenter call. The click
     * listener checks it for null, but onResume does not.
     */
    private VendorPagePresenter presenter;

    //////////////////////////////////////////////////////////////////////////

    public static Intent createIntent(AppStoreVendorPageActivity_Params params) {
        // The extra key must match the one read back in initData.
        Intent intent = new Intent(ResourceUtil.appContext, AppStoreVendorPageActivity.class);
        intent.putExtra("params", params);
        return intent;
    }

    private void initPresenter() {
        setPresenter(new VendorPagePresenterImpl(this));
    }

    private void initAdapter() {
        listAdapter = new AppStoreListAdapter();
        // Only RecommendAppViewItem rows react. The header and the count row fall through and do
        // nothing.
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ListItem item, View view, int position) {
                if (presenter == null) {
                    return;
                }
                if (item instanceof RecommendAppViewItem) {
                    RecommendAppViewItem appItem = (RecommendAppViewItem) item;
                    // Hands the app id and the launch scene to the presenter, then logs the click
                    // separately with the user's admin flag.
                    presenter.onAppClick(appItem.appInfo.thirdappId, params.sceneType);
                    new AppClickReport(appItem.appInfo.thirdappId,
                            IEnterpriseMgr.get().isCurrentEnterpriseAdmin(),
                            "applist_app_click").report();
                }

            }
        });
    }

    // 放在TopBarView（Header）和服务商HeaderView中
    private VendorHeaderItem createHeaderItem(VendorInfo info) {
        // Replaces the title set from params.vendorName in initTopBarView with the loaded brand
        // name. A null info leaves the title alone but still yields a header item built from null.
        if (topBar != null && info != null) {
            topBar.setButton(2, -1, info.brandName);
        }
        return new VendorHeaderItem(info);
    }

    private void initListView() {
        listView.setAdapter(listAdapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The 60dp bottom padding, with clipping to padding turned off, lets the last rows scroll
        // up out of the bottom padding area instead of being cut off at it.
        listView.setPadding(0, 0, 0, ResourceUtil.dip2px(60.0f));
        listView.setClipToPadding(false);
        // The decoration is given the adapter, presumably to read item data when computing
        // offsets.
        listView.addItemDecoration(new AppListItemDecoration(listAdapter));
    }

    private void initTopBarView() {
        // Button id 1 is the back icon and id 2 the title text. The listener below reacts only to
        // id 1.
        topBar.setButton(1, R.drawable.v_s_icon_back, -1);
        topBar.setButton(2, -1, params.vendorName);
        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int buttonId) {
                if (buttonId == 1) {
                    onBackClick();
                }
            }
        });
    }

    //////////////////////////////////////////////////////////////////////////
    // View

    @Override
    public void setPresenter(VendorPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showVendorInfo(final VendorInfo info) {
        // Replaces the whole list with just the header, dropping any app rows shown before.
        final List<ListItem> items = new ArrayList<>();
        // 放在顶部Header上
        items.add(createHeaderItem(info));
        // Clearing the flag makes a still-pending showLoadingRunnable return without showing the
        // loading state.
        loadingPending = false;
        listAdapter.bindData(items);
        recyclerLayout.showContent();
    }

    //根据传入数据显示推荐列表
    @Override
    public void showRecommendApps(VendorInfo info, List<AppInfo> list) {
        // list must be non-null. The count is captured here and shown by the count row's bind.
        final int count = list.size();
        Logger.log("AppStoreVendorPageActivity", "showRecommendAppList len=", count);
        loadingPending = false;

        final List<ListItem> items = new ArrayList<>();
        // 放在顶部Header上
        items.add(createHeaderItem(info));
        for (final AppInfo one : list) {
            items.add(new RecommendAppItem(one, params.sceneType));
        }

        // 放在顶部Header下
        items.add(1, new ListItem() {
            @Override
            public void bind(ViewHolder holder) {
                final TextView text = (TextView) holder.view(R.id.cz2);
                // 顶部Header下的文字，显示服务商应用总数
                final String title = ResourceUtil.getString(R.string.wb, count);
                text.setText(title);
            }

            @Override
            public ViewHolder createViewHolder(ViewGroup root) {
                return new ViewHolder(LayoutInflater.from(root.getContext()).inflate(R.layout.a2q, root, false));
            }
        });

        listAdapter.bindData(items);
        recyclerLayout.showContent();
    }

    //////////////////////////////////////////////////////////////////////////
    // AppStoreXxxActivity

    @Override
    public void bindView() {
        topBar = (TopBarView) findViewById(R.id.g4h);
        recyclerLayout = (RecyclerViewLayout) findViewById(R.id.caj);
        // The list view comes from the container, so bindView must run before initListView uses
        // listView.
        listView = recyclerLayout.getRecyclerView();
    }

    @Override
    public void attachPresenter(Object presenter) {
        // An object that is not a VendorPagePresenter throws ClassCastException here.
        setPresenter((VendorPagePresenter) presenter);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The extra must be present, because params is dereferenced on the next statement and
        // later in initTopBarView and onResume.
        params = getIntent().getParcelableExtra("params");

        // 页面入口统计
        (new EventReporter())
                .setAction("EnterVendorPage")
                .setValue(String.valueOf(params.vendorId))
                .report();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.a2r);
        // Returns null because the content view is set directly here rather than handed back to
        // the caller.
        return null;
    }

    @Override
    public void initView() {
        // The order matters: initListView attaches listAdapter, so initAdapter must come first.
        // The presenter is created last.
        super.initView();
        initTopBarView();
        initAdapter();
        initListView();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page reloads each time the user returns to it.
        presenter.loadVendorPage(params.vendorId);
    }

    //////////////////////////////////////////////////////////////////////////
    // 状态显示

    public void showLoading() {
        Logger.log("AppStoreVendorPageActivity", "showLoading");
        loadingPending = true;
        // Shows nothing yet. If any result or error callback clears loadingPending within 500 ms,
        // the spinner never appears.
        ThreadUtil.postDelayed(showLoadingRunnable, 500L);
    }

    private boolean loadingPending;

    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!loadingPending) {
                return;
            }
            // If the views are not bound yet, the runnable re-posts itself with no delay and keeps
            // retrying until they are or the activity is destroyed.
            if (recyclerLayout == null) {
                if (isDestroyed()) {
                    return;
                }
                ThreadUtil.postDelayed(this, 0L);
                return;
            }
            recyclerLayout.showLoading();
        }
    };

    public void showError(int errorCode) {
        loadingPending = false;
        String msg;

        // The message depends on connectivity at the moment of failure, not on errorCode.
        if (NetworkUtil.isNetworkConnected()) {
            msg = ResourceUtil.getString(R.string.wp);
        } else {
            msg = ResourceUtil.getString(R.string.b39);
        }

        // Only debug builds append the raw code to the visible message.
        if (AppStoreDebugConfig.isDebug) {
            msg += "\nerrorcode=" + errorCode;
        }

        recyclerLayout.showError(R.drawable.appstore_logo_alertbox, msg);
    }
}
