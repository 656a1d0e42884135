/*
 * Lets the user pick which statistic items to add, working from summary groups that the caller
 * leaves in the static sSummaryInfoList before starting the activity. loadItems turns each group
 * that has at least one optional item into a header plus one unselected row per optional item, and
 * it updates the empty state and the top bar. Tapping a row flips its selection. The submit button
 * builds trimmed copies of the groups from those flags and sends them through
 * WorkflowApplyService. The activity then finishes, with RESULT_OK only when both error codes are
 * zero.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetJournalStatDataListCallBack;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.StatisticsAdapter;
import unnamed.StatisticsAdapter.StatisticsOnItemClickListener;
import unnamed.StatisticsAdapter.StatisticsListItem;
import unnamed.StatisticsAdapter.StatisticsHeaderItem;
import unnamed.StatisticsAdapter.StatisticsSelectableItem;

public class LogStatisticsAddActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;
    private EmptyViewStub mEmptyView;
    private ConfigurableTextView mAdminTipView, mAdminSubTipView;

    private StatisticsAdapter mAdapter;
    private List<StatisticsListItem> mListItems;

    /**
     * Input shared through a static field, because createIntent adds no extras; it must still be
     * set when the user submits.
     */
    public static List<WwJournal.SummaryInfo> sSummaryInfoList;

    private StatisticsOnItemClickListener mOnItemClickListener = new StatisticsOnItemClickListener() {
        @Override
        public void onItemClick(final int position, final StatisticsListItem item) {
            // Type 1 marks selectable rows. The instanceof check keeps other item kinds, such as
            // headers, from being toggled.
            switch (item.mType) {
                case 1:
                    if (item instanceof StatisticsSelectableItem) {
                        StatisticsSelectableItem statisticsSelectableItem = (StatisticsSelectableItem) item;
                        // The flag is only changed in place; notifyItemChanged redraws just that
                        // row so it shows the new state.
                        statisticsSelectableItem.isSelected = !statisticsSelectableItem.isSelected;
                        mAdapter.notifyItemChanged(position);
                    }
                    break;
            }
        }
    };

    @Override
    public void bindView() {
        mRecyclerView = (RecyclerView) findViewById(2131302909);
        mTopBarView = (TopBarView) findViewById(2131304652);
        mEmptyView = (EmptyViewStub) findViewById(2131299151);
        mAdminTipView = (ConfigurableTextView) findViewById(2131299146);
        mAdminSubTipView = (ConfigurableTextView) findViewById(2131299147);
        // Configures the placeholder once here, so updateEmptyView only has to switch its
        // visibility.
        mEmptyView.config()
                .setImageRes(EmptyViewStub.KEY_IMAGE, 2131234005)
                .setTextRes(EmptyViewStub.KEY_TEXT, 2131834195);
    }

    @Override
    public void initData(final Context context, AttributeSet atts) {
        mAdapter = new StatisticsAdapter(context);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mListItems = new ArrayList<>();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493133);
        return null;
    }

    @Override
    public void initView() {
        // The top bar is set up before loadItems because updateEmptyView calls setButton on it.
        initTopBarView();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        // The adapter is already attached, so setData inside loadItems shows the rows at once.
        loadItems();
    }


    private void loadItems() {
        // Clearing first lets repeated loads rebuild the list without duplicate rows.
        mListItems.clear();
        if (sSummaryInfoList != null) {
            for (WwJournal.SummaryInfo summaryInfo : sSummaryInfoList) {
                // Groups with only fixed items get no header here, so the screen never shows an
                // empty section; those fixed items are still submitted by getSelectedSummaryInfos.
                if (hasSelectableItem(summaryInfo)) {
                    mListItems.add(new StatisticsHeaderItem(summaryInfo));
                    for (WwJournal.SummaryItem summaryItem : summaryInfo.itemlist) {
                        // An item with a set low bit is fixed and never listed. For example, attr
                        // 2 gives 2 & 1 = 0, so that item is listed, while attr 3 is not.
                        if ((summaryItem.attr & 0x1) == 0) {
                            mListItems.add(new StatisticsSelectableItem(summaryItem, summaryInfo, false));
                        }
                    }
                }
            }
        }
        updateEmptyView();
        mAdapter.setData(mListItems);
    }

    // Items whose lowest attr bit is clear can be chosen by the user.
    private boolean hasSelectableItem(WwJournal.SummaryInfo summaryInfo) {
        for (WwJournal.SummaryItem summaryItem : summaryInfo.itemlist) {
            if ((summaryItem.attr & 0x1) == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isItemSelected(WwJournal.SummaryInfo summaryInfo, WwJournal.SummaryItem summaryItem) {
        for (StatisticsListItem listItem : mListItems) {
            // The cast relies on type 1 being used only by StatisticsSelectableItem.
            if (listItem.mType == 1) {
                StatisticsSelectableItem selectableItem = (StatisticsSelectableItem) listItem;
                // Both ids pass through StringUtil.asString before being compared. A match needs
                // the same group id and the same item id, since item ids alone may repeat across
                // groups.
                boolean isSameInfo = StringUtil.asString(selectableItem.summaryInfo.summaryinfoid).equals(StringUtil.asString(summaryInfo.summaryinfoid));
                if (StringUtil.asString(selectableItem.summaryItem.summaryitemid).equals(StringUtil.asString(summaryItem.summaryitemid)) && isSameInfo) {
                    return selectableItem.isSelected;
                }
            }
        }
        // An item with no matching row counts as unselected, so it is left out of the submission.
        return false;
    }

    private void submitSelection() {
        List<WwJournal.SummaryInfo> summaryInfoList = getSelectedSummaryInfos();
        Logger.v("LogStatisticsAddActivity", new Object[]{"onFinishDidClick", summaryInfoList});
        WorkflowApplyService.getService().modifyJournalStatDataList(summaryInfoList, new IGetJournalStatDataListCallBack() {
            @Override
            public void onResult(int errCode, int errTyp, List<WwJournal.SummaryInfo> summaryInfos) {
                // Success needs both codes to be zero. On failure the result stays unset while the
                // activity still finishes, so the caller only sees RESULT_OK after a successful
                // save.
                if (errCode == 0 && errTyp == 0) {
                    setResult(Activity.RESULT_OK);
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131830785), 0);
                }
                finish();
            }
        });
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;
            case 8:
                submitSelection();
                break;
        }
    }

    private List<WwJournal.SummaryInfo> getSelectedSummaryInfos() {
        List<WwJournal.SummaryInfo> summaryInfoList = new ArrayList<>();
        // Every group is rebuilt as a new SummaryInfo, so the shared input list is not changed.
        // Example: items A(attr 1), B(attr 0) and C(attr 0) with only C ticked produce a copy
        // holding [A, C].
        for (WwJournal.SummaryInfo summaryInfo : sSummaryInfoList) {
            WwJournal.SummaryInfo selectedSummaryInfo = new WwJournal.SummaryInfo();
            selectedSummaryInfo.summaryinfoid = summaryInfo.summaryinfoid;
            selectedSummaryInfo.name = summaryInfo.name;
            selectedSummaryInfo.iconurl = summaryInfo.iconurl;
            selectedSummaryInfo.attr = summaryInfo.attr;
            List<WwJournal.SummaryItem> items = new ArrayList<>();
            for (WwJournal.SummaryItem summaryItem : summaryInfo.itemlist) {
                // Fixed items are always kept, whatever is selected on screen.
                if ((summaryItem.attr & 0x1) == 0x1) {
                    items.add(summaryItem);
                } else if ((summaryItem.attr & 0x1) == 0 && isItemSelected(summaryInfo, summaryItem)) {
                    items.add(summaryItem);
                }
            }
            // Groups that end up with no items are dropped entirely rather than being sent with an
            // empty list.
            if (items.size() > 0) {
                selectedSummaryInfo.itemlist = items.toArray(new WwJournal.SummaryItem[items.size()]);
                summaryInfoList.add(selectedSummaryInfo);
            }
        }
        return summaryInfoList;
    }

    private void initTopBarView() {
        // Button 1 is the left button, which onTopBarViewButtonClicked handles by closing without
        // submitting.
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(2131834029));
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void updateEmptyView() {
        if (mListItems.size() > 0) {
            // The submit button (id 8) is labelled only when there are rows to choose from. The
            // empty branch passes -1 in place of a string.
            mTopBarView.setButton(8, 0, ResourceUtil.getString(2131827168));
            mEmptyView.setVisibility(View.GONE);
            mAdminTipView.setVisibility(View.GONE);
            mAdminSubTipView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mTopBarView.setButton(8, 0, -1);
            // The extra tips appear only for an enterprise admin or creator, and only when nothing
            // is selectable.
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
                mAdminTipView.setVisibility(View.VISIBLE);
                mAdminSubTipView.setVisibility(View.VISIBLE);
            } else {
                mAdminTipView.setVisibility(View.GONE);
                mAdminSubTipView.setVisibility(View.GONE);
            }
        }
    }

    public static Intent createIntent(Context context) {
        // The intent carries no data, so callers must fill sSummaryInfoList before starting the
        // activity.
        Intent intent = new Intent(context, LogStatisticsAddActivity.class);
        return intent;
    }
}
