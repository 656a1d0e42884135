/*
 * Shows the signed-in user's to-do records in one RecyclerView: unfinished records first, then a
 * toggle row, then the finished records when expanded. Records arrive from the to-do service in
 * pages of 30 through fetchTodoList, unfinished pages first and then finished ones; each page is
 * deduplicated through recordIdSet, filtered by shouldFilter, sorted by descending order and
 * merged into unfinishedRecords or finishedRecords. The observer callbacks, the content-modify
 * event and the user's own actions (check icon, edit mode, drag reorder, dropdown menu) all patch
 * those same two lists, and each action is sent to the service with a callback that only logs
 * errors. Screen updates go through mHandler on the main looper: MSG_REFRESH redoes the title, the
 * empty view and the menu, while MSG_REFRESH_WHILE_LOADMORE, debounced by scheduleRefresh, only
 * calls notifyDataSetChanged. resetState creates the lists and maps that everything else reads,
 * and initView calls it through reloadList.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.os.Build;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.appbrand.utils.ShapeUtil;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CollectionFileListLoadMoreView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.api.ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoDetailParam;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.foundation.observer.IToDoRecordsChangeObserver;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.TpfEventListener;
import unnamed.StatusBarHost;
import unnamed.StatusBarUtil;
import unnamed.ChatIntentFactory;
import unnamed.ConfigFactory;
import unnamed.TimeFormatter;
import unnamed.Logger;
import unnamed.VibratorHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.ConversationItem;
import unnamed.DropdownMenuItem;

/**
 * Implements Handler.Callback so that every message posted to mHandler lands in handleMessage. The
 * observer methods receive serialized record lists from the to-do service, onTPFEvent handles
 * EVENT_TOPICS, and the StatusBarHost callbacks switch between the dark color and the top-bar
 * color kept in statusBarColor.
 */
public class ToDoListActivity extends SuperActivity implements Handler.Callback, IToDoRecordsChangeObserver, TpfEventListener, StatusBarHost {
    private static final String TAG = "ToDoListActivity";
    /**
     * Registered in onCreate and removed in onDestroy. onTPFEvent handles this topic itself and
     * passes every other topic to super.
     */
    private static final String[] EVENT_TOPICS = {
            "topic_todo_content_modify_right"
    };
    /**
     * MSG_REFRESH runs the full refresh in handleMessage. toggleCompleteAt sends the literal 1,
     * which is this code, with a 600 ms delay.
     */
    private static final int MSG_REFRESH = 1;
    private static final int MSG_FINISH_LOADMORE = 2;
    private static final int MSG_SCROLL_DOWN = 3;
    private static final int MSG_MARK_HIGHLIGHT_READ = 4;
    /**
     * Sent only through scheduleRefresh, which removes any pending copy first, so a burst of list
     * changes within 100 ms ends in one notifyDataSetChanged.
     */
    private static final int MSG_REFRESH_WHILE_LOADMORE = 5;
    private View mRootView;
    private TopBarView topBar;
    private DropdownMenu mDropdownMenu;
    private View createButton;
    private RecyclerView recyclerView;
    /**
     * Set by checkLoadComplete when a list's first page (order 0) comes back empty, and by
     * toggleCompleteAt when a list becomes empty. Once finishedListDone is true, the adapter drops
     * its trailing extra row, and when both flags are true checkLoadComplete calls showEmptyView.
     */
    private boolean finishedListDone = false;
    private boolean unfinishedListDone = false;

    /**
     * Adapter positions 0..unfinished-1 map to unfinishedRecords, and finishedRecords follow after
     * the toggle row. mergeRecords and applyRecordList assign new list objects to these fields, so
     * a reference kept across those calls goes stale. Both stay null until resetState runs.
     */
    private ArrayList<WwTodo.TodoRecord> unfinishedRecords;
    private ArrayList<WwTodo.TodoRecord> finishedRecords;
    /**
     * Keyed by storeid. Holds records whose reminder has arrived (remindArrived 1) but is not yet
     * marked handled (remindOperated 0). markRemindOperated reports every entry, and entries are
     * not removed afterwards.
     */
    private HashMap<Long, WwTodo.TodoRecord> remindRecords;
    /**
     * The storeids currently held in either list. mergeRecords, insertNewRecord and
     * applyRecordList consult it to skip duplicates, and the observer callbacks use it to decide
     * between adding and updating. It is cleared only when a first, non-fetchMore page arrives.
     */
    private HashSet<Long> recordIdSet;

    /**
     * Remote user id mapped to (display name, head url). resetState seeds it with the current
     * account, and fetchUsers fills in the rest. A missing entry renders as an empty string
     * wherever a name is built.
     */
    private HashMap<Long, Pair<String, String>> userInfoMap;
    /**
     * True collapses the finished list: getHiddenCount returns 0 while this is set, so no finished
     * rows are counted. resetState sets it back to true.
     */
    private boolean hideFinished = true;
    protected EmptyView emptyView;
    protected TodoListAdapter adapter;
    protected int sourceType = 0;
    private boolean skipTransition = false;
    /**
     * Chosen in initTopBarView and reapplied by onStatusBarRestore and onStatusBarDark.
     */
    private int statusBarColor = 0;
    /**
     * Filled asynchronously by refreshAlarmCount. While it is 0, the remind-time sort entry is
     * left out of the dropdown menu.
     */
    private int alarmCount = 0;
    /**
     * Entered by a long press and left by the back button. While it is set, the check icon acts as
     * a remove button, the create button and menu are hidden, and long presses on unfinished rows
     * start drags.
     */
    private boolean editMode = false;

