package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.TodoRemindPicker;
import unnamed.ContactChooseCallback;
import unnamed.ChooseDataCallback;
import unnamed.DialogUtil;
import unnamed.ActionSheetBuilder;
import unnamed.TimeFormatter;
import unnamed.OptionItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.ContactConverters;
import unnamed.ContactChooseItem;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.ConversationCallback;

public class CalendarToDoDetailActivity extends SuperActivity {
    private String creatorName;
    private String creatorHeadUrl;
    private int sourceType = 0;
    /**
     * Main-looper handler, created at the end of initData. The delayed finish after a save and the
     * pickMessage result both post through it.
     */
    Handler mHandler;
    /**
     * Shared, mutable record parsed from the intent. Edits write into it directly and saveTodo
     * sends it as a whole, so the adapter must be given it again with setTodoRecord after a
     * follower change.
     */
    WwTodo.TodoRecord todoRecord;
    long conversationLocalId = -1;
    private View mRootView;
    private TopBarView topBarView;
    private RecyclerView followerRecyclerView;
    private DropdownMenu mDropdownMenu;
    private FollowerListAdapter followerAdapter;
    /**
     * Holds the User objects for the current followers. Rows look up names and avatars here, so
     * its contents decide which rows can be bound.
     */
    private final ToDoSelectUserHelper userHelper = new ToDoSelectUserHelper();
    /**
     * Dirty flags. Each raised flag adds a bit to the mask in saveTodo; callers clear
     * followersChanged and remindChanged only when saveTodo reports that a request was sent.
     */
    private boolean contentChanged = false;
    private boolean followersChanged = false;
    private boolean remindChanged = false;
    /**
     * Set by saveTodo when content validation fails, so that saveAndExit keeps the screen open
     * instead of finishing.
     */
    private boolean contentRejected = false;
    private boolean contentEditing = false;
    private String editingContentText;
    /**
     * Created in initDatePicker and created again each time a header view holder is built; both
     * confirm and clear go through setRemindTime.
     */
    private TodoRemindPicker datePicker = null;
    private View followerContainer;
    /**
     * Vids of the followers that were not marked removed when the screen opened, filled by
     * loadFollowerUsers. updateFollowers and chooseExecutors compare against it to detect changes,
     * so it must be set before either of them runs.
     */
    private HashSet<Long> originalFollowerIds;

    public CalendarToDoDetailActivity() {
    }

    /**
     * Packs the param as a Parcelable extra under ACTION_PARAM_TODO_RECORD_BYTES_KEY, which
     * parseIntentParam reads back. With a null param no extra is added.
     */
    public static Intent newIntent(Context context, ToDoDetailParam param) {
        Intent intent = new Intent();
        intent.setClass(context, CalendarToDoDetailActivity.class);

        if (param != null) {
            intent.putExtra(ACTION_PARAM_TODO_RECORD_BYTES_KEY, param);
        }

        return intent;
    }

    /**
     * Offers a one-item action sheet for the follower row at the given adapter position. Position
     * 0 is the header, so row p maps to followers[p - 1], and a position outside 1..size,
     * including -1 from getAdapterPosition, does nothing. Example: with 3 followers, position 3
     * removes followers.get(2).
     */
    private void showRemoveFollowerMenu(int position) {
        ActionSheetBuilder actionSheet = new ActionSheetBuilder();
        actionSheet.addItem(ResourceUtil.getString(2131825339), () -> {
            if (position >= 1 && position < followerAdapter.followers.size() + 1) {
                WwTodo.Follower follower = followerAdapter.followers.get(position - 1);

                // Status 8 marks the follower as removed.
                follower.status = 8;

                SS.e(78503084, "remove_excutor", 1);

                followersChanged = true;
                if (saveSilently()) {
                    followersChanged = false;
                }

                // Rebuilding the list from the record drops the removed follower, because
                // setTodoRecord skips status 8.
                followerAdapter.setTodoRecord(todoRecord);
                followerAdapter.notifyDataSetChanged();

                ArrayList<User> users = new ArrayList<>();

                users.addAll(userHelper.getSelectedUsers());

                // The return value is not used here. The call matters for its side effect: it
                // replaces the helper's selected users with a list that lacks this vid, so the
                // lookups and the next picker start without it.
                excludeUserById(users, follower.vid);
            }
        });
        DialogUtil.showActionSheet(this, null, actionSheet.buildItems(), (dialog, which) -> {
            actionSheet.performItemClick(which);
        });
    }

    private void updateFollowers(ArrayList<User> users) {
        HashSet<Long> userIds = new HashSet<>();

        // Remote ids are collected as Long so that contains and remove below match the boxed
        // follower vids.
        for(User user : users) {
            userIds.add(Long.valueOf(user.getRemoteId()));
        }

        ArrayList<WwTodo.Follower> removedFollowers = new ArrayList<>();
        HashMap<Long, WwTodo.Follower> newFollowers = new HashMap<>();
        WwTodo.Follower[] oldFollowers = null;

        if (todoRecord != null && todoRecord.followerList != null) {
            if (todoRecord.followerList.followers != null) {
                oldFollowers = todoRecord.followerList.followers;
            }
        }

        if (oldFollowers != null) {
            int len = oldFollowers.length;

            for(int index = 0; index < len; index++) {
                WwTodo.Follower remote = oldFollowers[index];

                if (!userIds.contains(Long.valueOf(remote.vid))) {
                    remote.status = 8;
                    removedFollowers.add(remote);

                    this.followersChanged = true;
                    SS.e(78503084, "remove_excutor", 1);
                } else {
                    // Any set removed bit marks a follower who was selected again; the whole
                    // status is reset to 2 rather than only the bit being cleared.
                    if ((remote.status & 8) > 0) {
                        remote.status = 2;
                    }
                    newFollowers.put(remote.vid, remote);
                }

                // Removing every old vid leaves userIds holding only the newly selected users for
                // the loop below.
                userIds.remove(remote.vid);
            }
        }


        for(Long userId : userIds) {
            WwTodo.Follower added = new WwTodo.Follower();
            added.vid = userId;
            added.status = 2;
            newFollowers.put(added.vid, added);
        }

        if (todoRecord != null) {
            if (todoRecord.followerList == null) {
                todoRecord.followerList = new WwTodo.FollowerList();
            }

            // The array holds every kept, added and removed follower, so removed entries stay in
            // the record with status 8 and are sent to the service.
            todoRecord.followerList.followers = new WwTodo.Follower[newFollowers.size() + removedFollowers.size()];

            int followerIndex = 0;
            for(WwTodo.Follower item : newFollowers.values()) {
                todoRecord.followerList.followers[followerIndex] = item;

                // An id missing from the opening baseline means a follower was added.
                // originalFollowerIds is created in loadFollowerUsers, so this needs initData to
                // have run.
                if (!originalFollowerIds.contains(item.vid)) {
                    followersChanged = true;
                }

                followerIndex++;
            }

            if (removedFollowers.size() > 0) {
                for(WwTodo.Follower item : removedFollowers) {
                    item.status = 8;
                    todoRecord.followerList.followers[followerIndex] = item;

                    followerIndex++;
                }

                followersChanged = true;
            }
        }
    }

