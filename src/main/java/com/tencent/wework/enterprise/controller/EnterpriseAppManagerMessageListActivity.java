/*
 * Shows a paged list of messages sent through enterprise-managed apps. Pulling down fetches newer
 * messages, pulling up pages older history, a filter panel narrows the list to one app, and each
 * row opens a detail screen or a revoke/delete menu. initView sends the first request, and
 * EnterpriseAppMessageManager answers in onRequestAppMessageList, which moves the paging cursor
 * lastMessage, refreshes the adapter and may chain another new-message fetch. The requesting flag
 * allows one request at a time, and noMoreMessage stops history paging until a request from the
 * top resets it. History footer changes are posted through a main-looper Handler and applied about
 * 10 ms later.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerFilterListView;
import com.tencent.wework.enterprise.view.EnterpriseAppManagerListView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.AppMessage;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterViewStateListener;
import unnamed.AppDetail;
import unnamed.AppManagerCallback;
import unnamed.AppMessageListAdapter;
import com.tencent.wework.setting.views.AppMessageLoadMoreView;
import unnamed.DialogUtil;
import unnamed.EnterpriseAppMessageManager;
import unnamed.IPageCallback;
import unnamed.Logger;
import unnamed.MessageBase;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class EnterpriseAppManagerMessageListActivity extends CommonActivity
        implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, EnterpriseAppManagerListView.SelectCallback,
        AppManagerCallback, IPageCallback, EnterpriseAppMessageManager.MessageListCallback, AdapterViewStateListener {

    /**
     * Pixel height given to both the header and footer loading views; onPullHeightChanged uses
     * half of it as the distance at which an indicator appears.
     */
    private static final int footerHeight = ResourceUtil.dp2px(46.0f);
    private AppMessageListAdapter adapter;
    private View filterMaskView;
    private EnterpriseAppManagerFilterListView filterListView;
    private SuperListView listView;
    private AppMessageLoadMoreView newMessageLoadMoreView;
    private AppMessageLoadMoreView historyMessageLoadMoreView;
    /**
     * Main-looper handler with this activity as its callback; it carries only the delayed footer
     * update, message what 100.
     */
    private Handler mHandler;
    private EmptyViewStub mEmptyView;
    /**
     * Paging cursor for history requests: null means start from the newest message, and
     * requestMessages(true) resets it to null.
     */
    private AppMessage lastMessage;
    /**
     * 上次通知到客户端的新消息数
     */
    private Integer lastRequestNewCount;
    /**
     * True while a list or new-message request is outstanding; both request paths return early
     * while it is set, and onRequestAppMessageList clears it on every reply, including errors.
     */
    private boolean requesting;
    /**
     * Set when a history reply reports no more pages; it blocks history paging and puts the footer
     * into its end state until requestMessages(true) clears it.
     */
    private boolean noMoreMessage;

    public EnterpriseAppManagerMessageListActivity() {
    }

    /**
     * Launches the list with an empty EnterpriseCustomAppManagerActivity_Param.
     */
    public static void start(Context context) {
        ResourceUtil.startActivity(context, obtainIntent(context, EnterpriseAppManagerMessageListActivity.class, new EnterpriseCustomAppManagerActivity_Param()));
    }

    /**
     * Handles replies for both request kinds: has true is a new-message fetch and has false is a
     * history page. Indicators and the requesting flag are reset even on error, but only a zero
     * errCode updates the cursor, the data and the follow-up fetch.
     */
    @Override
    public void onRequestAppMessageList(int errCode, boolean has, boolean more, MessageBase lastMsg) {
        requesting = false;

        // Read before lastMessage changes below, so it is true only for the reply to a request
        // that started from the top.
        boolean firstRequist = lastMessage == null;
        if (has) {
            IEnterpriseAppManagerHelper.get().setEnterpriseManagerFirstUser();
            showNewMessageLoading(false);
        } else {
            // The footer state is posted rather than applied here, so handleMessage runs it after
            // this method finishes.
            this.noMoreMessage = !more;
            scheduleHistoryLoading(false);
        }

        if (errCode != 0) {
            return;
        }

        // Only history replies advance the cursor; the last message of this page becomes the start
        // of the next page.
        if (!has && lastMsg != null) {
            lastMessage = lastMsg.getAppMessage();
        }

        updateData();

        Logger.d(TAG, "onRequestAppMessageList getNew", has,
                "mLastRequestNewCount", lastRequestNewCount,
                "count", adapter.getCount()
        );

        // Another new-message fetch follows either on the first sync, when no count has been
        // recorded, or after a new-message reply when onRelease has not set the count to -1 and
        // the row count differs from the recorded one. Example: recorded 20 and the fetch leaves
        // 23 rows, so the count becomes 23 and a fetch runs again; a later reply still at 23 rows
        // ends the chain.
        if (lastRequestNewCount == null //首次同步
                || (has //对于新消息拉取，还要判断是否有新消息数，没有的话就不拉取了
                && lastRequestNewCount >= 0
                && lastRequestNewCount != adapter.getCount())) {
            lastRequestNewCount = adapter.getCount();
            loadNewMessages();
        } else {
            // With no further fetch, the first page loaded from the top scrolls back to row 0.
            if (firstRequist) {
                listView.setSelection(0);
            }
        }

    }

    /**
     * Closes the filter and reloads from the top; getSelectedAppId reads the new selection when
     * the request is sent. A null item only closes the filter.
     */
    @Override
    public void onItemSelected(AppDetail item) {
        setFilterVisible(false);

        if (item != null) {
            Logger.d(TAG, "onEnterpriseAppSelectCallback data", item);
            requestMessages(true);
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public boolean shouldInterceptScroll(int x, int y) {
        return false;
    }

    /**
     * Only the first selected id is used; 0 when getFirst yields null.
     */
    private long getSelectedAppId() {
        Long l = ResourceUtil.getFirst(filterListView.getSelectedAppIds());
        return l == null ? 0 : l;
    }

    @Override
    public int baseContentLayout() {
        return 2131494227;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.listView = (SuperListView) findViewById(2131299219);
        this.filterListView = (EnterpriseAppManagerFilterListView) findViewById(2131299218);
        this.filterMaskView = findViewById(2131299217);
        this.mEmptyView = (EmptyViewStub) this.findViewById(2131299236);
    }

    /**
     * Needs bindView and initData to have run, because it uses listView and adapter. The header is
     * the new-message indicator and the footer the history indicator, and both start hidden.
     */
    private void initListView() {
        newMessageLoadMoreView = ISetting.get().initAppMessageLoadMoreView(this);
        listView.setHeaderView((View) newMessageLoadMoreView, footerHeight);
        historyMessageLoadMoreView = ISetting.get().initAppMessageLoadMoreView(this);
        listView.setFooterView((View) historyMessageLoadMoreView, footerHeight);
        showNewMessageLoading(false);
        handleHistoryMessageLoading(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setAdapterViewStateListener(this);
    }

    private void setFilterVisible(boolean visible) {
        ViewUtils.setVisible(filterMaskView, visible);
    }

    private boolean isFilterShowing() {
        return ViewUtils.isVisible(filterMaskView);
    }

    private void showNewMessageLoading(boolean show) {
        Logger.d(TAG, "showNewMessageLoading show", show);
        listView.setHeaderShown(show);
        newMessageLoadMoreView.setVisible(show);
    }

    /**
     * Once noMoreMessage is set, show is ignored: the footer stays in its disabled end state
     * unless handleFooterView hides it for a short list. Otherwise show drives visibility and the
     * footer is re-enabled.
     */
    private void handleHistoryMessageLoading(boolean show) {
        Logger.d(TAG, "handleHistoryMessageLoading show", show, "mNoMoreMessage", noMoreMessage);

        if (noMoreMessage) {
            listView.setFooterShown(true);
            historyMessageLoadMoreView.setLoadEnd();
            listView.setFooterDisabled(true);
            handleFooterView();
        } else {
            listView.setFooterShown(show);
            historyMessageLoadMoreView.setVisible(show);
            listView.setFooterDisabled(false);
        }
    }

    /**
     * pointToPosition returns -1 where no row lies. The footer is hidden when there are fewer than
     * 10 rows and no row is found either at the top-left point or at the bottom-left of the
     * content's visible rect, one pixel plus the divider height above its edge.
     */
    private void handleFooterView() {
        //如果 item数量< 10，且手顶部有空白，直接不显示"没有更多消息"
        Rect rect = new Rect();
        getBaseContentView().getLocalVisibleRect(rect);
        Logger.d(TAG, "handleFooterView localRect", rect);
        if (noMoreMessage
                && adapter.getCount() < 10
                && -1 == listView.pointToPosition(0, 0)
                && -1 == listView.pointToPosition(rect.left, rect.bottom - listView.getDividerHeight() - 1)
                ) {
            listView.setFooterShown(false);
            historyMessageLoadMoreView.setVisible(false);
        }
    }

    // the footer state is updated through handleMessage shortly afterwards
    private void scheduleHistoryLoading(boolean show) {
        mHandler.removeMessages(100);
        Message msg = mHandler.obtainMessage();
        msg.what = 100;
        msg.arg1 = show ? 1 : 0;
        mHandler.sendMessageDelayed(msg, 10);
    }

    /**
     * The empty view shows only when there are no rows and the first-user flag is not set.
     * onRequestAppMessageList sets that flag on every new-message reply, which keeps the empty
     * view hidden from then on.
     */
    private void showEmptyView() {
        if (adapter.getCount() < 1 && !IEnterpriseAppManagerHelper.get().isEnterpriseManagerFirstUser()) {
            ViewUtils.setVisible(this.mEmptyView, true);
        } else {
            ViewUtils.setVisible(this.mEmptyView, false);
        }
    }

    /**
     * With newMessages true, the cursor and end flag are cleared first, so a reload from the top
     * works even after history ended; it is still skipped while a request runs. History requests
     * show the footer; top requests hide it and leave its view in progress state. Each page asks
     * for 20 messages.
     */
    private void requestMessages(boolean newMessages) {
        if (newMessages) {
            this.lastMessage = null;
            this.noMoreMessage = false;
        }
        if (requesting || noMoreMessage) {
            return;
        }

        if (newMessages) {
            historyMessageLoadMoreView.setProgress();
        }
        listView.setFooterShown(!newMessages);
        historyMessageLoadMoreView.setVisible(!newMessages);

        requesting = true;
        EnterpriseAppMessageManager.getInstance().requestMessages(getSelectedAppId(),
                lastMessage,
                20,
                this);
    }

    /**
     * Asks for up to 20 newer messages; unlike requestMessages, it leaves the cursor and end flag
     * untouched and ignores noMoreMessage.
     */
    private void loadNewMessages() {
        if (requesting) {
            return;
        }
        requesting = true;
        EnterpriseAppMessageManager.getInstance().requestNewMessages(getSelectedAppId(),
                20,
                this);
    }

    /**
     * fromToTop true is a pull at the top and false a pull at the bottom. A distance below 1
     * triggers the request; past half the footer height (for example past 23dp of a 46dp footer)
     * it only shows the indicator. Pulls are ignored while a request runs.
     */
    @Override
    public void onPullHeightChanged(boolean fromToTop, int distanceY) {
        Logger.verbose(TAG, "onOverScrolled isScrollToTop", fromToTop, "distance", distanceY);
        if (requesting) {
            return;
        }
        if (fromToTop) {
            if (distanceY < 1) {
                showNewMessageLoading(true);
                loadNewMessages();
            } else if (distanceY > footerHeight / 2) {
                showNewMessageLoading(true);
            }
        } else {
            if (noMoreMessage) {
                return;
            }
            if (distanceY < 1) {
                requestMessages(false);
            } else if (distanceY > footerHeight / 2) {
                handleHistoryMessageLoading(true);
            }
        }
    }

    /**
     * Consumes only what 100, applying the footer state posted by scheduleHistoryLoading; any
     * other message returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handle = false;
        switch (msg.what) {
            case 100:
                boolean show = msg.arg1 > 0;
                handleHistoryMessageLoading(show);
                handle = true;
                break;
        }
        return handle;
    }

    /**
     * Creates the adapter and handler that initListView and scheduleHistoryLoading use, so this
     * must run before them.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        adapter = new AppMessageListAdapter(this);
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Sets up the top bar, with button id 8 opening the filter, then the list and empty view,
     * wires the filter callbacks, and finally sends the first request from the top.
     */
    @Override
    public void initView() {
        super.initView();
        SS.f(78502730, "ManageCorp_appSendMsg_sent", 1);

        getTopBar().setDefaultStyle(ResourceUtil.getString(2131825970));
        getTopBar().setButton(8, 2131233314, 0);

        initListView();

        mEmptyView.setEmptyStyle(EmptyViewStub.STYLE_DEFAULT);
        mEmptyView.setupEmptyView();

        filterListView.setSelectCallback(this);
        filterMaskView.setOnClickListener(this);

        requestMessages(true);
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerMessageListActivity";
    }

    /**
     * Back closes an open filter before leaving the screen.
     */
    @Override
    public void onBackClick() {
        if (isFilterShowing()) {
            setFilterVisible(false);
        } else {
            super.onBackClick();
        }
    }

    /**
     * The id checked is the one bound to filterMaskView in bindView, so tapping the mask closes
     * the filter.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == 2131299217) {
            setFilterVisible(false);
        }
    }

    /**
     * Opens a detail screen chosen by message type and passes the message key; rows whose item is
     * not a MessageBase, and types not listed, do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getAdapter().getItem(position);
        if (!(o instanceof MessageBase)) {
            return;
        }
        MessageBase messageItem = (MessageBase) o;
        switch (messageItem.getMessageType()) {
            case 1:
                EnterpriseAppManagerMessageTextDetailActivity.launch(this, new EnterpriseAppManagerMessageDetailActivity.Param(messageItem.getMessageKey()));
                break;
            case 2:
                EnterpriseAppManagerMessageImageDetailActivity.start(this, new EnterpriseAppManagerMessageDetailActivity.Param(messageItem.getMessageKey()));
                break;
            case 3:
                EnterpriseAppManagerMessageVoiceDetailActivity.launch(this, new EnterpriseAppManagerMessageDetailActivity.Param(messageItem.getMessageKey()));
                break;
            case 4:
                EnterpriseAppManagerMessageVideoDetailActivity.launch(this, new EnterpriseAppManagerMessageDetailActivity.Param(messageItem.getMessageKey()));
                break;
            case 5:
                EnterpriseAppManagerMessageNewsMultiImageTextDetailActivity.launch(this, new EnterpriseAppManagerMessageDetailActivity.Param(messageItem.getMessageKey()));
                break;
            case 9:
                EnterpriseAppManagerMessageMultiImageTextDetailActivity.launch(this, new EnterpriseAppManagerMessageDetailActivity.Param(messageItem.getMessageKey()));
                break;
            case 10:
                EnterpriseAppManagerMessageFileDetailActivity.start(this, new EnterpriseAppManagerMessageDetailActivity.Param(messageItem.getMessageKey()));
                break;
            case 22:
                EnterpriseAppManagerMessageAnnouncementDetailActivity.start(this, new EnterpriseAppManagerMessageDetailActivity.Param(messageItem.getMessageKey()));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = parent.getAdapter().getItem(position);
        if (!(o instanceof MessageBase)) {
            return false;
        }
        showMessageMenu((MessageBase) o);
        return true;
    }

    /**
     * The menu holds at most one action: revoke when the message can be revoked, otherwise delete
     * when it is already revoked, and no menu appears otherwise. Position 0 checks canRevoke again
     * at tap time to choose between revoke and delete.
     */
    private void showMessageMenu(final MessageBase messageItem) {
        if (messageItem == null) {
            return;
        }
        List<String> action = new ArrayList<>();
        if (messageItem.canRevoke()) {
            action.add(ResourceUtil.getString(2131831752));
        } else if (messageItem.isRevoked()) {
            action.add(ResourceUtil.getString(2131823825));
        }
        if (!ResourceUtil.isEmpty(action)) {
            DialogUtil.showMenuDialog(this, null, action, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int position) {
                    switch (position) {
                        case 0:
                            if (messageItem.canRevoke()) {
                                revokeMessage(messageItem.getAppMessage());
                            } else {
                                deleteMessage(messageItem.getAppMessage());
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * The adapter is refreshed whatever result comes back.
     */
    private void deleteMessage(AppMessage message) {
        Logger.d(TAG, "onDelete", message);
        EnterpriseAppMessageManager.deleteMessage(this, message, new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                adapter.updateData();
            }
        });
    }

    /**
     * The adapter is refreshed whatever errCode comes back.
     */
    private void revokeMessage(AppMessage message) {
        Logger.d(TAG, "onRevoke", message);
        EnterpriseAppMessageManager.revokeMessage(this, message, new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                adapter.updateData();
            }
        });
    }

    /**
     * Setting -1 makes the lastRequestNewCount >= 0 check fail, so later new-message replies stop
     * chaining further fetches.
     */
    @Override
    public void onRelease() {
        super.onRelease();

        lastRequestNewCount = -1;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateData();
    }

    /**
     * Refreshes only for the app-manager update topic with resultCode 102.
     */
    @Override
    public void onTPFEvent(String topic, int resultCode, int notifyId, int queryId, Object notifyObj) {
        super.onTPFEvent(topic, resultCode, notifyId, queryId, notifyObj);
        if (TextUtils.equals(topic, "event_topic_app_manager_update") && resultCode == 102) {
            updateData();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        super.onTopBarViewButtonClicked(view, buttonId);

        if (buttonId == 8) {
            toggleFilter();
        }
    }

    /**
     * Opening the filter fetches the app list, which arrives in onFilterAppListLoaded; closing it
     * through this toggle calls restoreSelection.
     */
    private void toggleFilter() {
        Logger.d(TAG, "onFilter");
        setFilterVisible(!isFilterShowing());

        if (isFilterShowing()) {
            EnterpriseAppMessageManager.fetchEnterpriseManageAppList(this);
        } else {
            filterListView.restoreSelection();
        }
    }

    /**
     * On error the filter keeps its current items.
     */
    @Override
    public void onFilterAppListLoaded(int errCode, List<AppDetail> data) {
        if (errCode == 0) {
            filterListView.setItems(IEnterpriseAppManagerHelper.get().filterMessageFilterAppList(data));
        }
    }

    /**
     * The adapter refresh runs before showEmptyView, so the empty check sees the new row count.
     */
    @Override
    public void updateData() {
        Logger.d(TAG, "updateData");
        super.updateData();
        adapter.updateData();

        showEmptyView();
    }

    /**
     * Carries no fields; nothing is written to or read from the parcel.
     */
    public static class Param implements Parcelable {

        public Param() {
        }

        protected Param(Parcel in) {
        }

        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
