/*
 * Composes a to-do from text, an optional remind time, followers and an optional source
 * conversation, then creates it through the to-do service. initData runs applyArguments, which
 * fills the editor, followers, conversation and remind time from the Bundle; after that,
 * onInputChanged, onUsersSelected and onDateSelected keep the item texts and buttons in step. Each
 * submit path sets targetMode and then calls onPrepareData, which checks the input and calls
 * sendTodoRecord. The service callback uses targetMode to post the new record as a card to the
 * conversation or to the selected users, then reports and closes the screen.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.enterprise.todo.calendar.CalendarActivity;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConvTodoChecker;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.OnListItemClickListener;
import unnamed.OptionItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.TodoRemindPicker;
import unnamed.ViewUtils;

public class ToDoCreateFragment extends ToDoCreateSuperFragment {
    private static final String TAG = ToDoCreateFragment.class.getSimpleName();

    private static String sPlaceholder = "";

    /**
     * When true, a successful create publishes the result bytes on the event bus, skips the
     * success toast and closes without the first-create dialog.
     */
    private boolean fromTopic;
    /**
     * Only used to send one statistics report after a successful create.
     */
    private boolean isDoubleClickBlank;
    /**
     * 0 creates only, 1 also posts a card to conversationId, 2 also sends to the selected users.
     * The click handlers set it just before onPrepareData, and the service callback reads it.
     */
    private int targetMode;
    private CommonItemView deadlineItem;
    private CommonItemView followerItem;
    protected Button submitButton;
    protected Button convButton;
    private ViewGroup convContainer;
    private TextView convNameText;
    private ConversationItem conversationItem;

    /**
     * Milliseconds; -1 and 0 both mean no reminder, because only values above zero reach the
     * record.
     */
    private long remindTime = -1;
    /**
     * When non-empty, sendTodoRecord attaches it with convType as the record's fromInfo.
     */
    private String convName = "";
    private int convType = 0;

    /**
     * The param is stored under "create_content_key", the same key applyArguments reads back in
     * initData.
     */
    public static ToDoCreateFragment newInstance(ToDoCreateFragment_ToDoCreateParam param) {
        ToDoCreateFragment fragment = new ToDoCreateFragment();
        Bundle args = new Bundle();
        args.putParcelable("create_content_key", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the record and raises one mask bit for each group of fields it fills, so OperateTodo
     * knows which fields are set. For example, new content with one follower, no id and no
     * reminder gives 0x40 | 0x2 | 0x4 = 0x46.
     */
    private void sendTodoRecord(String content, User[] selectedUserArray, long todoId) {
        IToDoService toDoService = getToDoService();

        WwTodo.TodoRecord record = new WwTodo.TodoRecord();
        int mask = 0;
        // Only a positive id is written; otherwise msgid and bit 0x10 stay unset.
        if (todoId > 0) {
            record.msgid = todoId;
            mask |= 0x10;
        }

        // -1024 is the special id that isValidConvId also accepts. Here it selects createSource 1,
        // and on success the callback opens the calendar list.
        if (this.conversationId == -1024L) {
            record.createSource = 1L;
        } else {
            record.createSource = 0L;
        }

        // Set on every call, because createSource is written in both branches above.
        mask |= 0x40;

        record.content = StringUtil.toBytes(content);
        mask |= 0x2;

        record.creator = MK.service(IAccount.class).getCurrentVid();

        // The follower list is always allocated, but bit 0x4 and the array are only set when at
        // least one user is selected.
        record.followerList = new WwTodo.FollowerList();
        if (selectedUserArray != null && selectedUserArray.length > 0) {
            record.followerList.followers = new WwTodo.Follower[selectedUserArray.length];

            int index = 0;
            for (User user : selectedUserArray) {
                record.followerList.followers[index] = new WwTodo.Follower();
                record.followerList.followers[index].vid = user.getRemoteId();
                // Each follower is created with status 2.
                record.followerList.followers[index].status = 2;
                index++;
            }
            mask |= 0x4;
        }

        if (!StringUtil.isEmpty(convName)) {
            mask |= 0x200;
            record.fromInfo = new WwTodo.TodoFromInfo();
            record.fromInfo.msgType = ToDoCreateFragment_ToDoCreateParam.getRoomFlag(convType);
            record.fromInfo.name = StringUtil.toBytes(convName);
        }

        // Milliseconds are converted to whole seconds in an int; for example, 1,700,000,000,500 ms
        // becomes 1,700,000,000.
        if (remindTime > 0) {
            mask |= 0x20;
            record.remindTimeStamp = (int) (remindTime / 1000L);
        }


        if (record.followerList != null && record.followerList.followers != null) {

        }
        toDoService.OperateTodo(mask, record, new IToDoRecordListCallback() {
            @Override
            public void onResult(int errorCode, byte[] result) {

                if (0 != errorCode) {
                    Logger.error(TAG, "createTodoRecord err", errorCode);
                    ToastUtil.showText(ResourceUtil.getString(2131833061), 3);
                } else {
                    WwTodo.TodoRecordList records;
                    try {
                        // If parsing throws, the error is logged and the method returns before any
                        // sending, reporting or finishing.
                        records = WwTodo.TodoRecordList.parseFrom(result);
                    } catch (Throwable e) {
                        Logger.error(TAG, "OnAddTodoRecords err", e.getMessage());
                        return;
                    }
                    if (records != null && !ResourceUtil.isEmpty(records.todoRecord)) {

                        // Only the first returned record is sent. The conversation is looked up
                        // again by conversationId, and if the lookup gives null the card is
                        // skipped without notice.
                        if (targetMode == 1) {
                            // 直接发送消息


                            final ConversationItem conv = IConversation.get().getConversationItem(conversationId);
                            if (conv != null) {
                                ToDoSelectUserHelper.sendTodoCard(getContext(), conv, records.todoRecord[0]);
                            }
                        } else if (targetMode == 2) {
                            // The user list is read again from selectUserHelper at callback time,
                            // not taken from the array passed into sendTodoRecord.
                            ToDoSelectUserHelper.sendTodoToUsers(getContext(), records.todoRecord[0], selectUserHelper.getSelectedUserArray());
                        }
                    }


                    if (isDoubleClickBlank) {
                        SS.report(78503084, "double_click_blank_todo_succ", 1);
                    }

                    if (fromTopic) {
                        ResourceUtil.getEventBus().publish("topic_todo_content_modify_right", 0, 0, 0, result);
                    }

                    // For the special id this starts the calendar list with param 3 and finishes.
                    // Execution then goes on to the first-create and ordinary finish steps below.
                    if (conversationId == -1024L) {
                        SS.report(78503084, "create_todo_from_wx_indeed", 1);

                        com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam param = new TodoListFragment_ToDoListParam(3);
                        final Intent destIntent = CalendarActivity.IntentFactory.createIntent(getActivity(), param);
                        startActivity(destIntent);
                        ToDoCreateFragment.this.finish();
                    }

                    // On the first create the entrance is stuck. Outside a topic, a dialog must be
                    // confirmed before RESULT_OK is set and the screen finishes; inside a topic it
                    // finishes at once.
                    if (ISetting.get().getIsToDoFirstCreate()) {
                        ISetting.get().setTodoEntranceStick(true);
                        if (!fromTopic) {
                            DialogUtil.showMessageDialog(getContext(), ResourceUtil.getString(2131833129), ResourceUtil.getString(2131823179), ResourceUtil.getString(2131826881), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().setResult(Activity.RESULT_OK);
                                    ToDoCreateFragment.this.finish();
                                }
                            });
                        } else {
                            getActivity().setResult(Activity.RESULT_OK);
                            ToDoCreateFragment.this.finish();
                        }
                    } else {
                        // On a later create a toast is shown unless fromTopic, then RESULT_OK is
                        // set and the screen finishes.
                        if (!fromTopic) {
                            ToastUtil.showText(ResourceUtil.getString(2131833065), 3);
                        }

                        getActivity().setResult(Activity.RESULT_OK);
                        ToDoCreateFragment.this.finish();

                    }
                }
            }
        });

    }

    /**
     * Written by setContentText and read by applyBackgroundStyle to choose the date picker
     * colours.
     */
    private boolean hasCustomBackground = false;

    /**
     * All fields are copied inside one try block, so an exception part-way leaves the remaining
     * fields at their defaults and is only logged. fromTopic, convName, convType and
     * isDoubleClickBlank are assigned after setContentText and setFollowers run.
     */
    private void applyArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        final ToDoCreateFragment_ToDoCreateParam param = args.getParcelable("create_content_key");
        if (param != null) {
            try {
                this.content = param.content;

                if (param.msgId > 0) {
                    this.todoId = param.msgId;
                }

                // A positive id or -1024 is accepted. The conversation item is resolved at once so
                // its title can be shown, and updateConvButton can use it later in initData.
                if (isValidConvId(param.convId)) {
                    conversationId = param.convId;
                    conversationItem = IConversation.get().getConversationItem(conversationId);
                    if (conversationItem != null) {
                        showConvName(getConvTitle(conversationItem));
                    }
                }

                if (param.remindTime > 0) {
                    remindTime = param.remindTime;
                }

                setContentText(param.content);

                setFollowers(param.users);

                fromTopic = param.fromTopic;
                convName = param.convName;
                convType = param.convType;
                isDoubleClickBlank = param.fromDoubleClickBlank;

            } catch (Throwable e) {
                Logger.error(TAG, e);
            }
        }

    }

    /**
     * Re-reads the editor into the content field as a side effect. Returns "" if the view is not
     * bound yet.
     */
    private String getContentText() {
        if (editText == null) {
            return "";
        }

        content = editText.getText().toString();

        return (content == null) ? "" : content;
    }

    /**
     * With no conversation, the button appears only once users are selected, and its click sends
     * to them in mode 2. Its label depends on whether exactly one user or more than one is
     * selected.
     */
    private void updateConvButton() {
        if (conversationItem != null) {
            updateConversationButton(conversationItem);
            return;
        }

        if (selectUserHelper.getSelectedUserArray().length == 0) {
            convButton.setVisibility(View.GONE);
        } else {
            convButton.setOnClickListener(v -> onSingleModeClick(v));
            convButton.setVisibility(View.VISIBLE);

            if (selectUserHelper.getSelectedUserArray().length > 1) {
                convButton.setText(ResourceUtil.getString(2131822985));
            } else {
                convButton.setText(ResourceUtil.getString(2131822987));
            }
        }
    }

    private boolean isRemindSupported() {
        return true;
    }

    /**
     * The check currently takes the first branch, which toggles the date picker and uses
     * remindTime > 0 as the show flag.
     */
    private void showRemindPicker() {

        if (isRemindSupported()) {
            applyBackgroundStyle(remindTime > 0L);
        } else {
            // Offers three configured remind presets and a fourth option. A preset routes its
            // configured time through onDateSelected, and option 4 hides the picker.
            final List<OptionItem> optionItems = new ArrayList<>();
            optionItems.add(new OptionItem(ISetting.get().getTimeDescForType(1), 1));
            optionItems.add(new OptionItem(ISetting.get().getTimeDescForType(2), 2));
            optionItems.add(new OptionItem(ISetting.get().getTimeDescForType(3), 3));
            optionItems.add(new OptionItem(ResourceUtil.getString(2131831637), 4));

            DialogUtil.showListDialog(getContext(), null, optionItems, new OnListItemClickListener() {
                @Override
                public void onListItemClick(OptionItem item) {
                    switch (item.id) {
                        case 1:
                            onDateSelected(ISetting.get().getRemindConfigActionTimeInMillis(1));
                            break;
                        case 2:
                            onDateSelected(ISetting.get().getRemindConfigActionTimeInMillis(2));
                            break;
                        case 3:
                            onDateSelected(ISetting.get().getRemindConfigActionTimeInMillis(3));
                            break;
                        case 4:
                            applyBackgroundStyle(false);
                            break;
                    }
                }
            });
        }

    }

    /**
     * Uses the same background and text size as the follower item. The right text comes from
     * remindTime, so it reflects any remind time from the arguments.
     */
    private void initDeadlineItem() {
        if (deadlineItem == null) {
            return;
        }

        deadlineItem.setBackgroundResource(2131231831);
        deadlineItem.setContentInfo(ResourceUtil.getString(2131822981));
        deadlineItem.setRightText(ResourceUtil.getString(2131833063));
        deadlineItem.setRightTextSize(2131166302);
        deadlineItem.setBottomDividerType(1);
        deadlineItem.setArrowVisible(true);
        updateDeadlineText();

    }

    private void initFollowerItem() {
        if (followerItem == null) {
            return;
        }
        followerItem.setBackgroundResource(2131231831);
        followerItem.setContentInfo(ResourceUtil.getString(2131822892));
        followerItem.setRightText(ResourceUtil.getString(2131833064));
        followerItem.setRightTextSize(2131166302);
        followerItem.setTopDividerType(1);
        followerItem.setBottomDividerType(1);
        followerItem.setArrowVisible(true);
        updateFollowerText();
    }

    /**
     * Both buttons are enabled only while the editor content is not empty.
     */
    private void updateSubmitButtons() {
        submitButton.setEnabled(!isContentEmpty());

        convButton.setEnabled(!isContentEmpty());
    }

    /**
     * Shows a placeholder when nothing is selected. Otherwise it shows a count string: with 3
     * users, the format resource receives 3.
     */
    private void updateFollowerText() {
        if (followerItem == null) {
            return;
        }

        final List<User> users = selectUserHelper.getSelectedUsers();
        if (users == null || users.isEmpty()) {
            followerItem.setRightText(ResourceUtil.getString(2131833064));
            return;
        }

        final int size = users.size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            final User user = users.get(i);
            names[i] = user.getDisplayName();
        }

        String text = ResourceUtil.getString(2131833057, users.size());
        followerItem.setRightText(text);
    }

    /**
     * Shows the formatted remind time when it is above zero, and the placeholder otherwise.
     */
    private void updateDeadlineText() {


        if (remindTime > 0L) {
            String formattedTime = TimeFormatter.format(remindTime, false, true, true, true);
            deadlineItem.setRightText(formattedTime);
        } else {
            deadlineItem.setRightText(ResourceUtil.getString(2131833063));
        }
    }

    /**
     * Posts to the conversation (mode 1) only when users are selected. Otherwise the click just
     * creates the to-do (mode 0).
     */
    private void onConvModeClick(View view) {
        if (selectUserHelper.getSelectedUserArray().length > 0) {
            targetMode = 1;
        } else {
            targetMode = 0;
        }

        onPrepareData();
    }

    /**
     * Sends to the selected users (mode 2), whether one or several.
     */
    private void onSingleModeClick(View view) {
        targetMode = 2;

        onPrepareData();
    }

    /**
     * The button is hidden outright when ConvTodoChecker refuses this conversation. Otherwise it
     * is wired to onConvModeClick and labelled for a single or group chat.
     */
    private void updateConversationButton(ConversationItem conversationItem) {
        if (!ConvTodoChecker.instance.canSendTodo(conversationItem)) {
            convButton.setVisibility(View.GONE);
            return;
        }

        if (conversationItem != null) {

            convButton.setVisibility(View.VISIBLE);
            convButton.setOnClickListener(v -> onConvModeClick(v));


            // This final visibility overrides the VISIBLE set above, so the button shows only
            // while users are selected.
            if (selectUserHelper.getSelectedUserArray().length > 0) {
                //只有选择了人才现实"发送得消息卡片"
                convButton.setVisibility(View.VISIBLE);
            } else {
                convButton.setVisibility(View.GONE);
            }


            if (conversationItem.isSingleChat()) {
                convButton.setText(ResourceUtil.getString(2131822987));
            } else {
                convButton.setText(ResourceUtil.getString(2131822986));
            }
        } else {
            convButton.setVisibility(View.GONE);
        }
    }

    private IToDoService getToDoService() {
        return Application
                .getInstance()
                .GetProfileManager()
                .GetCurrentProfile()
                .getServiceManager()
                .GetToDoService();
    }

    /**
     * Copies the array into a list for the helper. A null or empty array leaves the current
     * selection unchanged.
     */
    private void setFollowers(User[] followArray) {
        if (followArray == null || followArray.length <= 0) {
            return;
        }

        ArrayList<User> followList = new ArrayList<>();
        for (final User user : followArray) {
            followList.add(user);
        }
        selectUserHelper.setSelectedUsers(followList);
    }

    /**
     * Rejects 0 and every negative id except -1024.
     */
    private boolean isValidConvId(long convId) {
        return convId > 0 || convId == -1024L;
    }


    /**
     * Picks the default colour resource and a 0 colour value when no custom background is set, and
     * the alternative pair otherwise.
     */
    private void applyBackgroundStyle(boolean show) {
        boolean useDefaultBackground = !hasCustomBackground;
        if (this.datePicker != null) {
            this.datePicker.show(show, ResourceUtil.getColor(useDefaultBackground ? 2131101760 : 2131100681),
                    useDefaultBackground ? 0 : -10986657, 0);
        }
    }


    /**
     * When mRootView exists, both branches end with hasCustomBackground false and the default
     * editor background. The hint is shown only for empty text. The method ends by refreshing the
     * enabled state of the buttons.
     */
    private void setContentText(String contentText) {
        if (editText == null) {
            return;
        }

        if (!StringUtil.isEmpty(contentText)) {
            hasCustomBackground = true;
            if (mRootView != null) {
                mRootView.setBackgroundResource(2131100846);
                hasCustomBackground = false;
                editText.setBackground(ResourceUtil.getDrawable(2131101760));
                adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760), null);
            }
        } else {
            mRootView.setBackgroundResource(2131100846);
            hasCustomBackground = false;
            editText.setBackground(ResourceUtil.getDrawable(2131101760));
            adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760), null);
        }

        this.editText.setText(contentText);
        this.editText.setHint(StringUtil.isEmpty(contentText) ? ResourceUtil.getString(2131833062) : "");

        updateSubmitButtons();
    }

    /**
     * Hides the conversation row for null or empty names.
     */
    private void showConvName(String convName) {
        if (TextUtils.isEmpty(convName)) {
            convContainer.setVisibility(View.GONE);
        } else {
            convNameText.setText(convName);
            convContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addTextWatcher() {
        super.addTextWatcher();
        ResourceUtil.requestFocus(this.editText);
    }


    @Override
    public int getLayoutId() {
        return 2131494450;
    }

    @Override
    public void bindView() {
        super.bindView();
        deadlineItem = mRootView.findViewById(R.id.vx);
        followerItem = mRootView.findViewById(R.id.w0);
        submitButton = mRootView.findViewById(R.id.w5);
        convButton = mRootView.findViewById(R.id.w6);
        convNameText = mRootView.findViewById(R.id.adr);
        convContainer = mRootView.findViewById(R.id.adq);

        ViewUtils.setOnClickListeners(mRootView, this, new int[]{
                R.id.vx,
                R.id.w0,
                R.id.w5,
        });
    }

    /**
     * Falls back to a resource string when the conversation has no title.
     */
    protected String getConvTitle(ConversationItem conversationItem) {
        final String convName = conversationItem.getTitle();
        return TextUtils.isEmpty(convName) ? ResourceUtil.getString(2131833091) : convName;
    }

    @Override
    public void onInputChanged(Editable second) {
        this.content = second.toString();
        showSoftInput();
        updateSubmitButtons();
    }

    @Override
    public void onPrepareData() {

        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showTextRes(2131833096, 0);
            return;
        }


        final String contentText = getContentText().trim();
        if (contentText != null && contentText.length() > 4000) {
            DialogUtil.showAlertDialog(getContext(), null, ResourceUtil.getString(2131833072, 4000), ResourceUtil.getString(2131824089), null, null);
            return;
        }

        // The selection is captured here and used for the followers sent in the record.
        final User[] selectedUsers = selectUserHelper.getSelectedUserArray();

        final Runnable sendTodo = new Runnable() {
            @Override
            public void run() {
                sendTodoRecord(content, selectedUsers, todoId);
            }
        };

        sendTodo.run();
    }

    @Override
    public void onUsersSelected(List<User> users) {
        updateFollowerText();
        updateSubmitButtons();

        showSoftInput();

        updateConvButton();
    }

    @Override
    public void onDateSelected(long time) {
        if (!TodoRemindPicker.isValidRemindTime(time) && time != 0) {
            return;
        }
        remindTime = time;
        updateDeadlineText();
        showSoftInput();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        applyArguments();
        updateConvButton();
    }

    @Override
    public void initView() {
        super.initView();
        initDeadlineItem();
        initFollowerItem();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.w0) {
            openSelectUser();
        } else if (id == R.id.vx) {
            showRemindPicker();
        } else if (id == R.id.w5) {
            targetMode = 0;
            onPrepareData();
        } else if (id == 2131304600) {
            getActivity().setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IWorkLog.get().getSharedWebSelectionCopyPasteHook().onPostPaste();
    }

    @Override
    public void onResume() {
        super.onResume();
        IWorkLog.get().getSharedWebSelectionCopyPasteHook().onPrePaste();
    }

    // ---- handlers of the _$$Lambda$ToDoCreateFragment$... classes

    static void invokeOnSingleModeClick(ToDoCreateFragment fragment, View view) {
        // Static entry point that forwards a click to the private mode-2 handler.
        fragment.onSingleModeClick(view);
    }

    /**
     * Static entry point that forwards a click to the private conversation-mode handler.
     */
    static void invokeOnConvModeClick(ToDoCreateFragment fragment, View view) {
        fragment.onConvModeClick(view);
    }
}
