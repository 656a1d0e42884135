/*
 * Shows emergency messages in a RecyclerView inside a SwipeRefreshLayout, with a centered
 * empty-state text laid over it. load resets the paging state for a first page, raises the loading
 * flag and hands over to setLoading. Subclasses override setLoading to fetch messages into
 * getEmergencyMsgs, then call refreshList to rebuild the rows and setRefreshing(false) to end
 * loading. The loading and finish flags gate the scroll listener, so a next page is requested only
 * after the previous load ended and while more pages remain.
 */
package com.tencent.wework.enterprise.notification.common;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprise.notification.common.cells.NotificationList;
import com.tencent.wework.foundation.model.pb.WwEmergency;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyConfig;
import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TimeFormatter;
import unnamed.ViewHolder;

/**
 * A pulled-to-refresh list of notifications (EmergencyMsg). Subclasses fetch the messages in
 * setLoading (first page when isFirst, the next page otherwise), fill getEmergencyMsgs and call
 * refreshList; scrolling to the end asks for the next page until setFinish(true).
 */
public class CommonNotificationListFragment extends SuperFragment {
    /**
     * Filled by subclasses through getEmergencyMsgs. Rows only see the contents after refreshList
     * copies them into cells.
     */
    private final List<WwEmergency.EmergencyMsg> emergencyMsgs = new ArrayList<>();
    /**
     * The rows the adapter reads, rebuilt whole by refreshList.
     */
    private final NotificationList cells = new NotificationList();
    private int mode;
    private int tabIndex;
    private WwEmergency.EmergencyMsg selectedMsg;
    /**
     * Set by subclasses once no pages remain, and cleared by every first-page load.
     */
    private boolean finish;
    /**
     * Tracks the spinner state separately from refreshLayout, so paging is gated even when
     * setRefreshing runs before the layout exists.
     */
    private boolean loading;
    private int itemCount;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private final Adapter adapter = new Adapter();

    /** What an empty list shows; subclasses give their text and icon. */
    public EmptyConfig getEmptyConfig() {
        return new EmptyConfig();
    }

    /** Fetches the first page (isFirst) or the next one. */
    public void setLoading(boolean isFirst) {
        // Without an override, loading ends at once, so the spinner stops and the scroll listener
        // can fire again.
        setRefreshing(false);
    }

    public List<WwEmergency.EmergencyMsg> getEmergencyMsgs() {
        return emergencyMsgs;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /** The last message loaded; the next page starts after it. */
    public WwEmergency.EmergencyMsg getSelectedMsg() {
        return selectedMsg;
    }

    public void setSelectedMsg(WwEmergency.EmergencyMsg msg) {
        this.selectedMsg = msg;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setRefreshing(boolean refreshing) {
        // The flag is set before the null check, so calls made before initLayout still gate paging
        // and the empty view.
        loading = refreshing;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /** Tap on a row; subclasses open the message. */
    public void onItemClick(int position, int sectionIndex, View view, View cell, ViewHolder holder, ListItem<?> listItem) {
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        FrameLayout root = new FrameLayout(getContext());
        refreshLayout = new SwipeRefreshLayout(getContext());
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView);
        root.addView(refreshLayout);
        emptyView = new TextView(getContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        // A pull-down restarts from the first page.
        refreshLayout.setOnRefreshListener(() -> load(true));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires only on a downward scroll (dy > 0) that has reached the bottom
                // (canScrollVertically(1) is false), while finish and loading are both false. For
                // example, a fling to the end asks for one next page, and later scroll events are
                // ignored until setRefreshing(false) clears loading.
                if (dy > 0 && !finish && !loading && !view.canScrollVertically(1)) {
                    load(false);
                }
            }
        });
        return root;
    }

    @Override
    public void initView() {
        super.initView();
        // Subclasses may return null or zero ids. Each part is applied only when set, otherwise
        // the empty view keeps no text or no icon.
        EmptyConfig config = getEmptyConfig();
        if (config != null && config.getTextResId() != 0) {
            emptyView.setText(config.getTextResId());
        }
        if (config != null && config.getIconResId() != 0) {
            emptyView.setCompoundDrawablesWithIntrinsicBounds(0, config.getIconResId(), 0, 0);
        }
        // The first page is requested as soon as the views are ready.
        load(true);
    }

    private void load(boolean isFirst) {
        // A first page forgets the paging state: finish false lets scrolling page again, and a
        // null selectedMsg means the next fetch starts from the top.
        if (isFirst) {
            finish = false;
            selectedMsg = null;
        }
        // loading turns true before setLoading runs. A subclass that answers synchronously and
        // calls setRefreshing(false) therefore ends in the right state.
        setRefreshing(true);
        setLoading(isFirst);
    }

    /** Rebuilds the rows from getEmergencyMsgs. */
    public void refreshList() {
        // Rows are rebuilt from scratch, then the whole adapter redraws.
        cells.clear();
        for (WwEmergency.EmergencyMsg msg : emergencyMsgs) {
            ListItem<WwEmergency.EmergencyMsg> item = new ListItem<>();
            item.data = msg;
            cells.add(item);
        }
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            // The empty text shows only when there are no rows and no load is in flight, so an
            // empty list isn't announced during a fetch.
            emptyView.setVisibility(cells.isEmpty() && !loading ? View.VISIBLE : View.GONE);
        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // 16dp at the sides and half that at the top and bottom.
            int padding = ResourceUtil.dip2px(16);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Three lines in a fixed order: title, content, then time and counts. onBindViewHolder
            // finds them by child index 0, 1 and 2.
            row.addView(text(parent, 16, Color.BLACK));
            row.addView(text(parent, 14, Color.DKGRAY));
            row.addView(text(parent, 12, Color.GRAY));
            return new ViewHolder(row);
        }

        private TextView text(ViewGroup parent, int sizeSp, int color) {
            TextView view = new TextView(parent.getContext());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setTextColor(color);
            view.setMaxLines(2);
            return view;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ListItem<?> item = cells.get(position);
            // refreshList puts only EmergencyMsg objects into cells, so this cast holds.
            WwEmergency.EmergencyMsg msg = (WwEmergency.EmergencyMsg) item.data;
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(StringUtil.bytesToString(msg.title));
            ((TextView) row.getChildAt(1)).setText(StringUtil.bytesToString(msg.content));
            // Times are in seconds; the counts read "unread/total".
            ((TextView) row.getChildAt(2)).setText(TimeFormatter.formatTime(msg.sendtime * 1000L)
                    + "  " + msg.unreadnums + "/" + msg.totalcnt);
            holder.itemView.setOnClickListener(view -> {
                // The position is read at tap time rather than captured at bind, because rows move
                // when the list is rebuilt. NO_POSITION means the row is no longer in the adapter,
                // and the tap is ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    // The list has a single section, so the section index passed is always 0.
                    onItemClick(index, 0, view, view, holder, cells.get(index));
                }
            });
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }
    }
}