    /**
     * Returns a copy of users without the given vid and also stores that copy as the helper's
     * selection, so every call changes helper state even when the result is discarded. Every
     * matching entry is dropped, so duplicates of the vid go as well.
     */
    private ArrayList<User> excludeUserById(ArrayList<User> users, long vid) {
        ArrayList<User> result = new ArrayList<>();

        for(User user : users) {
            if (user.getRemoteId() == vid) {
                continue;
            }

            result.add(user);
        }

        userHelper.setSelectedUsers(result);

        return result;
    }
    private void operateTodo(final int operation, final IToDoRecordListCallback callback) {
        new Runnable() {
            @Override
            public void run() {
                if (null == callback) {
                    getToDoService().OperateTodo(operation, todoRecord, new IToDoRecordListCallback() {
                        @Override
                        public void onResult(int errCode, byte[] data) {
                            if (errCode != 0) {
                                Logger.error(LOG_TAG, new Object[]{"OperateTodo err", errCode});
                            }
                        }
                    });
                } else {
                    getToDoService().OperateTodo(operation, todoRecord, callback);
                }
            }
        }.run();
    }

    /**
     * Fills a follower row from the User found in the helper. If that user has not loaded yet the
     * row is left as it is; the load callback in loadFollowerUsers notifies the adapter, so the
     * row is bound again later. Status 2 hides the status label, and statuses 1, 4 and 8 each show
     * their own string; any other value leaves the label unchanged.
     */
    private void bindFollowerItem(FollowerViewHolder viewHolder, final WwTodo.Follower model, boolean isLastItem, boolean isFirstItem) {
        User user = getUser(model.vid);

        if (null == user) {
            return;
        }

        viewHolder.avatarView.setContact(user.getHeadUrl());
        viewHolder.nameText.setText(IConversation.get().getTemp(user).getDisplayName(true));
        // The top divider is hidden on the last row. The bottom divider shows only on the row the
        // adapter flags as first, which is position 1 when the current user is the creator.
        viewHolder.topDivider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
        viewHolder.bottomDivider.setVisibility(isFirstItem ? View.VISIBLE : View.GONE);

        switch (model.status) {
            case 2:
                viewHolder.statusText.setVisibility(View.INVISIBLE);
                break;
            case 1:
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(ResourceUtil.getString(2131833050));
                break;
            case 4:
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(ResourceUtil.getString(2131833048));
                break;
            case 8:
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText(ResourceUtil.getString(2131833049));
                break;
        }
    }

    /**
     * Returns true only when a request was sent. Content is validated only if it changed: empty
     * content shows a toast and text over 4000 characters shows a dialog, and both set
     * contentRejected and send nothing. With no flag raised nothing is sent and false comes back.
     * The flags themselves are left for the caller to clear.
     */
    private boolean saveTodo(IToDoRecordListCallback callback) {
        int flag = 0;
        contentRejected = false;

        if (contentChanged) {
            if (todoRecord.content == null || todoRecord.content.length <= 0) {
                ToastUtil.show(ResourceUtil.getString(2131833092), 3);
                contentRejected = true;
                return false;
            }

            String text = StringUtil.bytesToString(todoRecord.content);
            if (text != null && text.length() > 4000) {
                DialogUtil.showMessageDialog(CalendarToDoDetailActivity.this, null, ResourceUtil.getString(2131833072, 4000), ResourceUtil.getString(2131824089), null, null);
                contentRejected = true;
                return false;
            }
        }

        if (contentChanged || followersChanged || remindChanged) {
            // Build the operation mask from the parts that changed.
            if (followersChanged) {
                flag |= 0x4;
            }

            if (contentChanged) {
                flag |= 0x2;
            }

            if (remindChanged) {
                flag |= 0x20;
            }

            // Bit 0x1 is always added. Example: a follower change plus a reminder change give 0x4
            // | 0x20 | 0x1 = 0x25, and a content change alone gives 0x3.
            operateTodo((flag | 0x1), callback);

            return true;
        }

        return false;
    }

    /**
     * Creates the reminder picker. Tapping a day switches the picker to mode 1, and confirm passes
     * the chosen Calendar in milliseconds to setRemindTime. Button 2 calls doConfirm; button 0
     * clears the reminder by passing 0 and closes the picker.
     */
    private void initDatePicker() {
        datePicker = new TodoRemindPicker(this, new DatePickerViewGroup.OnDateSelectListener() {
            @Override
            public void onDayClick(int year, int month, int day, Calendar calendar) {
                datePicker.setMode(1);
            }

            @Override
            public void onMonthChange(int year, int month, Calendar calendar) {

            }

            @Override
            public void onConfirm(Calendar calendar) {
                setRemindTime(calendar.getTimeInMillis());
            }

            @Override
            public void onDateChange(Calendar calendar) {

            }
        }, new PopupFrame.OnButtonClickListener() {
            @Override
            public void onButtonClick(int buttonId) {
                switch (buttonId) {
                    case 2:
                        datePicker.doConfirm();
                        break;

                    case 0:
                        setRemindTime(0);
                        datePicker.dismiss();
                        break;
                }
            }
        });
    }

    private void parseIntentParam() {
        ToDoDetailParam param = getIntent().getParcelableExtra(ACTION_PARAM_TODO_RECORD_BYTES_KEY);
        creatorName = param.creatorName;
        creatorHeadUrl = param.creatorHeadUrl;
        sourceType = param.fromType;

        if (param != null) {
            try {
                todoRecord = WwTodo.TodoRecord.parseFrom(param.todoRecordBytes);
            } catch (Throwable throwable) {
                Logger.error(LOG_TAG, new Object[]{throwable});
            }
        }
    }

