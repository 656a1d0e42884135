/*
 * Shows the administrator's journal templates as a vertical list split into sections by
 * templateStatus, and reacts to taps by opening a web preview or a setup guide. initData builds
 * the adapter and item list and registers for the "event_topic_web" topic, bindView finds the
 * RecyclerView, and initView attaches the adapter and starts the first load, so those steps must
 * run in that order. loadTemplates asks WorkflowApplyService for the templates; its callback
 * stores them in TemplateManager and passes them to populateItems, which sorts, groups and hands
 * the rows to the adapter. The list is reloaded when a web event with what == 1 arrives, or on the
 * next onResume after a preview was opened.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SpecialCustomerServiceScrollView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.MoreSettingGuideActivity_Param;
import com.tencent.wework.enterprisemgr.api.MoreSettingListAdapter_ItemData;
import com.tencent.wework.foundation.callback.IGetMngJournalCommAppListItemCallBack;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.TipHelper;
import unnamed.TemplateAdapter;
import unnamed.TemplateManager;

public class LogTemplateAdminListFragment extends SuperFragment {
    private RecyclerView mRecyclerView;
    private TemplateAdapter adapter;
    /**
     * One list object is kept for the fragment's lifetime; populateItems clears and refills it and
     * then passes that same object to the adapter.
     */
    private List<TemplateAdapter.TemplateItem> items;

    private TemplateAdapter.OnItemClickListener itemClickListener;

    /**
     * Set by a preview tap and cleared by onResume, so one preview causes exactly one reload on
     * the next resume.
     */
    private boolean pendingRefresh = false;

    public LogTemplateAdminListFragment() {
        needsTipExposure = true;

        pendingRefresh = false;
        // Built in the constructor so it already exists when initData attaches it to the adapter.
        itemClickListener = new TemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TemplateAdapter.TemplateItem item) {
                // Type 0 opens a web preview of the tapped template, type 2 opens the setup guide,
                // and every other type is ignored.
                switch (item.mType) {
                    case 0: {
                        // A type-0 item that is not a TemplateDataItem falls through to the break
                        // and does nothing.
                        if (item instanceof TemplateAdapter.TemplateDataItem) {
                            SS.reportEvent(78502885, "note_preview_show", 1);

                            TemplateAdapter.TemplateDataItem dataItem = (TemplateAdapter.TemplateDataItem) item;
                            WwJournal.MngJournalCommAppListItem journal = dataItem.journalItem;

                            JsWebLauncher.launch(LogTemplateAdminListFragment.this.getActivity(),
                                    "",
                                    journal.urlTemplateId,
                                    256,
                                    TemplateManager.getLaunchParam(journal));

                            // reload the list when returning from the preview page
                            LogTemplateAdminListFragment.this.pendingRefresh = true;
                        }

                        break;
                    }

                    case 2: {
                        LogTemplateAdminListFragment.this.openTemplateGuide();
                        break;
                    }

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Starts true and is passed to showTip only on the first successful call, after which it stays
     * false.
     */
    private boolean needsTipExposure;

    private void showCustomerServiceTip() {
        SpecialCustomerServiceScrollView tipView = (SpecialCustomerServiceScrollView) mRootView.findViewById(R.id.c9k);
        // If the tip view is not in the layout, nothing is shown and the flag stays true for a
        // later call.
        if (null != tipView) {
            TipHelper tipHelper = new TipHelper(tipView);
            tipHelper.showTip(4, needsTipExposure);

            needsTipExposure = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initData and uses the same topic array.
        ResourceUtil.getEventCenter().unregister(this, new String[]{"event_topic_web"});
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The tip is refreshed only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            showCustomerServiceTip();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared right after the load is started; loadTemplates is asynchronous, so
        // it resets before results arrive.
        if (pendingRefresh) {
            loadTemplates();
            pendingRefresh = false;
        }
    }

    private void loadTemplates() {
        WorkflowApplyService.getService().GetJournalTemplates(new IGetMngJournalCommAppListItemCallBack() {
            @Override
            public void onResult(int resultCode, List<WwJournal.MngJournalCommAppListItem> list) {
                // The list is stored in TemplateManager first and then rendered from the same
                // reference.
                TemplateManager.getInstance().setAdminTemplates(list);

                LogTemplateAdminListFragment.this.populateItems(list);
            }
        });
    }

    private void openTemplateGuide() {
        MoreSettingGuideActivity_Param data = new MoreSettingGuideActivity_Param();
        data.guideType = R.string.cgk;
        data.guideStep = R.string.cgj;
        // Four guide rows, each built from a drawable, a title string and a description string.
        List items = new ArrayList();
        items.add(new MoreSettingListAdapter_ItemData(R.drawable.r2, ResourceUtil.getString(R.string.cgf), ResourceUtil.getString(R.string.cgb)));
        items.add(new MoreSettingListAdapter_ItemData(R.drawable.six, ResourceUtil.getString(R.string.cgg), ResourceUtil.getString(R.string.cgc)));
        items.add(new MoreSettingListAdapter_ItemData(R.drawable.siu, ResourceUtil.getString(R.string.cgi), ResourceUtil.getString(R.string.cge)));
        items.add(new MoreSettingListAdapter_ItemData(R.drawable.qk, ResourceUtil.getString(R.string.cgh), ResourceUtil.getString(R.string.cgd)));
        data.items = items;
        data.guideStyle = 15;
        startActivity(IEnterpriseMgr.get().obtainIntent_MoreSettingGuideActivity(getActivity(), data));
    }

    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, what, arg1, arg2, data);

        // Only what == 1 on this topic triggers a reload; other values are ignored.
        if (topic.equals("event_topic_web")) {
            switch (what) {
                case 1:
                    loadTemplates();
                    break;
            }
        }
    }

    @Override
    public void bindView() {
        this.mRecyclerView = (RecyclerView) this.mRootView.findViewById(R.id.apn);
    }

    @Override
    public void initData(Context ctx, AttributeSet attrs) {
        this.adapter = new TemplateAdapter(ctx);
        this.adapter.setOnItemClickListener(this.itemClickListener);

        // populateItems relies on this list existing, so initData must run before any load result
        // arrives.
        this.items = new ArrayList();

        ResourceUtil.getEventCenter().register(this, new String[]{"event_topic_web"});
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.mRootView = inflater.inflate(R.layout.ml, null);
        return this.mRootView;
    }

    @Override
    public void initView() {
        // The adapter is attached before loadTemplates so the callback always has a live adapter
        // to fill.
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        loadTemplates();
    }

    /**
     * Collections.sort sorts the passed list in place, so the caller's list is reordered as well.
     */
    private void populateItems(List<WwJournal.MngJournalCommAppListItem> list) {
        this.items.clear();

        // higher template status first
        Collections.sort(list, new Comparator<WwJournal.MngJournalCommAppListItem>() {
            @Override
            public int compare(WwJournal.MngJournalCommAppListItem lhs, WwJournal.MngJournalCommAppListItem rhs) {
                return compareItems(lhs, rhs);
            }

            private int compareItems(WwJournal.MngJournalCommAppListItem lhs, WwJournal.MngJournalCommAppListItem rhs) {
                // Orders by descending templateStatus; the sort is stable, so equal statuses keep
                // their received order. For example, statuses [0,2,1,1] become [2,1,1,0].
                if (rhs.templateStatus > lhs.templateStatus) {
                    return 1;
                } else if (rhs.templateStatus < lhs.templateStatus) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // Each flag ensures its header is added once, just before the first row of its group;
        // because of the descending sort, the status-1 group always comes before the status-0
        // group.
        boolean appendedReadyHeader = false;
        boolean appendedDraftHeader = false;

        for (int i = 0, len = list.size(); i < len; i += 1) {
            WwJournal.MngJournalCommAppListItem journal = list.get(i);

            // Status 2 produces no header and no row; any status other than 0 or 1 matches neither
            // branch below and is also dropped.
            if (journal.templateStatus == 2) {
                continue;
            }

            // Continuing the example [2,1,1,0]: the result is the chd header, two data rows, the
            // chc header, one data row, then the footer and the add row.
            if (journal.templateStatus == 1) {
                if (!appendedReadyHeader) {
                    this.items.add(new TemplateAdapter.SectionHeaderItem(ResourceUtil.getString(R.string.chd)));
                    appendedReadyHeader = true;
                }

                this.items.add(new TemplateAdapter.TemplateDataItem(journal));
            }

            if (journal.templateStatus == 0) {
                if (!appendedDraftHeader) {
                    this.items.add(new TemplateAdapter.SectionHeaderItem(ResourceUtil.getString(R.string.chc)));
                    appendedDraftHeader = true;
                }

                this.items.add(new TemplateAdapter.TemplateDataItem(journal));
            }
        }

        // These two rows are always appended, so even an empty result shows at least the footer
        // and the add-template row.
        this.items.add(new TemplateAdapter.FooterItem());
        this.items.add(new TemplateAdapter.AddTemplateItem());

        this.adapter.setData(this.items);
    }
}
