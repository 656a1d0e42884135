/*
 * Shows a paged list of member usage log records for one day, fetched through the open-API
 * service. loadData requests the first page for the day in pageArgs.time, and loadHistory requests
 * more when the user pulls past the list footer, using the current log count as offset. Both
 * callbacks merge the results into allLogs by vid and re-sort them. rebuildList then filters by
 * the service's selected use type into filteredLogs, which feeds the adapter and picks between
 * list and empty view. A main-looper Handler delivers message 100 to toggle the load-more footer,
 * and noMoreMessage, set when a page comes back empty, locks the footer into its end state.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.enterprisemgr.view.EnterpriseMemberAnalysisFormLoadMoreView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.AdapterViewStateListener;
import unnamed.DateFormatter;
import unnamed.IPageCallback;
import unnamed.LogAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class EnterpriseMemberAnalysisFormFragment extends SuperFragment implements Handler.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, IPageCallback, AdapterViewStateListener {
    /**
     * Footer height in pixels; onPullHeightChanged shows the loading footer once the pull exceeds
     * half of it (46dp gives a 23dp threshold).
     */
    private static final int footerHeight = ResourceUtil.dip2px(46.0f);
    /**
     * Stays null until onCreateView reads it from the arguments; loadData, loadHistory and
     * onTimeChanged dereference it, so they must only run after view creation.
     */
    private PageArgs pageArgs = null;
    private ViewHolder views = new ViewHolder();
    private ListState state = new ListState();

    /**
     * With null pageArgs no arguments are set, so fromBundle receives null and the fragment keeps
     * a PageArgs whose time is the moment onCreateView ran.
     */
    public static EnterpriseMemberAnalysisFormFragment newInstance(PageArgs pageArgs) {
        EnterpriseMemberAnalysisFormFragment ret = new EnterpriseMemberAnalysisFormFragment();
        if (pageArgs != null) {
            ret.setArguments(pageArgs.toBundle(new Bundle()));
        }
        return ret;
    }

    /**
     * Rebuilds filteredLogs from scratch from allLogs, so it can run after every merge without
     * duplicating entries.
     */
    private void rebuildList() {
        this.state.filteredLogs.clear();
        Iterator<WwOpenapi.CorpUserLog> iterator = this.state.allLogs.iterator();
        while (iterator.hasNext()) {
            WwOpenapi.CorpUserLog item = iterator.next();
            // Only keep the entries matching the selected use type
            switch (IOpenApi$_CC.get().getmMemberAnalysisUseType()) {
                case 2:
                    if (item.isUse != 2) {
                        continue;
                    }
                    break;
                case 3:
                    if (item.isUse != 3) {
                        continue;
                    }
                    break;
                default:
                    break;
            }
            LogAdapter.LogItem logItem = new LogAdapter.LogItem(item);
            this.state.filteredLogs.add(logItem);
        }
        // An empty result hides the list container and shows the empty view; initEmptyView starts
        // the empty view INVISIBLE until the first rebuild.
        if (this.state.filteredLogs.size() > 0) {
            this.views.listContainer.setVisibility(View.VISIBLE);
            this.views.emptyView.setVisibility(View.GONE);
        } else {
            this.views.listContainer.setVisibility(View.GONE);
            this.views.emptyView.setVisibility(View.VISIBLE);
        }
        this.state.adapter.setItems(this.state.filteredLogs);
    }

    /**
     * Hides the footer only when all data is loaded, the adapter holds fewer than 10 items, and no
     * row sits at the top-left point or at the point just above the bottom divider of the visible
     * rect, meaning the short list does not reach either point.
     */
    private void updateFooterVisibility() {
        Rect visibleRect = new Rect();
        this.views.rootView.getLocalVisibleRect(visibleRect);
        Logger.d("EnterpriseMemberAnalysisFormFragment", "handleFooterView localRect", visibleRect);
        if (this.state.noMoreMessage && this.state.adapter.getCount() < 10 && -1 == this.views.listView.pointToPosition(0, 0)) {
            if (-1 == this.views.listView.pointToPosition(visibleRect.left, (visibleRect.bottom - this.views.listView.getDividerHeight()) - 1)) {
                this.views.listView.setFooterShown(false);
                this.views.loadMoreView.setVisible(false);
            }
        }
    }

    /**
     * A log whose vid already exists replaces the old entry in place, so repeated pages or reloads
     * never duplicate a member. Example: allLogs vids [5, 7] and incoming [7', 9] give [5, 7', 9]
     * before sorting. Each incoming log scans the whole list.
     */
    private void mergeLogs(List<WwOpenapi.CorpUserLog> incList) {
        // Replace entries with the same vid, append the others
        for (WwOpenapi.CorpUserLog log : incList) {
            boolean exist = false;
            int i = 0;
            while (true) {
                if (i >= this.state.allLogs.size()) {
                    break;
                } else if (this.state.allLogs.get(i).vid == log.vid) {
                    this.state.allLogs.set(i, log);
                    exist = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!exist) {
                this.state.allLogs.add(log);
            }
        }
        // Used entries first, newest first among them
        Collections.sort(this.state.allLogs, new Comparator<WwOpenapi.CorpUserLog>() {
            @Override
            public int compare(WwOpenapi.CorpUserLog o1, WwOpenapi.CorpUserLog o2) {
                return compareLogs(o1, o2);
            }

            // Entries with isUse == 2 come before all others, and two such entries sort by time,
            // newest first; any other pair compares equal, so the stable Collections.sort keeps
            // their merge order. A single null operand throws inside the try and is treated as
            // equal.
            public int compareLogs(WwOpenapi.CorpUserLog o1, WwOpenapi.CorpUserLog o2) {
                if (o1 == o2) {
                    return 0;
                }
                if (o1 == null && o2 == null) {
                    return 0;
                }
                try {
                    if (o1.isUse == 2 && o2.isUse != 2) {
                        return -1;
                    }
                    if (o1.isUse != 2 && o2.isUse == 2) {
                        return 1;
                    }
                    if (o1.isUse != 2 || o2.isUse != 2) {
                        return 0;
                    }
                    if (o1.time > o2.time) {
                        return -1;
                    }
                    if (o1.time < o2.time) {
                        return 1;
                    }
                    return 0;
                } catch (Throwable th) {
                    return 0;
                }
            }
        });
    }

    private void initEmptyView() {
        this.views.emptyView.setVisibility(View.INVISIBLE);
    }

    /**
     * The footer view must be created before setLoadingMore, which dereferences loadMoreView.
     */
    private void initListView() {
        this.views.loadMoreView = new EnterpriseMemberAnalysisFormLoadMoreView(getActivity());
        this.views.listView.setFooterView(this.views.loadMoreView, footerHeight);
        setLoadingMore(false);
        this.views.listView.setAdapter(this.state.adapter);
        this.views.listView.setOnItemClickListener(this);
        this.views.listView.setOnItemLongClickListener(this);
        this.views.listView.setAdapterViewStateListener(this);
        this.views.listView.setDividerHeight(0);
    }

    /**
     * Once noMoreMessage is set, the requested state is ignored: the footer shows its end state,
     * is disabled, and may then be hidden by updateFooterVisibility.
     */
    private void setLoadingMore(boolean show) {
        Logger.d("EnterpriseMemberAnalysisFormFragment", "handleHistoryMessageLoading show", show, "mNoMoreMessage", this.state.noMoreMessage);
        if (this.state.noMoreMessage) {
            this.views.listView.setFooterShown(true);
            this.views.loadMoreView.setLoadEnd();
            this.views.listView.setFooterDisabled(true);
            updateFooterVisibility();
            return;
        }
        this.views.listView.setFooterShown(show);
        this.views.loadMoreView.setVisible(show);
        this.views.listView.setFooterDisabled(false);
    }

    /**
     * forceRefresh clears the end flag and shows progress with the footer hidden; otherwise the
     * footer is shown while loading. The offset is allLogs.size(), and since merges replace by
     * vid, it counts distinct members already held.
     */
    private void loadHistory(boolean forceRefresh) {
        if (forceRefresh) {
            this.state.noMoreMessage = false;
        }
        if (!this.state.noMoreMessage) {
            if (forceRefresh) {
                this.views.loadMoreView.setProgress();
            }
            this.views.listView.setFooterShown(!forceRefresh);
            this.views.loadMoreView.setVisible(!forceRefresh);
            long[] startAndEnd = DateFormatter.getDayRange(this.pageArgs.time);
            // Bounds are in seconds, one second inside each edge of the day range: a start of
            // 1,700,000,000,000 ms becomes 1,700,000,001.
            IOpenApi$_CC.get().GetUserAnalysisContent(((long) ((int) (startAndEnd[0] / 1000))) + 1, ((long) ((int) (startAndEnd[1] / 1000))) - 1, this.state.allLogs.size(), new OpenApiEngineKey.CorpUserLogCallback() {
                @Override
                public void onResult(int error, List<WwOpenapi.CorpUserLog> logs) {
                    if (error == 0) {
                        // An empty page marks the end of data; the footer update is posted through
                        // the handler instead of applied directly.
                        EnterpriseMemberAnalysisFormFragment.this.state.noMoreMessage = logs.size() <= 0;
                        EnterpriseMemberAnalysisFormFragment.this.sendLoadingMessage(false);
                        EnterpriseMemberAnalysisFormFragment.this.mergeLogs(logs);
                        EnterpriseMemberAnalysisFormFragment.this.rebuildList();
                    }
                }
            });
        }
    }

    /**
     * Removing a pending message 100 first means only the latest requested footer state is applied
     * when calls come within the 10 ms delay.
     */
    private void sendLoadingMessage(boolean show) {
        this.state.handler.removeMessages(100);
        Message msg = this.state.handler.obtainMessage();
        msg.what = 100;
        msg.arg1 = show ? 1 : 0;
        this.state.handler.sendMessageDelayed(msg, 10);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public boolean shouldInterceptScroll(int dx, int dy) {
        return false;
    }

    /**
     * Requests offset 0 for the day without touching noMoreMessage or the footer. Results are
     * merged into allLogs without clearing it, so a repeated load updates entries by vid. Progress
     * is dismissed on any errCode, but merging happens only on 0.
     */
    public void loadData() {
        long[] startAndEnd = DateFormatter.getDayRange(this.pageArgs.time);
        // Same second conversion as loadHistory: start plus one, end minus one.
        final long startMillis = ((long) ((int) (startAndEnd[0] / 1000))) + 1;
        long endTime = ((long) ((int) (startAndEnd[1] / 1000))) - 1;
        showProgress(ResourceUtil.getString(2131829207));
        IOpenApi$_CC.get().GetUserAnalysisContent(startMillis, endTime, 0, new OpenApiEngineKey.CorpUserLogCallback() {
            @Override
            public void onResult(int errCode, List<WwOpenapi.CorpUserLog> logs) {
                if (errCode == 0) {
                    int size = 0;
                    // Counts the entries with isUse == 2 for the log line only; the merge below
                    // takes every entry.
                    for (WwOpenapi.CorpUserLog rec : logs) {
                        if (rec.isUse == 2) {
                            size++;
                        }
                    }
                    Logger.v("EnterpriseMemberAnalysisFormFragment", "loadAndbuildDataSource ", startMillis, " use size:", size);
                    EnterpriseMemberAnalysisFormFragment.this.mergeLogs(logs);
                    EnterpriseMemberAnalysisFormFragment.this.rebuildList();
                }
                EnterpriseMemberAnalysisFormFragment.this.dismissProgress();
            }
        });
    }

    @Override
    public void onPullHeightChanged(boolean isScrollToTop, int distance) {
        Logger.v("EnterpriseMemberAnalysisFormFragment", "onOverScrolled isScrollToTop", isScrollToTop, "distance", distance);
        if (!this.state.noMoreMessage) {
            // A distance under 1 triggers loading the next page; a distance beyond half the footer
            // height shows the loading footer. Nothing happens once noMoreMessage is set.
            if (distance < 1) {
                loadHistory(false);
            } else if (distance > footerHeight / 2) {
                setLoadingMore(true);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // arg1 carries the boolean from sendLoadingMessage: 1 shows the loading footer, 0
                // hides it.
                setLoadingMore(msg.arg1 > 0);
                return true;
            default:
                return false;
        }
    }

    /**
     * A time on the same day is ignored so the list is not reloaded. Otherwise allLogs is cleared
     * before loadData so entries from the old day are not merged with the new day's. filteredLogs
     * keeps the old rows until rebuildList runs in the callback.
     */
    public void onTimeChanged(long timeMillis) {
        if (DateFormatter.isSameDay(timeMillis, this.pageArgs.time)) {
            Logger.v("EnterpriseMemberAnalysisFormFragment", "changeTime same", timeMillis);
            return;
        }
        Logger.v("EnterpriseMemberAnalysisFormFragment", "changeTime not same", timeMillis);
        this.pageArgs.time = timeMillis;
        this.state.allLogs.clear();
        loadData();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the root view with its state. It is first detached from its old parent, because a
        // view with a parent cannot be added to a new container. No reload happens on this path.
        if (this.views.rootView != null) {
            if (this.views.rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.views.rootView.getParent()).removeView(this.views.rootView);
            }
            return this.views.rootView;
        }
        this.views.rootView = inflater.inflate(2131495691, null);
        this.views.listView = (SuperListView) this.views.rootView.findViewById(2131301013);
        this.views.listContainer = this.views.rootView.findViewById(2131304523);
        this.views.emptyView = (EmptyView) this.views.rootView.findViewById(2131299151);
        this.state.adapter = new LogAdapter(getActivity());
        this.state.adapter.setOnLogItemListener(new LogAdapter.OnLogItemListener() {
            @Override
            public void onLogItemClick(View view, int position) {
            }
        });
        PageArgs args = new PageArgs();
        args.fromBundle(getArguments());
        this.pageArgs = args;
        // Bound to the main looper with this as callback, so handleMessage and the footer changes
        // run on the UI thread.
        this.state.handler = new Handler(Looper.getMainLooper(), this);
        initListView();
        initEmptyView();
        Logger.v("EnterpriseMemberAnalysisFormFragment", "createview loaddata time:" + DateFormatter.format("yyyy-MM-dd", this.pageArgs.time));
        // The end flag is cleared and the footer hidden right after the request is issued, so a
        // new view starts with load-more enabled and no footer visible.
        loadData();
        this.state.noMoreMessage = false;
        this.views.listView.setFooterShown(false);
        this.views.loadMoreView.setVisible(false);
        return this.views.rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The pageArgs check skips calls that arrive before onCreateView. Each time the fragment
        // is shown again, the day is reloaded, and merging by vid keeps rows from doubling.
        if (!hidden && this.pageArgs != null) {
            Logger.v("EnterpriseMemberAnalysisFormFragment", "onhiddenChange loaddata time:" + DateFormatter.format("yyyy-MM-dd", this.pageArgs.time));
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SS.e(78502730, "managecorp_contactuse_details_profile", 1);
        // Relies on adapter positions matching filteredLogs, the list handed to setItems in
        // rebuildList.
        WwOpenapi.CorpUserLog modelItem = this.state.filteredLogs.get(position).log;
        Logger.v("EnterpriseMemberAnalysisFormFragment", "onItemClick", modelItem);
        // Resolves the log's vid to a user and opens the contact detail for the first user
        // returned; an error or empty result does nothing.
        IUserManager$_CC.get().getUserByIdWithScene(new long[]{modelItem.vid}, 4, 0, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (errorCode == 0 && !ResourceUtil.isEmpty(users)) {
                    IContact$_CC.get().startContactDetailActivity(EnterpriseMemberAnalysisFormFragment.this.getActivity(), 4, 0, users[0].getRemoteId());
                }
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        return false;
    }

    public void scrollToTop() {
        if (this.views.listView != null) {
            this.views.listView.setSelection(0);
        }
    }

    public void updateView() {
        rebuildList();
    }

    /**
     * Mutable state shared by the request callbacks and the handler. allLogs holds every merged,
     * sorted log, and filteredLogs is derived from it on each rebuild.
     */
    static class ListState {
        private Handler handler;
        private LogAdapter adapter = null;
        private List<LogAdapter.LogItem> filteredLogs = new ArrayList<>();
        private List<WwOpenapi.CorpUserLog> allLogs = new ArrayList<>();
        private boolean noMoreMessage;

        ListState() {
        }
    }

    /**
     * View references set once in onCreateView and kept across view recreation.
     */
    static class ViewHolder {
        private EmptyView emptyView = null;
        private SuperListView listView = null;
        private View listContainer = null;
        private EnterpriseMemberAnalysisFormLoadMoreView loadMoreView;
        private View rootView = null;

        ViewHolder() {
        }
    }

    /**
     * Page arguments round-tripped through the fragment's Bundle under key_time and key_pagemode.
     */
    public static class PageArgs {
        public boolean pageMode = false;
        public long time = 0;

        public PageArgs() {
            this.time = System.currentTimeMillis();
        }

        public Bundle toBundle(Bundle bundle) {
            Bundle outBundle = bundle;
            if (outBundle == null) {
                outBundle = new Bundle();
            }
            outBundle.putLong("key_time", this.time);
            outBundle.putBoolean("key_pagemode", this.pageMode);
            return outBundle;
        }

        /**
         * A missing key_time keeps the time set by the constructor, while a missing key_pagemode
         * reads as false.
         */
        public void fromBundle(Bundle bundle) {
            if (bundle != null) {
                this.time = bundle.getLong("key_time", this.time);
                this.pageMode = bundle.getBoolean("key_pagemode");
            }
        }
    }
}