    /**
     * Records the vids of the followers not marked removed as the change baseline and asks
     * IUserManager for their User objects. The callback replaces the helper's selection and
     * refreshes the adapter if it exists; a nonzero code or an empty result is only logged, and
     * the rows stay unbound. With no followers the baseline is empty and no request is made.
     */
    private void loadFollowerUsers() {
        originalFollowerIds = new HashSet<>();

        if (todoRecord.followerList != null) {
            if (todoRecord.followerList.followers != null && todoRecord.followerList.followers.length > 0) {
                long[] vids = new long[todoRecord.followerList.followers.length];

                int index = 0;

                for(WwTodo.Follower follower : todoRecord.followerList.followers) {
                    if (follower.status == 8) {
                        continue;
                    }

                    vids[index] = follower.vid;
                    originalFollowerIds.add(follower.vid);
                    index++;
                }

                IUserManager.get().getUserByIdWithScene(vids, 4, 0, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int code, User[] users) {
                        if (code != 0 || users == null || users.length < 1) {
                            Logger.error(LOG_TAG, new Object[]{"getUserByIdWithScene error", code});
                            return;
                        }

                        ArrayList<User> userList = new ArrayList<>();

                        for(User user : users) {
                            userList.add(user);
                        }

                        userHelper.setSelectedUsers(userList);

                        // initRecyclerView runs after this method in initData, so the callback may
                        // arrive before or after the adapter exists.
                        if (followerAdapter != null) {
                            followerAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

    }

    /**
     * The creator always counts. Otherwise any follower entry with the current vid matches,
     * whatever its status, so an entry marked removed also counts.
     */
    private boolean isCurrentUserFollower() {
        long currentVid = MK.service(IAccount.class).getCurrentVid();

        if (isCreator()) { return true; }

        if (todoRecord != null
                && todoRecord.followerList != null
                && todoRecord.followerList.followers != null
                && todoRecord.followerList.followers.length > 0
                ) {
            for(WwTodo.Follower follower : todoRecord.followerList.followers) {
                if (follower.vid == currentVid) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the current user's own follower entry. It returns null for the creator, even when
     * the creator also appears in the list, and null when no entry matches.
     */
    private WwTodo.Follower getCurrentFollower() {
        long currentVid = MK.service(IAccount.class).getCurrentVid();
        if (isCreator()) { return null; }

        if (todoRecord != null
                && todoRecord.followerList != null
                && todoRecord.followerList.followers != null
                && todoRecord.followerList.followers.length > 0
                ) {
            for(WwTodo.Follower follower : todoRecord.followerList.followers) {
                if (follower.vid == currentVid) {
                    return follower;
                }
            }
        }

        return null;
    }

    /**
     * The container is hidden only in read-only mode when the record has no follower entries at
     * all; entries with status 8 still count here.
     */
    private void updateFollowerContainer() {
        if (isReadOnlyMode()
                && (todoRecord.followerList == null
                    || todoRecord.followerList.followers == null
                    || todoRecord.followerList.followers.length <= 0)
            ) {
            followerContainer.setVisibility(View.GONE);
        } else {
            followerContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onEmptyFollowerClick() {

    }

    /**
     * Looks up views under mRootView, so initLayout must have inflated it first.
     */
    @Override
    public void bindView() {
        this.topBarView = findViewById(this.mRootView, R.id.bfw);
        this.followerRecyclerView = findViewById(this.mRootView, R.id.bfu);
        followerContainer = findViewById(this.mRootView, R.id.dug);
    }

    private void initRecyclerView() {

        if (followerAdapter == null) {
            followerAdapter = new FollowerListAdapter();
            followerAdapter.setTodoRecord(todoRecord);
        }

        followerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        followerRecyclerView.setAdapter(followerAdapter);
    }

    private boolean isSystemRemindEnabled() {
        return true;
    }

    private void showRemindDialog() {
        if (isSystemRemindEnabled()) {
            // The clear option is offered only when a reminder is already set, that is when
            // remindTimeStamp is greater than 0.
            updateDatePickerStyle(todoRecord.remindTimeStamp > 0);
        } else {
            List<OptionItem> list = new ArrayList<>();

            list.add(new OptionItem(ISetting.get().getTimeDescForType(1), 1));
            list.add(new OptionItem(ISetting.get().getTimeDescForType(2), 2));
            list.add(new OptionItem(ISetting.get().getTimeDescForType(3), 3));
            list.add(new OptionItem(ResourceUtil.getString(2131831637), 4));

            DialogUtil.showOptionList(this, null, list, new ListItemClickListener() {
                @Override
                public void onListItemClick(OptionItem data) {
                    switch (data.value) {
                        case 1:
                            setRemindTime(ISetting.get().getRemindConfigActionTimeInMillis(1));
                            break;
                        case 2:
                            setRemindTime(ISetting.get().getRemindConfigActionTimeInMillis(2));
                            break;
                        case 3:
                            setRemindTime(ISetting.get().getRemindConfigActionTimeInMillis(3));
                            break;

                        case 4:
                            updateDatePickerStyle(false);
                            break;
                    }
                }
            });
        }
    }

    private boolean isCreator() {
        return MK.service(IAccount.class).getCurrentVid() == todoRecord.creator;
    }

    /**
     * Source type 4 makes the screen read-only: the content cannot take focus, the menu does not
     * open, and the follower and reminder rows get no editing click handlers.
     */
    final boolean isReadOnlyMode() {
        return this.sourceType == 4;
    }

    private void showDropdownMenu() {
        if (isReadOnlyMode()) { return; }

        if (mDropdownMenu == null || ResourceUtil.getSdkInt() >= android.os.Build.VERSION_CODES.O) {
            this.mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167003), 2131236338, 2131236337, 2131099678);
            this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.info(LOG_TAG, new Object[]{"onItemClick", position, id});

                    switch ((int)id) {
                        case CHAT:
                            forwardToChat();
                            break;

                        case CHOOSE_EXECUTORS:
                            chooseFollowers();
                            break;
                    }

                }
            });
        }

        // The item list is built fresh on each open from the current follower count.
        List<DropdownMenuItem> itemsOptions = new ArrayList<>();
        itemsOptions.add(new DropdownMenuItem(2131234308,
                ResourceUtil.getString(2131833083),
                CHAT));

        if (followerAdapter.followers.size() >= 1) {
            itemsOptions.add(new DropdownMenuItem(2131234306,
                    ResourceUtil.getString(2131833123),
                    CHOOSE_EXECUTORS));
        }

        this.mDropdownMenu.setData(itemsOptions);
    }

    /**
     * Menu item ids. The dropdown listener casts the clicked id to int and switches on these
     * values.
     */
    private final int CHAT = 0;
    private final int CHOOSE_EXECUTORS = 1;
    private void chooseFollowers() {
        CommonChooseParams commonChooseParams = new CommonChooseParams();

        commonChooseParams.title = ResourceUtil.getString(2131824352);
        commonChooseParams.multiSelect = true;
        commonChooseParams.showIndexBar = true;
        commonChooseParams.confirmBtnTextResId = 2131823994;
        commonChooseParams.confirmBtnCountTextResId = 2131823995;

        startActivity(MK.service(ICommonChoose.class).obtainIntent(this, commonChooseParams, new ContactChooseCallback<ContactChooseItem>() {
            @Override
            public void loadDataList(ContactChooseItem selected, List<ContactChooseItem> results, List<ContactChooseItem> selectedList, int from, ChooseDataCallback<ContactChooseItem> callback) {
                ArrayList<WwTodo.Follower> list = followerAdapter.followers;

                // A current user who is not the creator gets one extra slot for the creator's vid.
                // Example: three followers seen by a non-creator give an array of length 4 with
                // the creator last; for the creator the array holds just the three followers.
                long[] vids = new long[isCreator() ? list.size() : list.size() + 1];
                int index = 0;

                for(WwTodo.Follower follower : list) {
                    vids[index] = follower.vid;
                    index++;
                }

                if (!isCreator()) {
                    vids[index] = todoRecord.creator;
                }

                IUserManager.get().getUserByIdWithScene(vids, 4, 0, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int code, User[] users) {
                        if (code != 0 || users == null || users.length < 1) {
                            Logger.error(LOG_TAG, new Object[]{"getUserByIdWithScene startGrpConv error", code});
                            return;
                        }

                        ArrayList<User> userList = new ArrayList<>();
                        for(User user : users) {
                            userList.add(user);
                        }

                        ArrayList<IContactItem> contactItems = IContact.get().toArray_ContactItem(userList, ContactConverters.USER_TO_ITEM);
                        IContactItem[] items = contactItems.toArray(new IContactItem[contactItems.size()]);

                        List<ContactChooseItem> tempResults = new ArrayList<>();

                        for(IContactItem dataItem : items) {
                            ContactChooseItem item = new ContactChooseItem(dataItem);

                            item.setViewType(0);

                            // The current user stays checked and cannot be unchecked.
                            if (dataItem.getType() == 1
                                    && dataItem.getItemId() == MK.service(IAccount.class).getVid()) {
                                item.setChecked(true);
                                item.setCheckLocked(true);
                            }

                            tempResults.add(item);
                        }

                        // Items are sorted A to Z, and the index titles are built from that sorted
                        // list, so the index bar matches the order shown.
                        List<ContactChooseItem> doneResults = MK.service(ICommonChoose.class).sortByAZComparator(tempResults);
                        List<String> indexers = MK.service(ICommonChoose.class).buildIndexTitles(doneResults);

                        callback.onDataLoaded(0, selected, doneResults, null, false, commonChooseParams.showIndexBar, indexers);
                    }
                });
            }

            @Override
            public boolean onPreItemSelected(Activity activity, ContactChooseItem item, boolean isSelected, List<ContactChooseItem> allSelectedItems) {
                return false;
            }

            // Only contacts of type 1 are turned into users. With at least one, the message list
            // is opened for them and any conversation error is handed to
            // checkConversationErrorCode; an empty selection is logged and opens nothing.
            @Override
            public boolean onSelectReulst(Activity activity, boolean isCancelled, boolean isDone, List<ContactChooseItem> allSelectedItems) {
                Logger.debug(LOG_TAG, new Object[]{"onSelectReulst()", isCancelled, isDone, ResourceUtil.getSize(allSelectedItems)});

                if (ResourceUtil.getSize(allSelectedItems) <= 0) {
                    Logger.error(LOG_TAG, new Object[]{"startGrpConv2 select null item"});
                }

                ArrayList<User> users = new ArrayList<>();

                for (ContactChooseItem item : allSelectedItems) {
                    IContactItem contactItem = item.getContactItem();

                    if (contactItem != null && contactItem.getType() == 1) {
                        users.add(contactItem.getUser());
                    }
                }

                Logger.debug(LOG_TAG, new Object[]{"startGrpConv2 begin. ", ResourceUtil.getSize(users)});

                if (ResourceUtil.getSize(users) > 0) {
                    final User[] userArray = users.toArray(new User[users.size()]);
                    if (null != userArray) {
                        IMsg.get().startActivityByUser_MessageListActivity(userArray, new ConversationCallback() {
                            @Override
                            public void onResult(int code, String errorMessage) {
                                IConversation.get().checkConversationErrorCode(CalendarToDoDetailActivity.this, code, errorMessage, new Object[]{true, userArray});
                            }
                        }, 1);
                    }
                }

                return false;
            }
        }));
    }

    /**
     * Stores the card message for forwarding and opens the multi-select target picker with request
     * code ACTION_ID_FORWARD_MESSAGE. The result arrives in onActivityResult, where
     * handleForwardResult builds the card again and sends it.
     */
    private void forwardToChat() {
        IMsg.get().setForwardMessage(buildForwardMessage());

        ISelectFactory.get().openSelectForMsgForwardSurpportMulti(this, ACTION_ID_FORWARD_MESSAGE, 1, 0L, 0L, null, null, getForwardTitle(), null);
    }

    protected String getForwardTitle() {
        return ResourceUtil.getString(2131833114, creatorName);
    }

    private void onBackClickSave() {
        saveAndExit();
    }

    /**
     * If a request was sent, a progress dialog shows until the callback runs. On success, the
     * callback publishes the returned bytes and finishes after a 200 ms delay on the main looper.
     * On error, the screen stays open and shows a toast. If nothing changed, the activity finishes
     * at once; if validation failed, it stays open with the validation message.
     */
    private void saveAndExit() {
        if (saveTodo(
                new IToDoRecordListCallback() {
                    @Override
                    public void onResult(int errCode, byte[] data) {
                        if (errCode != 0) {
                            dismissProgress();
                            Logger.error(LOG_TAG, new Object[]{"OperateTodo err", errCode});
                            ToastUtil.show(ResourceUtil.getString(2131833093), 3);
                        } else {
                            ResourceUtil.getEventCenter().publish("topic_todo_content_modify_right", 0, 0, 0, data);

                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                    finish();
                                }
                            };
                            mHandler.postDelayed(r, 200);
                        }
                    }
                }
        )) {
            showProgress("", 10, 2000);
        } else if (!contentRejected) {
            finish();
        }

        // The soft keyboard is hidden in every path, including a validation failure that keeps the
        // screen open.
        ResourceUtil.hideSoftInput(this);
    }