    private ItemTouchHelper itemTouchHelper;
    private DragCallback dragCallback;
    /**
     * Bound to the main looper so that service callbacks can hand work to the UI thread with post
     * or sendEmptyMessage. Its callback is this activity.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);

    /**
     * Attached only to the title of the toggle row, in ToggleViewHolder.
     */
    private View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleHideFinished();
        }
    };

    /**
     * Receives a list position. The toggle row and out-of-range positions give a null record and
     * are ignored.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onRecordClick(View view, int position) {
            WwTodo.TodoRecord record = getRecordAt(position);
            if (null != record) {
                // Records carrying bit 4 (set by deleteRecord for deleted records) and records
                // from which the current user was removed only show a toast and do not open.
                if ((record.todoStatus & 4) > 0) {
                    ToastUtil.show(ResourceUtil.getString(2131833054), 3);
                    return;
                }

                if (isFollowerRemoved(record)) {
                    ToastUtil.show(ResourceUtil.getString(2131833109), 3);
                    return;
                }

                if (!editMode) {
                    String creatorName = "";
                    String creatorHeadUrl = "";
                    if (null != userInfoMap.get(record.creator)) {
                        creatorName = userInfoMap.get(record.creator).first;
                        creatorHeadUrl = userInfoMap.get(record.creator).second;
                    }
                    // The record is sent with an empty notice status, and because the same object
                    // stays in the list, its notice highlight disappears the next time the row is
                    // bound.
                    record.noticeStatus = new WwTodo.TodoNoticeStatus();
                    ToDoDetailParam param = new ToDoDetailParam(MessageNano.toByteArray(record), creatorName, creatorHeadUrl, sourceType);
                    Intent intent = ToDoDetailActivity.newIntent(ToDoListActivity.this, param);
                    ToDoListActivity.this.startActivity(intent);
                }
            }
        }
    };

    private ItemLongClickListener itemLongClickListener = new ItemLongClickListener() {
        @Override
        public boolean onRecordLongClick(RecyclerView.ViewHolder viewHolder, int position) {
            if (!editMode) {
                enterEditMode(position);
                VibratorHelper.getInstance().vibrate(30);
                return true;
            }

            // Positions at or beyond the toggle row (finished records) can never be dragged.
            if (unfinishedRecords.size() <= position) return false;

            if (null != viewHolder && null != unfinishedRecords.get(position)) {
                WwTodo.TodoRecord record = unfinishedRecords.get(position);
                if (record.todoStatus != 1) {
                    itemTouchHelper.startDrag(viewHolder);
                    VibratorHelper.getInstance().vibrate(30);
                    return true;
                }
            }
            return false;
        }
    };

    public interface ItemClickListener {
        void onRecordClick(View view, int position);
    }

    public interface ItemLongClickListener {
        boolean onRecordLongClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * The param is stored under the key that readIntentParam reads back. A null param leaves
     * sourceType at 0.
     */
    public static Intent newIntent(Context context, ToDoListParam param) {
        Intent intent = new Intent();
        intent.setClass(context, ToDoListActivity.class);
        if (null != param) {
            intent.putExtra("todo_list_key", param);
        }
        return intent;
    }

    /**
     * Overridable mapping from adapter position to list position. Here it is the identity, so
     * adapter positions and getRecordAt positions coincide.
     */
    protected int toListPosition(int position) {
        return position;
    }

    /**
     * Decides which fetched records are hidden. A record the user created is hidden when it
     * carries bit 4 and has no active notice. Someone else's record is hidden when the user is not
     * among its followers, or when the user's follower status has bit 1 set and there is no active
     * notice. For example, follower status 3 hides the record unless noticeStatus.status is above
     * 0. A null record is always hidden.
     */
    private boolean shouldFilter(WwTodo.TodoRecord record) {
        if (null == record) return true;

        if (isSelf(record.creator)) {
            if (0 < (record.todoStatus & 4)
                && (null == record.noticeStatus || 0 >= record.noticeStatus.status)) {
                Logger.info(TAG, "isToFilterData create by self", record.storeid);
                return true;
            }
        } else {
            WwTodo.Follower follower = findFollower(record);
            if (null == follower) return true;

            if (0 < (follower.status & 1)
                    && (null == record.noticeStatus || 0 >= record.noticeStatus.status)) {
                Logger.info(TAG, "isToFilterData", record.storeid);
                return true;
            }
        }

        return false;
    }

    /**
     * Linear search, unfinished list first, and the first match wins. A negative id returns null
     * without searching.
     */
    private WwTodo.TodoRecord findRecordById(long id) {
        if (0 > id) return null;

        ArrayList<WwTodo.TodoRecord> allData = new ArrayList<>();
        allData.addAll(unfinishedRecords);
        allData.addAll(finishedRecords);

        for (WwTodo.TodoRecord record : allData) {
            if (record.storeid == id) {
                return record;
            }
        }

        return null;
    }

    /**
     * Sends operation 129 once per cached record, carrying only storeid and remindOperated = 1. It
     * is called after each merge of unfinished records and again in onDestroy, and because the map
     * is not cleared, every call resends all cached entries.
     */
    private void markRemindOperated() {
        if (null == remindRecords) return;

        HashMap<Long, WwTodo.TodoRecord> records = remindRecords;
        for (WwTodo.TodoRecord record : records.values()) {
            WwTodo.TodoRecord reqRecord = new WwTodo.TodoRecord();
            reqRecord.storeid = record.storeid;
            reqRecord.remindOperated = 1;
            getToDoService().OperateTodo(129, reqRecord, new IToDoRecordListCallback() {
                @Override
                public void onResult(int errorCode, byte[] bytes) {
                    if (0 != errorCode) {
                        Logger.info(TAG, "markTodoRemindOperated err", errorCode);
                    }
                }
            });
        }
    }

    /**
     * A full refresh rebuilds the rows with the new hideFinished. When the list is being expanded
     * and is already scrolled away from the top (canScrollVertically(-1) is true), a 50 dp nudge
     * follows after 100 ms through MSG_SCROLL_DOWN.
     */
    private void toggleHideFinished() {
        hideFinished = !hideFinished;
        if (!hideFinished) {
            SS.e(78503084, "show_imcomplete_todo", 1);
        }
        mHandler.sendEmptyMessage(MSG_REFRESH);
        try {
            if (!hideFinished && recyclerView.canScrollVertically(-1)) {
                mHandler.sendEmptyMessageDelayed(MSG_SCROLL_DOWN, 100);
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Chooses one of two color, text and icon sets from hideFinished. It is bound only at position
     * unfinishedRecords.size(), once the unfinished list has loaded.
     */
    private void bindToggleHolder(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof ToggleViewHolder)) return;
        ToggleViewHolder toggleViewHolder = (ToggleViewHolder) viewHolder;
        if (!hideFinished) {
            toggleViewHolder.titleText.setTextColor(ResourceUtil.getColor(2131101640));
            toggleViewHolder.titleText.setText(ResourceUtil.getString(2131833081));
            toggleViewHolder.iconView.setImageDrawable(ResourceUtil.getDrawable(2131236348));
        } else {
            toggleViewHolder.titleText.setTextColor(ResourceUtil.getColor(2131101642));
            toggleViewHolder.titleText.setText(ResourceUtil.getString(2131833082));
            toggleViewHolder.iconView.setImageDrawable(ResourceUtil.getDrawable(2131236349));
        }
    }

    /**
     * Scans the conversation list for target conversations. It keeps the first initial one and
     * stops at the first non-initial one. When both are found, the initial one wins unless the
     * other has a later sort time; when only one is found, that one is used. With no match at all,
     * it falls back to the customer-service conversation with the same locate action.
     */
    private void openConversation() {
        showGuideIfNeeded();
        List<ConversationItem> conversationList = IConversation.get().getConversationList();
        MessageListActivity_LocatePositionAction locatePositionAction;
        ConversationItem itemAdmin = null;
        ConversationItem itemInit = null;
        if (null != conversationList && 0 < conversationList.size()) {
            for (ConversationItem item : conversationList) {
                if (null != item && item.isTargetConversation()) {
                    if (item.isInitial()) {
                        if (null == itemInit && null != item) {
                            itemInit = item;
                        }
                    }
                    if (!item.isInitial() && null != item) {
                        itemAdmin = item;
                        break;
                    }
                }
            }

            // prefer the initial conversation when it is not older than the other one
            if (null != itemAdmin && null != itemInit) {
                if (itemAdmin.getSortTime() <= itemInit.getSortTime()) {
                    itemAdmin = itemInit;
                }
            } else if (null == itemAdmin) {
                itemAdmin = itemInit;
            }
        }

        locatePositionAction = new MessageListActivity_LocatePositionAction();
        locatePositionAction.setAction(2);
        locatePositionAction.setExtraAction(3);
        if (null == itemAdmin) {
            IMsg.get().startWexinWorkCustomerServiceConversationWithAction(0, locatePositionAction);
        } else {
            IMsg.get().startActivityByIdWithoutClearTop_MessageListActivity(itemAdmin.getId(), 0, itemAdmin.getRemoteId(), false, locatePositionAction);
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setupDragHelper() {
        dragCallback = new DragCallback();
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * In the chat-entry style, the top bar and the system status bar take the same color. In the
     * other style, only the top bar is colored here. In the listener, button 1 is back and button
     * 8 opens the dropdown menu.
     */
    private void initTopBarView() {
        boolean fromChat = shouldShowEntry();
        if (sourceType == 1) {
            SS.e(78503084, "enter_todo_from_bar", 1);
        } else if (sourceType == 2) {
            SS.e(78503084, "enter_todo_from_me", 1);
        }

        if (fromChat) {
            topBar.setButton(1, 2131236369, 0);
            topBar.setTitleColor(ResourceUtil.getAppResources().getColor(2131100331));
            topBar.setLeftButtonBackground(2131236365);
            topBar.setRightButtonBackground(2131236365);
            topBar.setBackgroundColor(ResourceUtil.getColor(2131101760));
            statusBarColor = ResourceUtil.getColor(2131101760);
            adjustSystemStatusBar(null, Integer.valueOf(statusBarColor));
        } else {
            topBar.setButton(1, 2131236417, 0);
            topBar.setTitleColor(ResourceUtil.getAppResources().getColor(2131101671));
            topBar.setLeftButtonBackground(2131236425);
            topBar.setRightButtonBackground(2131236425);
            statusBarColor = ResourceUtil.getColor(2131101669);
            topBar.setBackgroundColor(statusBarColor);
        }
        updateRightButton();
        updateTitleCount();
        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                if (buttonId != 1) {
                    if (buttonId == 8) {
                        showDropdownMenu(view);
                    }
                } else {
                    onBackClick();
                }
            }
        });
    }

    /**
     * Shows the list (the create button only outside edit mode) and schedules a debounced adapter
     * notify. updateContentVisibility and showEmptyView both land here when there is something to
     * show.
     */
    private void showList() {
        this.emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        this.createButton.setVisibility(editMode ? View.GONE : View.VISIBLE);

        scheduleRefresh();
    }

    private boolean isFromBar() {
        return sourceType == 1;
    }

    private boolean isFromOtherEntry() {
        return sourceType == 5
                || sourceType == 3;
    }

    /**
     * Gates the two entrance pin and unpin menu items. It is protected so that subclasses can
     * override it.
     */
    protected boolean isEntranceAllowed() {
        return !IRelaxMode.get().isRelaxModeEnabled();
    }

    /**
     * True when opened from the bar, or from entries 3 or 5 while the entrance setting is shown.
     * It picks the top-bar style and the menu icon.
     */
    private boolean shouldShowEntry() {
        return sourceType == 1 ||
                (isFromOtherEntry() && ISetting.get().getToDoEntranceShow());
    }

    /**
     * Removing the pending message before re-sending restarts the 100 ms window. For example, an
     * unfinished merge followed 30 ms later by a finished merge causes one notifyDataSetChanged,
     * not two.
     */
    private void scheduleRefresh() {
        mHandler.removeMessages(MSG_REFRESH_WHILE_LOADMORE);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH_WHILE_LOADMORE, 100);
    }

    /**
     * Sorts in place by descending order, so orders [5, 9, 7] become [9, 7, 5]. Equal orders
     * compare as 0, so Collections.sort, being stable, keeps them in arrival order.
     */
    private void sortRecords(ArrayList<WwTodo.TodoRecord> records) {
        if (null != records && records.size() > 0) {
            Collections.sort(records, new Comparator<WwTodo.TodoRecord>() {
                @Override
                public int compare(WwTodo.TodoRecord o1, WwTodo.TodoRecord o2) {
                    if (o1 == o2 || o1.order == o2.order) return 0;
                    if (o1.order > o2.order) {
                        return -1;
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * Gathers follower ids not yet in userInfoMap, plus every creator other than the current user,
     * even creators already cached. The resulting ids may repeat. fetchUsers ignores an empty
     * array.
     */
    private void collectUserIds() {
        ArrayList<WwTodo.TodoRecord> allData = new ArrayList<>();
        allData.addAll(unfinishedRecords);
        allData.addAll(finishedRecords);
        ArrayList<Long> userIds = new ArrayList<>();
        for (WwTodo.TodoRecord record : allData) {
            if (null != record.followerList && null != record.followerList.followers && 0 < record.followerList.followers.length) {
                for (WwTodo.Follower follower : record.followerList.followers) {
                    if (null != userInfoMap && !userInfoMap.containsKey(follower.vid)) {
                        userIds.add(follower.vid);
                    }
                }
            }
            if (!isSelf(record.creator)) {
                userIds.add(record.creator);
            }
        }

        // Unboxes the ids into the primitive array that getUserByIdWithScene takes.
        long[] ids = new long[userIds.size()];
        int index = 0;
        for (Long id : userIds
             ) {
            ids[index] = id;
            index ++;
        }

        fetchUsers(ids);
    }

    /**
     * Results are stored by getRemoteId, and null entries are skipped. After a successful lookup,
     * MSG_REFRESH redraws the names; on an error or an empty result, the map is left unchanged and
     * only a log line is written.
     */
    private void fetchUsers(final long[] userIds) {
        if (null != userIds && userIds.length > 0) {
            IUserManager.get().getUserByIdWithScene(userIds, 4, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    if (0 == errorCode && null != users && users.length >= 1) {
                        for (User user : users) {
                            if (null == user) continue;
                            Pair pair = new Pair(user.getDisplayName(), user.getHeadUrl());
                            userInfoMap.put(user.getRemoteId(), pair);
                        }
                        mHandler.sendEmptyMessage(MSG_REFRESH);
                    } else {
                        Logger.info(TAG, "getUserByIdWithScene error", errorCode);
                    }
                }
            });
        }
    }

    /**
     * Requests up to 30 records after the cursor (order, storeid) of the last record held; both
     * are 0 for the first page. The result is handled on the main thread through mHandler.post.
     * Unfinished pages continue until one comes back short, and then the finished list starts from
     * (0, 0) with fetchMore true.
     */
    private void fetchTodoList(final boolean getFinished, long order, long storeid, final boolean fetchMore) {
         getToDoService().GetTodoList(getFinished, order, storeid, 30, new IToDoRecordListCallback() {
            @Override
            public void onResult(final int errorCode, final byte[] bytes) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On a service error, the failure state is shown and load-more is stopped;
                        // the finished list is not requested.
                        if (0 != errorCode) {
                            Logger.info(TAG, "GetTodoList notfinished", 0, 0, 30);
                            updateContentVisibility(true);
                            adapter.markNoMore();
                            return;
                        }
                        WwTodo.TodoRecordList recordList = null;
                        try {
                            recordList = WwTodo.TodoRecordList.parseFrom(bytes);
                        } catch (Throwable throwable) {
                            Logger.info(TAG, "GetTodoList parse err", throwable.getMessage());
                        }

                        // On a parse failure, recordList is null, so empty is true exactly when
                        // this was the first page (order 0). The list is marked loaded either way,
                        // and an unfinished failure still moves on to the finished list.
                        if (null == recordList) {
                            Logger.info(TAG, "GetTodoList prepareSubData null list", getFinished, order, storeid, fetchMore);
                            boolean empty = (order == 0 && (null == recordList || null == recordList.todoRecord || 0 == recordList.todoRecord.length));
                            checkLoadComplete(empty, getFinished);
                            adapter.markLoaded(getFinished);

                            if (!getFinished) {
                                fetchTodoList(true, 0, 0, true);
                            }
                            return;
                        }

                        // Only reloadList passes fetchMore false. The first page of a reload
                        // clears both lists and the id set, so the new result replaces the old
                        // content instead of merging into it.
                        if (fetchMore) {
                            adapter.finishLoading();
                        } else {
                            unfinishedRecords.clear();
                            finishedRecords.clear();
                            recordIdSet.clear();
                        }

                        if (null != recordList && null != recordList.todoRecord && 0 < recordList.todoRecord.length) {
                            ArrayList<WwTodo.TodoRecord> list = new ArrayList<>();
                            for (WwTodo.TodoRecord record : recordList.todoRecord) {
                                list.add(record);
                            }
                            mergeRecords(getFinished, list);
                        }
                        // Only an empty first page counts as "no records at all". An empty later
                        // page leaves the done flags alone.
                        boolean loadAllFinished = (order == 0 && (null == recordList
                                || null == recordList.todoRecord || 0 == recordList.todoRecord.length));
                        checkLoadComplete(loadAllFinished, getFinished);
                        Logger.info(TAG, "GetTodoList prepareSubData", getFinished, order, storeid, fetchMore,
                                (null == recordList ? 0 : (null == recordList.todoRecord ? 0 : recordList.todoRecord.length)));

                        // A full page of 30 means more may follow, so the list stays unloaded and
                        // the scroll listener asks for the next page. A short page, for example 12
                        // records, marks the list loaded and, for the unfinished list, starts the
                        // finished one.
                        if (null != recordList && null != recordList.todoRecord && 0 != recordList.todoRecord.length &&
                            recordList.todoRecord.length >= 30) {
                            return;
                        }
                        adapter.markLoaded(getFinished);
                        if (!getFinished) {
                            fetchTodoList(true, 0, 0, true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing unless invalid is true. A finished list marked done triggers an immediate
     * refresh. When both lists are done, showEmptyView(false) chooses between the empty view and
     * the list from what is held.
     */
    private void checkLoadComplete(boolean invalid, boolean finished) {
        if (!invalid) return;
        if (finished) {
            finishedListDone = true;
            mHandler.removeMessages(MSG_REFRESH);
            mHandler.sendEmptyMessage(MSG_REFRESH);
        } else {
            unfinishedListDone = true;
        }

        if (finishedListDone && unfinishedListDone) {
            showEmptyView(false);
            mHandler.removeMessages(MSG_REFRESH);
            mHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * Caches each qualifying record, then reports the whole cache once per batch.
     */
    private void cacheRemindRecords(ArrayList<WwTodo.TodoRecord> records) {
        if (null != records && records.size() > 0) {
            for (WwTodo.TodoRecord record : records) {
                cacheRemindRecord(record);
            }
            markRemindOperated();
        }
    }

    /**
     * Only records whose reminder arrived but was not yet handled are kept. A later copy with the
     * same storeid replaces the earlier one.
     */
    private void cacheRemindRecord(WwTodo.TodoRecord record) {
        if (null != record && null != remindRecords) {
            if (1 == record.remindArrived && 0 == record.remindOperated) {
                remindRecords.put(record.storeid, record);
            }
        }
    }

    /**
     * Copies the current list, appends unseen and unfiltered records, sorts the result and assigns
     * it back to the field. Filtered records never enter recordIdSet, so a later page or callback
     * can offer them again. Both lists are followed by a debounced notify and a user-name lookup.
     */
    private void mergeRecords(boolean isFinishedList, ArrayList<WwTodo.TodoRecord> list) {
        ArrayList<WwTodo.TodoRecord> currentData = (isFinishedList ? finishedRecords : unfinishedRecords);
        ArrayList<WwTodo.TodoRecord> allData = new ArrayList<>();
        allData.addAll(currentData);

        if (null != list && list.size() > 0) {
            for (WwTodo.TodoRecord record : list) {
                if (recordIdSet.contains(record.storeid)) continue;
                if (shouldFilter(record)) continue;
                allData.add(record);
                recordIdSet.add(record.storeid);
                if (!isFinishedList) {
                    cacheRemindRecord(record);
                }
            }
        }

        sortRecords(allData);
        if (isFinishedList) {
            finishedRecords = allData;
        } else {
            unfinishedRecords = allData;
        }
        // For the unfinished list, the whole merged list is scanned again and the reminder cache
        // is reported to the service.
        if (!isFinishedList) {
            cacheRemindRecords(allData);
        }

        scheduleRefresh();
        collectUserIds();
    }

    /**
     * Rows are recycled, so the three secondary lines are reset to GONE before being shown again
     * as the record requires. The toggle row gives a null record and returns early.
     */
    private void bindItem(RecyclerView.ViewHolder viewHolder, final int position) {
        if (!(viewHolder instanceof TodoViewHolder)) return;
        final TodoViewHolder holder = (TodoViewHolder) viewHolder;
        WwTodo.TodoRecord record = getRecordAt(position);

        if (null == holder || null == record) return;

        bindItemStatus(holder, position);

        final CharSequence contentText = StringUtil.toDisplayText(record.content);
        holder.titleText.setText(contentText);

        holder.statusText.setVisibility(View.GONE);
        holder.followerText.setVisibility(View.GONE);
        holder.remindText.setVisibility(View.GONE);

        String creatorText = "";
        // Creator, follower, notice and reminder lines are shown only when creator is positive. A
        // record with creator 0 shows just its title and check icon.
        if (0 < record.creator) {
            Pair<String, String> creatorPair = userInfoMap.get(record.creator);
            creatorText = ResourceUtil.getString(2131833066, null == creatorPair ? "" : creatorPair.first);
            final CharSequence followerText = buildFollowerNames(record.followerList);

            // The notice form is used while a notice is active, except on records the user created
            // that are already finished (bit 1).
            if (null != record.noticeStatus && 0 < record.noticeStatus.status &&
                    !(0 < (record.todoStatus & 1) && isSelf(record.creator))) {
                String specialNames = buildFollowerText(record.followerList);
                Pair<Integer, String> statusPair = buildNoticeText(record.noticeStatus.status, record.noticeStatus,
                        null == creatorPair ? "" : creatorPair.first, specialNames);

                // the first value tells which line shows the notice text
                switch (statusPair.first) {
                    // Slot 0 (notice status 8 and unknown statuses): the notice text is not shown;
                    // the creator and follower lines appear in the normal color.
                    case 0: {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(creatorText);
                        holder.statusText.setTextColor(ResourceUtil.getColor(2131101520));

                        if (null != followerText && 0 < followerText.length()) {
                            holder.followerText.setVisibility(View.VISIBLE);
                            holder.followerText.setText(followerText);
                            holder.followerText.setTextColor(ResourceUtil.getColor(2131101520));
                        }
                    } break;
                    // Slot 1: the notice replaces the creator line in the highlight color, and the
                    // follower names stay below it.
                    case 1: {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(statusPair.second);
                        holder.statusText.setTextColor(ResourceUtil.getColor(2131100705));

                        if (null != followerText && 0 < followerText.length()) {
                            holder.followerText.setVisibility(View.VISIBLE);
                            holder.followerText.setText(followerText);
                            holder.followerText.setTextColor(ResourceUtil.getColor(2131101520));
                        }
                    } break;
                    // Slot 2: the notice takes the follower line in the highlight color. The
                    // creator line appears only when there are follower names, even though those
                    // names are not displayed in this case.
                    case 2: {
                        holder.followerText.setVisibility(View.VISIBLE);
                        holder.followerText.setText(statusPair.second);
                        holder.followerText.setTextColor(ResourceUtil.getColor(2131100705));

                        if (null != followerText && 0 < followerText.length()) {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(creatorText);
                            holder.statusText.setTextColor(ResourceUtil.getColor(2131101520));
                        }
                    } break;
                    case 3: {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(statusPair.second);
                        holder.statusText.setTextColor(ResourceUtil.getColor(2131100705));
                    } break;
                }

            } else {
                // Without a notice, the creator line is shown only for records someone else
                // created.
                if (!isSelf(record.creator)) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(creatorText);
                }

                if (null != followerText && 0 < followerText.length()) {
                    holder.followerText.setVisibility(View.VISIBLE);
                    holder.followerText.setText(followerText);
                }
            }

            // remindTimeStamp is in seconds and is converted to milliseconds for the formatter.
            // The line switches to the highlight color once remindArrived is 1.
            if (0 < record.remindTimeStamp) {
                String remindText = ResourceUtil.getString(2131833088, TimeFormatter.format(record.remindTimeStamp * 1000,
                        false, true, true, false));
                holder.remindText.setVisibility(View.VISIBLE);
                holder.remindText.setText(remindText);
                holder.remindText.setTextColor(ResourceUtil.getColor(record.remindArrived != 1 ? 2131101520 : 2131100705));
            }
        }

        // The click position is read from getAdapterPosition at click time, not from the bound
        // position, because rows can move after binding. Outside edit mode a click toggles
        // completion; inside edit mode it removes the record.
        holder.checkIcon.setSelected(false);
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkIcon.setSelected(true);
                WwTodo.TodoRecord changedRecord;
                final int currentPosition = toListPosition(holder.getAdapterPosition());
                if (!editMode) {
                    changedRecord = toggleCompleteAt(currentPosition);
                } else {
                    showGuideIfNeeded();
                    changedRecord = removeRecordAt(currentPosition);
                }
                if (null != changedRecord) {
                    updateCheckIcon(holder, changedRecord);
                }
            }
        });

        // Java groups this as (no active notice && remindStatus != 1) || (finished && created by
        // self). Either case gets the plain background; a record with an active notice or with
        // remindStatus 1 gets the other background, unless it is the user's own finished record.
        if (!(null != record.noticeStatus && 0 < record.noticeStatus.status) &&
                !(1 == record.remindStatus) || ((0 < (record.todoStatus & 1)) && isSelf(record.creator))) {
            holder.rootView.setBackgroundResource(2131236353);
        } else {
            holder.rootView.setBackgroundResource(2131236354);
        }
    }

    /**
     * Always returns an empty string, so notice statuses 3, 4, 13 and 14 append nothing after
     * their formatted text.
     */
    private String buildFollowerText(WwTodo.FollowerList list) {
        return "";
    }

    /**
     * Returns (slot, text): 2 puts the text on the follower line, 1 on the status line, 0 leaves
     * it unused. Statuses 1, 3, 4, 12, 13 and 14 read record.vid[0], so they need a non-empty vid
     * array. Statuses 5, 7 and 9 name the creator, and 10 and 11 name the creator plus
     * buildVidNames. For example, status 5 gives (1, text naming the creator).
     */
    private Pair<Integer, String> buildNoticeText(int status, WwTodo.TodoNoticeStatus record,
                                                  String creatorName, String followerText) {
        StringBuilder statusText = new StringBuilder("");
        Pair<String, String> userPair;
        int state;
        if (1 == status) {
            userPair = userInfoMap.get(record.vid[0]);
            statusText.append(ResourceUtil.getString(2131833097, null == userPair ? "" : userPair.first));
            state = 2;
        } else if (2 == status) {
            statusText.append(ResourceUtil.getString(2131833098));
            state = 2;
        } else if (3 == status) {
            userPair = userInfoMap.get(record.vid[0]);
            statusText.append(ResourceUtil.getString(2131833099, null == userPair ? "" : userPair.first));
            statusText.append(followerText);
            state = 2;
        } else if (4 == status) {
            userPair = userInfoMap.get(record.vid[0]);
            statusText.append(ResourceUtil.getString(2131833100, null == userPair ? "" : userPair.first));
            statusText.append(followerText);
            state = 2;
        } else if (5 == status) {
            statusText.append(ResourceUtil.getString(2131833102, creatorName));
            state = 1;
        } else if (6 == status) {
            statusText.append(ResourceUtil.getString(2131833108));
            state = 1;
        } else if (7 == status) {
            statusText.append(ResourceUtil.getString(2131833104, creatorName));
            state = 1;
        } else if (8 == status) {
            state = 0;
        } else if (9 == status) {
            statusText.append(ResourceUtil.getString(2131833106, creatorName));
            state = 1;
        } else if (10 == status) {
            statusText.append(ResourceUtil.getString(2131833101, creatorName, buildVidNames(record)));
            state = 1;
        } else if (11 == status) {
            statusText.append(ResourceUtil.getString(2131833107, creatorName, buildVidNames(record)));
            state = 1;
        } else if (12 == status) {
            userPair = userInfoMap.get(record.vid[0]);
            statusText.append(ResourceUtil.getString(2131833103, null == userPair ? "" : userPair.first));
            state = 2;
        } else if (13 == status) {
            userPair = userInfoMap.get(record.vid[0]);
            statusText.append(ResourceUtil.getString(2131833105, null == userPair ? "" : userPair.first));
            statusText.append(followerText);
            state = 2;
        } else if (14 == status) {
            userPair = userInfoMap.get(record.vid[0]);
            statusText.append(ResourceUtil.getString(2131833110, null == userPair ? "" : userPair.first));
            statusText.append(followerText);
            state = 2;
        } else {
            state = 0;
        }

        String text = statusText.toString();
        // The raw Pair autoboxes state into the Integer that callers read through
        // statusPair.first.
        return new Pair(state, text);

    }

    /** Whether the list ends with the row that shows or hides the finished records. */
    protected boolean shouldShowFooter() {
        return true;
    }

    /**
     * Called once from initAdapter. It is protected so that a subclass can supply its own adapter.
     */
    protected TodoListAdapter createAdapter(RecyclerView parentView) {
       return new TodoListAdapter(parentView);
    }

    /**
     * Skips followers whose status is exactly 8, then buckets the rest by bit 4 (pinned, shown
     * with the finish image), bit 2 (completed) and otherwise waiting. Each bucket is sorted
     * newest update first and appended in that bucket order. Only pinned plus completed count
     * toward executorCount: with 1 pinned and 2 waiting, only the pinned name is shown; with none
     * of either, the result is empty.
     */
    private CharSequence buildFollowerNames(WwTodo.FollowerList followerList) {
        if (null == followerList || null == followerList.followers || 1 > followerList.followers.length) {
            return "";
        }

        Comparator comparator = new Comparator<Pair<String, Integer>>() {
            @Override
            public int compare(Pair<String, Integer> o1, Pair<String, Integer> o2) {
                // The boxed values are compared with intValue, because == on two Integer objects
                // would compare references.
                if (o1 == o2 || o1.second.intValue() == o2.second.intValue()) return 0;
                if (o1.second > o2.second) {
                    return -1;
                }
                return 1;
            }
        };

        ArrayList<Pair<String, Integer>> pinnedFollower = new ArrayList<>();
        ArrayList<Pair<String, Integer>> completedFollower = new ArrayList<>();
        ArrayList<Pair<String, Integer>> waitingFollower = new ArrayList<>();
        for (int i=0; i<followerList.followers.length; i++) {
            if (8 == followerList.followers[i].status) continue;
            String name = getVidName(followerList.followers[i].vid);
            if (0 < (followerList.followers[i].status & 4)) {
                pinnedFollower.add(new Pair(name, followerList.followers[i].updatetime));
            } else if (0 < (followerList.followers[i].status & 2)) {
                completedFollower.add(new Pair(name, followerList.followers[i].updatetime));
            } else {
                waitingFollower.add(new Pair(name, followerList.followers[i].updatetime));
            }
        }
        // Each sort is guarded separately, so a sort that throws leaves only its own bucket in
        // array order.
        try {
            Collections.sort(pinnedFollower, comparator);
        } catch (Throwable throwable) {
        }
        try {
            Collections.sort(completedFollower, comparator);
        } catch (Throwable throwable) {
        }
        try {
            Collections.sort(waitingFollower, comparator);
        } catch (Throwable throwable) {
        }
        SpannableStringBuilder names = new SpannableStringBuilder();
        // nameList holds at least executorCount entries, so reading indexes 0..2 stays in range
        // whenever executorCount reaches 3.
        int executorCount = pinnedFollower.size() + completedFollower.size();
        if (0 >= executorCount) {
            return "";
        }

        ArrayList<CharSequence> nameList = new ArrayList<>();
        for (Pair<String, Integer> p : pinnedFollower) {
            SpannableStringBuilder n = new SpannableStringBuilder(p.first);
            n.append(StringUtil.createImageSpan(2131236350, "FINISH", 1));
            nameList.add(n);
        }
        for (Pair<String, Integer> p : completedFollower) {
            SpannableStringBuilder n = new SpannableStringBuilder(p.first);
            nameList.add(n);
        }
        for (Pair<String, Integer> p : waitingFollower) {
            SpannableStringBuilder n = new SpannableStringBuilder(p.first);
            nameList.add(n);
        }

        int maxCount = 3;
        names.append(ResourceUtil.getString(2131833086));
        switch (executorCount) {
            case 1: {
                names.append(nameList.get(0));
            } break;
            case 2: {
                names.append(nameList.get(0)).append("、").append(nameList.get(1));
            } break;
            case 3: {
                names.append(nameList.get(0)).append("、").append(nameList.get(1)).append("、").append(nameList.get(2));
            } break;
            default: {
                names.append(nameList.get(0)).append("、").append(nameList.get(1)).append("、").append(nameList.get(2));
            }
        }
        // With more than three counted names, three are shown, followed by a suffix string
        // formatted with the full count; for example, 5 gives three names plus the suffix for 5.
        if (executorCount > maxCount) {
            names.append(ResourceUtil.getString(2131833056, executorCount));
        }

        names.append("");

        return names;
    }

    /**
     * Picks a format by the number of ids: 1, 2 or 3 names each have their own format, and more
     * than 3 uses a separate format with the first three names. A null or empty array returns an
     * empty string.
     */
    private String buildVidNames(WwTodo.TodoNoticeStatus record) {
        if (null != record && null != record.vid && record.vid.length > 0) {
            if (record.vid.length > 3) {
                return ResourceUtil.getString(2131833120, getVidName(record.vid[0]), getVidName(record.vid[1]), getVidName(record.vid[2]));
            } else if (record.vid.length == 3) {
                return ResourceUtil.getString(2131833119, getVidName(record.vid[0]), getVidName(record.vid[1]), getVidName(record.vid[2]));
            } else if (record.vid.length == 2) {
                return ResourceUtil.getString(2131833118, getVidName(record.vid[0]), getVidName(record.vid[1]));
            } else if (record.vid.length == 1) {
                return ResourceUtil.getString(2131831480, getVidName(record.vid[0]));
            }
        }
        return "";
    }

    /**
     * Unknown or blank names become an empty string, so formats still render before fetchUsers
     * returns.
     */
    private String getVidName(long vid) {
        Pair<String, String> pair = userInfoMap.get(vid);
        if (null == pair || StringUtil.isBlank(pair.first)) return "";
        return pair.first;
    }

    /**
     * Refreshes only the check icon and title color of a row, leaving its text lines untouched.
     */
    private void bindItemStatus(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof TodoViewHolder)) return;
        final TodoViewHolder holder = (TodoViewHolder) viewHolder;
        WwTodo.TodoRecord record = getRecordAt(position);
        if (null == record) return;
        updateCheckIcon(holder, record);
    }

    /**
     * In edit mode every row shows the same icon. Otherwise, own records are chosen by bit 1. For
     * a pinned follower isSelf is already false on that branch, so bit 1 alone picks between its
     * two icons. Remaining records are chosen by bit 4, then bit 1. The title is greyed when the
     * follower is pinned or the record has bit 1.
     */
    private void updateCheckIcon(RecyclerView.ViewHolder viewHolder, WwTodo.TodoRecord record) {
        if (!(viewHolder instanceof TodoViewHolder)) return;
        final TodoViewHolder holder = (TodoViewHolder) viewHolder;
        if (null == record) return;
        boolean isPinned = isFollowerPinned(record);
        if (!editMode) {
            if (isSelf(record.creator)) {
                if (0 < (record.todoStatus & 1)) {
                    holder.checkIcon.setImageResource(2131234381);
                } else {
                    holder.checkIcon.setImageResource(2131234383);
                }
            } else if (isPinned) {
                if (!isSelf(record.creator) && 0 < (record.todoStatus & 1)) {
                    holder.checkIcon.setImageResource(2131234382);
                } else {
                    holder.checkIcon.setImageResource(2131234381);
                }
            } else if (0 < (record.todoStatus & 4)) {
                holder.checkIcon.setImageResource(2131234380);
            } else if (0 < (record.todoStatus & 1)) {
                holder.checkIcon.setImageResource(2131234382);
            } else {
                holder.checkIcon.setImageResource(2131234383);
            }
        } else {
            holder.checkIcon.setImageResource(2131234377);
        }

        if (isPinned || 0 < (record.todoStatus & 1)) {
            holder.titleText.setTextColor(ResourceUtil.getColor(2131101642));
        } else {
            holder.titleText.setTextColor(ResourceUtil.getColor(2131100024));
        }
    }

    /**
     * Pinned means the current user's follower status has bit 4. findFollower returns null for the
     * user's own records, so they are never pinned.
     */
    private boolean isFollowerPinned(WwTodo.TodoRecord record) {
        if (null == record) return false;
        WwTodo.Follower follower = findFollower(record);
        if (null == follower) return false;
        if (0 < (follower.status & 4)) {
            return true;
        }
        return false;
    }

    /**
     * Bit 8 or bit 16 in the current user's follower status means the user was removed. Own
     * records have no follower entry and give false.
     */
    private boolean isFollowerRemoved(WwTodo.TodoRecord record) {
        if (null == record) return false;
        WwTodo.Follower follower = findFollower(record);
        if (null == follower) return false;
        if (0 < (follower.status & 8)
                || 0 < (follower.status & 0x10)) {
            return true;
        }
        return false;

    }

    /**
     * Shows the spinner until markNoMore sets noMoreData. The text is hidden in both states.
     */
    private void bindLoadMoreHolder(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof LoadMoreViewHolder)) return;
        LoadMoreViewHolder holder = (LoadMoreViewHolder) viewHolder;
        if (adapter.noMoreData) {
            holder.loadMoreView.setProgress(false, -1);
            holder.loadMoreView.setTextVisible(false);
        } else {
            holder.loadMoreView.setProgress(true, -1);
            holder.loadMoreView.setTextVisible(false);
        }
    }

    /**
     * Known ids are ignored. The record skips shouldFilter and sorting: pinned-for-me records go
     * to the head of the finished list without a notify, and all others go to the head of the
     * unfinished list with a debounced notify and a scroll to the top.
     */
    private void insertNewRecord(WwTodo.TodoRecord record) {
        if (null == record || recordIdSet.contains(record.storeid)) return;
        loadUserInfo(record);
        recordIdSet.add(record.storeid);
        if (isFollowerPinned(record)) {
            finishedRecords.add(0, record);
        } else {
            unfinishedRecords.add(0, record);
            scheduleRefresh();
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Only runs for records that have followers. The creator is included when not cached, which
     * excludes the current user because resetState seeds that entry.
     */
    private void loadUserInfo(WwTodo.TodoRecord record) {
        if (null == record) return;
        if (null != record.followerList && null != record.followerList.followers && 0 < record.followerList.followers.length) {
            ArrayList<Long> userIds = new ArrayList<>();
            for (WwTodo.Follower follower : record.followerList.followers) {
                if (null != userInfoMap && !userInfoMap.containsKey(follower.vid)) {
                    userIds.add(follower.vid);
                }
            }
            if (null != userInfoMap && !userInfoMap.containsKey(record.creator)) {
                userIds.add(record.creator);
            }

            long[] ids = new long[userIds.size()];
            int index = 0;
            for (Long id : userIds
            ) {
                ids[index] = id;
                index ++;
            }

            fetchUsers(ids);
        }
    }

    /**
     * Each record is taken out of the lists chosen by its own flags, and then its id is forgotten.
     */
    private void removeRecords(ArrayList<WwTodo.TodoRecord> list) {
        if (null != list && 0 < list.size()) {
            for (WwTodo.TodoRecord record : list) {
                removeFromLists(record);
                recordIdSet.remove(record.storeid);
            }
        }
    }

    /**
     * Copies fields into the object already held, so the record keeps its list and position until
     * the caller re-sorts. It returns true when at least one record was updated. Unknown ids are
     * skipped. An incoming null notice leaves the old notice in place, while a non-null one is
     * rebuilt with a copied vid array.
     */
    private boolean updateRecords(ArrayList<WwTodo.TodoRecord> list) {
        boolean needSort = false;
        if (null != list && 0 < list.size()) {
            for (WwTodo.TodoRecord record : list) {
                if (!recordIdSet.contains(record.storeid)) continue;
                WwTodo.TodoRecord origRecord = findRecordById(record.storeid);
                if (null == origRecord) continue;
                if (record.noticeStatus != null) {
                    origRecord.noticeStatus = new WwTodo.TodoNoticeStatus();
                    origRecord.noticeStatus.status = record.noticeStatus.status;
                    if (record.noticeStatus == null) {
                        origRecord.noticeStatus = null;
                    } else if (record.noticeStatus.vid == null) {
                        origRecord.noticeStatus.vid = null;
                    } else {
                        origRecord.noticeStatus.vid = new long[record.noticeStatus.vid.length];
                        if (record.noticeStatus.vid.length > 0) {
                            for (int i=0; i<record.noticeStatus.vid.length; i++) {
                                origRecord.noticeStatus.vid[i] = record.noticeStatus.vid[i];
                            }
                        }
                    }
                }
                // Order and status may change here, but the record is not moved between lists.
                // Callers re-sort both lists when needSort is true.
                origRecord.todoStatus = record.todoStatus;
                origRecord.order = record.order;
                origRecord.content = record.content;
                origRecord.followerList = record.followerList;
                origRecord.completed = record.completed;
                origRecord.remindTimeStamp = record.remindTimeStamp;
                origRecord.remindStatus = record.remindStatus;
                origRecord.remindArrived = record.remindArrived;
                cacheRemindRecord(origRecord);

                needSort = true;
            }
        }

        return needSort;
    }

    /**
     * Which list holds the record is judged from its flags. Bit 2 or an active notice means
     * unfinished; bit 1 or a pinned follower means finished. A record matching both, or carrying
     * the delete bit 4, is removed from both.
     */
    private void removeFromLists(WwTodo.TodoRecord record) {
        if (0 < (record.todoStatus & 2) || 0 < (record.todoStatus & 4)
                || (null != record.noticeStatus && 0 < record.noticeStatus.status)) {
            // Removal by identity comes first. Records from observer callbacks are newly parsed
            // objects, so the fallback matches by storeid instead.
            if (!unfinishedRecords.remove(record)) {
                removeFromList(unfinishedRecords, record);
            }
        }
        if (0 < (record.todoStatus & 1) || 0 < (record.todoStatus & 4)
                || isFollowerPinned(record)) {
            if (!finishedRecords.remove(record)) {
                removeFromList(finishedRecords, record);
            }
        }
    }

    /**
     * Removes only the first record with the same storeid. Breaking right after remove stops the
     * for-each from continuing over a modified list, which would throw
     * ConcurrentModificationException.
     */
    private void removeFromList(ArrayList<WwTodo.TodoRecord> list, WwTodo.TodoRecord record) {
        if (null != list && 0 < list.size() && null != record) {
            for (WwTodo.TodoRecord cur : list) {
                if (cur.storeid == record.storeid) {
                    list.remove(cur);
                    break;
                }
            }
        }
    }

    /**
     * For the user's own record, bit 1 and bit 2 are swapped: status 1 becomes 2 and moves to the
     * top of the unfinished list, and status 2 becomes 1 and moves to the finished list. A status
     * with neither bit is still sent with operation 9 and moves to the finished list. The record's
     * notice is cleared either way.
     */
    private WwTodo.TodoRecord toggleCompleteAt(int position) {
        WwTodo.TodoRecord record = getRecordAt(position);
        if (null == record) return null;
        boolean scrollToTop = false;
        if (isSelf(record.creator)) {
            if (0 < (record.todoStatus & 1)) {
                record.todoStatus = record.todoStatus & ~1;
                record.todoStatus = record.todoStatus | 2;
                scrollToTop = true;
            } else if (0 < (record.todoStatus & 2)) {
                record.todoStatus = record.todoStatus & ~2;
                record.todoStatus = record.todoStatus | 1;
            }

            operateTodo(9, record);
            record.noticeStatus = new WwTodo.TodoNoticeStatus();
        } else {
            // Someone else's record that is already finished, or that carries bit 4, is returned
            // unchanged.
            if (0 < (record.todoStatus & 1)) {
                return record;
            }
            if (0 < (record.todoStatus & 4)) {
                return record;
            }
            WwTodo.Follower follower = findFollower(record);
            if (null != follower) {
                int finishedFlag = 0;
                // The follower status is replaced as a whole value: 4 becomes 2 (reopened, moves
                // to the top) and 2 becomes 4 (done). Any other status sends opStatus 0 and the
                // record moves to the finished list.
                if (0 < (follower.status & 4)) {
                    follower.status = 2;
                    finishedFlag = 2;
                    scrollToTop = true;
                } else if (0 < (follower.status & 2)) {
                    SS.e(78503084, "excutor_mark_completed", 1);
                    finishedFlag = 4;
                    follower.status = 4;
                }
                WwTodo.FollowerUpDateStatusModel statusModel = new WwTodo.FollowerUpDateStatusModel();
                statusModel.creator = record.creator;
                statusModel.storeid = record.storeid;
                statusModel.opStatus = finishedFlag;
                updateFollowerStatus(statusModel);
                record.noticeStatus = new WwTodo.TodoNoticeStatus();
            }
        }

        // scrollToTop marks that the record became unfinished. The receiving list's done flag is
        // cleared so the adapter keeps its trailing row, and a list left empty is marked done.
        if (scrollToTop) {
            unfinishedRecords.remove(record);
            finishedRecords.remove(record);
            unfinishedRecords.add(0, record);
            unfinishedListDone = false;
        } else {
            unfinishedRecords.remove(record);
            finishedRecords.remove(record);
            finishedRecords.add(0, record);
            finishedListDone = false;
        }

        if (finishedRecords.size() <= 0) {
            finishedListDone = true;
        }
        if (unfinishedRecords.size() <= 0) {
            unfinishedListDone = true;
        }

        // The full refresh waits 600 ms; meanwhile the click handler has already set the new icon
        // on the row.
        mHandler.sendEmptyMessageDelayed(1, 600);
        return record;
    }

    /**
     * The user's own records are deleted; for other records, the user leaves as follower. The
     * record is returned so that the caller can update the icon.
     */
    private WwTodo.TodoRecord removeRecordAt(int position) {
        WwTodo.TodoRecord record = getRecordAt(position);
        if (null == record) return record;
        if (isSelf(record.creator)) {
            deleteRecord(record);
        } else {
            removeSelfRecord(record);
        }

        return record;
    }

    /**
     * Indexes at or past the end are silently ignored.
     */
    private void swapRecords(List<WwTodo.TodoRecord> list, int first, int second) {
        if (first >= list.size() || second >= list.size()) return;
        WwTodo.TodoRecord tempRecord = list.get(first);
        list.set(first, list.get(second));
        list.set(second, tempRecord);
    }

    /**
     * A missing neighbour is sent as order 0 and storeid 0, which happens when the record lands at
     * an edge or when every record on that side has an active notice.
     */
    private void updateOrder(WwTodo.TodoRecord current, WwTodo.TodoRecord pre, WwTodo.TodoRecord post) {
        WwTodo.UpDateOrderModel updateOrderModel = new WwTodo.UpDateOrderModel();
        updateOrderModel.prevOrder = (null != pre ? pre.order : 0);
        updateOrderModel.prevStoreid = (null != pre ? pre.storeid : 0);
        updateOrderModel.nextOrder = (null != post ? post.order : 0);
        updateOrderModel.nextStoreid = (null != post ? post.storeid : 0);
        updateOrderModel.storeid = current.storeid;
        getToDoService().UpdateTodoOrder(updateOrderModel, new ICommonCallback() {
            @Override
            public void call(int errorCode, long value, long reserved, byte[] bytes) {
                if (0 != errorCode) {
                    Logger.info(TAG, "UpdateTodoOrder err", errorCode);
                }
            }
        });
    }

    /**
     * Stores the entrance pin setting and sends event 19 so that other screens can react.
     */
    private void setEntranceSticky(boolean stick) {
        if (stick) {
            SS.e(78503084, "set_top_bar", 1);
        } else {
            SS.e(78503084, "set_not_top_bar", 1);
        }
        ISetting.get().setTodoEntranceStick(stick);
        ResourceUtil.getEventCenter().sendEvent("wework.msg.event", 19, 0, 0, null);
    }

    /**
     * resetState clears the done and loaded flags and collapses the finished list. The temporary
     * sorted list is requested with 0 for remind time and 1 for create time, and a separate
     * UpdateTodoOrder asks the service to reorder by the same key. The two calls are independent,
     * and nothing orders their callbacks.
     */
    private void sortTodoList(boolean bRemindSort) {
        WwTodo.UpDateOrderModel model = new WwTodo.UpDateOrderModel();
        if (bRemindSort) {
            model.bReupdateByRemindTime = true;
        } else {
            model.bReupdateByCreateTime = true;
        }

        IToDoService service = getToDoService();
        resetState();
        service.GetTempSortedTodoList(bRemindSort ? 0 : 1, 30, new IToDoRecordListCallback() {
            @Override
            public void onResult(int errorCode, byte[] bytes) {
                if (0 != errorCode) {
                    Logger.info(TAG, "GetTodoList notfinished", 0, 0, 30);
                    updateContentVisibility(true);
                    return;
                }
                WwTodo.TodoRecordList recordList = null;
                try {
                    recordList = WwTodo.TodoRecordList.parseFrom(bytes);
                } catch (Throwable throwable) {
                    Logger.info(TAG, "GetTodoList parse err", throwable.getMessage());
                }

                // A parse failure or an empty result leaves the lists unchanged.
                if (null == recordList) return;

                if (null != recordList && null != recordList.todoRecord && 0 < recordList.todoRecord.length) {
                    applyRecordList(recordList);
                }
            }
        });
        service.UpdateTodoOrder(model, new ICommonCallback() {
            @Override
            public void call(int errorCode, long value, long reserved, byte[] bytes) {
                if (0 != errorCode) {
                    Logger.info(TAG, "onMenuSortList err", errorCode);
                }
            }
        });

    }

    /**
     * Replaces the unfinished list with the server's order, neither filtered nor re-sorted. The
     * finished list is left alone. Both branches add the record; only the id bookkeeping differs.
     */
    private void applyRecordList(WwTodo.TodoRecordList recordList) {
        if (null == recordList || null == recordList.todoRecord || 0 >= recordList.todoRecord.length) return;
        ArrayList<WwTodo.TodoRecord> list = new ArrayList<>();
        for (WwTodo.TodoRecord record : recordList.todoRecord) {
            if (!recordIdSet.contains(record.storeid)) {
                list.add(record);
                recordIdSet.add(record.storeid);
            } else {
                list.add(record);
            }
        }
        unfinishedRecords = list;
        scheduleRefresh();
        collectUserIds();
    }

    /**
     * Opens the create screen with a default parameter set, and marks the guide as shown first.
     */
    private void setupCreateButton() {
        this.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.e(78503084, "click_create_button", 1);
                showGuideIfNeeded();
                ToDoCreateParam param = new ToDoCreateParam("", -1, null,
                        -1, -1, true, "",
                        ToDoCreateParam.ConvType.Conv_Single, false);
                Intent intent = ToDoCreateActivity.createIntent(ToDoListActivity.this, param);
                startActivity(intent);
            }
        });
    }

    /**
     * The right button appears only when the rebuilt menu has at least one item and edit mode is
     * off. refreshDropdownMenu rebuilds the menu as a side effect.
     */
    private void updateRightButton() {
        if (refreshDropdownMenu() > 0 && !editMode) {
            topBar.setButton(8, shouldShowEntry() ? 2131234374 : 2131236421, 0);
        } else {
            topBar.setButton(8, 0, 0);
        }
    }

    private void showDropdownMenu(View view) {
        refreshDropdownMenu();
        mDropdownMenu.show(view);
    }

    /**
     * The position argument is not used. The right button is hidden with -1, and the notify
     * rebinds every row so that the check icons switch to the edit icon.
     */
    private void enterEditMode(int position) {
        editMode = true;
        this.topBar.setButton(1, isFromBar() ? 2131236367 : 2131236368, 0);
        this.topBar.setButton(8, -1, 0);
        createButton.setVisibility(View.GONE);

        scheduleRefresh();
    }

    /**
     * Undoes enterEditMode, then fetches the alarm count again for the menu.
     */
    private void exitEditMode() {
        editMode = false;
        this.topBar.setButton(1, isFromBar() ?
                2131236369 : 2131236417, 0);
        updateRightButton();
        createButton.setVisibility(View.VISIBLE);
        scheduleRefresh();
        refreshAlarmCount();
    }

    /**
     * The menu is built once, but on API level 26 (Build.VERSION_CODES.O) and above it is rebuilt
     * on every call. Item ids are 0 pin entrance, 1 unpin, 2 sort by remind time and 3 sort by
     * create time. Sort items need more than one to-do, and the remind sort also needs alarmCount
     * above 0. setData is skipped for an empty list, so a reused menu keeps its earlier items. The
     * returned count drives updateRightButton.
     */
    private int refreshDropdownMenu() {
        boolean fromBar = isFromBar();
        if (null == mDropdownMenu || ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.O) {
            if (fromBar) {
                mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167003),
                        2131236338, 2131236337, 2131100331);
            } else {
                mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167003));
            }

            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.debug(TAG, "onItemClick", position, id);
                    switch ((int) id) {
                        case 0: {
                            setEntranceSticky(true);
                        }
                        break;
                        case 1: {
                            setEntranceSticky(false);
                        }
                        break;
                        case 2: {
                            sortTodoList(true);
                        }
                        break;
                        case 3: {
                            sortTodoList(false);
                        }
                        break;
                        default:
                            break;
                    }
                }
            });
        }
        List<DropdownMenuItem> dataList = new ArrayList<>();
        if (hasMultipleTodos()) {
            dataList.add(new DropdownMenuItem(fromBar ? 2131236362 : 2131236363, ResourceUtil.getString(2131833122), 3));
            if (alarmCount > 0) {
                dataList.add(new DropdownMenuItem(fromBar ? 2131236360 : 2131236361, ResourceUtil.getString(2131833121), 2));
            }
        }
        if (isEntranceAllowed()) {
            if (!ISetting.get().getToDoEntranceShow()) {
                dataList.add(new DropdownMenuItem(fromBar ? 2131236346 : 2131236347, ResourceUtil.getString(2131833077), 0));
            } else {
                dataList.add(new DropdownMenuItem(fromBar ? 2131236343 : 2131236344, ResourceUtil.getString(2131833076), 1));
            }
        }
        if (!ResourceUtil.isEmpty(dataList)) {
            mDropdownMenu.setData(dataList);
        }
        return mDropdownMenu.getDataCount();
    }

    /**
     * Uses the service's total count, not the records loaded into this screen.
     */
    private boolean hasMultipleTodos() {
        IToDoService service = getToDoService();
        if (service.GetToDoCount() > 1) return true;
        return false;
    }

    /**
     * Counts the finished rows included in the adapter: their number when expanded, 0 when
     * collapsed.
     */
    private int getHiddenCount() {
        return hideFinished ? 0 : finishedRecords.size();
    }

    /**
     * Scrolls 50 dp so that newly expanded finished rows come into view. A failure is logged and
     * otherwise ignored.
     */
    private void nudgeScroll() {
        try {
            recyclerView.scrollBy(0, ResourceUtil.dip2px(50));
        } catch (Throwable throwable) {
            Logger.info(TAG, "bindToHideFinishOrShow scroll err", throwable.getMessage());
        }
    }

    /**
     * Button id 2 is the title. The count suffix is added only when the service reports a positive
     * count.
     */
    private void updateTitleCount() {
        StringBuilder title = new StringBuilder(ResourceUtil.getString(2131833127));
        IToDoService service = getToDoService();
        int count = service.GetToDoCount();
        if (0 < count) {
            title.append(" ").append(ResourceUtil.getString(2131833095, count));
        }

        this.topBar.setButton(2, 0, title.toString());
    }

    /**
     * Returns the current user's entry in the follower list. It returns null for the user's own
     * records, since the creator is not looked up among followers.
     */
    private WwTodo.Follower findFollower(WwTodo.TodoRecord record) {
        if (null == record) return null;
        if (!isSelf(record.creator)) {
            long currentVid = MK.service(IAccount.class).getCurrentVid();
            if (null != record.followerList && null != record.followerList.followers && 0 < record.followerList.followers.length) {
                for (WwTodo.Follower follower : record.followerList.followers) {
                    if (follower.vid == currentVid) {
                        return follower;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A record without followers is left alone. Otherwise it is removed locally and redrawn at
     * once, and the service gets opStatus 16 when the record was finished or pinned, else 1.
     */
    private void removeSelfRecord(WwTodo.TodoRecord record) {
        if (null == record) return;
        if (null == record.followerList || null == record.followerList.followers || 1 > record.followerList.followers.length) {
            return;
        }

        Logger.info(TAG, "removeSelfItem ", record.storeid);
        removeFromLists(record);
        mHandler.sendEmptyMessage(MSG_REFRESH);
        WwTodo.FollowerUpDateStatusModel statusModel = new WwTodo.FollowerUpDateStatusModel();
        statusModel.creator = record.creator;
        statusModel.storeid = record.storeid;
        if (isFollowerPinned(record) || 0 < (record.todoStatus & 1)) {
            statusModel.opStatus = 16;
        } else {
            statusModel.opStatus = 1;
        }
        updateFollowerStatus(statusModel);
    }

    /**
     * removeFromLists picks the lists from the current flags, so it must run before the bits are
     * changed. The record then keeps only bit 4 of the three and is sent with operation 9.
     */
    private void deleteRecord(WwTodo.TodoRecord record) {
        if (null == record) return;
        Logger.info(TAG, "deleteItem ", record.storeid);
        removeFromLists(record);
        record.todoStatus = record.todoStatus & ~2;
        record.todoStatus = record.todoStatus & ~1;
        record.todoStatus = record.todoStatus | 4;
        scheduleRefresh();
        operateTodo(9, record);
    }

    private boolean isSelf(long vid) {
        IAccount account = MK.service(IAccount.class);
        return (account.getCurrentVid() == vid);
    }

    // positions: unfinished records, then the toggle row, then the finished records
    private WwTodo.TodoRecord getRecordAt(int position) {
        // Non-negative positions below the unfinished size map directly to unfinished records.
        if (0 > position) return null;
        if (0 <= position && position < unfinishedRecords.size()) {
            return unfinishedRecords.get(position);
        }
        if (position == unfinishedRecords.size()) {
            return null;
        }
        // With 3 unfinished and 2 finished records, positions 0-2 are unfinished, 3 is the toggle
        // row (null), 4-5 are finished[0..1], and 6 or more give null.
        if (position < unfinishedRecords.size() + 1 + finishedRecords.size()) {
            position = position - unfinishedRecords.size() - 1;
            if (position < finishedRecords.size()) {
                return finishedRecords.get(position);
            }
            return null;
        }

        return null;
    }

    /**
     * The load-more cursor is the order and storeid of the last record in the list being loaded,
     * or (0, 0) when that list is empty.
     */
    private void initAdapter() {
        adapter = createAdapter(recyclerView);
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(boolean finished) {
                List<WwTodo.TodoRecord> loadingList = !finished ? unfinishedRecords : finishedRecords;

                WwTodo.TodoRecord lastRecord = null;
                if (0 < loadingList.size()) {
                    lastRecord = loadingList.get(loadingList.size() - 1);
                }
                fetchTodoList(finished, null != lastRecord ? lastRecord.order : 0, null != lastRecord ? lastRecord.storeid : 0, true);
            }
        });
    }

    /**
     * Marks the guide as shown the first time one of the create, remove or conversation actions is
     * used.
     */
    private void showGuideIfNeeded() {
        if (ConfigFactory.shouldShowTodoGuide()) {
            SS.e(78503084, "guide_page", 1);
            ConfigFactory.markTodoGuideShown();
        }
    }

    /**
     * Holds the views of one record row, looked up from the inflated layout. Clicks are forwarded
     * with the position converted through toListPosition.
     */
    class TodoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        View rootView;
        ConfigurableTextView titleText;

        ConfigurableTextView statusText;
        ConfigurableTextView followerText;
        ConfigurableTextView remindText;
        ImageView checkIcon;
        ItemClickListener itemClickListener;
        ItemLongClickListener itemLongClickListener;

        public TodoViewHolder(View itemView, ItemClickListener listener, ItemLongClickListener longClickListener) {
            super(itemView);
            if (null == itemView) return;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            this.rootView = itemView;
            this.itemClickListener = listener;
            this.itemLongClickListener = longClickListener;

            titleText = (ConfigurableTextView) SuperActivity.findViewById(itemView, 2131304554);
            statusText = (ConfigurableTextView) SuperActivity.findViewById(itemView, 2131304562);
            followerText = (ConfigurableTextView) SuperActivity.findViewById(itemView, 2131304553);
            followerText.setEllipsize(TextUtils.TruncateAt.END);
            remindText = (ConfigurableTextView) SuperActivity.findViewById(itemView, 2131304546);
            checkIcon = (ImageView) SuperActivity.findViewById(itemView, 2131304572);
        }

        @Override
        public void onClick(View v) {
            Logger.info(TAG, "OnClick clicck");
            if (null != itemClickListener) {
                itemClickListener.onRecordClick(v, toListPosition(getAdapterPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            Logger.info(TAG, "OnClick cliccklong");
            if (null == itemLongClickListener) return false;
            // v is this holder's itemView, so the holder returned is this one; the drag in the
            // long-click listener needs it.
            RecyclerView.ViewHolder viewHolder = ToDoListActivity.this.recyclerView.getChildViewHolder(v);
            return itemLongClickListener.onRecordLongClick(viewHolder, toListPosition(getAdapterPosition()));
        }
    }

    /**
     * Wraps the spinner row shown at position unfinishedRecords.size() until the unfinished list
     * is marked loaded.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public CollectionFileListLoadMoreView loadMoreView = null;

        public LoadMoreViewHolder(CollectionFileListLoadMoreView fileListHeaderView) {
            super(fileListHeaderView);
            this.loadMoreView = fileListHeaderView;
        }
    }

    /**
     * Only the title is clickable; the listener passed in toggles the finished list.
     */
    class ToggleViewHolder extends RecyclerView.ViewHolder {
        public ConfigurableTextView titleText = null;
        public ImageView iconView = null;

        public ToggleViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            titleText = (ConfigurableTextView) SuperActivity.findViewById(itemView, 2131302344);
            iconView = (ImageView) SuperActivity.findViewById(itemView, 2131304158);
            if (null != listener) {
                titleText.setOnClickListener(listener);
            }
        }
    }

    /**
     * The rows and view types depend on unfinishedLoaded and finishedListDone. isLoading stops a
     * second page request while one is pending.
     */
    class TodoListAdapter extends RecyclerView.Adapter {
        LoadMoreListener loadMoreListener;
        boolean noMoreData = false;
        public boolean unfinishedLoaded = false;
        public boolean finishedLoaded = false;
        RecyclerView listView;
        boolean isLoading;

        TodoListAdapter(RecyclerView parentView) {
            this.listView = parentView;
            this.isLoading = false;

            if (this.listView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) this.listView.getLayoutManager();
                // When the last item becomes visible and nothing is loading, it asks for
                // unfinished pages until unfinishedLoaded is set, then for finished pages until
                // finishedLoaded is set. When both are loaded no request is made, yet isLoading
                // stays true until finishLoading, markNoMore or resetState clears it.
                this.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisisableItem = layoutManager.findLastVisibleItemPosition();
                        if (!isLoading && totalItemCount <= lastVisisableItem + 1) {
                            noMoreData = false;
                            isLoading = true;
                            if (null != loadMoreListener) {
                                if (unfinishedLoaded) {
                                    if (!finishedLoaded) {
                                        loadMoreListener.onLoadMore(true);
                                    }
                                } else {
                                    loadMoreListener.onLoadMore(false);
                                }
                            }
                        }
                    }
                });
            }
        }

        public void setLoadMoreListener(LoadMoreListener listener) {
            this.loadMoreListener = listener;
        }

        public void finishLoading() {
            this.isLoading = false;
        }

        public void markNoMore() {
            noMoreData = true;
            isLoading = false;
        }

        /**
         * With 5 unfinished records not yet loaded there are 6 rows (the load-more row). Once
         * loaded and expanded with 4 finished records there are 10 (the toggle row included).
         * After finishedListDone the extra row is gone: 9.
         */
        @Override
        public int getItemCount() {
            try {
                if (!unfinishedLoaded) {
                    return unfinishedRecords.size() + getHiddenCount() + 1;
                }
                if (finishedListDone) {
                    return unfinishedRecords.size() + getHiddenCount();
                } else {
                    return unfinishedRecords.size() + getHiddenCount() + 1;
                }
            } catch (Throwable throwable) {
                Logger.info(TAG, "getItemCount", throwable.getMessage());
            }
            return 0;
        }

        public static final int LOADMORE = 1;
        public static final int FILTER = 2;
        public static final int TODO_ITEM = 3;

        /**
         * The row at unfinishedRecords.size() is the load-more row before the unfinished list
         * loads and the toggle row after, until finishedListDone. Every other position is a record
         * row.
         */
        @Override
        public int getItemViewType(int position) {
            try {
                if (!unfinishedLoaded) {
                    if (position == unfinishedRecords.size()) {
                        return LOADMORE; //load more
                    }
                    return TODO_ITEM;
                }
                if (position == unfinishedRecords.size()) {
                    if (!finishedListDone) { //filter item
                        return FILTER;
                    } else {
                        return TODO_ITEM;
                    }
                }
            } catch (Throwable throwable) {
                Logger.info(TAG, "getItemViewType", throwable.getMessage());
            }

            return TODO_ITEM;
        }

        /**
         * The refresh waits 200 ms and replaces any pending one, so that the list and toggle row
         * settle in one pass.
         */
        public void markLoaded(boolean finished) {
            if (finished) {
                this.finishedLoaded = true;
            } else {
                this.unfinishedLoaded = true;
            }
            mHandler.removeMessages(MSG_REFRESH);
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH, 200);
        }

        /**
         * Dispatches by position rather than by view type. Each bind helper checks the holder type
         * first, so a holder of the wrong type is skipped, and exceptions are logged.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < 0) return;
            if (null == holder) {
                return;
            }
            try {
                if (position == unfinishedRecords.size()) {
                    if (unfinishedLoaded) {
                        bindToggleHolder(holder);
                    } else {
                        bindLoadMoreHolder(holder);
                    }
                } else {
                    bindItem(holder, position);
                }
            } catch (Throwable throwable) {
                Logger.info(TAG, "onBindViewHolder", throwable.getMessage());
            }

        }

        /**
         * Returns null if inflation or construction throws, because each branch only logs.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == LOADMORE) {
                // load more view
                try {
                    CollectionFileListLoadMoreView headerView = new CollectionFileListLoadMoreView(ToDoListActivity.this);
                    viewHolder = new LoadMoreViewHolder(headerView);
                } catch (Throwable throwable) {
                    Logger.info(TAG, "onCreateViewHolder", throwable.getMessage());
                }
            } else if (viewType == FILTER) {
                // filter view
                try {
                    View view = LayoutInflater.from(ToDoListActivity.this).inflate(2131495830, null);
                    viewHolder = new ToggleViewHolder(view, footerClickListener);
                } catch (Throwable throwable) {
                    Logger.info(TAG, "onCreateViewHolder", throwable.getMessage());
                }

            } else if (viewType == TODO_ITEM) {
                // todo item view
                try {
                    View view = LayoutInflater.from(ToDoListActivity.this).inflate(2131495831, null);
                    viewHolder = new TodoViewHolder(view, itemClickListener, itemLongClickListener);
                } catch (Throwable throwable) {
                    Logger.info(TAG, "onCreateViewHolder", throwable.getMessage());
                }

            }
            return viewHolder;
        }
    }

    /**
     * finished is true when the request is for the finished list.
     */
    interface LoadMoreListener {
        void onLoadMore(boolean finished);
    }

    /**
     * Flag 3 in makeMovementFlags is ItemTouchHelper.UP | DOWN, and swiping is disabled, so
     * onSwiped is never reached. Long-press dragging is also enabled here, next to the explicit
     * startDrag in itemLongClickListener.
     */
    class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Puts the plain background back after a drag ends, undoing onSelectedChanged.
            viewHolder.itemView.setBackgroundResource(2131236353);
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(3, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        /**
         * Moves are kept inside the unfinished list: a source or target at or after the toggle
         * row is refused. ItemTouchHelper calls this once per row passed during a drag, and each
         * call sends its own order update.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = toListPosition(viewHolder.getAdapterPosition());
            int to = toListPosition(target.getAdapterPosition());
            Logger.info(TAG, "onMove 1", from, to);
            if (from >= unfinishedRecords.size()) {
                return false;
            }
            if (to >= unfinishedRecords.size()) {
                return false;
            }
            Logger.info(TAG, "onMove 2", from, to);
            // The record is read before the swaps, and the snapshot keeps the pre-move order for
            // finding neighbours.
            WwTodo.TodoRecord record = getRecordAt(from);
            ArrayList<WwTodo.TodoRecord> snapshot = new ArrayList<>();
            snapshot.addAll(unfinishedRecords);
            // Adjacent swaps move the record to `to` while the rows between shift by one.
            if (from < to) {
                for (int i = from; i < to; i++) {
                    swapRecords(unfinishedRecords, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    swapRecords(unfinishedRecords, i, i - 1);
                }
            }
            int nextIndex;
            int prevIndex;
            // The indices refer to the snapshot. Moving down, the record lands after snapshot[to];
            // moving up, before it. For example, [A,B,C,D,E] with from 1 and to 3 becomes
            // [A,C,D,B,E], with pre D and post E.
            if (from < to) {
                nextIndex = to + 1;
                prevIndex = to;
            } else {
                prevIndex = to - 1;
                nextIndex = to;
            }
            if (null == record) {
                return false;
            }

            // neighbours for the new order skip records that carry an active notice
            WwTodo.TodoRecord pre = null;
            while (prevIndex >= 0) {
                WwTodo.TodoRecord candidate = snapshot.get(prevIndex);
                if (null == candidate.noticeStatus || candidate.noticeStatus.status <= 0) {
                    pre = candidate;
                    break;
                }
                prevIndex--;
            }
            WwTodo.TodoRecord post = null;
            while (nextIndex < snapshot.size()) {
                WwTodo.TodoRecord candidate = snapshot.get(nextIndex);
                if (null == candidate.noticeStatus || candidate.noticeStatus.status <= 0) {
                    post = candidate;
                    break;
                }
                nextIndex++;
            }
            // Each move sends its order update at once, and the adapter is told with the holders'
            // current adapter positions.
            updateOrder(record, pre, post);
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            Logger.info(TAG, "onMove 3", from, to);
            return true;
        }

        /**
         * Any non-idle action state (a drag here) gets the dragging background; clearView restores
         * it.
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != 0) {
                viewHolder.itemView.setBackgroundResource(2131236355);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    /**
     * Chooses what to show when records may be missing. Unfinished records → list. Only finished
     * and collapsed → type 3, with a link that expands them. Only finished and expanded → list. No
     * records → type 2, description only. loadFailed changes types 2 and 3 to type 4 with a retry
     * link.
     */
    private void showEmptyView(boolean loadFailed) {
        this.emptyView.setVisibility(View.VISIBLE);

        int emptyResType = 0;
        if (unfinishedRecords.size() > 0 || finishedRecords.size() > 0) {
            if (unfinishedRecords.size() > 0) {
                this.emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                createButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
                return;
            }

            emptyResType = 2;
            if (finishedRecords.size() > 0) {
                if (hideFinished) {
                    emptyResType = 3;
                } else {
                    showList();
                    return;
                }
            }
        } else {
            emptyResType = 2;
        }

        if (loadFailed) {
            emptyResType = 4;
        }

        int iconRes = 2131236341;
        int linkTextRes = -1;
        int descRes = -1;
        // The link box is 120 x 24 dp, matching the intrinsic size given to its background below.
        int linkLayoutWidth = ResourceUtil.dip2px(120);
        int linkLayoutHeight = ResourceUtil.dip2px(24);
        if (emptyResType == 1) {
            iconRes = 2131236340;
            descRes = 2131833073;
            linkTextRes = 2131833075;
        } else if (emptyResType == 3) {
            iconRes = 2131236342;
            linkTextRes = 2131833082;
        } else if (emptyResType == 4) {
            iconRes = 2131236339;
            linkTextRes = 2131833087;
        } else {
            descRes = 2131833074;
        }

        this.emptyView.setEmptyImage(getResources().getDrawable(iconRes));
        if (descRes > 0) {
            this.emptyView.setDescTextShow(true);
            this.emptyView.setDescText(ResourceUtil.getString(descRes));
        } else {
            this.emptyView.setDescText("");
        }
        if (linkTextRes > 0) {
            RelativeLayout.LayoutParams linkTextLayoutParam = new RelativeLayout.LayoutParams(linkLayoutWidth, linkLayoutHeight);
            this.emptyView.setLinkLayoutParams(linkTextLayoutParam);
            // A final copy lets the click listener choose its action: type 1 opens a conversation,
            // type 4 reloads, anything else shows and expands the list.
            final int finalEmptyResType = emptyResType;
            emptyView.setLinkText(ResourceUtil.getString(linkTextRes), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalEmptyResType == 1) {
                        SS.e(78503084, "guide_page_try", 1);
                        openConversation();
                    } else if (finalEmptyResType == 4) {
                        reloadList();
                    } else {
                        showList();
                        toggleHideFinished();
                    }

                }
            });
            // A rounded, bordered background; the size and padding setters are guarded so that a
            // failure there still applies the drawable.
            ShapeDrawable shapeDrawable = ShapeUtil.createRoundedRectDrawable(ResourceUtil.getColor(2131100207),
                    ResourceUtil.dip2px(12), ResourceUtil.dip2px(0.5f));
            try {
                shapeDrawable.setIntrinsicWidth(ResourceUtil.dip2px(120));
                shapeDrawable.setIntrinsicHeight(ResourceUtil.dip2px(24));
                shapeDrawable.setPadding(ResourceUtil.dip2px(36), ResourceUtil.dip2px(2), ResourceUtil.dip2px(36), 0);
            } catch (Throwable throwable) {
            }

            this.emptyView.setLinkTextBackground(shapeDrawable);
            if (emptyResType == 1) {
                this.emptyView.setsLinkTextColor(ResourceUtil.getColor(2131101640));
            } else {
                this.emptyView.setsLinkTextColor(ResourceUtil.getColor(2131101642));
            }
        } else {
            this.emptyView.hideLinkText();
        }
        // Every path that reaches here hides the list behind the empty view.
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * With at least one unfinished record the list is shown. With only finished records,
     * showEmptyView decides from hideFinished. With none, the empty view is shown, as a failure
     * when loadFailed is set.
     */
    protected void updateContentVisibility(boolean loadFailed) {
        if (unfinishedRecords.size() > 0 || finishedRecords.size() > 0) {
            if (unfinishedRecords.size() <= 0 && finishedRecords.size() > 0) {
                showEmptyView(false);
            } else {
                showList();
            }
        } else {
            showEmptyView(loadFailed);
        }
    }

    /**
     * In edit mode back only leaves edit mode. Otherwise, entries 3 and 5 first start the launch
     * intent (argument 0 when the entrance setting is shown, 2 otherwise), then the screen closes.
     */
    @Override
    public void onBackClick() {
        if (!editMode) {
            if (isFromOtherEntry()) {
                if (ISetting.get().getToDoEntranceShow()) {
                    ResourceUtil.startActivity(this, ChatIntentFactory.createLaunchIntent(false,
                            0));
                } else {
                    ResourceUtil.startActivity(this, ChatIntentFactory.createLaunchIntent(false,
                            2));
                }
            }
            finish();
        } else {
            exitEditMode();
        }
    }

    /**
     * From the bar the closing animation pair matches the one set in initLayout.
     * markSkipTransition replaces it with one resource used for both enter and exit.
     */
    @Override
    public void finish() {
        super.finish();

        if (!skipTransition) {
            if (isFromBar()) {
                overridePendingTransition(2130772011,
                        2130772012);
            }
        } else {
            overridePendingTransition(2130772063,
                    2130772063);
        }
    }

    /**
     * Returning false lets Handler call its own handleMessage, which does nothing in the base
     * class.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH: {
                updateTitleCount();
                updateContentVisibility(false);
                updateRightButton();
                refreshView();
            } break;
            case MSG_FINISH_LOADMORE: {
                adapter.finishLoading();
                checkLoadComplete(true, true);
                checkLoadComplete(true, false);
            } break;
            case MSG_SCROLL_DOWN: {
                nudgeScroll();
            } break;
            case MSG_MARK_HIGHLIGHT_READ: {
                getToDoService().MarkHighLightRead();
            } break;
            case MSG_REFRESH_WHILE_LOADMORE: {
                adapter.notifyDataSetChanged();
            } break;
        }
        return false;
    }

    /**
     * readIntentParam must run before isFromBar, which reads sourceType. The layout is set here,
     * and null is returned.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(2131493224, null);
        setContentView(mRootView);
        readIntentParam();

        if (isFromBar()) {
            overridePendingTransition(2130772011,
                    2130772012);
        }
        mRootView.setBackgroundResource(2131100846);

        return null;
    }

    /**
     * Leaves sourceType at 0 when no param is present.
     */
    protected void readIntentParam() {
        ToDoListParam param = getIntent().getParcelableExtra("todo_list_key");
        if (null != param) {
            try {
                sourceType = param.fromType;
            } catch (Throwable e) {
                Logger.info(TAG, e);
            }
        }
   }

    /**
     * Only finds the views; their listeners and state are set in initView.
     */
    @Override
    public void bindView() {
        topBar = (TopBarView) findViewById(mRootView, 2131304652);
        createButton = (View) findViewById(mRootView, 2131304559);
        recyclerView = (RecyclerView) findViewById(mRootView, 2131304566);
        emptyView = (EmptyView) findViewById(mRootView, 2131299163);
    }

    /**
     * Resets the flags and the adapter's loading state, and creates collections only where
     * missing; it does not clear existing contents, which happens when the first page arrives.
     * userInfoMap is seeded once with the current account, so the user's own name and avatar never
     * need a lookup.
     */
    private void resetState() {
        finishedListDone = false;
        unfinishedListDone = false;
        hideFinished = true;
        TodoListAdapter adapter = this.adapter;
        if (null != adapter) {
            adapter.isLoading = false;
            adapter.unfinishedLoaded = false;
            adapter.finishedLoaded = false;
        }

        if (null == unfinishedRecords) {
            unfinishedRecords = new ArrayList<>();
        }
        if (null == finishedRecords) {
            finishedRecords = new ArrayList<>();
        }
        if (null == userInfoMap) {
            userInfoMap = new HashMap<>();
            IAccount account = MK.service(IAccount.class);
            userInfoMap.put(account.getCurrentVid(), new Pair<String, String>(account.getLoginUserName(), account.getLoginUserHeadUrl()));
        }
        if (null == remindRecords) {
            remindRecords = new HashMap<>();
        }
        if (null == recordIdSet) {
            recordIdSet = new HashSet<>();
        }
    }

    /**
     * The first unfinished page with fetchMore false, which clears the lists when it arrives.
     */
    private void reloadList() {
        resetState();
        fetchTodoList(false, 0, 0, false);
    }

    /**
     * Only logs a failure; the local state changed beforehand is kept.
     */
    private void updateFollowerStatus(WwTodo.FollowerUpDateStatusModel model) {
        getToDoService().FlollwerOperStatus(model, new IToDoRecordListCallback() {
            @Override
            public void onResult(int errorCode, byte[] bytes) {
                if (0 != errorCode) {
                    Logger.info(TAG, "notifyTodoReordFollowerChange err", errorCode);
                }
            }
        });

    }

    /**
     * Only logs a failure; the local state changed beforehand is kept.
     */
    private void operateTodo(int op, WwTodo.TodoRecord record) {
        getToDoService().OperateTodo(op, record, new IToDoRecordListCallback() {
            @Override
            public void onResult(int errorCode, byte[] bytes) {
                if (0 != errorCode) {
                    Logger.info(TAG, "notiifyTodoRecordStatusChange err", errorCode);
                }
            }
        });
    }

    /**
     * Looked up through the current profile on every call, not cached.
     */
    private IToDoService getToDoService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
    }

    /**
     * The adapter must exist before reloadList, because the fetch callbacks call into it. The list
     * and empty view stay hidden until the first result chooses between them.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        setupRecyclerView();
        setupDragHelper();
        setupCreateButton();
        reloadList();
        notifyAppInteraction();

        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);

        postEvent();
    }

    /**
     * The result is written even when errorCode is nonzero, taking whatever value the service
     * passed.
     */
    private void refreshAlarmCount() {
        getToDoService().GetTodoAlarmCount(new ICommonCallback() {
            @Override
            public void call(int errorCode, long value, long reserved, byte[] bytes) {
                if (0 != errorCode) {
                    Logger.info(TAG, "prepareAlarmCount ", errorCode);
                }
                alarmCount = (int) value;
            }
        });
    }

    /**
     * Only entry 3 reports this interaction.
     */
    private void notifyAppInteraction() {
        if (sourceType == 3) {
            ILaunch.get().handleAppInteraction(this, 103, null);
        }
    }

    /**
     * Sends event 22 when the screen is set up.
     */
    private void postEvent() {
        ResourceUtil.getEventCenter().sendEvent("wework.msg.event", 22, 0, 0, null);
    }

    /**
     * Marks highlights read and reports pending reminders one last time, then drops the observer
     * and listener registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getToDoService().MarkHighLightRead();
        markRemindOperated();
        getToDoService().removeObserver(this);
        ResourceUtil.getEventCenter().removeListener(EVENT_TOPICS, this);
    }

    /**
     * Clears every notice in the service and sends event 20 when the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        getToDoService().clearAllNotice();
        ResourceUtil.getEventCenter().sendEvent("wework.msg.event", 20, 0, 0, null);
    }

    /**
     * Refreshes 200 ms after resuming, replacing any pending refresh, and fetches the alarm count
     * again for the menu.
     */
    @Override
    public void onResume() {
        super.onResume();
        mHandler.removeMessages(MSG_REFRESH);
        mHandler.sendEmptyMessageDelayed(MSG_REFRESH, 200);
        refreshAlarmCount();
    }

    /**
     * Posted through mHandler, so it runs after onStart returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        mHandler.sendEmptyMessage(MSG_MARK_HIGHLIGHT_READ);
    }

    /**
     * Registers the observer and event listener that onDestroy removes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToDoService().addObserver(this);
        ResourceUtil.getEventCenter().addListener(this, EVENT_TOPICS);
        IMsg.get().recordDrawerActivityReportId(10050L, getTaskId());
    }

    //todo status listener
    @Override
    public void OnAddTodoRecords(byte[] bytes) {
        // Records arrive as serialized bytes; unparseable data is logged and ignored.
        if (null == bytes) return;
        WwTodo.TodoRecordList recordList;
        try {
            recordList = WwTodo.TodoRecordList.parseFrom(bytes);
        } catch (Throwable throwable) {
            Logger.info(TAG, "OnAddTodoRecords err", throwable.getMessage());
            return;
        }
        if (null != recordList && null != recordList.todoRecord && 0 < recordList.todoRecord.length) {
            ArrayList<WwTodo.TodoRecord> unfinishedList = new ArrayList<>();
            ArrayList<WwTodo.TodoRecord> finishedList = new ArrayList<>();
            for (WwTodo.TodoRecord record : recordList.todoRecord) {
                // A list holding exactly one record with bit 2 goes straight to insertNewRecord.
                // The method then returns without the visibility and title updates below.
                if ((0 < (record.todoStatus & 2) && recordList.todoRecord.length == 1)
                    ) {
                    insertNewRecord(record);
                    return;
                }

                if (((0 < (record.todoStatus & 2)) && !isFollowerPinned(record))
                        || (0 < (record.todoStatus & 1)) && (null != record.noticeStatus && 0 < record.noticeStatus.status)) {
                    Logger.info(TAG, "OnAddTodoRecords", record.todoStatus, null == record.noticeStatus ? "noNotice" : record.noticeStatus.status);
                    if (!recordIdSet.contains(record.storeid)) {
                        unfinishedList.add(record);
                    }
                } else if ((0 < (record.todoStatus & 1)) || (0 < (record.todoStatus & 2) && isFollowerPinned(record))) {
                    if (!recordIdSet.contains(record.storeid)) {
                        finishedList.add(record);
                    }
                }
            }

            if (unfinishedList.size() > 0) {
                mergeRecords(false, unfinishedList);
            }
            if (finishedList.size() > 0) {
                mergeRecords(true, finishedList);
            }
        }
        // A record added while the empty view is visible switches the screen back to the list.
        if ((unfinishedRecords.size() > 0 || finishedRecords.size() > 0) && emptyView.getVisibility() == View.VISIBLE) {
            updateContentVisibility(false);
        }
        updateTitleCount();
    }

    @Override
    public void OnUpdateTodoRecords(byte[] bytes) {
        if (null == bytes) return;
        WwTodo.TodoRecordList recordList;
        try {
            recordList = WwTodo.TodoRecordList.parseFrom(bytes);
        } catch (Throwable throwable) {
            Logger.info(TAG, "OnAddTodoRecords err", throwable.getMessage());
            return;
        }

        if (null == recordList) return;
        ArrayList<WwTodo.TodoRecord> updateListData = new ArrayList<>();
        ArrayList<WwTodo.TodoRecord> addRecord = new ArrayList<>();
        // Known ids are updated in place and their names loaded. Unknown ids are merged into the
        // unfinished list only when they carry an active notice; all others are ignored.
        for (WwTodo.TodoRecord record : recordList.todoRecord) {
            if (!recordIdSet.contains(record.storeid)) {
                if (null != record.noticeStatus && 0 < record.noticeStatus.status) {
                    Logger.info(TAG, "OnUpdateTodoRecords add notice", record.noticeStatus.status);
                    addRecord.add(record);
                }
            } else {
                Logger.info(TAG, "OnUpdateTodoRecords update", record.todoStatus);
                updateListData.add(record);
                loadUserInfo(record);
            }
        }

        boolean needSort = updateRecords(updateListData);
        if (addRecord.size() > 0) {
            mergeRecords(false, addRecord);
        }

        // Both lists are re-sorted and redrawn only when a held record changed, because
        // updateRecords does not move records.
        if (needSort) {
            sortRecords(finishedRecords);
            sortRecords(unfinishedRecords);
            mHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    @Override
    public void OnDeleteTodoRecords(byte[] bytes) {
        if (null == bytes) return;
        WwTodo.TodoRecordList recordList;
        try {
            recordList = WwTodo.TodoRecordList.parseFrom(bytes);
        } catch (Throwable throwable) {
            Logger.info(TAG, "OnAddTodoRecords err", throwable.getMessage());
            return;
        }
        if (null != recordList && null != recordList.todoRecord && 0 < recordList.todoRecord.length) {
            ArrayList<WwTodo.TodoRecord> removeRecords = new ArrayList<>();
            ArrayList<WwTodo.TodoRecord> updateRecords = new ArrayList<>();
            // Only held ids are considered. A deleted record with an active notice is updated
            // instead, so it stays visible with its notice text; the rest are removed.
            for (WwTodo.TodoRecord record : recordList.todoRecord) {
                if (recordIdSet.contains(record.storeid)) {
                    if (null != record.noticeStatus && 0 < record.noticeStatus.status) {
                        Logger.info(TAG, "OnDeleteTodoRecords update notice", record.noticeStatus.status);
                        updateRecords.add(record);
                    } else {
                        Logger.info(TAG, "OnDeleteTodoRecords remove ", record.todoStatus);
                        removeRecords.add(record);
                    }
                }
            }
            if (removeRecords.size() > 0) {
                removeRecords(removeRecords);
            }
            if (updateRecords.size() > 0) {
                updateRecords(updateRecords);
            }

            mHandler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    @Override
    public void OnReloadRecords() {
        Logger.info(TAG, "GetTodoList OnReloadRecords");
        // Starts over from the first unfinished page.
        reloadList();
    }

    @Override
    public void onStatusBarDark() {
        // Switches the status bar to the dark state while keeping statusBarColor for restore.
        adjustSystemStatusBar(null, Integer.valueOf(0));
        StatusBarUtil.setStatusBarColor(this, statusBarColor);
    }

    /**
     * Makes finish use the shared enter and exit animation instead of the bar transition.
     */
    public void markSkipTransition() {
        this.skipTransition = true;
    }

    @Override
    public void onStatusBarRestore() {
        // Puts back the color chosen in initTopBarView.
        adjustSystemStatusBar(null, Integer.valueOf(statusBarColor));
        StatusBarUtil.restoreStatusBar(this);
    }

    @Override
    public void onTPFEvent(String topic, int minor, int major, int flag, Object data) {
        // Only a list with exactly one record is applied, as an in-place update followed by a name
        // lookup and a full refresh. Other sizes are ignored, and the topic is never passed to
        // super.
        if (StringUtil.equals(topic, "topic_todo_content_modify_right")) {
            if (null != data && data instanceof byte[]) {
                byte[] bytes = (byte[]) data;
                WwTodo.TodoRecordList recordList;
                try {
                    recordList = WwTodo.TodoRecordList.parseFrom(bytes);
                } catch (Throwable throwable) {
                    Logger.info(TAG, "OnAddTodoRecords err", throwable.getMessage());
                    return;
                }

                if (null != recordList && null != recordList.todoRecord && 1 == recordList.todoRecord.length) {
                    ArrayList<WwTodo.TodoRecord> records = new ArrayList<>();
                    records.add(recordList.todoRecord[0]);
                    updateRecords(records);
                    loadUserInfo(recordList.todoRecord[0]);
                    mHandler.sendEmptyMessage(MSG_REFRESH);
                }
            }

            return;
        }
        super.onTPFEvent(topic, minor, major, flag, data);
    }
}
