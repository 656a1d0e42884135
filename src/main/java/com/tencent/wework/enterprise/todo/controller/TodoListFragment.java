/*
 * Shows the current user's to-do records in a RecyclerView made of two lists, topRecords for open
 * items and bottomRecords for finished ones, split by a footer row that reveals or hides the
 * bottom list. Records come from IToDoService in pages of 30: loadTodoList fetches the top
 * direction first, then the bottom direction. The observer callbacks and onTPFEvent then patch
 * both lists in place, using storeIdSet to track every storeid already held. Redraws go through a
 * main-looper Handler whose message codes handleMessage handles. Edit mode turns the status icon
 * into a delete or leave button and allows drag reordering, which reports the new neighbours to
 * the service. Display names arrive asynchronously into userInfoMap, keyed by vid.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.appbrand.utils.ShapeUtil;
import com.tencent.qmui.widget.QMUIPullRefreshLayout;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CollectionFileListLoadMoreView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWPullActionLayout;
import com.tencent.wework.common.views.WwPullActionView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.enterprise.todo.calendar.CalendarActivity;
import com.tencent.wework.enterprise.view.TodoPullActionView;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.foundation.observer.IToDoRecordsChangeObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.ConfigFactory;
import unnamed.ChatIntentFactory;
import unnamed.ConversationItem;
import unnamed.DropdownMenu;
import unnamed.Logger;
import android.support.v4.view.MotionEventCompat;
import unnamed.ResourceUtil;
import unnamed.StatusBarHost;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;
import unnamed.VibratorHelper;
import unnamed.DropdownMenuItem;

public class TodoListFragment extends SuperFragment implements Handler.Callback, IToDoRecordsChangeObserver, TpfEventListener, StatusBarHost {

    private static final String LOG_TAG = "ToDoListActivity";
    protected EmptyView emptyView;
    protected TodoListFragment.RecordAdapter adapter;
    protected int sourceType;
    private RecyclerView recyclerView;
    private TopBarView topBarView;
    private View mRootView;
    /**
     * Set by enterEditMode and cleared by exitEditMode. It changes how rows are bound, what the
     * status icon click does, what a long press does, and whether the pull layouts accept pulls.
     */
    private boolean inEditMode;
    private WWPullActionLayout topPullLayout;
    private WWPullActionLayout bottomPullLayout;
    /**
     * Rows at adapter positions 0 to size-1. addRecords and replaceRecords assign a new list to
     * this field, so a reference taken earlier can go stale after a load or an update.
     */
    private ArrayList<WwTodo.TodoRecord> topRecords;
    /**
     * Rows placed after the footer row. They are counted by the adapter only while showIncomplete
     * is false (see getBottomCount).
     */
    private ArrayList<WwTodo.TodoRecord> bottomRecords;
    private int statusBarColor;
    /**
     * Records whose reminder has arrived but is not yet marked as operated, keyed by storeid so a
     * repeat overwrites the earlier entry. markRemindOperated walks these entries and reports each
     * one to the service.
     */
    private HashMap<Long, WwTodo.TodoRecord> remindRecordMap;
    /**
     * Maps a vid to (display name, head URL). resetData seeds it with the logged-in user and
     * loadUsers fills it in. Lookups that miss give an empty name rather than failing.
     */
    private HashMap<Long, Pair<String, String>> userInfoMap;
    /**
     * Bound to the main looper with this fragment as callback, so work posted here runs on the UI
     * thread and ends up in handleMessage.
     */
    private Handler mHandler;
    private DropdownMenu mDropdownMenu;
    /**
     * Becomes true once a pull passes its threshold. Lifting the finger while it is set opens the
     * create page, and refreshPullLayout or a pull back under the threshold resets it.
     */
    private boolean pullVibrated;
    private ItemTouchHelper itemTouchHelper;
    private TodoListFragment.DragCallback dragCallback;
    /**
     * Set by checkLoadFinished when the first bottom-direction page is empty, and by
     * toggleRecordComplete when bottomRecords empties. While it is true the adapter leaves out the
     * extra row at index topRecords.size().
     */
    private boolean noMoreTopRecords;
    /**
     * Set by checkLoadFinished when the first top-direction page is empty, and by
     * toggleRecordComplete when topRecords empties. Once both flags are true, checkLoadFinished
     * shows the empty view.
     */
    private boolean noMoreBottomRecords;
    /**
     * While true, getBottomCount returns 0, so finished records stay out of the adapter.
     * toggleShowIncomplete flips it and resetData sets it back to true.
     */
    private boolean showIncomplete;
    /**
     * Last value written by the GetTodoAlarmCount callback. setupDropdownMenu adds its second item
     * only when this is positive.
     */
    private int alarmCount;
    /**
     * Holds every storeid now in either list. addRecord and addRecords use it to drop duplicates,
     * and the observer callbacks use it to decide between updating a record and adding one.
     */
    private HashSet<Long> storeIdSet;
    /**
     * Set by markFinishing. finish then uses a fixed transition instead of the one chosen by
     * source type.
     */
    private boolean skipExitAnimation;

    /**
     * Registered in onCreate and unregistered in onDestroy. onTPFEvent handles this single topic
     * and passes any other topic to the superclass.
     */
    private static final String[] EVENT_TOPICS = new String[]{"topic_todo_content_modify_right"};
    private View.OnClickListener footerClickListener;
    private TodoListFragment.ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * The Handler and the three listeners are built here, before any view exists, so the adapter
     * and the view holders can take the listener fields as soon as initView runs.
     */
    public TodoListFragment() {
        this.inEditMode = false;
        this.noMoreTopRecords = false;
        this.noMoreBottomRecords = false;
        this.showIncomplete = true;
        this.alarmCount = 0;
        this.sourceType = 0;
        this.skipExitAnimation = false;
        this.statusBarColor = 0;
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        this.pullVibrated = false;
        // Clicking the footer text reveals or hides the finished list.
        this.footerClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                TodoListFragment.this.toggleShowIncomplete();
            }
        };
        // The position passed in has already gone through toAdapterPosition. Footer and
        // out-of-range positions give a null record and are ignored.
        this.itemClickListener = new ItemClickListener() {
            public void onItemClicked(View view, int position) {
                WwTodo.TodoRecord record = TodoListFragment.this.getRecordAt(position);
                if (record != null) {
                    if ((record.todoStatus & 4) > 0) {
                        ToastUtil.show(ResourceUtil.getString(2131833054), 3);
                    } else if (TodoListFragment.this.isFollowerDisabled(record)) {
                        ToastUtil.show(ResourceUtil.getString(2131833109), 3);
                    } else {
                        // In edit mode a plain tap does nothing on a row. The status icon handles
                        // edit actions instead.
                        if (!inEditMode) {
                            String userName = "";
                            String headUrl = "";
                            if (userInfoMap.get(record.creator) != null) {
                                userName = userInfoMap.get(record.creator).first;
                                headUrl = userInfoMap.get(record.creator).second;
                            }
                            // The record is the same object held in the list, so this clears its
                            // notice in the list as well, before it is serialized for the detail
                            // page.
                            record.noticeStatus = new WwTodo.TodoNoticeStatus();
                            CalendarToDoDetailActivity.ToDoDetailParam param = new CalendarToDoDetailActivity.ToDoDetailParam(MessageNano.toByteArray(record), userName, headUrl, sourceType);
                            Intent intent = CalendarToDoDetailActivity.newIntent(getActivity(), param);
                            startActivity(intent);
                        }
                    }
                }
            }
        };
        // The first long press only enters edit mode and consumes the event. In edit mode a
        // further long press starts a manual drag.
        this.itemLongClickListener = new ItemLongClickListener() {
            public boolean onItemLongClicked(RecyclerView.ViewHolder view, int position) {
                if (!inEditMode) {
                    enterEditMode(position);
                    VibratorHelper.getInstance().vibrate(70L);
                    return true;
                } else {
                    try {
                        if (view != null && topRecords.get(position) != null && topRecords.get(position).todoStatus != 1) {
                            itemTouchHelper.startDrag(view);
                            VibratorHelper.getInstance().vibrate(70L);
                            return true;
                        }
                    } catch (Throwable e) {
                        Logger.log("ToDoListActivity", new Object[]{"onItemLongClick", e.getMessage()});
                    }

                    return false;
                }
            }
        };
    }

    /**
     * Used by the edit-mode status icon. If the current user created the record it is deleted
     * outright, otherwise the user leaves it as a follower. It returns the record so the caller
     * can rebind the icon, or null for the footer and out-of-range positions.
     */
    private WwTodo.TodoRecord deleteOrRemoveRecord(int position) {
        WwTodo.TodoRecord record = this.getRecordAt(position);
        if (record == null) {
            return record;
        } else {
            if (this.isSelfVid(record.creator)) {
                this.deleteRecord(record);
            } else {
                this.removeSelfRecord(record);
            }

            return record;
        }
    }

    // Positions: top records, then the footer row, then the bottom records.
    private WwTodo.TodoRecord getRecordAt(int position) {
        if (position < 0) {
            return null;
        } else if (position >= 0 && position < this.topRecords.size()) {
            return this.topRecords.get(position);
        } else if (position == this.topRecords.size()) {
            return null;
        } else if (position < this.bottomRecords.size() + this.topRecords.size() + 1) {
            // Example with 3 top and 2 bottom records: position 3 is the footer and gives null, 4
            // maps to bottomRecords[0], 5 to bottomRecords[1], and 6 falls through to null.
            // showIncomplete is not checked here.
            position = position - this.topRecords.size() - 1;
            return position < this.bottomRecords.size() ? this.bottomRecords.get(position) : null;
        } else {
            return null;
        }
    }

    /**
     * Swaps the top-bar buttons for edit mode; the -1 icon arguments remove buttons 16 and 8.
     * scheduleRefresh rebinds every row with the edit icon, and refreshPullLayout disables the
     * pull gesture because inEditMode is now true.
     */
    private void enterEditMode(int position) {
        this.inEditMode = true;
        this.topBarView.setButton(1, 2131236367, 0);
        this.topBarView.setButton(16, -1, 0);
        this.topBarView.setButton(8, -1, 0);
        this.setEditModePull(false);
        this.scheduleRefresh();
        this.refreshPullLayout(this.topPullLayout);
        this.refreshPullLayout(this.bottomPullLayout);
    }

    private WwTodo.TodoRecord toggleRecordComplete(int position) {
        WwTodo.TodoRecord record = this.getRecordAt(position);
        if (record == null) {
            return null;
        } else {
            boolean isTop;
            if (this.isSelfVid(record.creator)) {
                if ((record.todoStatus & 1) > 0) {
                    isTop = true;
                    record.todoStatus &= -2;
                    record.todoStatus |= 2;
                } else if ((record.todoStatus & 2) > 0) {
                    isTop = false;
                    record.todoStatus &= -3;
                    record.todoStatus |= 1;
                } else {
                    // A creator record with neither bit set is only re-sent and filed to the
                    // bottom list.
                    isTop = false;
                }

                this.operateTodo(9, record);
                record.noticeStatus = new WwTodo.TodoNoticeStatus();
            } else {
                // Another user's record the creator has already finished (bit 1) or deleted (bit
                // 4) cannot be toggled by a follower, so it comes back unchanged.
                if ((record.todoStatus & 1) > 0) {
                    return record;
                }

                if ((record.todoStatus & 4) > 0) {
                    return record;
                }

                WwTodo.Follower follower = this.findCurrentFollower(record);
                if (follower != null) {
                    // opStatus starts at 4 for the read-to-finished case. Example: follower status
                    // 2 has no bit 4, so the second branch sets status 4 and sends opStatus 4.
                    // Status 4 instead becomes 2 and sends 2.
                    int opStatus = 4;
                    if ((follower.status & 4) > 0) {
                        isTop = true;
                        follower.status = 2;
                        opStatus = 2;
                    } else if ((2 & follower.status) > 0) {
                        SS.report(78503084, "excutor_mark_completed", 1);
                        isTop = false;
                        follower.status = 4;
                    } else {
                        // Neither finished nor read: the follower status stays as it is and
                        // opStatus 0 is sent.
                        isTop = false;
                        opStatus = 0;
                    }

                    WwTodo.FollowerUpDateStatusModel model = new WwTodo.FollowerUpDateStatusModel();
                    model.creator = record.creator;
                    model.storeid = record.storeid;
                    model.opStatus = opStatus;
                    this.sendFollowerStatus(model);
                    record.noticeStatus = new WwTodo.TodoNoticeStatus();
                } else {
                    isTop = false;
                }
            }

            // The record is taken out of both lists by identity and put at index 0 of its new
            // list. The destination list may now have more rows to page in, so the opposite "no
            // more" flag is cleared.
            if (isTop) {
                this.topRecords.remove(record);
                this.bottomRecords.remove(record);
                this.topRecords.add(0, record);
                this.noMoreBottomRecords = false;
            } else {
                this.topRecords.remove(record);
                this.bottomRecords.remove(record);
                this.bottomRecords.add(0, record);
                this.noMoreTopRecords = false;
            }

            // When a list ends up empty, its no-more flag is set so the adapter row counts and the
            // empty state match the new layout.
            if (this.bottomRecords.size() <= 0) {
                this.noMoreTopRecords = true;
            }

            if (this.topRecords.size() <= 0) {
                this.noMoreBottomRecords = true;
            }

            // The caller rebinds the icon at once. The full refresh (title, empty state, menu and
            // rows) comes 600 ms later through message 1.
            this.mHandler.sendEmptyMessageDelayed(1, 600L);
            return record;
        }
    }

    /**
     * Acts only when a load reported the end of its direction. The flags cross over: a finished
     * bottom-direction load sets noMoreTopRecords, and a finished top-direction load sets
     * noMoreBottomRecords. When both are set, the empty view is rebuilt and a refresh is forced,
     * cancelling any pending one.
     */
    private void checkLoadFinished(boolean finished, boolean bottom) {
        if (finished) {
            if (bottom) {
                this.noMoreTopRecords = true;
                // Any delayed refresh is dropped and one is posted at once, so the footer row
                // change shows without waiting.
                this.mHandler.removeMessages(1);
                this.mHandler.sendEmptyMessage(1);
            } else {
                this.noMoreBottomRecords = true;
            }

            if (this.noMoreTopRecords && this.noMoreBottomRecords) {
                this.showEmptyView(false);
                this.mHandler.removeMessages(1);
                this.mHandler.sendEmptyMessage(1);
            }

        }
    }

    /**
     * removeFromLists decides which lists to search from the incoming item's own flags, not from
     * the held copy, and the storeid is freed so a later add of the same record is accepted.
     */
    private void removeRecords(ArrayList<WwTodo.TodoRecord> records) {
        if (records != null && records.size() > 0) {
            Iterator<WwTodo.TodoRecord> iterator = records.iterator();

            while (iterator.hasNext()) {
                WwTodo.TodoRecord item = iterator.next();
                this.removeFromLists(item);
                this.storeIdSet.remove(item.storeid);
            }

        }
    }

    /**
     * Copies the changed fields from each incoming record onto the held record with the same
     * storeid. The held object keeps its identity and its place in the list. It returns true if at
     * least one held record was changed. Unknown storeids, and storeids in storeIdSet with no
     * record in either list, are skipped.
     */
    private boolean updateRecords(ArrayList<WwTodo.TodoRecord> records) {
        boolean addHeadFlag = false;
        if (records != null && records.size() > 0) {
            addHeadFlag = false;
            Iterator<WwTodo.TodoRecord> iterator = records.iterator();

            while (iterator.hasNext()) {
                WwTodo.TodoRecord item = iterator.next();
                if (this.storeIdSet.contains(item.storeid)) {
                    WwTodo.TodoRecord match = this.findRecordByStoreId(item.storeid);
                    if (match == null) {
                        continue;
                    }

                    // The held notice is replaced only when the incoming record has one. Otherwise
                    // the old notice stays.
                    if (item.noticeStatus != null) {
                        match.noticeStatus = new WwTodo.TodoNoticeStatus();
                        match.noticeStatus.status = item.noticeStatus.status;
                        if (item.noticeStatus == null) {
                            match.noticeStatus = null;
                        } else if (item.noticeStatus.vid == null) {
                            match.noticeStatus.vid = null;
                        } else {
                            // The vid array is copied element by element, so the held record does
                            // not share the incoming array.
                            match.noticeStatus.vid = new long[item.noticeStatus.vid.length];
                            if (item.noticeStatus.vid.length > 0) {
                                for (int i = 0; i < item.noticeStatus.vid.length; ++i) {
                                    match.noticeStatus.vid[i] = item.noticeStatus.vid[i];
                                }
                            }
                        }
                    }

                    match.todoStatus = item.todoStatus;
                    match.order = item.order;
                    match.content = item.content;
                    match.followerList = item.followerList;
                    match.completed = item.completed;
                    match.remindTimeStamp = item.remindTimeStamp;
                    match.remindStatus = item.remindStatus;
                    match.remindArrived = item.remindArrived;
                    // A record whose reminder has now arrived is added to remindRecordMap here.
                    this.cacheRemindRecord(match);
                    addHeadFlag = true;
                }
            }
        }

        return addHeadFlag;
    }

    // Returns the line to show the notice on (0: none, 1: status line, 2: detail line) and its text.
    private Pair<Integer, String> buildNoticeText(int status, WwTodo.TodoNoticeStatus noticeStatus, String completeName, String follwoerName) {
        StringBuilder notiySb = new StringBuilder("");
        String noticeName = "";
        if (status == 1) {
            Pair<String, String> vidInfo = this.userInfoMap.get(noticeStatus.vid[0]);
            if (vidInfo != null) {
                noticeName = vidInfo.first;
            }

            notiySb.append(ResourceUtil.getString(2131833097, new Object[]{noticeName}));
            return new Pair(2, notiySb.toString());
        } else if (status == 2) {
            notiySb.append(ResourceUtil.getString(2131833098));
            return new Pair(2, notiySb.toString());
        } else if (status != 3) {
            Pair<String, String> vidInfo;
            if (status == 4) {
                vidInfo = this.userInfoMap.get(noticeStatus.vid[0]);
                if (vidInfo != null) {
                    noticeName = vidInfo.first;
                }

                notiySb.append(ResourceUtil.getString(2131833100, new Object[]{noticeName}));
                notiySb.append(follwoerName);
                return new Pair(2, notiySb.toString());
            } else if (status == 5) {
                notiySb.append(ResourceUtil.getString(2131833102, new Object[]{completeName}));
                return new Pair(1, notiySb.toString());
            } else if (status == 6) {
                notiySb.append(ResourceUtil.getString(2131833108));
                return new Pair(1, notiySb.toString());
            } else if (status == 7) {
                notiySb.append(ResourceUtil.getString(2131833104, new Object[]{completeName}));
                return new Pair(1, notiySb.toString());
            } else if (status == 8) {
                return new Pair(0, notiySb.toString());
            } else if (status == 9) {
                notiySb.append(ResourceUtil.getString(2131833106, new Object[]{completeName}));
                return new Pair(1, notiySb.toString());
            } else if (status == 10) {
                // buildVidNames formats every vid in the notice, not just the first.
                notiySb.append(ResourceUtil.getString(2131833101, new Object[]{completeName, this.buildVidNames(noticeStatus)}));
                return new Pair(1, notiySb.toString());
            } else if (status == 11) {
                notiySb.append(ResourceUtil.getString(2131833107, new Object[]{completeName, this.buildVidNames(noticeStatus)}));
                return new Pair(1, notiySb.toString());
            } else if (status == 12) {
                vidInfo = this.userInfoMap.get(noticeStatus.vid[0]);
                if (vidInfo != null) {
                    noticeName = vidInfo.first;
                }

                notiySb.append(ResourceUtil.getString(2131833103, new Object[]{noticeName}));
                return new Pair(2, notiySb.toString());
            } else if (status == 13) {
                vidInfo = this.userInfoMap.get(noticeStatus.vid[0]);
                if (vidInfo != null) {
                    noticeName = vidInfo.first;
                }

                notiySb.append(ResourceUtil.getString(2131833105, new Object[]{noticeName}));
                notiySb.append(follwoerName);
                return new Pair(2, notiySb.toString());
            } else if (status == 14) {
                vidInfo = this.userInfoMap.get(noticeStatus.vid[0]);
                if (vidInfo != null) {
                    noticeName = vidInfo.first;
                }

                notiySb.append(ResourceUtil.getString(2131833110, new Object[]{noticeName}));
                notiySb.append(follwoerName);
                return new Pair(2, notiySb.toString());
            } else {
                return new Pair(0, notiySb.toString());
            }
        } else {
            Pair<String, String> vidInfo = this.userInfoMap.get(noticeStatus.vid[0]);
            if (vidInfo != null) {
                noticeName = vidInfo.first;
            }

            notiySb.append(ResourceUtil.getString(2131833099, new Object[]{noticeName}));
            notiySb.append(follwoerName);
            return new Pair(2, notiySb.toString());
        }
    }

    /**
     * Chooses a format string by the number of vids and fills it with names from userInfoMap. A
     * name not yet loaded becomes empty. Example: 5 vids use the "more than three" format with the
     * first three names, and 2 vids use the two-name format. A null or empty array gives an empty
     * string.
     */
    private String buildVidNames(WwTodo.TodoNoticeStatus notifyStatus) {
        if (notifyStatus != null && notifyStatus.vid != null && notifyStatus.vid.length > 0) {
            if (notifyStatus.vid.length > 3) {
                return ResourceUtil.getString(2131833120, new Object[]{this.getUserName(notifyStatus.vid[0]), this.getUserName(notifyStatus.vid[1]), this.getUserName(notifyStatus.vid[2])});
            } else if (notifyStatus.vid.length == 3) {
                return ResourceUtil.getString(2131833119, new Object[]{this.getUserName(notifyStatus.vid[0]), this.getUserName(notifyStatus.vid[1]), this.getUserName(notifyStatus.vid[2])});
            } else if (notifyStatus.vid.length == 2) {
                return ResourceUtil.getString(2131833118, new Object[]{this.getUserName(notifyStatus.vid[0]), this.getUserName(notifyStatus.vid[1])});
            } else {
                return notifyStatus.vid.length == 1 ? ResourceUtil.getString(2131831480, new Object[]{this.getUserName(notifyStatus.vid[0])}) : "";
            }
        } else {
            return "";
        }
    }

    /**
     * Fire and forget: a non-zero result is only logged, and whatever the caller already changed
     * locally stays as it is.
     */
    private void operateTodo(int opCode, WwTodo.TodoRecord record) {
        this.getToDoService().OperateTodo(opCode, record, new IToDoRecordListCallback() {
            public void onResult(int ret, byte[] todoRecordList) {
                if (ret != 0) {
                    Logger.log("ToDoListActivity", new Object[]{"notiifyTodoRecordStatusChange err", ret});
                }

            }
        });
    }

    /**
     * Outside edit mode the icon reflects who owns the record: the creator sees open or finished
     * by bit 1. A follower who has finished sees one of two icons depending on the creator's bit
     * 1. Otherwise bit 4 (deleted) is checked before bit 1. In edit mode every row shows the same
     * action icon.
     */
    private void bindStatusIcon(RecyclerView.ViewHolder holder, WwTodo.TodoRecord record) {
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder recHolder = (RecordViewHolder) holder;
            if (record == null) {
                return;
            }

            boolean markedByFollower = this.isMarkedByFollower(record);
            if (!this.inEditMode) {
                if (this.isSelfVid(record.creator)) {
                    if ((record.todoStatus & 1) > 0) {
                        recHolder.statusIcon.setImageResource(2131234381);
                    } else {
                        recHolder.statusIcon.setImageResource(2131234383);
                    }
                } else if (markedByFollower) {
                    if (!this.isSelfVid(record.creator) && (record.todoStatus & 1) > 0) {
                        recHolder.statusIcon.setImageResource(2131234382);
                    } else {
                        recHolder.statusIcon.setImageResource(2131234381);
                    }
                } else if ((record.todoStatus & 4) > 0) {
                    recHolder.statusIcon.setImageResource(2131234380);
                } else if ((record.todoStatus & 1) > 0) {
                    recHolder.statusIcon.setImageResource(2131234382);
                } else {
                    recHolder.statusIcon.setImageResource(2131234383);
                }
            } else {
                recHolder.statusIcon.setImageResource(2131234377);
            }

            if (!markedByFollower && (record.todoStatus & 1) <= 0) {
                recHolder.titleText.setTextColor(ResourceUtil.getColor(2131100024));
            } else {
                recHolder.titleText.setTextColor(ResourceUtil.getColor(2131101642));
            }

        }
    }

    /**
     * Applies only to a visible layout. It disables pulling while in edit mode and clears
     * pullVibrated, so a new pull needs a new threshold crossing before it opens the create page.
     */
    private void refreshPullLayout(WWPullActionLayout layout) {
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            layout.setResetToInitFlag(false);
            layout.setEnabled(!this.inEditMode);
            this.pullVibrated = false;
        }
    }

    /**
     * Wires one pull layout to its indicator view. Pull progress moves the indicator, and crossing
     * the threshold vibrates once. Releasing after the vibration opens the create page. The same
     * wiring is used for both the top and the bottom layout.
     */
    private void setupPullAction(final TodoPullActionView pullView, final WWPullActionLayout pullLayout) {
        if (pullView != null && pullLayout != null) {
            pullView.setIconParams(ResourceUtil.dip2px(2131236332 == 0 ? 0F : 38.0F) == 0 ? null : ResourceUtil.getDrawable(2131236332), ResourceUtil.dip2px(38.0F), Color.parseColor("#a6a6a6"), 0, ResourceUtil.dip2px(90.0F), Color.parseColor("#a6a6a6"), 100, ResourceUtil.dip2px(92.0F), Color.parseColor("#749BC1"), 100, ResourceUtil.dip2px(100.0F), Color.parseColor("#4789D5"), 100, ResourceUtil.dip2px(105.0F), Color.parseColor("#1b85d9"), 100);
            pullView.setCircleParams(ResourceUtil.getColor(2131101763), ResourceUtil.dip2px(92.0F), ResourceUtil.dip2px(10.0F), ResourceUtil.dip2px(100.0F), 88, ResourceUtil.dip2px(10.0F), ResourceUtil.dip2px(105.0F), 100, ResourceUtil.dip2px(24.0F));
            pullView.setTextInfo(Color.parseColor("#6f7173"), ResourceUtil.dip2px(105.0F), ResourceUtil.dip2px(13.0F), ResourceUtil.getString(2131833040));
            pullLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
                public void onTargetMoved(int state) {
                }

                public void onRefresh() {
                }

                public void onRefreshViewMoved(int percent) {
                    if (pullView != null) {
                        pullView.updateScrollPosition(percent);
                    }

                }
            });
            pullLayout.setActionListener(new WwPullActionView.ActionListener() {
                public void onPull(int scrollTop, int scrollRange, int percent) {
                    if (pullView != null) {
                        pullView.updateScrollPosition(scrollTop);
                    }

                    // Under the range with no percent the threshold is not reached, so the flag is
                    // cleared and a pull back reverses the vibrate state.
                    if (scrollTop < scrollRange && percent <= 0) {
                        TodoListFragment.this.pullVibrated = false;
                    } else {
                        TodoListFragment.this.vibrateOnPull();
                    }

                }

                public void onStop() {
                }

                public void onTouch(MotionEvent e) {
                    // Action 1 is ACTION_UP. The layout is disabled and reset so the open page
                    // isn't triggered twice. onResume re-enables it through refreshPullLayout.
                    if (e != null && TodoListFragment.this.pullVibrated && 1 == MotionEventCompat.getActionMasked(e)) {
                        pullLayout.setEnabled(false);
                        pullLayout.setResetToInitFlag(true);
                        TodoListFragment.this.openCreateTodo();
                    }

                }
            });
        }
    }

    /**
     * Sends a follower status change for the current user. Errors are only logged, and local
     * changes already made stay.
     */
    private void sendFollowerStatus(WwTodo.FollowerUpDateStatusModel model) {
        this.getToDoService().FlollwerOperStatus(model, new IToDoRecordListCallback() {
            public void onResult(int ret, byte[] todoRecordList) {
                if (ret != 0) {
                    Logger.log("ToDoListActivity", new Object[]{"notifyTodoReordFollowerChange err", ret});
                }

            }
        });
    }

    /**
     * The service gets the storeid of the moved record and the order and storeid of its new
     * neighbours. A missing neighbour, at either end of the list, is sent as 0 for both fields.
     */
    private void updateTodoOrder(WwTodo.TodoRecord sourceRecord, WwTodo.TodoRecord prevRecord, WwTodo.TodoRecord nextRecord) {
        WwTodo.UpDateOrderModel model = new WwTodo.UpDateOrderModel();
        model.prevOrder = prevRecord == null ? 0L : prevRecord.order;
        model.prevStoreid = prevRecord == null ? 0L : prevRecord.storeid;
        model.nextOrder = nextRecord == null ? 0L : nextRecord.order;
        model.nextStoreid = nextRecord == null ? 0L : nextRecord.storeid;
        model.storeid = sourceRecord.storeid;
        this.getToDoService().UpdateTodoOrder(model, new ICommonCallback() {
            public void call(int ret, long nFlag, long reserved, byte[] data) {
                if (ret != 0) {
                    Logger.log("ToDoListActivity", new Object[]{"UpdateTodoOrder err", ret});
                }

            }
        });
    }

    /**
     * Puts the given records into topRecords as they arrive, with no dedupe, no filter and no
     * sort; both branches of the loop add the item. bottomRecords is left as it is. A null or
     * empty list changes nothing.
     */
    private void replaceRecords(WwTodo.TodoRecordList data) {
        if (data != null && data.todoRecord != null && data.todoRecord.length > 0) {
            ArrayList<WwTodo.TodoRecord> records = new ArrayList<>();
            WwTodo.TodoRecord[] items = data.todoRecord;
            int count = items.length;

            for (int i = 0; i < count; ++i) {
                WwTodo.TodoRecord item = items[i];
                if (!this.storeIdSet.contains(item.storeid)) {
                    records.add(item);
                    this.storeIdSet.add(item.storeid);
                } else {
                    records.add(item);
                }
            }

            this.topRecords = records;
            this.scheduleRefresh();
            this.fetchUserInfos();
        }
    }

    /**
     * Removes only the first record with a matching storeid and returns at once. Removing through
     * the list and then calling next() again would throw ConcurrentModificationException.
     */
    private void removeFromList(ArrayList<WwTodo.TodoRecord> records, WwTodo.TodoRecord sourceRecord) {
        if (records != null && records.size() > 0 && sourceRecord != null) {
            Iterator<WwTodo.TodoRecord> iterator = records.iterator();

            while (iterator.hasNext()) {
                WwTodo.TodoRecord item = iterator.next();
                if (item.storeid == sourceRecord.storeid) {
                    records.remove(item);
                    return;
                }
            }

        }
    }

    /**
     * Asks the service for up to 30 records after the (order, storeid) cursor in one direction.
     * The reply is posted to the main handler before any list is touched. loadMore false means a
     * full reload, so both lists and storeIdSet are cleared before the page is added.
     */
    private void loadTodoList(final boolean loadBottom, final long order, final long storeid, final boolean loadMore) {
        this.getToDoService().GetTodoList(loadBottom, order, storeid, 30, new IToDoRecordListCallback() {
            public void onResult(final int ret, final byte[] todoRecordList) {
                TodoListFragment.this.mHandler.post(new Runnable() {
                    public void run() {
                        if (ret != 0) {
                            // On failure the empty state shows its error form and the adapter
                            // drops its spinner, so scrolling can retry.
                            Logger.log("ToDoListActivity", new Object[]{"GetTodoList notfinished", 0, 0, 30});
                            TodoListFragment.this.refreshEmptyState(true);
                            TodoListFragment.this.adapter.markLoadFailed();
                        } else {
                            WwTodo.TodoRecordList dbData = null;

                            try {
                                dbData = WwTodo.TodoRecordList.parseFrom(todoRecordList);
                            } catch (Throwable e) {
                                Logger.log("ToDoListActivity", new Object[]{"GetTodoList parse err", e.getMessage()});
                            }

                            if (dbData == null) {
                                Logger.log("ToDoListActivity", new Object[]{"GetTodoList prepareSubData null list", loadBottom, order, storeid, loadMore});
                                // Since dbData is null here, isLast reduces to order == 0. A first
                                // page that cannot be parsed counts as the end of that direction.
                                boolean isLast = order == 0L && (dbData == null || dbData.todoRecord == null || dbData.todoRecord.length == 0);
                                TodoListFragment.this.checkLoadFinished(isLast, loadBottom);
                                TodoListFragment.this.adapter.setNoMore(loadBottom);
                                if (!loadBottom) {
                                    // The top direction is treated as done, so the first bottom
                                    // page is requested.
                                    TodoListFragment.this.loadTodoList(true, 0L, 0L, true);
                                }

                            } else {
                                if (loadMore) {
                                    TodoListFragment.this.adapter.finishLoading();
                                } else {
                                    TodoListFragment.this.topRecords.clear();
                                    TodoListFragment.this.bottomRecords.clear();
                                    TodoListFragment.this.storeIdSet.clear();
                                }

                                if (dbData != null && dbData.todoRecord != null && dbData.todoRecord.length > 0) {
                                    ArrayList<WwTodo.TodoRecord> records = new ArrayList<>();
                                    WwTodo.TodoRecord[] items = dbData.todoRecord;
                                    int count = items.length;

                                    for (int i = 0; i < count; ++i) {
                                        WwTodo.TodoRecord subItem = items[i];
                                        records.add(subItem);
                                    }

                                    TodoListFragment.this.addRecords(loadBottom, records);
                                }

                                // A direction counts as fully empty only when its first page
                                // (order 0) is empty. A later empty page stops paging through
                                // setNoMore below but does not set the no-more record flags.
                                boolean islast = order == 0L && (dbData == null || dbData.todoRecord == null || dbData.todoRecord.length == 0);
                                TodoListFragment.this.checkLoadFinished(islast, loadBottom);
                                Logger.log("ToDoListActivity", new Object[]{"GetTodoList prepareSubData", loadBottom, order, storeid, loadMore, dbData.todoRecord == null ? 0 : dbData.todoRecord.length});
                                // A short page ends paging in this direction. Example: a first top
                                // page of 12 records calls setNoMore(false), so the adapter
                                // switches to bottom paging, and the bottom page at cursor 0 is
                                // requested right away.
                                if (dbData == null || dbData.todoRecord == null || dbData.todoRecord.length == 0 || dbData.todoRecord.length < 30) {
                                    TodoListFragment.this.adapter.setNoMore(loadBottom);
                                    if (!loadBottom) {
                                        TodoListFragment.this.loadTodoList(true, 0L, 0L, true);
                                    }
                                }

                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Caches each record that has a pending reminder, then reports every cached reminder as
     * operated, including entries cached earlier.
     */
    private void markRemindRecords(ArrayList<WwTodo.TodoRecord> records) {
        if (records != null && records.size() > 0) {
            Iterator<WwTodo.TodoRecord> iterator = records.iterator();

            while (iterator.hasNext()) {
                WwTodo.TodoRecord item = iterator.next();
                this.cacheRemindRecord(item);
            }

            this.markRemindOperated();
        }
    }

    /**
     * Sorts in place by order, largest first, and equal orders compare as 0. Example: orders 5, 9,
     * 7 become 9, 7, 5.
     */
    private void sortRecords(ArrayList<WwTodo.TodoRecord> records) {
        if (records != null && records.size() > 0) {

            Collections.sort(records, new Comparator() {
                public int compareRecords(WwTodo.TodoRecord left, WwTodo.TodoRecord right) {
                    return left != right && left.order != right.order ? (left.order > right.order ? -1 : 1) : 0;
                }

                @Override
                public int compare(Object lhs, Object rhs) {
                    return this.compareRecords((WwTodo.TodoRecord) lhs, (WwTodo.TodoRecord) rhs);
                }
            });

        }
    }

    /**
     * resetData clears the paging flags but keeps the list contents. The first top page is loaded
     * with loadMore false, so the callback clears the lists before adding.
     */
    private void reloadAll() {
        this.resetData();
        this.loadTodoList(false, 0L, 0L, false);
    }

    private String buildFollowerText(WwTodo.FollowerList flist) {
        return "";
    }

    /**
     * The footer text and icon show whether the finished list is hidden or shown. Clicking the
     * text runs footerClickListener, which flips showIncomplete.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder foolHolder = (FooterViewHolder) holder;
            if (!this.showIncomplete) {
                foolHolder.textView.setTextColor(ResourceUtil.getColor(2131101640));
                foolHolder.textView.setText(ResourceUtil.getString(2131833081));
                foolHolder.imageView.setImageDrawable(ResourceUtil.getDrawable(2131236348));
            } else {
                foolHolder.textView.setTextColor(ResourceUtil.getColor(2131101642));
                foolHolder.textView.setText(ResourceUtil.getString(2131833082));
                foolHolder.imageView.setImageDrawable(ResourceUtil.getDrawable(2131236349));
            }

        }
    }

    /**
     * Fills one record row. Recycled holders start with all three secondary lines hidden, and each
     * line is shown again only when it has content. The status icon listener is re-created on each
     * bind, and it reads the holder's current adapter position at click time rather than the bound
     * position.
     */
    private void bindRecord(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecordViewHolder) {
            final RecordViewHolder recordHolder = (RecordViewHolder) holder;
            final WwTodo.TodoRecord record = this.getRecordAt(position);
            if (recordHolder != null && record != null) {
                this.bindRecordStatus(recordHolder, position);
                recordHolder.titleText.setText(StringUtil.toDisplayText(record.content));
                recordHolder.statusText.setVisibility(View.GONE);
                recordHolder.detailText.setVisibility(View.GONE);
                recordHolder.remindText.setVisibility(View.GONE);
                // The creator and follower lines are skipped when the creator vid is not positive.
                if (record.creator > 0L) {
                    Pair<String, String> creatorInfo = this.userInfoMap.get(record.creator);
                    String creatorName = "";
                    if (creatorInfo != null) {
                        creatorName = creatorInfo.first;
                    }

                    String nameText = ResourceUtil.getString(2131833066, new Object[]{creatorName});
                    CharSequence followerName = this.buildFollowerNames(record.followerList);

                    // A notice shows only when its status is positive, and not on a record the
                    // current user created and has finished.
                    if (record.noticeStatus != null && record.noticeStatus.status > 0 && ((record.todoStatus & 1) <= 0 || !this.isSelfVid(record.creator))) {
                        String followText = this.buildFollowerText(record.followerList);
                        Pair<Integer, String> noticeText = this.buildNoticeText(record.noticeStatus.status, record.noticeStatus, creatorName, followText);
                        switch (noticeText.first) {
                            case 0:
                                recordHolder.statusText.setVisibility(View.VISIBLE);
                                recordHolder.statusText.setText(nameText);
                                recordHolder.statusText.setTextColor(ResourceUtil.getColor(2131101520));
                                if (followerName != null && followerName.length() > 0) {
                                    recordHolder.detailText.setVisibility(View.VISIBLE);
                                    recordHolder.detailText.setText(followerName);
                                    recordHolder.detailText.setTextColor(ResourceUtil.getColor(2131101520));
                                }
                                break;
                            case 1:
                                recordHolder.statusText.setVisibility(View.VISIBLE);
                                recordHolder.statusText.setText((CharSequence) noticeText.second);
                                recordHolder.statusText.setTextColor(ResourceUtil.getColor(2131100705));
                                if (followerName != null && followerName.length() > 0) {
                                    recordHolder.detailText.setVisibility(View.VISIBLE);
                                    recordHolder.detailText.setText(followerName);
                                    recordHolder.detailText.setTextColor(ResourceUtil.getColor(2131101520));
                                }
                                break;
                            case 2:
                                recordHolder.detailText.setVisibility(View.VISIBLE);
                                recordHolder.detailText.setText((CharSequence) noticeText.second);
                                recordHolder.detailText.setTextColor(ResourceUtil.getColor(2131100705));
                                if (followerName != null && followerName.length() > 0) {
                                    recordHolder.statusText.setVisibility(View.VISIBLE);
                                    recordHolder.statusText.setText(nameText);
                                    recordHolder.statusText.setTextColor(ResourceUtil.getColor(2131101520));
                                }
                                break;
                            case 3:
                                recordHolder.statusText.setVisibility(View.VISIBLE);
                                recordHolder.statusText.setText((CharSequence) noticeText.second);
                                recordHolder.statusText.setTextColor(ResourceUtil.getColor(2131100705));
                        }
                    } else {
                        // Without a notice, the creator line is shown only on records someone else
                        // created.
                        if (!this.isSelfVid(record.creator)) {
                            recordHolder.statusText.setVisibility(View.VISIBLE);
                            recordHolder.statusText.setText(nameText);
                        }

                        if (followerName != null && followerName.length() > 0) {
                            recordHolder.detailText.setVisibility(View.VISIBLE);
                            recordHolder.detailText.setText(followerName);
                        }
                    }

                    if (record.remindTimeStamp > 0) {
                        // remindTimeStamp is in seconds and TimeFormatter gets milliseconds.
                        // Example: 1,700,000,000 becomes 1,700,000,000,000. The colour changes
                        // once remindArrived is 1.
                        String remindText = ResourceUtil.getString(2131833088, new Object[]{TimeFormatter.format(record.remindTimeStamp * 1000L, false, true, true, false)});
                        recordHolder.remindText.setVisibility(View.VISIBLE);
                        recordHolder.remindText.setText(remindText);
                        recordHolder.remindText.setTextColor(ResourceUtil.getColor(record.remindArrived == 1 ? 2131100705 : 2131101520));
                    }
                }

                recordHolder.statusIcon.setSelected(false);
                recordHolder.statusIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        recordHolder.statusIcon.setSelected(true);
                        WwTodo.TodoRecord newrecord;
                        // Reads the holder's position at click time, so a row moved by drag or by
                        // a list update still resolves to the right record.
                        final int currentPosition = TodoListFragment.this.toAdapterPosition(recordHolder.getAdapterPosition());
                        if (!TodoListFragment.this.inEditMode) {
                            newrecord = TodoListFragment.this.toggleRecordComplete(currentPosition);
                        } else {
                            TodoListFragment.this.showGuideIfNeeded();
                            newrecord = TodoListFragment.this.deleteOrRemoveRecord(currentPosition);
                        }

                        // Only the icon is rebound here. The full row refresh comes from the
                        // handler message scheduled by the toggle or the delete.
                        if (newrecord != null) {
                            TodoListFragment.this.bindStatusIcon(recordHolder, newrecord);
                        }

                    }
                });
                // The plain background is used when there is neither a notice nor remindStatus 1,
                // and also for a finished record the current user created. Any other row gets the
                // highlighted background.
                if ((record.noticeStatus == null || record.noticeStatus.status <= 0) && record.remindStatus != 1 || (record.todoStatus & 1) > 0 && this.isSelfVid(record.creator)) {
                    recordHolder.itemView.setBackgroundResource(2131236353);
                } else {
                    recordHolder.itemView.setBackgroundResource(2131236354);
                }

            }
        }
    }

    /**
     * Dedupes by storeid, then requests any missing names. A record the user has finished as a
     * follower goes to the bottom head without a redraw. Any other record goes to the top head,
     * and the view redraws and scrolls to the top so the new row can be seen.
     */
    private void addRecord(WwTodo.TodoRecord record) {
        if (record != null && !this.storeIdSet.contains(record.storeid)) {
            this.fetchRecordUsers(record);
            this.storeIdSet.add(record.storeid);
            if (this.isMarkedByFollower(record)) {
                this.bottomRecords.add(0, record);
            } else {
                this.topRecords.add(0, record);
                this.scheduleRefresh();
                this.recyclerView.scrollToPosition(0);
            }

        }
    }

    /**
     * Puts back the normal top-bar buttons; the back icon depends on whether sourceType is 1. It
     * rebuilds the dropdown button, rebinds every row, and refreshes the alarm count for the next
     * menu build. It also re-enables the pull layouts.
     */
    private void exitEditMode() {
        this.inEditMode = false;
        this.topBarView.setButton(8, 2131236409, 0);
        int backIcon = this.sourceType == 1 ? 2131236369 : 2131236413;
        this.topBarView.setButton(1, backIcon, 0);
        this.refreshDropdownButton();
        this.setEditModePull(true);
        this.scheduleRefresh();
        this.refreshAlarmCount();
        this.refreshPullLayout(this.topPullLayout);
        this.refreshPullLayout(this.bottomPullLayout);
    }

    /**
     * Followers whose status is exactly 8 are left out. The others are grouped by bit 4 (finished,
     * marked with an icon), then bit 2 (read), then the rest. Each group is sorted by updatetime,
     * newest first. The result is a prefix string followed by up to three names joined with "、",
     * plus a count suffix when more than three names count.
     */
    private CharSequence buildFollowerNames(WwTodo.FollowerList followerList) {
        if (followerList != null && followerList.followers != null && followerList.followers.length > 0) {
            ArrayList<Pair<String, Integer>> finishedList = new ArrayList<>();
            ArrayList<Pair<String, Integer>> readedList = new ArrayList<>();
            ArrayList<Pair<String, Integer>> unreadList = new ArrayList<>();

            for (int i = 0; i < followerList.followers.length; ++i) {
                if (followerList.followers[i].status != 8) {
                    String name = this.getUserName(followerList.followers[i].vid);
                    if ((followerList.followers[i].status & 4) > 0) {
                        finishedList.add(new Pair(name, followerList.followers[i].updatetime));
                    } else if ((2 & followerList.followers[i].status) > 0) {
                        readedList.add(new Pair(name, followerList.followers[i].updatetime));
                    } else {
                        unreadList.add(new Pair(name, followerList.followers[i].updatetime));
                    }
                }
            }

            Comparator comparator = new Comparator() {
                public int comparePairs(Pair<String, Integer> left, Pair<String, Integer> right) {
                    return left != right && left.second.intValue() != right.second.intValue() ? (left.second.intValue() > right.second.intValue() ? -1 : 1) : 0;
                }

                @Override
                public int compare(Object lhs, Object rhs) {
                    return this.comparePairs((Pair) lhs, (Pair) rhs);
                }
            };

            try {
                Collections.sort(finishedList, comparator);
            } catch (Throwable e) {
            }

            try {
                Collections.sort(readedList, comparator);
            } catch (Throwable e) {
            }

            try {
                Collections.sort(unreadList, comparator);
            } catch (Throwable e) {
            }

            // shownCount counts only finished and read followers, and the names taken below are
            // the first ones in keyList, which are those same groups. Example: 1 finished (A), 2
            // read (B, C) and 1 unread (D) gives shownCount 3 and the text "prefix A[icon]、B、C".
            int shownCount = finishedList.size() + readedList.size();
            if (shownCount <= 0) {
                return "";
            } else {
                ArrayList<SpannableStringBuilder> keyList = new ArrayList<>();
                Iterator<Pair<String, Integer>> iterator = finishedList.iterator();

                SpannableStringBuilder key;
                while (iterator.hasNext()) {
                    Pair<String, Integer> finished = iterator.next();
                    key = new SpannableStringBuilder((CharSequence) finished.first);
                    key.append(StringUtil.buildImageSpan(2131236350, "FINISH", 1));
                    keyList.add(key);
                }

                iterator = readedList.iterator();

                while (iterator.hasNext()) {
                    Pair<String, Integer> readed = iterator.next();
                    key = new SpannableStringBuilder((CharSequence) readed.first);
                    keyList.add(key);
                }

                iterator = unreadList.iterator();

                while (iterator.hasNext()) {
                    Pair<String, Integer> unread = iterator.next();
                    key = new SpannableStringBuilder((CharSequence) unread.first);
                    keyList.add(key);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(ResourceUtil.getString(2131833086));
                switch (shownCount) {
                    case 1:
                        builder.append((CharSequence) keyList.get(0));
                        break;
                    case 2:
                        builder.append((CharSequence) keyList.get(0));
                        builder.append("、");
                        builder.append((CharSequence) keyList.get(1));
                        break;
                    case 3:
                        builder.append((CharSequence) keyList.get(0));
                        builder.append("、");
                        builder.append((CharSequence) keyList.get(1));
                        builder.append("、");
                        builder.append((CharSequence) keyList.get(2));
                        break;
                    default:
                        builder.append((CharSequence) keyList.get(0));
                        builder.append("、");
                        builder.append((CharSequence) keyList.get(1));
                        builder.append("、");
                        builder.append((CharSequence) keyList.get(2));
                }

                // Example: 5 finished or read followers show the first three names, followed by
                // the count string formatted with 5.
                if (shownCount > 3) {
                    builder.append(ResourceUtil.getString(2131833056, new Object[]{shownCount}));
                }

                builder.append("");
                return builder;
            }
        } else {
            return "";
        }
    }

    /**
     * Shows a spinner while loading. After markLoadFailed the spinner is stopped; the next scroll
     * to the end clears loadFailed and tries again.
     */
    private void bindLoadMore(RecyclerView.ViewHolder holder) {
        if (holder instanceof TodoListFragment.LoadMoreViewHolder) {
            TodoListFragment.LoadMoreViewHolder footerHolder = (TodoListFragment.LoadMoreViewHolder) holder;
            if (this.adapter.loadFailed) {
                footerHolder.loadMoreView.setProgress(false, -1);
                footerHolder.loadMoreView.setTextVisible(false);
            } else {
                footerHolder.loadMoreView.setProgress(true, -1);
                footerHolder.loadMoreView.setTextVisible(false);
            }

        }
    }

    private void bindRecordStatus(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordViewHolder) {
            WwTodo.TodoRecord record = this.getRecordAt(position);
            if (record == null) {
                return;
            }

            this.bindStatusIcon(holder, record);
        }
    }

    /**
     * Only records whose reminder has arrived and has not yet been marked operated are kept. A
     * later call with the same storeid replaces the entry.
     */
    private void cacheRemindRecord(WwTodo.TodoRecord record) {
        if (record != null && this.remindRecordMap != null) {
            if (record.remindArrived == 1 && record.remindOperated == 0) {
                this.remindRecordMap.put(record.storeid, record);
            }

        }
    }

    /**
     * With showIncomplete true the finished list adds no rows, so the footer is the last row
     * unless paging rows follow.
     */
    private int getBottomCount() {
        return this.showIncomplete ? 0 : this.bottomRecords.size();
    }

    /**
     * initAdapter must run after setLayoutManager, because the adapter constructor adds its scroll
     * listener only when it finds a LinearLayoutManager.
     */
    private void initRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.initAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Builds a new list from the existing records plus the new ones, skipping storeids already
     * held and records that shouldFilter rejects. It sorts the list by order and stores it in the
     * field. For the top list only, reminders are cached and then reported. The view redraws after
     * the usual debounce, and missing names are requested.
     */
    private void addRecords(boolean isbottom, ArrayList<WwTodo.TodoRecord> records) {
        ArrayList<WwTodo.TodoRecord> matchRecordList = isbottom ? this.bottomRecords : this.topRecords;
        ArrayList<WwTodo.TodoRecord> newRecordList = new ArrayList<>();
        newRecordList.addAll(matchRecordList);
        if (records != null && records.size() > 0) {
            Iterator<WwTodo.TodoRecord> iterator = records.iterator();

            while (iterator.hasNext()) {
                WwTodo.TodoRecord item = iterator.next();
                if (!this.storeIdSet.contains(item.storeid) && !this.shouldFilter(item)) {
                    newRecordList.add(item);
                    this.storeIdSet.add(item.storeid);
                    if (!isbottom) {
                        this.cacheRemindRecord(item);
                    }
                }
            }
        }

        this.sortRecords(newRecordList);
        if (isbottom) {
            this.bottomRecords = newRecordList;
        } else {
            this.topRecords = newRecordList;
        }

        if (!isbottom) {
            this.markRemindRecords(newRecordList);
        }

        this.scheduleRefresh();
        this.fetchUserInfos();
    }

    /**
     * Source type 1 also picks the entry and exit transitions in initLayout and finish.
     */
    private boolean isFromBar() {
        return this.sourceType == 1;
    }

    /**
     * Debounce: any number of calls within 100 ms lead to one notifyDataSetChanged through message
     * 5.
     */
    private void scheduleRefresh() {
        this.mHandler.removeMessages(5);
        this.mHandler.sendEmptyMessageDelayed(5, 100L);
    }

    /**
     * Must run after initRecyclerView, because attachToRecyclerView needs the RecyclerView bound
     * in bindView.
     */
    private void initDragHelper() {
        this.dragCallback = new TodoListFragment.DragCallback();
        this.itemTouchHelper = new ItemTouchHelper(this.dragCallback);
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
    }

    /**
     * The count arrives asynchronously, and nothing redraws when it lands. It only affects the
     * next setupDropdownMenu call.
     */
    private void refreshAlarmCount() {
        this.getToDoService().GetTodoAlarmCount(new ICommonCallback() {
            public void call(int ret, long alarmCount, long reserved, byte[] data) {
                if (ret != 0) {
                    Logger.log("ToDoListActivity", new Object[]{"prepareAlarmCount ", ret});
                }

                // The count is cast to int and stored even when ret is non-zero.
                TodoListFragment.this.alarmCount = (int) alarmCount;
            }
        });
    }

    /**
     * Posts event 22 on the message event channel when the list is first shown.
     */
    private void notifyTodoShown() {
        ResourceUtil.getEventCenter().post("wework.msg.event", 22, 0, 0, null);
    }

    /**
     * Sends opcode 129 for each cached reminder, using a minimal record that carries only the
     * storeid and remindOperated = 1. Entries stay in the map, so later calls report them again.
     */
    private void markRemindOperated() {
        if (this.remindRecordMap != null) {
            Iterator<WwTodo.TodoRecord> iterator = this.remindRecordMap.values().iterator();

            while (iterator.hasNext()) {
                WwTodo.TodoRecord remindRecord = iterator.next();
                WwTodo.TodoRecord record = new WwTodo.TodoRecord();
                record.storeid = remindRecord.storeid;
                record.remindOperated = 1;
                this.getToDoService().OperateTodo(129, record, new IToDoRecordListCallback() {
                    public void onResult(int ret, byte[] todoRecordList) {
                        if (ret != 0) {
                            Logger.log("ToDoListActivity", new Object[]{"markTodoRemindOperated err", ret});
                        }

                    }
                });
            }

        }
    }

    /**
     * Source types 3 and 5 behave the same in shouldShowEntrance and onBackClick.
     */
    private boolean isSpecialSource() {
        return this.sourceType == 5 || this.sourceType == 3;
    }

    /**
     * True for source type 1. For types 3 and 5 it follows the entrance-show setting. Any other
     * type gives false.
     */
    private boolean shouldShowEntrance() {
        int result = 1;
        if (this.sourceType != 1) {
            result = this.isSpecialSource() && ISetting.get().getToDoEntranceShow() ? 1 : 0;
        }

        return result != 0;
    }

    /**
     * The title gets a count suffix only when the service reports more than zero to-dos. A hosting
     * CalendarActivity is told to refresh its own title too.
     */
    private void refreshTopBarTitle() {
        StringBuilder title = new StringBuilder(ResourceUtil.getString(2131833127));
        int count = this.getToDoService().GetToDoCount();
        if (count > 0) {
            title.append(" ");
            title.append(ResourceUtil.getString(2131833095, new Object[]{count}));
        }

        this.topBarView.setButton(2, 0, title.toString());
        FragmentActivity activity = this.getActivity();
        if (activity instanceof CalendarActivity) {
            ((CalendarActivity) activity).refreshTodoTitle();
        }

    }

    /**
     * Button 16 is shown only when the menu has items and edit mode is off. Otherwise it is hidden
     * with icon 0.
     */
    private void refreshDropdownButton() {
        int itemCount = this.setupDropdownMenu();
        if (itemCount > 0 && !this.inEditMode) {
            this.topBarView.setButton(16, 2131236346, 0);
        } else {
            this.topBarView.setButton(16, 0, 0);
        }

    }

    /**
     * Returns 0 without an activity. On SDK 26 and above the menu is rebuilt on each call, and
     * below that it is built once and reused. Items appear only when there is more than one to-do,
     * and the second item needs alarmCount above 0. The item ids go to the listener: 3 calls
     * applySortOrder(false) and 2 calls applySortOrder(true).
     */
    private int setupDropdownMenu() {
        if (this.getActivity() == null) {
            return 0;
        } else {
            if (this.mDropdownMenu == null || ResourceUtil.getSdkInt() >= 26) {
                this.mDropdownMenu = new DropdownMenu(this.getActivity(), ResourceUtil.appContext.getResources().getDimensionPixelSize(2131167003), 2131236338, 2131236337, 2131099678);
                this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> adapterView, View clickItem, int position, long itemId) {
                        Logger.trace(LOG_TAG, new Object[]{"onItemClick", position, itemId});
                        switch ((int) itemId) {
                            case 0:
                                TodoListFragment.this.setTopEntrance(true);
                                break;
                            case 1:
                                TodoListFragment.this.setTopEntrance(false);
                                break;
                            case 2:
                                TodoListFragment.this.applySortOrder(true);
                                break;
                            case 3:
                                TodoListFragment.this.applySortOrder(false);
                        }

                    }
                });
            }

            ArrayList<DropdownMenuItem> data = new ArrayList<>();

            if (hasMultipleTodos()) {
                data.add(new DropdownMenuItem(2131236362, ResourceUtil.getString(2131833122), 3));
                if (this.alarmCount > 0) {
                    data.add(new DropdownMenuItem(2131236360, ResourceUtil.getString(2131833121), 2));
                }
            }

            // An empty item list is not passed to the menu, so a reused menu still reports its
            // earlier items.
            if (!ResourceUtil.isEmpty(data)) {
                this.mDropdownMenu.setData(data);
            }

            return this.mDropdownMenu.getDataCount();
        }
    }

    /**
     * Asks the service for the count on each call; no value is cached here.
     */
    private boolean hasMultipleTodos() {
        int mTodoCount = getToDoService().GetToDoCount();
        if (mTodoCount > 1) {
            return true;
        }
        return false;
    }

    /**
     * Flips whether finished records are counted and redraws right away. When the finished list is
     * revealed and the list can scroll up, message 3 scrolls it 50 dp after 100 ms, giving the new
     * rows time to lay out first.
     */
    private void toggleShowIncomplete() {
        this.showIncomplete = !this.showIncomplete;
        if (!this.showIncomplete) {
            SS.report(78503084, "show_imcomplete_todo", 1);
        }

        this.mHandler.sendEmptyMessage(1);

        try {
            if (!this.showIncomplete && this.recyclerView.canScrollVertically(-1)) {
                this.mHandler.sendEmptyMessageDelayed(3, 100L);
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Scroll errors are logged and otherwise ignored.
     */
    private void scrollForHide() {
        try {
            this.recyclerView.scrollBy(0, ResourceUtil.dip2px(50.0F));
        } catch (Throwable e) {
            Logger.log(LOG_TAG, new Object[]{"bindToHideFinishOrShow scroll err", e.getMessage()});
        }

    }

    /**
     * Identity here. Subclasses can override it to map holder positions to record positions before
     * getRecordAt runs.
     */
    protected int toAdapterPosition(int girdPosition) {
        return girdPosition;
    }

    private void removeFromLists(WwTodo.TodoRecord record) {
        // A record leaves topRecords if it has bit 2 or an active notice, and leaves bottomRecords
        // if it has bit 1 or the current user's follower entry is completed. The delete bit 4
        // takes it out of both. A record matching none stays where it is.
        if ((record.todoStatus & 2) > 0 || (record.todoStatus & 4) > 0 || record.noticeStatus != null && record.noticeStatus.status > 0) {
            // Identity removal is tried first, and removeFromList matches by storeid when the
            // record is a different object, such as a parsed update.
            if (!this.topRecords.remove(record)) {
                this.removeFromList(this.topRecords, record);
            }
        }

        if ((record.todoStatus & 1) > 0 || (record.todoStatus & 4) > 0 || this.isMarkedByFollower(record)) {
            if (!this.bottomRecords.remove(record)) {
                this.removeFromList(this.bottomRecords, record);
            }
        }

    }

    /**
     * Out-of-range indices are skipped silently. onMove calls this repeatedly with neighbouring
     * indices, which moves one record step by step toward its target.
     */
    private void swapRecords(List<WwTodo.TodoRecord> records, int start, int end) {
        if (start < records.size() && end < records.size()) {
            WwTodo.TodoRecord tmp = records.get(start);
            records.set(start, records.get(end));
            records.set(end, tmp);
        }
    }

    private void showDropdownMenu(View view) {

        this.setupDropdownMenu();
        this.mDropdownMenu.show(view);
    }

    private void deleteRecord(WwTodo.TodoRecord record) {
        if (record != null) {
            Logger.log("ToDoListActivity", new Object[]{"deleteItem ", record.storeid});
            this.removeFromLists(record);
            record.todoStatus &= -3;
            record.todoStatus &= -2;
            record.todoStatus |= 4;
            this.scheduleRefresh();
            this.operateTodo(9, record);
        }
    }

    /**
     * Only acts when the record has at least one follower. opStatus 1 is sent for an open item and
     * 16 for one that the creator or the user has finished. The row is removed and the view
     * redrawn before the server answers.
     */
    private void removeSelfRecord(WwTodo.TodoRecord record) {
        if (record != null) {
            if (record.followerList != null && record.followerList.followers != null && record.followerList.followers.length >= 1) {
                Logger.log("ToDoListActivity", new Object[]{"removeSelfItem ", record.storeid});
                this.removeFromLists(record);
                this.mHandler.sendEmptyMessage(1);
                WwTodo.FollowerUpDateStatusModel model = new WwTodo.FollowerUpDateStatusModel();
                model.creator = record.creator;
                model.storeid = record.storeid;
                if (!this.isMarkedByFollower(record) && (record.todoStatus & 1) <= 0) {
                    model.opStatus = 1;
                } else {
                    model.opStatus = 16;
                }

                this.sendFollowerStatus(model);
            }
        }
    }

    /**
     * Unchecked cast to whatever type the caller assigns, so a wrong id or type fails at the
     * assignment.
     */
    public static <T> T findViewById(View superView, int id) {
        return (T) superView.findViewById(id);
    }

    /**
     * A creator has no follower entry, so their own records are never disabled here.
     */
    private boolean isFollowerDisabled(WwTodo.TodoRecord record) {
        if (record == null) {
            return false;
        } else {
            WwTodo.Follower ownFollower = this.findCurrentFollower(record);
            if (ownFollower == null) {
                return false;
            } else if ((ownFollower.status & 8) <= 0 && (ownFollower.status & 16) <= 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Resolves the service through the current profile on each call, so callers never hold a stale
     * reference.
     */
    private IToDoService getToDoService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
    }

    /**
     * Always false for records the current user created, because findCurrentFollower returns null
     * for them.
     */
    private boolean isMarkedByFollower(WwTodo.TodoRecord record) {
        if (record == null) {
            return false;
        } else {
            WwTodo.Follower ownFollower = this.findCurrentFollower(record);
            if (ownFollower == null) {
                return false;
            } else {
                return (ownFollower.status & 4) > 0;
            }
        }
    }

    /**
     * Linear scan of the follower list for the logged-in vid. It gives null for the creator, for
     * missing lists, or when the user is not listed.
     */
    private WwTodo.Follower findCurrentFollower(WwTodo.TodoRecord record) {
        if (record == null) {
            return null;
        } else if (this.isSelfVid(record.creator)) {
            return null;
        } else {
            long currentVid = MK.service(IAccount.class).getCurrentVid();
            if (record.followerList != null && record.followerList.followers != null && record.followerList.followers.length > 0) {
                WwTodo.Follower[] followers = record.followerList.followers;
                int count = followers.length;

                for (int i = 0; i < count; ++i) {
                    WwTodo.Follower follower = followers[i];
                    if (follower.vid == currentVid) {
                        return follower;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Searches topRecords first, then bottomRecords, and returns the first storeid match. Negative
     * ids return null.
     */
    private WwTodo.TodoRecord findRecordByStoreId(long id) {
        if (id < 0L) {
            return null;
        } else {
            ArrayList<WwTodo.TodoRecord> allRecord = new ArrayList<>();
            allRecord.addAll(this.topRecords);
            allRecord.addAll(this.bottomRecords);
            Iterator<WwTodo.TodoRecord> iterator = allRecord.iterator();

            while (iterator.hasNext()) {
                WwTodo.TodoRecord item = iterator.next();
                if (item.storeid == id) {
                    return item;
                }
            }

            return null;
        }
    }

    private boolean isSelfVid(long vid) {
        return MK.service(IAccount.class).getCurrentVid() == vid;
    }

    /**
     * The last record of the chosen list is the paging cursor. Its order and storeid are passed
     * on, or 0 and 0 when the list is empty, which asks for the first page again.
     */
    private void initAdapter() {
        this.adapter = this.createAdapter(this.recyclerView);
        this.adapter.setLoadMoreListener(new LoadMoreListener() {
            public void onLoadMore(boolean isbottom) {
                ArrayList<WwTodo.TodoRecord> records = isbottom ? TodoListFragment.this.bottomRecords : TodoListFragment.this.topRecords;
                WwTodo.TodoRecord bottomRecord = null;
                if (records.size() > 0) {
                    bottomRecord = records.get(records.size() - 1);
                }

                long order = bottomRecord == null ? 0L : bottomRecord.order;
                long storeid = bottomRecord == null ? 0L : bottomRecord.storeid;
                TodoListFragment.this.loadTodoList(isbottom, order, storeid, true);
            }
        });
    }

    /**
     * Both branches set the same back icon and colours. Source type 1, or 3 and 5 with the
     * entrance setting on, also tint the system status bar. Button 1 goes back or leaves edit
     * mode, 8 opens the create page, and 16 opens the dropdown.
     */
    private void initTopBarView() {
        boolean fromBar = shouldShowEntrance();
        if (this.sourceType == 1) {
            SS.report(78503084, "enter_todo_from_bar", 1);
        } else if (this.sourceType == 2) {
            SS.report(78503084, "enter_todo_from_me", 1);
        }

        if (fromBar) {
            this.topBarView.setButton(1, 2131236369, 0);
            this.topBarView.setLeftButtonBackground(2131231509);
            this.topBarView.setRightButtonBackground(2131231509);
            this.statusBarColor = ResourceUtil.getColor(2131100297);
            this.adjustSystemStatusBar(null, this.statusBarColor, null);
        } else {
            this.topBarView.setButton(1, 2131236413, 0);
            this.topBarView.setLeftButtonBackground(2131231509);
            this.topBarView.setRightButtonBackground(2131231509);
            this.statusBarColor = ResourceUtil.getColor(2131100297);
            this.topBarView.setBackgroundColor(this.statusBarColor);
        }

        this.topBarView.setTitleColor(ResourceUtil.getResources().getColor(2131099678));
        this.topBarView.setBackgroundColor(ResourceUtil.getColor(2131100297));
        this.topBarView.setButton(8, 2131236409, 0);
        this.refreshDropdownButton();
        this.refreshTopBarTitle();
        this.topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        TodoListFragment.this.onBackClick();
                        break;
                    case 8:
                        SS.report(78503084, "click_create_button", 1);
                        TodoListFragment.this.showGuideIfNeeded();
                        CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
                        params.switchPage = "todo_create_page";
                        params.todoParams = new ToDoCreateFragment_ToDoCreateParam("", -1L, null, -1L, -1L, true, "", ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single, false);
                        Intent intent = CalendarCreateActivity.createIntent(TodoListFragment.this.getActivity(), params
                        );
                        startActivity(intent);
                        break;
                    case 16:
                        TodoListFragment.this.showDropdownMenu(view);
                }

            }
        });
    }

    /**
     * Returns an empty string when the vid has not been loaded yet or its name is empty, so
     * callers can format it directly.
     */
    private String getUserName(long vid) {
        String realName = "";
        Pair<String, String> profile = this.userInfoMap.get(vid);
        if (profile != null && !StringUtil.isEmpty(profile.first)) {
            realName = profile.first;
        }

        return realName;
    }

    /**
     * Decides which page records are left out. Records with an active notice are always kept.
     * Otherwise, a record the user created and deleted (bit 4) is dropped, as is another user's
     * record that has no follower entry for the current user or whose entry carries bit 1. Null is
     * dropped too.
     */
    private boolean shouldFilter(WwTodo.TodoRecord record) {
        if (record == null) {
            return true;
        } else {
            if (this.isSelfVid(record.creator)) {
                if ((record.todoStatus & 4) > 0 && (record.noticeStatus == null || record.noticeStatus.status <= 0)) {
                    Logger.log("ToDoListActivity", new Object[]{"isToFilterData create by self", record.storeid});
                    return true;
                }
            } else {
                WwTodo.Follower follower = this.findCurrentFollower(record);
                if (follower == null) {
                    return true;
                }

                if ((follower.status & 1) > 0 && (record.noticeStatus == null || record.noticeStatus.status <= 0)) {
                    Logger.log("ToDoListActivity", new Object[]{"isToFilterData", record.storeid});
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Collects follower vids and the creator that are missing from userInfoMap and requests them.
     * A record with no followers requests nothing, not even its creator.
     */
    private void fetchRecordUsers(WwTodo.TodoRecord record) {
        if (record != null) {
            if (record.followerList != null && record.followerList.followers != null && record.followerList.followers.length > 0) {
                ArrayList<Long> missedList = new ArrayList<>();
                WwTodo.Follower[] followers = record.followerList.followers;
                int count = followers.length;

                for (int i = 0; i < count; ++i) {
                    WwTodo.Follower follower = followers[i];
                    if (this.userInfoMap != null && !this.userInfoMap.containsKey(follower.vid)) {
                        missedList.add(follower.vid);
                    }
                }

                if (this.userInfoMap != null && !this.userInfoMap.containsKey(record.creator)) {
                    missedList.add(record.creator);
                }

                long[] ids = new long[missedList.size()];
                int index = 0;

                for (Iterator<Long> iterator = missedList.iterator(); iterator.hasNext(); ++index) {
                    Long id = iterator.next();
                    ids[index] = id;
                }

                this.loadUsers(ids);
            }
        }
    }

    /**
     * Clears the paging state, then asks the service for a temporary sorted first page of 30, mode
     * 0 when byname is true and 1 otherwise. replaceRecords loads it into topRecords on success.
     * The chosen order is also saved with UpdateTodoOrder. The two requests go out one after the
     * other with no ordering between their replies.
     */
    private void applySortOrder(boolean byname) {
        WwTodo.UpDateOrderModel model = new WwTodo.UpDateOrderModel();
        if (byname) {
            model.bReupdateByRemindTime = true;
        } else {
            model.bReupdateByCreateTime = true;
        }

        IToDoService service = this.getToDoService();
        this.resetData();
        service.GetTempSortedTodoList(byname ? 0 : 1, 30, new IToDoRecordListCallback() {
            public void onResult(int ret, byte[] todoRecordList) {
                if (ret != 0) {
                    Logger.log("ToDoListActivity", new Object[]{"GetTodoList notfinished", 0, 0, 30});
                    TodoListFragment.this.refreshEmptyState(true);
                } else {
                    WwTodo.TodoRecordList dbData = null;

                    try {
                        dbData = WwTodo.TodoRecordList.parseFrom(todoRecordList);
                    } catch (Throwable e) {
                        Logger.log("ToDoListActivity", new Object[]{"GetTodoList parse err", e.getMessage()});
                    }

                    if (dbData != null) {

                        if (dbData != null && dbData.todoRecord != null && dbData.todoRecord.length > 0) {
                            TodoListFragment.this.replaceRecords(dbData);
                        }

                    }
                }
            }
        });
        service.UpdateTodoOrder(model, new ICommonCallback() {
            public void call(int ret, long nFlag, long reserved, byte[] data) {
                if (ret != 0) {
                    Logger.log("ToDoListActivity", new Object[]{"onMenuSortList err", ret});
                }

            }
        });
    }

    /**
     * Saves the pinned-entrance setting, then posts event 19 on the message event channel.
     */
    private void setTopEntrance(boolean top) {
        if (top) {
            SS.report(78503084, "set_top_bar", 1);
        } else {
            SS.report(78503084, "set_not_top_bar", 1);
        }

        ISetting.get().setTodoEntranceStick(top);
        ResourceUtil.getEventCenter().post("wework.msg.event", 19, 0, 0, null);
    }

    /**
     * Picks the empty view type. Both lists empty gives type 2 (image and description, no link).
     * With finished records only, the finished list is shown if it is revealed, otherwise type 3
     * (a link that reveals it). A load error turns the empty case into type 4, whose link calls
     * reloadAll. Any top record skips the empty view entirely.
     */
    private void showEmptyView(boolean isError) {
        this.bottomPullLayout.setVisibility(View.VISIBLE);
        int type = 2;
        if (this.topRecords.size() > 0 || this.bottomRecords.size() > 0) {
            if (this.topRecords.size() > 0) {
                this.bottomPullLayout.setVisibility(View.GONE);
                this.topPullLayout.setVisibility(View.VISIBLE);
                this.setEditModePull(!this.inEditMode);
                return;
            }

            if (this.bottomRecords.size() > 0) {
                if (!this.showIncomplete) {
                    this.showTopPullLayout();
                    return;
                }
                type = 3;
            }
        }

        if (isError) {
            type = 4;
        }

        int titleId = -1;
        int descId = -1;
        int imgId = -1;
        if (type == 1) {
            imgId = 2131236340;
            descId = 2131833073;
            titleId = 2131833075;
        } else if (type == 3) {
            imgId = 2131236342;
            titleId = 2131833082;
        } else if (type == 4) {
            imgId = 2131236339;
            titleId = 2131833087;
        } else {
            imgId = 2131236341;
            descId = 2131833074;
        }

        this.emptyView.setEmptyImage(ResourceUtil.appContext.getResources().getDrawable(imgId));
        if (descId > 0) {
            this.emptyView.setDescTextShow(true);
            this.emptyView.setDescText(ResourceUtil.getString(descId));
        } else {
            this.emptyView.setDescText("");
        }

        // A positive title id shows the link: it gets a rounded background of fixed size and a
        // click action chosen by type. Type 2 has no title, so the link is hidden.
        if (titleId > 0) {
            final int typeCopy = type;
            RelativeLayout.LayoutParams linkParams = new RelativeLayout.LayoutParams(ResourceUtil.dip2px(120.0F), ResourceUtil.dip2px(24.0F));
            this.emptyView.setLinkLayoutParams(linkParams);
            this.emptyView.setLinkText(ResourceUtil.getString(titleId), new View.OnClickListener() {
                public void onClick(View v) {
                    if (typeCopy == 1) {
                        SS.report(78503084, "guide_page_try", 1);
                        TodoListFragment.this.openChatForGuide();
                    } else if (typeCopy == 4) {
                        TodoListFragment.this.reloadAll();
                    } else {
                        TodoListFragment.this.showTopPullLayout();
                        TodoListFragment.this.toggleShowIncomplete();
                    }

                }
            });
            ShapeDrawable drawable = ShapeUtil.createRoundedRectDrawable(ResourceUtil.getColor(2131100207), ResourceUtil.dip2px(12.0F), ResourceUtil.dip2px(0.5F));

            try {
                drawable.setIntrinsicWidth(ResourceUtil.dip2px(120.0F));
                drawable.setIntrinsicHeight(ResourceUtil.dip2px(24.0F));
                drawable.setPadding(ResourceUtil.dip2px(36.0F), ResourceUtil.dip2px(2.0F), ResourceUtil.dip2px(36.0F), 0);
            } catch (Throwable ex) {
            }

            this.emptyView.setLinkTextBackground(drawable);
            if (type == 1) {
                this.emptyView.setsLinkTextColor(ResourceUtil.getColor(2131101640));
            } else {
                this.emptyView.setsLinkTextColor(ResourceUtil.getColor(2131101642));
            }
        } else {
            this.emptyView.hideLinkText();
        }

        // When the empty view is shown, only the bottom pull layout stays visible.
        this.topPullLayout.setVisibility(View.GONE);
    }

    private void setEditModePull(boolean canPull) {
    }

    /**
     * Does nothing for a null or empty array. On success every returned user is stored by remote
     * id and a full refresh is posted. Failures are logged, and those names stay blank.
     */
    private void loadUsers(long[] inFollower) {
        if (inFollower != null && inFollower.length > 0) {
            IUserManager.get().getUserByIdWithScene(inFollower, 4, 0L, new IGetUserByIdCallback() {
                public void onResult(int ret, User[] list) {
                    if (ret == 0 && list != null && list.length >= 1) {
                        User[] users = list;
                        int count = list.length;

                        for (int i = 0; i < count; ++i) {
                            User user = users[i];
                            if (user != null) {
                                Pair<String, String> pair = new Pair<>(user.getDisplayName(), user.getHeadUrl());
                                TodoListFragment.this.userInfoMap.put(user.getRemoteId(), pair);
                            }
                        }

                        TodoListFragment.this.mHandler.sendEmptyMessage(1);
                    } else {
                        Logger.log("ToDoListActivity", new Object[]{"getUserByIdWithScene error", ret});
                    }

                }
            });
        }
    }

    /**
     * Sorts newly added records into the two lists. A single record with bit 2 goes straight to
     * addRecord, which returns before the empty-state and title refresh. Otherwise records go to
     * the top when they are open and not finished by the user as a follower, or finished with an
     * active notice. They go to the bottom when finished, or open but finished by the user.
     * Storeids already held are skipped.
     */
    @Override
    public void OnAddTodoRecords(byte[] todoRecordList) {
        if (todoRecordList != null) {
            WwTodo.TodoRecordList dbData = null;

            try {
                dbData = WwTodo.TodoRecordList.parseFrom(todoRecordList);
            } catch (Throwable e) {
                Logger.log("ToDoListActivity", new Object[]{"OnAddTodoRecords err", e.getMessage()});
                return;
            }

            if (dbData != null && dbData.todoRecord != null && dbData.todoRecord.length > 0) {
                ArrayList<WwTodo.TodoRecord> tdRecord = new ArrayList<>();
                ArrayList<WwTodo.TodoRecord> bmRecord = new ArrayList<>();
                WwTodo.TodoRecord[] items = dbData.todoRecord;
                int count = items.length;

                WwTodo.TodoRecord item;
                for (int i = 0; i < count; ++i) {
                    item = items[i];
                    if ((item.todoStatus & 2) > 0 && dbData.todoRecord.length == 1) {
                        this.addRecord(item);
                        return;
                    }

                    if ((item.todoStatus & 2) > 0 && !this.isMarkedByFollower(item) || (item.todoStatus & 1) > 0 && item.noticeStatus != null && item.noticeStatus.status > 0) {
                        Object noticeInfo;
                        if (item.noticeStatus == null) {
                            noticeInfo = "noNotice";
                        } else {
                            noticeInfo = item.noticeStatus.status;
                        }
                        Logger.log("ToDoListActivity", new Object[]{"OnAddTodoRecords", item.todoStatus, noticeInfo});
                        if (!this.storeIdSet.contains(item.storeid)) {
                            tdRecord.add(item);
                        }
                    } else if ((item.todoStatus & 1) > 0 || (item.todoStatus & 2) > 0 && this.isMarkedByFollower(item)) {
                        if (!this.storeIdSet.contains(item.storeid)) {
                            bmRecord.add(item);
                        }
                    }
                }

                if (tdRecord.size() > 0) {
                    this.addRecords(false, tdRecord);
                }

                if (bmRecord.size() > 0) {
                    this.addRecords(true, bmRecord);
                }
            }

            // The bottom pull layout is visible only while the empty view is up. Once records
            // exist, the empty state is worked out again.
            if ((this.topRecords.size() > 0 || this.bottomRecords.size() > 0) && this.bottomPullLayout.getVisibility() == View.VISIBLE) {
                this.refreshEmptyState(false);
            }

            this.refreshTopBarTitle();
        }

    }

    /**
     * Only storeids already held count. A record with an active notice is updated in place so the
     * notice stays visible, and any other record is removed. A refresh always follows when the
     * payload is non-empty.
     */
    @Override
    public void OnDeleteTodoRecords(byte[] todoRecordList) {
        if (todoRecordList != null) {
            WwTodo.TodoRecordList dbData = null;

            try {
                dbData = WwTodo.TodoRecordList.parseFrom(todoRecordList);
            } catch (Throwable e) {
                Logger.log("ToDoListActivity", new Object[]{"OnAddTodoRecords err", e.getMessage()});
                return;
            }

            if (dbData != null && dbData.todoRecord != null && dbData.todoRecord.length > 0) {
                ArrayList<WwTodo.TodoRecord> rmRecord = new ArrayList<>();
                ArrayList<WwTodo.TodoRecord> upRecord = new ArrayList<>();
                WwTodo.TodoRecord[] items = dbData.todoRecord;
                int count = items.length;

                for (int i = 0; i < count; ++i) {
                    WwTodo.TodoRecord item = items[i];
                    if (this.storeIdSet.contains(item.storeid)) {
                        if (item.noticeStatus != null && item.noticeStatus.status > 0) {
                            Logger.log("ToDoListActivity", new Object[]{"OnDeleteTodoRecords update notice", item.noticeStatus.status});
                            upRecord.add(item);
                        } else {
                            Logger.log("ToDoListActivity", new Object[]{"OnDeleteTodoRecords remove ", item.todoStatus});
                            rmRecord.add(item);
                        }
                    }
                }

                if (rmRecord.size() > 0) {
                    this.removeRecords(rmRecord);
                }

                if (upRecord.size() > 0) {
                    this.updateRecords(upRecord);
                }

                this.mHandler.sendEmptyMessage(1);
            }
        }

    }

    /**
     * Triggered by the service. It resets the paging state and reloads from the first page.
     */
    @Override
    public void OnReloadRecords() {
        Logger.log(LOG_TAG, new Object[]{"GetTodoList OnReloadRecords"});
        this.reloadAll();
    }

    /**
     * Held records are updated in place and get their missing names requested. Unknown records are
     * added to the top only when they carry an active notice. Both lists are re-sorted only when a
     * held record changed, because addRecords already sorts.
     */
    @Override
    public void OnUpdateTodoRecords(byte[] todoRecordList) {
        if (todoRecordList != null) {
            WwTodo.TodoRecordList dbData = null;

            try {
                dbData = WwTodo.TodoRecordList.parseFrom(todoRecordList);
            } catch (Throwable e) {
                Logger.log("ToDoListActivity", new Object[]{"OnAddTodoRecords err", e.getMessage()});
                return;
            }

            if (dbData != null) {
                ArrayList<WwTodo.TodoRecord> upRecord = new ArrayList<>();
                ArrayList<WwTodo.TodoRecord> adRecord = new ArrayList<>();
                WwTodo.TodoRecord[] items = dbData.todoRecord;
                int count = items.length;

                for (int i = 0; i < count; ++i) {
                    WwTodo.TodoRecord item = items[i];
                    if (!this.storeIdSet.contains(item.storeid)) {
                        if (item.noticeStatus != null && item.noticeStatus.status > 0) {
                            Logger.log("ToDoListActivity", new Object[]{"OnUpdateTodoRecords add notice", item.noticeStatus.status});
                            adRecord.add(item);
                        }
                    } else {
                        Logger.log("ToDoListActivity", new Object[]{"OnUpdateTodoRecords update", item.todoStatus});
                        upRecord.add(item);
                        this.fetchRecordUsers(item);
                    }
                }

                boolean updated = this.updateRecords(upRecord);
                if (adRecord.size() > 0) {
                    this.addRecords(false, adRecord);
                }

                if (updated) {
                    this.sortRecords(this.bottomRecords);
                    this.sortRecords(this.topRecords);
                    this.mHandler.sendEmptyMessage(1);
                }
            }
        }

    }

    /**
     * Clears the fragment's own status bar tint and applies the saved colour through
     * StatusBarUtil; restoreStatusBar reverses this.
     */
    public void resetStatusBar() {
        this.adjustSystemStatusBar(null, 0, null);
        StatusBarUtil.applyColor(this.getActivity(), this.statusBarColor);
    }

    /**
     * Makes the next finish use the fixed exit transition.
     */
    public void markFinishing() {
        this.skipExitAnimation = true;
    }

    public void restoreStatusBar() {
        this.adjustSystemStatusBar(null, this.statusBarColor, null);
        StatusBarUtil.reset(this.getActivity());
    }

    /**
     * Reads the source type from the activity intent. A missing parameter leaves sourceType at 0.
     */
    protected void readParams() {
        TodoListFragment_ToDoListParam param = this.getActivity().getIntent().getParcelableExtra("todo_list_key");
        if (param != null) {
            try {
                this.sourceType = param.fromType;
            } catch (Throwable e) {
                Logger.log("ToDoListActivity", new Object[]{e});
            }
        }

    }

    /**
     * Must run before initView, since top bar, recycler and pull setup use these views.
     */
    @Override
    public void bindView() {
        this.topBarView = (TopBarView) findViewById(mRootView, 2131304652);
        this.recyclerView = (RecyclerView) findViewById(mRootView, 2131304566);
        this.emptyView = (EmptyView) findViewById(mRootView, 2131299163);
        this.topPullLayout = (WWPullActionLayout) findViewById(mRootView, 2131302689);
        this.bottomPullLayout = (WWPullActionLayout) findViewById(mRootView, 2131302690);
    }

    /**
     * Without markFinishing, only source type 1 gets a custom exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        if (!this.skipExitAnimation) {
            if (this.isFromBar()) {
                this.overridePendingTransition(2130772011, 2130772012);
            }
        } else {
            this.overridePendingTransition(2130772063, 2130772063);
        }
    }

    /**
     * Drag only: movement flags 3 are ItemTouchHelper.UP | DOWN, with no swipe directions.
     */
    class DragCallback extends ItemTouchHelper.Callback {

        /**
         * The long-press handler also calls startDrag while in edit mode.
         */
        public boolean isLongPressDragEnabled() {
            return true;
        }

        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(3, 0);
        }

        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        /**
         * Accepts moves only inside topRecords. A snapshot is taken before the dragged record is
         * bubbled to the target, and the neighbours to report are read from it. Example with
         * [A,B,C,D]: dragging A from 0 to 2 gives [B,C,A,D] and reports prev C, next D. Dragging D
         * from 3 to 1 gives [A,D,B,C] and reports prev A, next B.
         */
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int sourcePosition = TodoListFragment.this.toAdapterPosition(source.getAdapterPosition());
            int targetPosition = TodoListFragment.this.toAdapterPosition(target.getAdapterPosition());
            Logger.log("ToDoListActivity", new Object[]{"onMove 1", sourcePosition, targetPosition});
            if (sourcePosition >= TodoListFragment.this.topRecords.size()) {
                return false;
            } else if (targetPosition >= TodoListFragment.this.topRecords.size()) {
                return false;
            } else {
                Logger.log("ToDoListActivity", new Object[]{"onMove 2", sourcePosition, targetPosition});
                WwTodo.TodoRecord record = TodoListFragment.this.getRecordAt(sourcePosition);
                ArrayList<WwTodo.TodoRecord> realRecord = new ArrayList<>();
                realRecord.addAll(TodoListFragment.this.topRecords);
                int preIndex;
                int prePrePosition;
                if (sourcePosition < targetPosition) {
                    for (preIndex = sourcePosition; preIndex < targetPosition; ++preIndex) {
                        TodoListFragment.this.swapRecords(TodoListFragment.this.topRecords, preIndex, preIndex + 1);
                    }
                } else {
                    for (preIndex = sourcePosition; preIndex > targetPosition; --preIndex) {
                        TodoListFragment.this.swapRecords(TodoListFragment.this.topRecords, preIndex, preIndex - 1);
                    }
                }

                // Moving down, the new neighbours in the snapshot sit at target and target+1.
                // Moving up, they sit at target-1 and target.
                if (sourcePosition < targetPosition) {
                    preIndex = targetPosition + 1;
                    prePrePosition = targetPosition;
                } else {
                    preIndex = targetPosition;
                    prePrePosition = targetPosition - 1;
                }

                if (record == null) {
                    return false;
                } else {
                    // Neighbours carrying an active notice are skipped when picking the order anchors.
                    WwTodo.TodoRecord prevRecord = null;
                    if (prePrePosition >= 0) {
                        prevRecord = realRecord.get(prePrePosition);
                        // Walks toward the head until it finds a record without an active notice.
                        // It ends with null if it reaches past index 0.
                        while (prevRecord.noticeStatus != null && prevRecord.noticeStatus.status > 0) {
                            if (--prePrePosition < 0) {
                                prevRecord = null;
                                break;
                            }
                            prevRecord = realRecord.get(prePrePosition);
                        }
                    }

                    WwTodo.TodoRecord nextRecord = null;
                    if (preIndex < realRecord.size()) {
                        // Walks toward the tail the same way. It ends with null if it runs past
                        // the last index.
                        for (nextRecord = realRecord.get(preIndex); nextRecord.noticeStatus != null && nextRecord.noticeStatus.status > 0; nextRecord = realRecord.get(preIndex)) {
                            ++preIndex;
                            nextRecord = null;
                            if (preIndex >= realRecord.size()) {
                                break;
                            }
                        }
                    }

                    TodoListFragment.this.updateTodoOrder(record, prevRecord, nextRecord);
                    // The raw holder positions are used here because this notifies the adapter
                    // itself.
                    TodoListFragment.this.adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    Logger.log("ToDoListActivity", new Object[]{"onMove 3", sourcePosition, targetPosition});
                    return true;
                }
            }
        }

        /**
         * Any state other than 0 (ACTION_STATE_IDLE) gives the dragged row its dragging
         * background; clearView restores the plain one.
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != 0) {
                viewHolder.itemView.setBackgroundResource(2131236355);
            }

            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundResource(2131236353);
        }
    }

    /**
     * Reports the guide page and marks it shown only while ConfigFactory still says the guide is
     * needed.
     */
    private void showGuideIfNeeded() {
        boolean needGuide = ConfigFactory.needShowGuide();
        if (needGuide) {
            SS.report(78503084, "guide_page", 1);
            ConfigFactory.markGuideShown();
        }

    }

    /**
     * Picks a chat to open for the guide. It scans for the first available marked conversation and
     * stops at the first available unmarked one. If both exist, the one with the later sort time
     * wins, and a tie goes to the marked one. With neither, the customer service conversation
     * opens instead. Both paths pass the same locate action.
     */
    private void openChatForGuide() {
        this.showGuideIfNeeded();
        ConversationItem toStart = null;
        List records = IConversation.get().getConversationList();
        if (records != null && records.size() > 0) {
            ConversationItem recentItem = null;
            Iterator iterator = records.iterator();

            while (iterator.hasNext()) {
                ConversationItem item = (ConversationItem) iterator.next();
                if (item != null && item.isAvailable()) {
                    if (item.isMarked() && recentItem == null) {
                        recentItem = item;
                    }

                    if (!item.isMarked()) {
                        toStart = item;
                        break;
                    }
                }
            }

            if (toStart != null && recentItem != null) {
                if (toStart.getSortTime() <= recentItem.getSortTime()) {
                    toStart = recentItem;
                }
            } else if (toStart == null) {
                toStart = recentItem;
            }
        }

        MessageListActivity_LocatePositionAction action = new MessageListActivity_LocatePositionAction();
        action.setAction(2);
        action.setExtraAction(3);
        if (toStart == null) {
            IMsg.get().startWexinWorkCustomerServiceConversationWithAction(0, action);
        } else {
            IMsg.get().startMessageListActivityByIdWithoutClearTop(toStart.getId(), 0L, toStart.getExtraInfo(), false, action);
        }

    }

    /**
     * Requests every follower vid missing from userInfoMap across both lists. Every creator other
     * than the current user is requested too, without checking the map. Repeated vids can appear
     * in the array.
     */
    private void fetchUserInfos() {
        ArrayList<Long> infoVid = new ArrayList<>();
        ArrayList<WwTodo.TodoRecord> keyRecords = new ArrayList<>();
        keyRecords.addAll(this.topRecords);
        keyRecords.addAll(this.bottomRecords);
        Iterator<WwTodo.TodoRecord> iterator = keyRecords.iterator();

        WwTodo.TodoRecord item;
        while (iterator.hasNext()) {
            item = iterator.next();
            if (item.followerList != null && item.followerList.followers != null && item.followerList.followers.length > 0) {
                WwTodo.Follower[] followers = item.followerList.followers;
                int count = followers.length;

                for (int i = 0; i < count; ++i) {
                    WwTodo.Follower follower = followers[i];
                    if (this.userInfoMap != null && !this.userInfoMap.containsKey(follower.vid)) {
                        infoVid.add(follower.vid);
                    }
                }
            }

            if (!this.isSelfVid(item.creator)) {
                infoVid.add(item.creator);
            }
        }

        long[] ids = new long[infoVid.size()];
        int index = 0;

        for (Iterator<Long> idIterator = infoVid.iterator(); idIterator.hasNext(); ++index) {
            Long id = idIterator.next();
            ids[index] = id.longValue();
        }

        this.loadUsers(ids);
    }

    /**
     * Each pull layout holds its own indicator view under the same id, so findViewById is scoped
     * to the layout.
     */
    private void initBottomPullAction() {
        if (this.bottomPullLayout != null) {
            this.bottomPullLayout.setEnableOverPull(true);
            TodoPullActionView actionView = (TodoPullActionView) this.bottomPullLayout.findViewById(2131304571);
            this.setupPullAction(actionView, this.bottomPullLayout);
        }

    }

    private void initTopPullAction() {
        if (this.topPullLayout != null) {
            this.topPullLayout.setEnableOverPull(true);
            TodoPullActionView actionView = (TodoPullActionView) this.topPullLayout.findViewById(2131304571);
            this.setupPullAction(actionView, this.topPullLayout);
        }

    }

    /**
     * Vibrates only on the first threshold crossing of a pull. The flag stays set until the pull
     * falls back or refreshPullLayout clears it.
     */
    private void vibrateOnPull() {
        if (!this.pullVibrated) {
            VibratorHelper.getInstance().vibrate(30L);
        }

        this.pullVibrated = true;
    }

    /**
     * Same parameters as the top-bar create button, but without the guide and report steps.
     */
    private void openCreateTodo() {
        CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
        params.switchPage = "todo_create_page";
        params.todoParams = new ToDoCreateFragment_ToDoCreateParam("", -1L, null, -1L, -1L, true, "", ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single, false);
        Intent intent = CalendarCreateActivity.createIntent(TodoListFragment.this.getActivity(), params
        );
        startActivity(intent);
    }

    /**
     * Resets the paging flags in the fragment and the adapter, and creates the containers only
     * when they are null. Existing list contents are kept until a loadMore-false callback clears
     * them. userInfoMap is seeded once with the logged-in user so their own name resolves without
     * a request.
     */
    private void resetData() {
        this.noMoreTopRecords = false;
        this.noMoreBottomRecords = false;
        this.showIncomplete = true;
        if (this.adapter != null) {
            this.adapter.isLoading = false;
            this.adapter.noMoreBottom = false;
            this.adapter.noMoreTop = false;
        }

        if (this.topRecords == null) {
            this.topRecords = new ArrayList<>();
        }

        if (this.bottomRecords == null) {
            this.bottomRecords = new ArrayList<>();
        }

        if (this.userInfoMap == null) {
            this.userInfoMap = new HashMap<>();
            this.userInfoMap.put(MK.service(IAccount.class).getCurrentVid(), new Pair(MK.service(IAccount.class).getLoginUserName(), MK.service(IAccount.class).getLoginUserHeadUrl()));
        }

        if (this.remindRecordMap == null) {
            this.remindRecordMap = new HashMap<>();
        }

        if (this.storeIdSet == null) {
            this.storeIdSet = new HashSet<>();
        }

    }

    /**
     * Shows the list layout and schedules a row redraw. The bottom layout, which holds the empty
     * state, is hidden.
     */
    private void showTopPullLayout() {
        this.bottomPullLayout.setVisibility(View.GONE);
        this.topPullLayout.setVisibility(View.VISIBLE);
        this.setEditModePull(!this.inEditMode);
        this.scheduleRefresh();
    }

    /**
     * Hook for subclasses. initAdapter attaches the load-more listener to whatever this returns.
     */
    protected RecordAdapter createAdapter(RecyclerView listView) {
        return new RecordAdapter(listView);
    }

    /**
     * 1 rebuilds title, empty state, dropdown and view; 2 ends loading and marks both directions
     * finished. 3 scrolls after the finished list is revealed, 4 marks highlights read, and 5 is
     * the debounced notifyDataSetChanged. Returning false lets the Handler run its own handling as
     * well.
     */
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.refreshTopBarTitle();
                this.refreshEmptyState(false);
                this.refreshDropdownButton();
                this.refreshView();
                break;
            case 2:
                this.adapter.finishLoading();
                this.checkLoadFinished(true, true);
                this.checkLoadFinished(true, false);
                break;
            case 3:
                this.scrollForHide();
                break;
            case 4:
                this.getToDoService().MarkHighLightRead();
                break;
            case 5:
                this.adapter.notifyDataSetChanged();
        }

        return false;
    }

    /**
     * readParams must run before isFromBar, since sourceType comes from the intent.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(2131494451, null);
        this.readParams();
        if (this.isFromBar()) {
            this.overridePendingTransition(2130772011, 2130772012);
        }

        mRootView.setBackgroundResource(2131100846);
        return mRootView;
    }

    /**
     * The order matters. The top bar needs sourceType, and the adapter must exist before
     * reloadAll, whose callback uses it. The drag helper attaches to the RecyclerView set up just
     * before it. Both pull layouts stay hidden until the first load decides the empty state.
     */
    @Override
    public void initView() {
        super.initView();
        this.initTopBarView();
        this.initRecyclerView();
        this.initDragHelper();
        this.initTopPullAction();
        this.initBottomPullAction();
        this.reloadAll();
        this.topPullLayout.setVisibility(View.GONE);
        this.bottomPullLayout.setVisibility(View.GONE);
        this.notifyTodoShown();
    }

    /**
     * No records gives the empty view, with error styling when asked. Finished records only gives
     * the non-error empty view, which may reveal the finished list. Any top record shows the list.
     */
    protected void refreshEmptyState(boolean isError) {
        if (this.topRecords.size() <= 0 && this.bottomRecords.size() <= 0) {
            this.showEmptyView(isError);
        } else if (this.topRecords.size() <= 0 && this.bottomRecords.size() > 0) {
            this.showEmptyView(false);
        } else {
            this.showTopPullLayout();
        }

    }

    /**
     * In edit mode, back only leaves edit mode. Otherwise, source types 3 and 5 first launch the
     * chat screen with a mode picked by the entrance setting, then the fragment finishes.
     */
    @Override
    public void onBackClick() {
        if (!this.inEditMode) {
            if (isSpecialSource()) {
                if (ISetting.get().getToDoEntranceShow()) {
                    ResourceUtil.launch(this, ChatIntentFactory.create(false, 0));
                } else {
                    ResourceUtil.launch(this, ChatIntentFactory.create(false, 2));
                }
            }
            finish();
        } else {
            this.exitEditMode();
        }

    }

    /**
     * Observer and event registration here are paired with the removals in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getToDoService().addObserver(this);
        ResourceUtil.getEventCenter().register(this, EVENT_TOPICS);
    }

    /**
     * Before the observers are dropped, highlights are marked read and pending reminders are
     * reported as operated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getToDoService().MarkHighLightRead();
        this.markRemindOperated();
        this.getToDoService().removeObserver(this);
        ResourceUtil.getEventCenter().unregister(EVENT_TOPICS, this);
    }

    /**
     * Clears all to-do notices in the service and posts event 20 on the message event channel.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.getToDoService().clearAllNotice();
        ResourceUtil.getEventCenter().post("wework.msg.event", 20, 0, 0, null);
    }

    /**
     * The refresh is delayed 200 ms and replaces any pending one. The alarm count is fetched
     * again, and the pull layouts are re-enabled, since the create-page pull disabled them before
     * leaving.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.mHandler.removeMessages(1);
        this.mHandler.sendEmptyMessageDelayed(1, 200L);
        this.refreshAlarmCount();
        IMsg.get().checkAndInjectCloseButtonWithTopBar_ToolPanel(this.getActivity(), this.topBarView);
        IMsg.get().recordDrawerActivityReportId(10050L, this.getActivity() == null ? 0 : this.getActivity().getTaskId());
        this.refreshPullLayout(this.topPullLayout);
        this.refreshPullLayout(this.bottomPullLayout);
    }

    /**
     * Message 4 makes the service mark highlights as read.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.mHandler.sendEmptyMessage(4);
    }

    /**
     * Only a payload with exactly one record is applied, as an in-place update followed by a name
     * fetch and a refresh. Parse errors are logged and ignored.
     */
    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        if (StringUtil.equals(topic, "topic_todo_content_modify_right")) {
            if (data != null && data instanceof byte[]) {
                WwTodo.TodoRecordList dbData = null;

                try {
                    dbData = WwTodo.TodoRecordList.parseFrom((byte[]) data);
                } catch (Throwable e) {
                    Logger.log("ToDoListActivity", new Object[]{"OnAddTodoRecords err", e.getMessage()});
                    return;
                }

                if (dbData != null && dbData.todoRecord != null && dbData.todoRecord.length == 1) {
                    ArrayList<WwTodo.TodoRecord> upList = new ArrayList<>();
                    upList.add(dbData.todoRecord[0]);
                    this.updateRecords(upList);
                    this.fetchRecordUsers(dbData.todoRecord[0]);
                    this.mHandler.sendEmptyMessage(1);
                }
            }
        } else {
            super.onTPFEvent(topic, what, arg1, arg2, data);
        }

    }

    /**
     * Rows are topRecords, then one paging row at index topRecords.size(), then the finished
     * records when revealed. That row is a spinner while the top direction is paging and the
     * footer afterwards. It is left out when noMoreBottom is set and the fragment's
     * noMoreTopRecords is true.
     */
    class RecordAdapter extends RecyclerView.Adapter {
        RecyclerView listView;
        boolean loadFailed = false;
        boolean isLoading;
        TodoListFragment.LoadMoreListener loadMoreListener;
        /**
         * Set by setNoMore(false), meaning the top direction has no more pages. Scrolling then
         * pages the bottom direction.
         */
        public boolean noMoreBottom = false;
        /**
         * Set by setNoMore(true). Once both flags are set, scrolling requests nothing more.
         */
        public boolean noMoreTop = false;

        RecordAdapter(final RecyclerView listView) {
            this.listView = listView;
            this.isLoading = false;
            if (this.listView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager manager = (LinearLayoutManager) this.listView.getLayoutManager();
                // Whenever the last visible row is the last row and no load is running, the next
                // page is requested. The top direction comes first, then the bottom. isLoading
                // blocks repeat requests until finishLoading or markLoadFailed clears it.
                this.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int totalItemCount = manager.getItemCount();
                        int lastVisibleItem = manager.findLastVisibleItemPosition();
                        if (!RecordAdapter.this.isLoading && totalItemCount <= lastVisibleItem + 1) {
                            RecordAdapter.this.loadFailed = false;
                            RecordAdapter.this.isLoading = true;
                            if (RecordAdapter.this.loadMoreListener != null) {
                                if (RecordAdapter.this.noMoreBottom) {
                                    if (!RecordAdapter.this.noMoreTop) {
                                        RecordAdapter.this.loadMoreListener.onLoadMore(true);
                                    }
                                } else {
                                    RecordAdapter.this.loadMoreListener.onLoadMore(false);
                                }
                            }
                        }

                    }
                });
            }

        }

        public void setLoadMoreListener(TodoListFragment.LoadMoreListener listener) {
            this.loadMoreListener = listener;
        }

        public void finishLoading() {
            this.isLoading = false;
        }

        public void markLoadFailed() {
            this.loadFailed = true;
            this.isLoading = false;
        }

        /**
         * Example with 3 top records and the finished list hidden: while top paging runs the count
         * is 3 + 0 + 1 = 4 with a spinner. After that it is 4 with the footer, or 3 once
         * noMoreTopRecords is set. Errors are logged and give 0.
         */
        public int getItemCount() {
            try {
                return !this.noMoreBottom ? TodoListFragment.this.topRecords.size() + TodoListFragment.this.getBottomCount() + 1 : (TodoListFragment.this.noMoreTopRecords ? TodoListFragment.this.topRecords.size() + TodoListFragment.this.getBottomCount() : TodoListFragment.this.topRecords.size() + TodoListFragment.this.getBottomCount() + 1);
            } catch (Throwable e) {
                Logger.log("ToDoListActivity", new Object[]{"getItemCount", e.getMessage()});
                return 0;
            }
        }

        /**
         * Type 1 is the spinner at index topRecords.size() during top paging. Type 2 is the footer
         * at that index afterwards, unless noMoreTopRecords is set. Every other index is type 3, a
         * record row.
         */
        public int getItemViewType(int position) {
            try {
                return !this.noMoreBottom ? (position == TodoListFragment.this.topRecords.size() ? 1 : 3) : (position != TodoListFragment.this.topRecords.size() ? 3 : (!TodoListFragment.this.noMoreTopRecords ? 2 : 3));
            } catch (Throwable e) {
                Logger.log("ToDoListActivity", new Object[]{"getItemViewType", e.getMessage()});
                return 3;
            }
        }

        /**
         * The flags cross over: isbottom true sets noMoreTop. A refresh is then posted after 200
         * ms, replacing any pending one.
         */
        public void setNoMore(boolean isbottom) {
            if (isbottom) {
                this.noMoreTop = true;
            } else {
                this.noMoreBottom = true;
            }

            TodoListFragment.this.mHandler.removeMessages(1);
            TodoListFragment.this.mHandler.sendEmptyMessageDelayed(1, 200L);
        }

        /**
         * The row at index topRecords.size() is bound as footer or spinner by paging state, and
         * the other rows as records. The bind helpers check the holder type, so a mismatched
         * holder is simply left alone. Errors are logged.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int posision) {
            if (posision >= 0 && holder != null) {
                try {
                    if (posision == TodoListFragment.this.topRecords.size()) {
                        if (this.noMoreBottom) {
                            TodoListFragment.this.bindFooter(holder);
                        } else {
                            TodoListFragment.this.bindLoadMore(holder);
                        }
                    } else {
                        TodoListFragment.this.bindRecord(holder, posision);
                    }
                } catch (Throwable e) {
                    Logger.log("ToDoListActivity", new Object[]{"onBindViewHolder", e.getMessage()});
                }

            }
        }

        /**
         * Unknown types and inflation errors return null.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int type) {
            try {
                if (type == 1) {
                    CollectionFileListLoadMoreView loadMoreView = new CollectionFileListLoadMoreView(TodoListFragment.this.getActivity());
                    TodoListFragment.LoadMoreViewHolder newHolder = new TodoListFragment.LoadMoreViewHolder(loadMoreView);
                    return newHolder;
                } else if (type == 2) {
                    View footerView = LayoutInflater.from(TodoListFragment.this.getActivity()).inflate(2131495830, null);
                    TodoListFragment.FooterViewHolder newHolder = new TodoListFragment.FooterViewHolder(footerView, TodoListFragment.this.footerClickListener);
                    return newHolder;
                } else if (type == 3) {
                    View view = LayoutInflater.from(TodoListFragment.this.getActivity()).inflate(2131495831, null);
                    TodoListFragment.RecordViewHolder newHolder = new TodoListFragment.RecordViewHolder(view, TodoListFragment.this.itemClickListener, TodoListFragment.this.itemLongClickListener);
                    return newHolder;
                } else {
                    return null;
                }
            } catch (Throwable e) {
                Logger.log("ToDoListActivity", new Object[]{"onCreateViewHolder", e.getMessage()});
                return null;
            }
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public CollectionFileListLoadMoreView loadMoreView = null;

        public LoadMoreViewHolder(CollectionFileListLoadMoreView view) {
            super(view);
            this.loadMoreView = view;
        }
    }

    /**
     * Declares its own itemView field, which hides the one in RecyclerView.ViewHolder. bindRecord
     * and the drag callback use this field to set backgrounds.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ConfigurableTextView titleText;
        View itemView;
        ConfigurableTextView statusText;
        ConfigurableTextView detailText;
        ConfigurableTextView remindText;
        ImageView statusIcon;
        TodoListFragment.ItemClickListener clickListener;
        TodoListFragment.ItemLongClickListener longClickListener;

        public RecordViewHolder(View view, TodoListFragment.ItemClickListener clickListener, TodoListFragment.ItemLongClickListener longListener) {
            super(view);
            if (view != null) {
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
                this.itemView = view;
                this.clickListener = clickListener;
                this.longClickListener = longListener;
                this.titleText = (ConfigurableTextView) TodoListFragment.findViewById(view, 2131304554);
                this.statusText = (ConfigurableTextView) TodoListFragment.findViewById(view, 2131304562);
                this.detailText = (ConfigurableTextView) TodoListFragment.findViewById(view, 2131304553);
                this.detailText.setEllipsize(TextUtils.TruncateAt.END);
                this.remindText = (ConfigurableTextView) TodoListFragment.findViewById(view, 2131304546);
                this.statusIcon = (ImageView) TodoListFragment.findViewById(view, 2131304572);
            }
        }

        @Override
        public void onClick(View v) {
            Logger.log(LOG_TAG, new Object[]{"OnClick clicck"});
            if (this.clickListener != null) {
                // The position is read at click time and passed through toAdapterPosition, so it
                // matches what getRecordAt expects.
                this.clickListener.onItemClicked(v, TodoListFragment.this.toAdapterPosition(this.getAdapterPosition()));
            }

        }

        public boolean onLongClick(View v) {
            Logger.log(LOG_TAG, new Object[]{"OnClick cliccklong"});
            if (this.longClickListener == null) {
                return false;
            } else {
                // The holder is resolved from the clicked view so the listener can give it to
                // ItemTouchHelper.startDrag.
                RecyclerView.ViewHolder holder = TodoListFragment.this.recyclerView.getChildViewHolder(v);
                return this.longClickListener.onItemLongClicked(holder, TodoListFragment.this.toAdapterPosition(this.getAdapterPosition()));
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public ConfigurableTextView textView = null;
        public ImageView imageView = null;

        /**
         * Only the text view takes clicks. The icon does not toggle the finished list.
         */
        public FooterViewHolder(View view, View.OnClickListener listener) {
            super(view);
            this.textView = (ConfigurableTextView) TodoListFragment.findViewById(view, 2131302344);
            this.imageView = (ImageView) TodoListFragment.findViewById(view, 2131304158);
            if (listener != null) {
                this.textView.setOnClickListener(listener);
            }

        }
    }

    /**
     * Returning true consumes the long press, so the plain click does not also fire.
     */
    public interface ItemLongClickListener {
        boolean onItemLongClicked(RecyclerView.ViewHolder holder, int position);
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }

    /**
     * isBottom true asks for the next finished-list page after the cursor of the last bottom
     * record. False asks for the next open-list page.
     */
    interface LoadMoreListener {
        void onLoadMore(boolean isBottom);
    }
}
