/*
 * Shows work-log statistics summaries and their items in a RecyclerView through SummaryAdapter.
 * allSummaries is filled first from the service cache and then from an asynchronous fetch. After
 * each, rebuildDataSource uses bit 0 of attr to split it into adapter rows, enabledSummaries and
 * partialSummaries. enabledSummaries then drives the empty view, the host's search icon and
 * hasContent, which LogStatisticsFragment forwards to. The add and edit pages get their data
 * through static fields on the target activities and trigger a reload on RESULT_OK, and two
 * event-center topics also trigger reloads.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.enterprise.worklog.api.LogStatisticsDetailActivity_Param;
import com.tencent.wework.foundation.callback.IGetJournalStatDataListCallBack;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.SummaryAdapter;

public class LogStatisticsItemListFragment extends SuperFragment {
    private RecyclerView mRecyclerView;

    private ViewGroup bannerView;
    private ConfigurableTextView bannerAddButton;
    private ImageView bannerCloseButton;

    private ViewGroup emptyView;
    private ConfigurableTextView emptyAddButton;

    private SummaryAdapter adapter;
    /**
     * Flat row list given to the adapter: an optional header, then each enabled summary followed
     * by its enabled items.
     */
    private List<SummaryAdapter.Row> items;

    /**
     * Summaries whose attr has bit 0 set; refilled in place by every rebuild, so holders of this
     * list reference see the new contents.
     */
    private List<WwJournal.SummaryInfo> enabledSummaries;
    /**
     * Summaries with bit 0 clear, plus enabled summaries that have at least one item with bit 0
     * clear.
     */
    private List<WwJournal.SummaryInfo> partialSummaries;
    private List<WwJournal.SummaryInfo> allSummaries;

    /**
     * Starts by clearing every derived list and the adapter's detail JSON map, so detail JSON
     * cached before a reload is never reused. Example: summary A (attr 1) with items x (attr 1)
     * and y (attr 0), and summary B (attr 0), give items [Header, SummaryRow A, ItemRow x],
     * enabledSummaries [A] and partialSummaries [A, B].
     */
    private void rebuildDataSource() {
        items.clear();
        enabledSummaries.clear();
        partialSummaries.clear();
        adapter.getDetailJsonMap().clear();
        for (WwJournal.SummaryInfo info : allSummaries) {
            if ((info.attr & 0x1L) == 0x1L) {
                items.add(new SummaryAdapter.SummaryRow(info));
                enabledSummaries.add(info);
                boolean hasPartialItem = false;
                for (WwJournal.SummaryItem item : info.itemlist) {
                    if ((item.attr & 0x1L) == 0x1L) {
                        items.add(new SummaryAdapter.ItemRow(item, info));
                    } else if ((item.attr & 0x1L) == 0x0L) {
                        hasPartialItem = true;
                    }
                }
                if (hasPartialItem) {
                    partialSummaries.add(info);
                }
            } else if ((info.attr & 0x1L) == 0x0L) {
                partialSummaries.add(info);
            }
        }
        // The header is inserted at index 0 only when there is at least one row; with no enabled
        // summaries items stays empty and updateEmptyView shows the empty view.
        if (items.size() > 0) {
            items.add(0, new SummaryAdapter.HeaderRow(ResourceUtil.getString(2131834220)));
        }
        updateTabRedDot();
        updateEmptyView();
        Logger.v("LogStatisticsItemListFragment", "buildDataSource", enabledSummaries.size(), partialSummaries.size());
        adapter.setData(items);
    }

    /**
     * Shows the host's search icon when at least one summary is enabled and hides it otherwise. It
     * does nothing while the fragment is detached (getActivity null) or before the lists exist.
     */
    private void updateTabRedDot() {
        if (enabledSummaries == null || getActivity() == null) {
            return;
        }

        if (enabledSummaries.size() > 0) {
            ((LogTabActivity) getActivity()).updateSearchIcon(true);
        } else {
            ((LogTabActivity) getActivity()).updateSearchIcon(false);
        }
    }

    private void loadCachedData() {
        // The cached list is read synchronously so the list has content at once; loadDataSource's
        // result replaces it later.
        allSummaries = WorkflowApplyService.getService().GetCachedJournalStatDataList();
        rebuildDataSource();
    }

    private void reportTabClick() {
        // Sends the "notempty" or "empty" variant depending on whether any summary is enabled at
        // the time of reporting.
        if (enabledSummaries != null && enabledSummaries.size() > 0) {
            SS.report(78502885, "tjtab_click_notempty", 1);
        } else {
            SS.report(78502885, "tjtab_click_empty", 1);
        }
    }

    private void updateEmptyView() {
        if (enabledSummaries == null) {
            return;
        }

        if (enabledSummaries.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void loadDataSource() {

        // On a nonzero errorCode or resultCode, allSummaries keeps its previous value but the
        // rebuild still runs, so the screen keeps showing the last good data.
        WorkflowApplyService.getService().GetJournalStatDataList(new IGetJournalStatDataListCallBack() {
            @Override
            public void onResult(int errorCode, int resultCode, List<WwJournal.SummaryInfo> summaries) {
                if(errorCode == 0 && resultCode == 0) {
                    allSummaries = summaries;
                }
                Logger.v("LogStatisticsItemListFragment", "loadDataSource", allSummaries);
                rebuildDataSource();
            }
        });
    }

    public void openAddPage() {
        // The list is handed over through a static field, set before the activity starts; request
        // code 256 is matched in onActivityResult.
        LogStatisticsAddActivity.sSummaryInfoList = allSummaries;
        startActivityForResult(LogStatisticsAddActivity.createIntent(getActivity()), 256);
    }

    public void openEditPage() {
        SS.report(78502885, "tjtab_manage_click", 1);
        LogStatisticsEditActivity.StatisticsEditData editData = new LogStatisticsEditActivity.StatisticsEditData();
        editData.type = 0;
        // The edit page gets the same list object that rebuildDataSource clears and refills, not a
        // snapshot of it.
        editData.infoList = enabledSummaries;
        LogStatisticsEditActivity.editData = editData;
        Intent intent = new Intent(getActivity(), LogStatisticsEditActivity.class);
        intent.putExtra("type_statistic_shown_key", 0);
        startActivityForResult(intent, 257);
    }

    @Override
    public void bindView() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(2131302909);
        bannerView = (ViewGroup) mRootView.findViewById(2131300147);
        bannerAddButton = (ConfigurableTextView) mRootView.findViewById(2131300146);
        bannerAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogStatisticsItemListFragment.this.openAddPage();
                // INVISIBLE keeps the banner's space in the layout. Writing false stops initView
                // from showing the banner again until LogStatisticsFragment sets the preference
                // back to true.
                bannerView.setVisibility(View.INVISIBLE);
                SS.report(79500026, "report_numbanner_click", 1);
                ConfigFactory.getInstance().getPreferences().setBoolean("sp_key_worklog_item_show_banner", false);
            }
        });
        bannerCloseButton = (ImageView) mRootView.findViewById(2131297796);
        bannerCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerView.setVisibility(View.INVISIBLE);
                ConfigFactory.getInstance().getPreferences().setBoolean("sp_key_worklog_item_show_banner", false);
            }
        });
        emptyView = (ViewGroup) mRootView.findViewById(2131299151);
        emptyAddButton = (ConfigurableTextView) mRootView.findViewById(2131299164);
        emptyAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.report(78502885, "empty_click_add", 1);
                openAddPage();
            }
        });
    }

    /**
     * False both before the lists are created and when no summary is enabled.
     */
    public boolean hasContent() {
        if (enabledSummaries == null) {
            return false;
        }

        return enabledSummaries.size() > 0;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // initData must run before initView: rebuildDataSource dereferences adapter and every list
        // created here.
        adapter = new SummaryAdapter(context);
        adapter.setOnItemClickListener(itemClickListener);
        items = new ArrayList<>();
        allSummaries = new ArrayList<>();
        partialSummaries = new ArrayList<>();
        enabledSummaries = new ArrayList<>();
        // Registers for two topics handled in onTPFEvent; onDestroy unregisters the same pair.
        ResourceUtil.getEventCenter().register(this, new String[]{
                "event_topic_web",
                "tpf_has_change_log"
        });
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(2131494779, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // The banner is shown only when the preference is explicitly true; it defaults to false
        // when unset.
        if (ConfigFactory.getInstance().getPreferences().getBoolean("sp_key_worklog_item_show_banner", false)) {
            bannerView.setVisibility(View.VISIBLE);
            SS.report(79500026, "report_numbanner_show", 1);
        } else {
            bannerView.setVisibility(View.INVISIBLE);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Cached data is shown first, then the asynchronous fetch refreshes it.
        loadCachedData();
        loadDataSource();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the edit (257) and add (256) pages cause a reload only on RESULT_OK; any other
        // result leaves the list as it is.
        switch (requestCode) {
            case 257:
                if (resultCode == Activity.RESULT_OK) {
                    loadDataSource();
                }
                break;
            case 256:
                if (resultCode == Activity.RESULT_OK) {
                    loadDataSource();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getEventCenter().unregister(this, new String[]{
                "event_topic_web",
                "tpf_has_change_log"
        });
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateTabRedDot();
            try {
                if (getActivity() instanceof LogTabActivity) {
                    // The reports are sent only while the host's current tab is 2, and any
                    // exception is swallowed, so reporting cannot interrupt becoming visible.
                    if (((LogTabActivity) getActivity()).getCurrentTab() == 2) {
                        reportTabClick();
                        SS.report(79500026, "report_number_stats", 1);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTPFEvent(String event, int what, int arg1, int arg2, Object data) {
        super.onTPFEvent(event, what, arg1, arg2, data);
        // A change-log event always reloads. A web event reloads only when what is 1.
        if (event.equals("tpf_has_change_log")) {
            loadDataSource();
        } else if (event.equals("event_topic_web")) {
            if(what == 1) {
                loadDataSource();
            }
        }
    }


    /**
     * Dialog positions match the switch below: 0 opens the add page and 1 opens the edit page.
     */
    public void showMenu() {
        List<String> items = new ArrayList<>();
        items.add(ResourceUtil.getString(2131834027));
        items.add(ResourceUtil.getString(2131834133));
        DialogUtil.showListDialog(getActivity(), null, items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        SS.report(78502885, "notempty_click_add", 1);
                        openAddPage();
                        break;
                    case 1:
                        openEditPage();
                        break;
                }
            }
        });
    }

    private SummaryAdapter.OnItemClickListener itemClickListener = new SummaryAdapter.OnItemClickListener() {
        public void onItemClick(int position, final SummaryAdapter.Row row) {
            // Only rows of type 1 that really are ItemRow instances open the detail page; header
            // and summary rows are ignored.
            switch (row.mType) {
                case 1:
                    if (row instanceof SummaryAdapter.ItemRow) {
                        SummaryAdapter.ItemRow itemRow = (SummaryAdapter.ItemRow) row;
                        SS.report(78502885, "tjtab_subtemplet_click", 1);
                        // An extra "notempty" event is sent only when the item's sum is nonzero.
                        if(itemRow.summaryItem.sum != 0) {
                            SS.report(78502885, "tjtab_subtemplet_click_notempty", 1);
                        }
                        String summaryId = StringUtil.asString(itemRow.summaryInfo.summaryinfoid);
                        String itemId = StringUtil.asString(itemRow.summaryItem.summaryitemid);
                        ItemKey key = new ItemKey(summaryId, itemId);
                        // The lookup uses ItemKey's value equality on both ids; when there is no
                        // entry, param.jsonStr keeps its default and the detail page gets only the
                        // ids and title.
                        String jsonStr = adapter.getDetailJsonMap().get(key);
                        LogStatisticsDetailActivity_Param param = new LogStatisticsDetailActivity_Param();

                        if(jsonStr != null) {
                            param.jsonStr = jsonStr;
                        }

                        Intent intent = IWeb$_CC.get()
                                .obtainIntent_LogStatisticsDetailActivity(getActivity(),
                                        StringUtil.asString(itemRow.summaryItem.title), summaryId, itemId, param);
                        ResourceUtil.startActivity(getActivity(), intent);
                    }
                    break;
            }
        }
    };

    // Key of the adapter's cached detail JSON per summary item
    public static class ItemKey {
        public String summaryId;
        public String itemId;

        public ItemKey(String summaryId, String itemId) {
            this.summaryId = summaryId;
            this.itemId = itemId;
        }

        /**
         * Two keys are equal only when both ids are equal as strings; a null summaryId or itemId
         * makes equals and hashCode throw NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ItemKey that = (ItemKey) o;

            if (!summaryId.equals(that.summaryId)) return false;
            return itemId.equals(that.itemId);
        }

        @Override
        public int hashCode() {
            int result = summaryId.hashCode();
            // The usual 31-based combination: keys with the same ids always hash the same, as
            // HashMap lookups require.
            result = 31 * result + itemId.hashCode();
            return result;
        }
    }
}
