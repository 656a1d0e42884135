/*
 * Shows work-log statistics results as a RecyclerView list and opens a detail screen when a result
 * row is tapped. initView first renders the cached result list and then requests a fresh one. Both
 * the cached load and the network load store their list in situationResults and call refreshList.
 * refreshList rebuilds the adapter items, then shows or hides the parent LogStatisticsFragment's
 * tab based on whether any items exist. The fragment registers for two event-center events in
 * initData and removes them in onDestroy; either event triggers a refetch.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.callback.IGetJournalResultListCallBack;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogReportParams;
import unnamed.LogStatisticsReportAdapter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.TopBarListener;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class LogStatisticsReportListFragment extends SuperFragment
        implements TopBarListener {

    /**
     * 绑定视图控件
     */
    @Override
    public void bindView() {
        // initView uses both views, so bindView must have run first.
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.buu);
        container = (ViewGroup) mRootView.findViewById(R.id.b24);

    }

    public boolean isSearchEnabled() {
        return false;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        // The adapter reports row taps back through onItemClick and onItemLongClick. Both lists
        // start empty, so refreshList can run safely before any data has arrived.
        adapter = new LogStatisticsReportAdapter(context);
        adapter.setListener(this);
        items = new ArrayList<>();
        situationResults = new ArrayList<>();
        ResourceUtil.getEventCenter().addListener(this, new String[]{
                "tpf_has_change_rule",
                "tpf_has_change_log"
                });
    }

    /**
     * 初始化布局
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.adn, null);
        return mRootView;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // The cached list is shown first so the screen is filled while the request is pending. The
        // network result then replaces it.
        ViewUtils.setupContainer(container);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        loadCachedResults();
        loadResultList();

    }

    /**
     * 注销事件监听
     */
    @Override
    public void onDestroy() {
        // These must be the same two event names that initData registered.
        ResourceUtil.getEventCenter().removeListener(this, new String[]{
                "tpf_has_change_rule",
                "tpf_has_change_log"
        });
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A statistics event is logged each time the fragment becomes visible again, not when it
        // is hidden.
        if (!hidden) {
            SS.printWorklogReport(
                    79500026,
                    "reprorter_stats",
                    1);
        }
    }

    /**
     * 规则或日志变化时重新拉取统计结果
     */
    @Override
    public void onTPFEvent(String event, int what, int arg1, int arg2, Object data) {
        super.onTPFEvent(event, what, arg1, arg2, data);
        // Either change event causes a full reload. All other events are handled only by super.
        if (event.equals("tpf_has_change_rule") || event.equals("tpf_has_change_log")) {
            loadResultList();
        }
    }


    private void openReportDetail(WwJournal.WorkLogSituationResultItem situationItem) {
        SS.printWorklogReport(
                79500026,
                "reporter_stats_click",
                1);
        // The clicked result is passed to the detail activity inside LogReportParams. The activity
        // is started with the application context.
        LogReportParams params = new LogReportParams();
        params.situationItem = situationItem;
        startActivity(LogReportDetailNewActivity.createIntent(ResourceUtil.appContext, params));
    }

    /**
     * 刷新列表数据
     */
    private void refreshList() {

        // The list is rebuilt from scratch, so each call reflects only the current
        // situationResults.
        items.clear();

        // The header row is added only when there are results and the user is neither an
        // enterprise admin nor the creator. For example, an admin with 3 results gets 3 items, a
        // regular member with 3 results gets 4 items with the header at position 0, and 0 results
        // gives 0 items.
        if (situationResults.size() > 0
                && !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()
                && !MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
            // 显示标题
            items.add(new LogStatisticsReportAdapter.HeaderItem(ResourceUtil.getString(R.string.drd)));
        }

        for (WwJournal.WorkLogSituationResultItem iconItem : situationResults) {
            items.add(new LogStatisticsReportAdapter.ReportItem(iconItem));
        }

        // This runs before binding so the parent tab follows the new item count.
        updateParentTabState();
        adapter.bindData(items);
        adapter.notifyDataSetChanged();

    }

    /**
     * 请求日志统计结果列表
     */
    private void loadResultList() {
        WorkflowApplyService.getService().GetWorkLogSituationResultList(new IGetJournalResultListCallBack() {
            @Override
            public void onResult(int result, int errorCode, List<WwJournal.WorkLogSituationResultItem> situationResults) {
                // Only result 0 together with errorCode 0 counts as success. On failure
                // situationResults keeps its previous list, and refreshList still redraws it after
                // the toast shows both codes.
                if (result == 0 && errorCode == 0) {
                    LogStatisticsReportListFragment.this.situationResults = situationResults;
                } else {
                    ToastUtil.show(ResourceUtil.getString(R.string.dp4) + "lc=" + result + " sc=" + errorCode, 0);
                }
                LogStatisticsReportListFragment.this.refreshList();
                Logger.v("LogStatisticsReportListFragment", new Object[]{"loadDataSource", LogStatisticsReportListFragment.this.situationResults});
            }
        });
    }

    private void loadCachedResults() {
        // refreshList calls size() on this list, so the cached list must not be null.
        situationResults = WorkflowApplyService.getService().GetCachedtWorkLogSituationResultList();
        refreshList();
    }

    /**
     * 更新父Fragment的状态，列表为空时隐藏内容并切换页签
     */
    private void updateParentTabState() {
        // Guards against a call before initData has created the list.
        if (items == null) {
            return;
        }


        Fragment parent = getParentFragment();

        // With items the parent tab is shown. With none it is hidden and the parent switches to
        // tab 1. Parents of any other type are left alone.
        if (items.size() > 0) {
            if (parent instanceof LogStatisticsFragment) {
                LogStatisticsFragment sparent = (LogStatisticsFragment) parent;
                sparent.setTabVisible(true);
            }
        } else {
            if (parent instanceof LogStatisticsFragment) {
                LogStatisticsFragment sparent = (LogStatisticsFragment) parent;
                sparent.setTabVisible(false);
                sparent.selectTab(1);
            }
        }
    }

    @Override
    public void onItemClick(int position, View view, View clickContentView) {
        // position indexes items, including the header when one is present. Type 1 entries are
        // cast to ReportItem, and only a tap on the view with id bd5 opens the detail.
        ListItem item = items.get(position);

        switch (item.type) {
            case 1:
                if (view.getId() == R.id.bd5) {
                    LogStatisticsReportAdapter.ReportItem reportItem = (LogStatisticsReportAdapter.ReportItem) items.get(position);
                    if (reportItem != null) {
                        openReportDetail(reportItem.situationItem);
                    }
                }
                break;

        }
    }

    @Override
    public boolean onItemLongClick(int position, View view, View clickContentView) {
        return false;
    }


    private RecyclerView mRecyclerView;
    private ViewGroup container;
    private LogStatisticsReportAdapter adapter;
    /**
     * Rows currently bound to the adapter: an optional header, then one ReportItem per result.
     */
    private List<ListItem> items;
    /**
     * Replaced as a whole by the cached list or by a successful network reply, never merged.
     */
    private List<WwJournal.WorkLogSituationResultItem> situationResults;

}