    /**
     * Sets the back, more and title buttons again after the content focus changes. Read-only mode
     * clears button 8 and uses its own title string.
     */
    private void updateTopBarButtons() {
        topBarView.setButton(1, 2131236366, 0);

        if (isReadOnlyMode()) {
            topBarView.setButton(8, 0, 0);
            topBarView.setButton(2, 0, 2131833068);
            return;
        }

        topBarView.setButton(8, 2131234374, 0);
        topBarView.setButton(2, 0, 2131833071);
    }

    /**
     * Saves with the default logging callback and no progress UI. It returns whether a request was
     * sent, so the caller knows when to clear its flag.
     */
    private boolean saveSilently() {
        return saveTodo(null);
    }

    private void chooseExecutors() {
        startActivity(ISelectFactory.get().obtainIntent(this, ToDoSelectUserHelper.buildDefaultSelectParams(-1L, userHelper.getSelectedUsers()), new SelectFactoryConstant.SelectCallback() {

            @Override
            public void onSelectReulst(Activity activity, boolean isCancel, IContactItem[] selectedUser) {
                if (isCancel) { return; }

                // A selection smaller than the opening baseline counts as a change before
                // updateFollowers even compares ids.
                if (selectedUser != null && selectedUser.length < originalFollowerIds.size()) {
                    followersChanged = true;
                }

                ArrayList<User> list = new ArrayList<>();

                // An empty selection clears the helper and passes an empty list, so
                // updateFollowers marks every existing follower removed. A null conversion result
                // below also leaves list empty.
                if (null == selectedUser || selectedUser.length == 0) {
                    userHelper.setSelectedUsers(new ArrayList<User>());
                    list = new ArrayList<>();
                } else {
                    ArrayList<User> users = IContact.get().toArray_ContactItem(selectedUser, ContactConverters.ITEM_TO_USER);

                    if (users == null) {
                        userHelper.setSelectedUsers(new ArrayList<User>());
                    } else {
                        list = excludeUserById(users, MK.service(IAccount.class).getCurrentVid());
                    }
                }

                updateFollowers(list);

                followerAdapter.setTodoRecord(todoRecord);
                followerAdapter.notifyDataSetChanged();

                if (saveTodo(new IToDoRecordListCallback() {
                    @Override
                    public void onResult(int e, byte[] buffer) {
                        ResourceUtil.getEventCenter().publish("topic_todo_content_modify_right", 0, 0, 0, buffer);
                    }
                })) {
                    followersChanged = false;
                }
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private MessageItem buildForwardMessage() {
        final WwRichmessage.TodoCardMessage item = new WwRichmessage.TodoCardMessage();

        item.title = StringUtil.stringToBytes(ResourceUtil.getString(2131833116, creatorName));
        item.content = todoRecord.content;
        item.creator = todoRecord.creator;
        item.storeid = todoRecord.storeid;

        Message message = IMsg.get().buildMessage(70, item);

        return IMsg.get().buildTemp(message);
    }

    private void showMoreMenu(View view) {
        showDropdownAt(view);
    }

    private void showDropdownAt(View view) {
        showDropdownMenu();
        this.mDropdownMenu.show(view);
    }

    /**
     * Inflates the root layout, keeps it in mRootView for bindView and the holders, and sets it as
     * the content view directly instead of returning it.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        this.mRootView = inflater.inflate(2131493223, null);
        setContentView(this.mRootView);
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here. The record must be parsed before the followers load and the adapter is
     * built, because both read it; the picker and the container state come next, and the handler
     * is created last.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        parseIntentParam();
        loadFollowerUsers();
        initRecyclerView();
        initDatePicker();

        updateFollowerContainer();

        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarView();

        SS.e(78503084, "enter_todo_info", 1);
    }

    /**
     * Does nothing unless the picker returned RESULT_OK. Otherwise it reads the forward op type
     * from the result intent, sends a freshly built card through forwardMessageSingle, and shows a
     * success or failure toast based on its boolean result.
     */
    private void handleForwardResult(int resultCode, Intent data) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        SS.e(78503084, "forward_chat_indeed", 1);

        MessageItem forwardMessage = buildForwardMessage();
        int forwardOpType = ISelectFactory.get().getForwardOpTypeFromIntent(data);

        boolean sendRet = IMsg.get().forwardMessageSingle(CalendarToDoDetailActivity.this, data, forwardMessage,
                false, forwardOpType);

        if (sendRet) {
            ToastUtil.showWithIcon(ResourceUtil.getString(2131833117), 2131234364);
        } else {
            ToastUtil.showWithIcon(ResourceUtil.getString(2131833115), 2131234278);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the forward request code is handled; every other result goes only to the
        // superclass.
        if (ACTION_ID_FORWARD_MESSAGE == requestCode) {
            handleForwardResult(resultCode, data);
        }
    }

    /**
     * System back and the top-bar back button, id 1, both run saveAndExit.
     */
    @Override
    public void onBackClick() {
        saveAndExit();
    }

    /**
     * Sets the colors and the back button, and shows the more button, id 8, only to the creator or
     * a follower. Read-only mode gets one title string and every other source type gets the other;
     * read-only mode then clears button 8 again. Clicks on id 1 save and exit, and clicks on id 8
     * open the dropdown.
     */
    private void initTopBarView() {
        boolean isCurrentUserFollower = isCurrentUserFollower();

        topBarView.setBackgroundColor(ResourceUtil.getColor(2131100297));
        topBarView.setTitleColor(ResourceUtil.getColor(2131099678));

        topBarView.setButton(1, 2131236366, 0);
        topBarView.setLeftButtonBackground(2131236365);
        topBarView.setRightButtonBackground(2131236365);

        topBarView.setButton(8,
                (isCurrentUserFollower ?
                        2131234374
                        : 0),
                0);

        adjustSystemStatusBar(null, ResourceUtil.getColor(2131100297), true);

        switch(sourceType) {
            case 1:
            case 4: {
                if (isReadOnlyMode()) {
                    topBarView.setButton(2, 0, 2131833068);
                } else {
                    topBarView.setButton(2, 0, 2131833071);
                }
            } break;

            default: {
                topBarView.setButton(2, 0, 2131833071);
            } break;
        }

        if (isReadOnlyMode()) {
            topBarView.setButton(8, 0, 0);
        }

        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch(buttonId) {
                    case 1: {
                        onBackClickSave();
                    } break;

                    case 8: {
                        showMoreMenu(view);
                    } break;
                }
            }
        });
    }

    /**
     * Resolved from the current profile's service manager on each call rather than cached.
     */
    private IToDoService getToDoService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
    }

    /**
     * Header row at adapter position 0. Its constructor finds the views and runs the init steps
     * once; on later binds, update refreshes only the follower summary and the reminder text.
     */
    class TodoDetailViewHolder extends RecyclerView.ViewHolder {
        public View remindContainer;
        public View contentEditContainer;
        public View contentClickArea;
        public View creatorContainer;
        public View locateMsgContainer;
        public View contentLabelContainer;
        public View followerDivider;

        public PhotoImageView creatorAvatar;
        public EmojiconEditText contentEditText;
        public MessageItemTextView contentTextView;
        public MessageItemTextView contentLinkView;
        public TextView creatorNameText;


        public CommonItemView locateMsgItem;
        public CommonItemView remindItem;
        public CommonItemView followerItem;

        public TodoDetailViewHolder(final View view) {
            super(view);

            if (null == view) {
                return;
            }

            contentLabelContainer = view.findViewById(R.id.b2c);
            creatorContainer = view.findViewById(R.id.b2o);
            creatorAvatar = view.findViewById(R.id.b2p);
            creatorNameText = view.findViewById(R.id.b3p);
            contentTextView = view.findViewById(R.id.b2a);
            contentEditText = view.findViewById(R.id.b2b);
            contentLinkView = view.findViewById(R.id.b2d);
            contentClickArea = view.findViewById(R.id.b2e);

            contentEditContainer = view.findViewById(R.id.bxe);
            locateMsgContainer = view.findViewById(R.id.bu3);
            locateMsgItem = view.findViewById(R.id.b2r);
            remindContainer = view.findViewById(R.id.b4k);
            remindItem = view.findViewById(R.id.b2m);
            followerItem = view.findViewById(R.id.b2j);
            followerItem.setArrowVisible(false);
            followerDivider = view.findViewById(R.id.bix);

            initContentView();
            initLocateMessage();
            updateFollowerSection();
            // This calls the activity's initDatePicker, so each header that is built replaces
            // datePicker with a new picker.
            initDatePicker();
            updateRemindItem();

            updateFollowerItem();
            updateRemindText();
        }

        /**
         * Returns true when the list is null, is empty, or has no entry with bit 0x1, 0x2 or 0x4
         * set. Example: statuses {8, 16} give 8 & 7 = 0 and 16 & 7 = 0, so the result is true;
         * adding an entry with status 2 makes it false.
         */
        private boolean hasNoActiveFollower(WwTodo.FollowerList followerList) {
            if (followerList == null) {
                return true;
            }

            if (followerList.followers != null && followerList.followers.length > 0) {
                boolean hasActiveFollower = false;

                for(WwTodo.Follower follower : followerList.followers) {
                    if ((follower.status & 0x2) > 0
                            || (follower.status & 0x1) > 0
                            || (follower.status & 0x4) > 0) {
                        hasActiveFollower = true;
                        break;
                    }
                }

                return !hasActiveFollower;
            }

            return true;
        }
        private void initContentView() {
            if (isCreator() && todoRecord.todoStatus != TOTAL_DEFINE_TODO_STATUS_FINISHED) {
                editingContentText = StringUtil.bytesToString(todoRecord.content);

                contentLabelContainer.setVisibility(View.GONE);
                contentEditContainer.setVisibility(View.VISIBLE);
                contentEditText.setImeActionLabel("ok", EditorInfo.IME_ACTION_DONE);
                contentEditText.setText(StringUtil.bytesToString(todoRecord.content));
                // The cursor goes to the end of the loaded text.
                contentEditText.setSelection(StringUtil.bytesToString(todoRecord.content).length());

                // In read-only mode the editor cannot take focus and the linkified copy is shown
                // with no click listeners, so it never switches to editing.
                if (isReadOnlyMode()) {
                    contentEditText.setFocusable(false);

                    contentClickArea.setVisibility(View.VISIBLE);

                    contentLinkView.setAutoLinkMaskCompat(7);

                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    sb.append(StringUtil.bytesToString(todoRecord.content));
                    contentLinkView.setText(sb);
                } else {
                    contentEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            contentEditing = true;
                            contentChanged = true;

                            todoRecord.content = StringUtil.stringToBytes(s.toString());

                            showSoftInput();
                        }
                    });

                    contentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            return false;
                        }
                    });

                    contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Focus changes redraw the top-bar buttons, and the keyboard opens
                            // when focus is gained.
                            contentEditing = hasFocus;

                            updateTopBarButtons();

                            if (hasFocus) {
                                showSoftInput();
                            }
                        }
                    });

                    // Show the linkified text until the user taps to edit.
                    contentEditText.setVisibility(View.GONE);
                    contentClickArea.setVisibility(View.VISIBLE);

                    contentLinkView.setAutoLinkMaskCompat(7);
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    sb.append(StringUtil.bytesToString(todoRecord.content));
                    contentLinkView.setText(sb);

                    // Tapping the preview or the link view swaps in the editor and focuses it,
                    // which fires the focus listener above.
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            contentEditText.setVisibility(View.VISIBLE);
                            contentClickArea.setVisibility(View.GONE);
                            contentEditText.requestFocus();
                        }
                    };

                    contentClickArea.setOnClickListener(clickListener);
                    contentLinkView.setOnClickListener(clickListener);
                }

            } else {
                contentLabelContainer.setVisibility(View.VISIBLE);
                contentEditContainer.setVisibility(View.GONE);

                if (!isCreator()) {
                    creatorContainer.setVisibility(View.VISIBLE);
                    creatorAvatar.setContact(creatorHeadUrl);
                    // An empty creator name falls back to a fixed string.
                    creatorNameText.setText(StringUtil.isEmpty(creatorName) ? ResourceUtil.getString(2131824109) : creatorName);
                } else {
                    creatorContainer.setVisibility(View.GONE);
                }

                contentTextView.setAutoLinkMaskCompat(7);

                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(StringUtil.bytesToString(todoRecord.content));
                contentTextView.setText(sb);
            }
        }

        /**
         * For the creator, shows an action icon unless read-only, plus either an empty-state text
         * or a count in button two. For anyone else, shows one title with the count appended when
         * there are followers. The count is the adapter's list size, which leaves out removed
         * followers.
         */
        private void updateFollowerItem() {
            if (isCreator()) {
                if (isReadOnlyMode()) {
                    followerItem.setButtonOne(null);
                } else {
                    followerItem.setButtonOne(getResources().getDrawable(2131236057));
                }

                followerItem.setButtonTwo("");
                if (followerAdapter.followers == null || followerAdapter.followers.size() <= 0) {
                    followerItem.setContentInfo(ResourceUtil.getString(2131833045));
                } else {
                    if (followerAdapter.followers.size() > 0) {
                        followerItem.setButtonTwo(ResourceUtil.getString(2131833046, followerAdapter.followers.size()));
                        followerItem.setArrowVisible(false);
                    }

                    followerItem.setContentInfo(ResourceUtil.getString(2131833044));
                }
            } else {
                String followerTitle = ResourceUtil.getString(2131833051);
                String followerCount = "";

                if (followerAdapter.followers != null) {
                    if (followerAdapter.followers.size() > 0) {
                        followerCount = ResourceUtil.getString(2131833052, followerAdapter.followers.size());
                        followerTitle += followerCount;
                        followerItem.setArrowVisible(false);
                    }
                }

                followerItem.setContentInfo(followerTitle);
            }
        }

        /**
         * Shows the reminder row only to the creator or a follower. From source type 4, a follower
         * whose status has bit 8, 0x10 or 0x1 set does not see it. Read-only mode also hides the
         * row when no reminder is set and adds no click handler; otherwise a tap opens the picker.
         */
        private void updateRemindItem() {
            if (!isCurrentUserFollower()) {
                remindContainer.setVisibility(View.GONE);
                return;
            } else {
                WwTodo.Follower follower = getCurrentFollower();

                if (follower != null && sourceType == 4) {
                    // Example: status 0x12 has bit 0x10 set, so the row is hidden, while status
                    // 0x2 keeps it visible.
                    if ((follower.status & 8) > 0
                            || (follower.status & 0x10) > 0
                            || (follower.status & 0x1) > 0) {
                        remindContainer.setVisibility(View.GONE);
                        return;
                    }
                }

                remindContainer.setVisibility(View.VISIBLE);
            }

            updateRemindText();

            if (isReadOnlyMode()) {
                remindItem.setButtonOne(null);

                if (todoRecord.remindTimeStamp <= 0) {
                    remindContainer.setVisibility(View.GONE);
                }
            } else {
                remindItem.setButtonOne(ResourceUtil.getDrawable(2131236057));
                remindItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemindDialog();
                    }
                });
            }
        }

        /**
         * Sets the title every time, and sets the right text only when a reminder exists; a zero
         * or negative stamp clears the right text.
         */
        private void updateRemindText() {
            remindItem.setTitleColor(ResourceUtil.getColor(2131101639));

            if (todoRecord.remindTimeStamp > 0) {
                // remindTimeStamp holds seconds. The long literal makes the product long, so large
                // stamps do not overflow int when they are turned into milliseconds.
                String time = TimeFormatter.formatTime(todoRecord.remindTimeStamp * 1000l, false, true, true, false);

                remindItem.setRightText(time);
                remindItem.setTitle(ResourceUtil.getString(2131833041));
            } else {
                remindItem.setRightText("");
                remindItem.setTitle(ResourceUtil.getString(2131833041));
            }
        }

        private void updateFollowerSection() {
            if (isReadOnlyMode()
                    && (todoRecord.followerList == null
                        || todoRecord.followerList.followers == null
                        || todoRecord.followerList.followers.length <= 0
                        || hasNoActiveFollower(todoRecord.followerList))
                ) {
                followerItem.setVisibility(View.GONE);
                followerDivider.setVisibility(View.GONE);
            } else {
                followerItem.setVisibility(View.VISIBLE);
                followerRecyclerView.setVisibility(View.VISIBLE);

                followerItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isReadOnlyMode()) { return; }

                        if (todoRecord.todoStatus == TOTAL_DEFINE_TODO_STATUS_FINISHED) {
                            ToastUtil.show(ResourceUtil.getString(2131833069), 3);
                            return;
                        }

                        if (isCreator()) {
                            chooseExecutors();
                        }
                    }
                });
            }
        }

        private void initLocateMessage() {
            locateMsgContainer.setVisibility(View.GONE);

            if (!isCreator()) { return; }

            if (todoRecord.msgid > 0L) {
                locateMsgContainer.setVisibility(View.VISIBLE);
                if (isReadOnlyMode()) {
                    locateMsgItem.setButtonOne(null);
                } else {
                    locateMsgItem.setButtonOne(getResources().getDrawable(2131236057));
                }

                try {
                    IMsg.get().pickMessage(0L, todoRecord.msgid, new IPickMessageCallback() {
                        @Override
                        public void onResult(int errorCode, Message message) {

                            // The result is handled on the main looper because handling it changes
                            // views.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On error, a tap shows a toast. If fromInfo carries a name,
                                    // that name replaces the action icon as the row's text.
                                    if (errorCode != 0) {
                                        Logger.error(LOG_TAG, new Object[]{"initLocateMsg onResult", errorCode});

                                        locateMsgItem.setOnClickListener(view -> ToastUtil.showText(ResourceUtil.getString(2131823045)));

                                        if (todoRecord.fromInfo != null && todoRecord.fromInfo.name.length > 0) {
                                            locateMsgItem.setButtonOne(null);
                                            locateMsgItem.setContentInfo(ResourceUtil.getString(2131833089));
                                            locateMsgItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(200.0F));
                                            locateMsgItem.setButtonTwo(StringUtil.bytesToString(todoRecord.fromInfo.name));
                                        }

                                        return;
                                    }

                                    // A null conversation leaves the labels and the click listener
                                    // unset.
                                    final ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(message.getInfo().conversationId);
                                    if (null != conversationItem) {
                                        // A single chat flagged as special gets its own pair of
                                        // strings; other conversations show their title, capped at
                                        // 200 dp.
                                        if (conversationItem.getConversationType() == 1
                                                && conversationItem.isSpecialChat()) {
                                            locateMsgItem.setContentInfo(ResourceUtil.getString(2131833090));
                                            locateMsgItem.setButtonTwo(ResourceUtil.getString(2131833091));
                                        } else {
                                            locateMsgItem.setContentInfo(ResourceUtil.getString(2131833089));
                                            locateMsgItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(200.0F));
                                            locateMsgItem.setButtonTwo(conversationItem.getTitle());
                                        }

                                        conversationLocalId = conversationItem.getLocalId();

                                        locateMsgItem.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (isReadOnlyMode()) { return; }

                                                // A conversation that cannot be entered and is
                                                // either closed or a group shows an alert instead of
                                                // opening.
                                                if (conversationItem.canEnter() == false
                                                        && (conversationItem.isClosed() || conversationItem.isGroup())) {
                                                    DialogUtil.showAlert(CalendarToDoDetailActivity.this, null,
                                                            ResourceUtil.getString(2131833128),
                                                            ResourceUtil.getString(2131823994), null);
                                                    return;
                                                }

                                                SS.e(78503084, "back_to_chat", 1);

                                                final MessageListActivity_LocatePositionAction requestContactParam = new MessageListActivity_LocatePositionAction();
                                                requestContactParam.setAction(2);
                                                requestContactParam.setExtraAction(65536);

                                                IMsg.get().startMessageListActivityByIdWithoutClearTop(conversationItem.getId(),
                                                        0L, todoRecord.msgid, false, requestContactParam);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                } catch (Throwable throwable) {
                    Logger.error(LOG_TAG, new Object[]{"initLocateMsg pickmessage err", throwable.getMessage()});
                }
            } else if (todoRecord.createSource == 1L) {
                locateMsgContainer.setVisibility(View.VISIBLE);

                locateMsgItem.setContentInfo(ResourceUtil.getString(2131833090));
                locateMsgItem.setButtonTwo(ResourceUtil.getString(2131833070));
                locateMsgItem.setButtonOne(null);
                locateMsgItem.setClickable(false);
            }
        }

        private void showSoftInput() {
            if (null != contentEditText) {
                ResourceUtil.showSoftInput(contentEditText);
            }
        }

        /**
         * Called by the adapter on each bind of position 0, so notifyDataSetChanged after a
         * follower or reminder change refreshes these texts.
         */
        public void update() {
            updateFollowerItem();
            updateRemindText();
        }
    }

    /**
     * Source type 1 uses one color and theme 0; every other type uses another color and a fixed
     * nonzero theme value. The picker is shown only if initDatePicker has created it.
     */
    private void updateDatePickerStyle(boolean clearable) {
        int color = ResourceUtil.getColor(sourceType == 1 ? 2131101760 : 2131101669);
        int theme = 0;

        if (sourceType != 1) {
            theme = -14865344;
        }

        if (datePicker != null) {
            datePicker.show(clearable, color, theme, 0);
        }
    }

    /**
     * Takes milliseconds, with 0 meaning clear, and ignores nonzero times that isValidTime
     * rejects. The value is stored in seconds by integer division, so 90500 ms becomes 90, and an
     * unchanged value returns before any save. Otherwise the record is saved silently and the
     * header is bound again through notifyDataSetChanged.
     */
    private void setRemindTime(long timestamp) {
        if (TodoRemindPicker.isValidTime(timestamp) == false && timestamp != 0) {
            return;
        }

        if (todoRecord.remindTimeStamp == (int) (timestamp / 1000l)) { return; }

        todoRecord.remindTimeStamp = (int) (timestamp / 1000l);

        remindChanged = true;
        if (saveSilently()) {
            remindChanged = false;
        }

        followerAdapter.notifyDataSetChanged();
    }

    /**
     * Scans the helper's users by remote id. It returns null when the users have not loaded or the
     * vid is absent.
     */
    private User getUser(long userId) {
        List<User> users = userHelper.getSelectedUsers();

        if (null == users || users.size() <= 0) { return null; }

        for (User user : users) {
            if (user.getRemoteId() == userId) {
                return user;
            }
        }

        return null;
    }

    /**
     * Same lookup as getUser, used by the row click to open the contact detail.
     */
    private User findFollowerUserById(long vid) {
        List<User> users = userHelper.getSelectedUsers();

        if (null == users || users.size() <= 0) {
            return null;
        }

        for (User user : users) {
            if (user.getRemoteId() == vid) {
                return user;
            }
        }

        return null;
    }

    /**
     * One follower row. A tap opens the contact detail for followers[pos - 1] when that user is
     * loaded, and the creator gets a long-press removal menu unless the screen is read-only. The
     * listeners read getAdapterPosition when the event happens, so they follow the row after list
     * changes.
     */
    class FollowerViewHolder extends RecyclerView.ViewHolder {
        public View mRoot;
        public PhotoImageView avatarView;
        public ConfigurableTextView nameText;
        public ConfigurableTextView statusText;
        public View topDivider;
        public View bottomDivider;

        public FollowerViewHolder(View view) {
            super(view);

            if (null == view) { return; }

            mRoot = view;

            avatarView = findViewById(view, R.id.b2q);
            nameText = findViewById(view, R.id.b2s);
            statusText = findViewById(view, R.id.b2t);
            topDivider = findViewById(view, R.id.ape);
            bottomDivider = findViewById(view, R.id.apf);

            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();

                    // pos is -1 when the holder is detached; the pos >= 1 check rejects that case
                    // along with the header.
                    if (followerAdapter.followers != null
                            && followerAdapter.followers.size() + 1 > pos
                            && pos >= 1) {
                        long vid = CalendarToDoDetailActivity.this.followerAdapter.followers.get(pos - 1).vid;
                        User user = CalendarToDoDetailActivity.this.findFollowerUserById(vid);
                        if (user != null) {
                            try {
                                IContact.get().startContactDetailActivity(CalendarToDoDetailActivity.this, user, new UserSceneType(4, 0));
                            } catch (Throwable th) {
                                Logger.error(LOG_TAG, new Object[]{"navToCustomerServiceProfile err:", th});
                            }
                        }
                    }
                }
            });

            // Registered once when the holder is created, so it uses the creator and read-only
            // state at that moment.
            if (isCreator() && !isReadOnlyMode()){
                mRoot.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (followerAdapter.followers == null) {
                            return false;
                        }

                        showRemoveFollowerMenu(getAdapterPosition());

                        return true;
                    }
                });
            }
        }
    }

    /**
     * Position 0 is the header and positions 1..n are followers[0..n-1], so the count is always
     * size + 1. Example: 3 followers give 4 items, and position 2 shows followers.get(1).
     */
    class FollowerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int ITEM_VIEW_TYPE_HEADER = 1;
        private int ITEM_VIEW_TYPE_FOLLOWER = 2;

        /**
         * Null until setTodoRecord is first called; afterwards it holds only the followers not
         * marked removed, in display order.
         */
        ArrayList<WwTodo.Follower> followers = null;

        public void bindFollowerViewHolder(FollowerViewHolder viewHolder, int position) {
            if (position < 0 || position >= followers.size() + 1 || viewHolder == null) {
                return;
            }

            if (position > 0 && position < followers.size() + 1) {
                bindFollowerItem(viewHolder, followers.get(position - 1),
                        position == getItemCount() - 1, position == 1 && isCreator());
            } else {
                onEmptyFollowerClick();
            }
        }

        public void bindHeaderViewHolder(TodoDetailViewHolder viewHolder) {
            if (viewHolder == null) {
                return;
            }

            viewHolder.update();
        }

        /**
         * Builds followers again from scratch on each call. Example: status/updatetime pairs 4/10,
         * 2/30, 6/20 and 1/5 give following [6/20, 4/10], waiting [2/30] and done [1/5], so the
         * final order is 6, 4, 2, 1.
         */
        public void setTodoRecord(WwTodo.TodoRecord todoRecord) {
            followers = new ArrayList<>();

            if (todoRecord.followerList != null) {
                if (todoRecord.followerList.followers != null && todoRecord.followerList.followers.length > 0) {

                    ArrayList<Pair<WwTodo.Follower, Integer>> followingFollowers = new ArrayList<>();
                    ArrayList<Pair<WwTodo.Follower, Integer>> waitingFollowers = new ArrayList<>();
                    ArrayList<Pair<WwTodo.Follower, Integer>> done = new ArrayList<>();

                    // Removed followers (status 8) are skipped; the rest are grouped by status bit.
                    for(int i = 0; i < todoRecord.followerList.followers.length; i++) {
                        if (todoRecord.followerList.followers[i].status == 8) {
                            continue;
                        }

                        // Bit 4 wins over bit 2. The pair holds updatetime, an int, and the comparator
                        // sees only that int.
                        if ((todoRecord.followerList.followers[i].status & 4) > 0) {
                            followingFollowers.add(new Pair<>(todoRecord.followerList.followers[i],
                                    todoRecord.followerList.followers[i].updatetime));
                        } else if ((todoRecord.followerList.followers[i].status & 2) > 0) {
                            waitingFollowers.add(new Pair<>(todoRecord.followerList.followers[i],
                                    todoRecord.followerList.followers[i].updatetime));
                        } else {
                            done.add(new Pair<>(todoRecord.followerList.followers[i],
                                    todoRecord.followerList.followers[i].updatetime));
                        }
                    }

                    // Newest update time first.
                    Comparator<Pair<WwTodo.Follower, Integer>> comparator = new Comparator<Pair<WwTodo.Follower, Integer>>() {
                        @Override
                        public int compare(Pair<WwTodo.Follower, Integer> o1, Pair<WwTodo.Follower, Integer> o2) {
                            // Equal times return 0, and Collections.sort is stable, so ties keep
                            // their array order.
                            if (o1 == o2 || o1.second.intValue() == o2.second.intValue()) {
                                return 0;
                            }

                            if (o1.second.intValue() > o2.second.intValue()) {
                                return -1;
                            }

                            return 1;
                        }
                    };

                    Collections.sort(followingFollowers, comparator);
                    Collections.sort(waitingFollowers, comparator);
                    Collections.sort(done, comparator);

                    for(Pair<WwTodo.Follower, Integer> follower : followingFollowers) {
                        followers.add(follower.first);
                    }

                    for(Pair<WwTodo.Follower, Integer> follower : waitingFollowers) {
                        followers.add(follower.first);
                    }

                    for(Pair<WwTodo.Follower, Integer> follower : done) {
                        followers.add(follower.first);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            if (followers == null) {
                return 1;
            }

            return followers.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_HEADER;
            }

            return ITEM_VIEW_TYPE_FOLLOWER;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                bindHeaderViewHolder((TodoDetailViewHolder) holder);
            } else {
                bindFollowerViewHolder((FollowerViewHolder) holder, position);
            }
        }

        /**
         * Follower rows and the header inflate different layouts, each with a null parent.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_VIEW_TYPE_FOLLOWER) {
                View root = LayoutInflater.from(CalendarToDoDetailActivity.this).inflate(2131495826, null);
                return new FollowerViewHolder(root);
            } else if (viewType == ITEM_VIEW_TYPE_HEADER) {
                View root = LayoutInflater.from(CalendarToDoDetailActivity.this).inflate(2131495827, null);
                return new TodoDetailViewHolder(root);
            }

            return null;
        }
    }

    /**
     * Carries the serialized record, the creator's display name and head url, and the source type
     * into the activity.
     */
    public static class ToDoDetailParam implements Parcelable {
        public int fromType;
        public byte[] todoRecordBytes;
        public String creatorName;
        public String creatorHeadUrl;

        public static final Creator<ToDoDetailParam> CREATOR = new Creator<ToDoDetailParam>() {
            @Override
            public ToDoDetailParam[] newArray(int size) {
                return new ToDoDetailParam[size];
            }

            @Override
            public ToDoDetailParam createFromParcel(Parcel in) {
                return new ToDoDetailParam(in);
            }
        };

        public ToDoDetailParam(byte[] todoRecordBytes, String creatorName, String creatorHeadUrl, int fromType) {
            this.todoRecordBytes = todoRecordBytes;
            this.creatorName = creatorName;
            this.creatorHeadUrl = creatorHeadUrl;
            this.fromType = fromType;
        }

        /**
         * Reads in exactly the order writeToParcel writes: name, head url, record bytes, fromType.
         * A change to one side needs the same change on the other.
         */
        protected ToDoDetailParam(Parcel in) {
            creatorName = in.readString();
            creatorHeadUrl = in.readString();
            todoRecordBytes = in.createByteArray();

            fromType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(creatorName);
            parcel.writeString(creatorHeadUrl);
            parcel.writeByteArray(todoRecordBytes);
            parcel.writeInt(fromType);
        }
    }

    /**
     * Request code for the forward picker, matched in onActivityResult.
     */
    private static final int ACTION_ID_FORWARD_MESSAGE = 1000;
    private static final String LOG_TAG = "ToDoDetailActivity";
    private static final String ACTION_PARAM_TODO_RECORD_BYTES_KEY = "todo_content_detail_key";
    private static final int TOTAL_DEFINE_TODO_STATUS_FINISHED = 1;
}
