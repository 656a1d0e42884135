/*
 * Shows the journal templates in a three-column grid and opens the matching editor when a cell is
 * tapped. Every onResume calls loadTemplates: when offline it first shows TemplateManager's cached
 * list, then it asks TemplateManager for the list. Both cache and network results go through
 * applyTemplates, which builds the grid cells, pads the last row, switches between the grid and
 * the empty view, and binds the cells to the adapter. Only network results are also passed to the
 * OnTemplatesLoadedListener. ShowRecordArgs travel through the fragment's arguments bundle from
 * newInstance to initData. The adapter must exist before initView, and bindView must find the
 * views before any result is applied.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.enterprise.apply.api.IApply;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.DefaultGridItem;
import unnamed.TemplateGridItem;
import unnamed.GridItem;
import unnamed.OnGridItemClickListener;
import unnamed.GridAdapter;
import unnamed.JournalTemplateCallback;
import unnamed.TemplateManager;

public class LogTemplateGridFragment extends SuperFragment implements OnGridItemClickListener {

    /**
     * Called only after a network load, never for cached results.
     */
    public interface OnTemplatesLoadedListener {
        void onTemplatesLoaded(List<WwWorkflow.CommAppList> list);
    }

    private OnTemplatesLoadedListener listener;

    private ShowRecordArgs args;

    /**
     * Holds the uptime before which openEditPage ignores clicks, not the time of the last click.
     */
    private long lastClickTime = 0L;
    EmptyViewStub mEmptyView;
    private GridAdapter adapter;
    /**
     * Replaced by a new list on every non-null applyTemplates call.
     */
    List<GridItem> items = new ArrayList();
    private RecyclerView mRecyclerView;

    /**
     * The args are stored in the arguments bundle so initData can read them back through
     * fromBundle.
     */
    public static LogTemplateGridFragment newInstance(ShowRecordArgs args) {
        LogTemplateGridFragment fragment = new LogTemplateGridFragment();
        Bundle bundle = args.toBundle(new Bundle());
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadTemplates() {
        // offline: show the cached list first
        if (!NetworkUtil.isNetworkConnected()) {
            List<WwWorkflow.CommAppList> templateList = TemplateManager.getInstance().getCachedTemplateList();
            // The cached list is applied at once, and the manager is still queried below in both
            // the online and offline cases.
            if (null != templateList) {
                applyTemplates(templateList);
            }
        }

        TemplateManager.getInstance().getJournalTemplateList(new JournalTemplateCallback() {
            @Override
            public void onCacheLoaded(List<WwWorkflow.CommAppList> appLists) {
                applyTemplates(appLists);
            }

            @Override
            public void onNetworkLoaded(List<WwWorkflow.CommAppList> appLists) {
                applyTemplates(appLists);

                if (null != LogTemplateGridFragment.this.listener) {
                    LogTemplateGridFragment.this.listener.onTemplatesLoaded(appLists);
                }
            }
        });
    }

    private void applyTemplates(List<WwWorkflow.CommAppList> templateList) {
        // A null list leaves the current cells in place and only notifies the adapter, which lets
        // the registered observer re-evaluate the empty view.
        if (templateList == null) {
            if (adapter != null) {
                adapter.getAdapter().notifyDataSetChanged();
            }

            return;
        }

        List<GridItem> items = new ArrayList();

        for (WwWorkflow.CommAppList appList : templateList) {
            // Null entries are skipped before padding, so they do not count toward the column
            // remainder.
            if (appList == null) {
                continue;
            }

            items.add(new TemplateGridItem(appList));
        }

        // pad with empty cells so the last row of the 3-column grid is full
        int remainder = items.size() % 3;
        if (remainder != 0) {
            for (int i = 0; i < 3 - remainder; i++) {
                items.add(new TemplateGridItem(new WwWorkflow.CommAppList()));
            }
        }

        this.items = items;

        // The list is never null here; it is empty only when the input had no non-null entries,
        // since 0 % 3 adds no padding.
        if (this.items == null || this.items.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.show();
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.hide();
        }

        if (null != adapter) {
            adapter.bindData(this.items);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter.getAdapter());

        adapter.setItemClickListener(this);
        // Any full notifyDataSetChanged re-checks the empty view against the adapter's item count.
        adapter.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyView();
            }
        });
    }

    private void openEditPage(int eventType, String name, String createUrl) {

        // ignore repeated clicks within 3 seconds
        long currentClickTime = SystemClock.uptimeMillis();
        // Example: a click at 10000 ms sets the limit to 13000; a click at 12000 is ignored and a
        // click at 13000 is accepted.
        if (currentClickTime < lastClickTime) {
            return;
        }

        lastClickTime = currentClickTime + 3000;

        startActivity(LogEditWebActivity.createIntent(eventType, name, createUrl, true));
    }

    private void updateEmptyView() {
        if (mEmptyView != null && adapter != null) {
            if (adapter.getAdapter().getItemCount() == 0) {
                mEmptyView.show();
            } else {
                mEmptyView.hide();
            }
        }
    }

    @Override
    public void onItemClick(int spanId, int position, View view, View container, GridItem item) {
        Logger.d("LogTemplateGridFragment", "onItemClick", spanId, position);

        // spanId 0 handles default cells and spanId 2 handles template cells; other spans only
        // reach the count report below.
        switch (spanId) {
            case 0: {
                if (item instanceof DefaultGridItem) {
                    // Only the default cell with id 10041 opens the native create screen.
                    if (((DefaultGridItem) item).itemId == 10041) {
                        Intent si = LogEditActivity.getCreateIntent(false);
                        startActivity(si);
                    }
                }

                break;
            }

            case 2: {
                if (item instanceof TemplateGridItem) {
                    TemplateGridItem tgi = (TemplateGridItem) item;
                    // Cells without app info or with empty name text, such as padding cells,
                    // return here and skip the count report.
                    if (tgi.appInfo == null || StringUtil.isEmpty(StringUtil.toText(tgi.appInfo.name))) {
                        return;
                    }
                    // Event type 40000000 uses the native editor; any other type opens the web
                    // editor with its name and createUrl.
                    if (tgi.appInfo.eventType == 40000000) {
                        Intent si = LogEditActivity.getCreateIntent(false);
                        startActivity(si);

                    } else {
                        openEditPage(tgi.appInfo.eventType, StringUtil.toDisplayString(tgi.appInfo.name), tgi.appInfo.createUrl);
                    }
                }

                break;
            }

            default:
                break;
        }

        // Reached on every click except the early return for template cells with no name.
        SS.reportCount(SS.EmCountReportItem.LOG_CLICK, 1);
    }

    public void setListener(OnTemplatesLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.apn);

        mEmptyView = (EmptyViewStub) mRootView.findViewById(R.id.aia);

        mEmptyView.setStyle(EmptyViewStub.STYLE_DEFAULT);

        mEmptyView.setImageResource(EmptyViewStub.VIEW_IMAGE, R.drawable.bkl)
                .setTextResource(EmptyViewStub.VIEW_TEXT, R.string.ajs);
    }

    @Override
    public void initData(Context ctx, AttributeSet attrs) {
        super.initData(ctx, attrs);

        adapter = IApply.get().initApprovalGroupGridAdapter(ctx);
        items = new ArrayList<>();

        args = new ShowRecordArgs();
        // fromBundle uses the current value as the default, so a missing key leaves showEditRecord
        // false.
        args.fromBundle(getArguments());
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(2131494790, null);
        return mRootView;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the grid is refreshed after returning from an editor.
        loadTemplates();
    }

    public static class ShowRecordArgs {
        public boolean showEditRecord = false;

        public Bundle toBundle(Bundle bundle) {
            bundle.putBoolean("key_is_edit_show_record", this.showEditRecord);
            return bundle;
        }

        public void fromBundle(Bundle bundle) {
            // Reads the same key that toBundle writes.
            this.showEditRecord = bundle.getBoolean("key_is_edit_show_record", this.showEditRecord);
        }
    }
}
