package com.tencent.wework.enterprise.todo.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.api.ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.TodoRemindPicker;
import unnamed.DialogUtil;
import unnamed.TimeFormatter;
import unnamed.OptionItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListDialog;
import unnamed.ContactConverters;

public class ToDoCreateActivity extends SuperActivity implements View.OnClickListener {

    private static final String TAG = "ToDoCreateActivity";
    private View mRootView;
    private ConfigurableTextView followerView;
    private ImageView closeButton;
    private ImageView confirmButton;
    private EmojiconEditText contentEditText;
    private String content; //!< 待办内容
    private boolean isHighlighted; //!< 输入框背景高亮
    private final ToDoSelectUserHelper followerHelper = new ToDoSelectUserHelper(); //!< 待办跟进人

    /**
     * Built in initDatePicker and null before that, so updateRemindButtonStyle checks for null
     * before restyling it.
     */
    private TodoRemindPicker datePopup = null;
    private ConfigurableTextView remindTimeView;
    private View remindRow;
    /**
     * -1 means no reminder and 0 is what the clear button stores. createTodo only sends values
     * above 0.
     */
    private long remindTimeMillis = -1L;
    /**
     * Stays -1 unless the intent carries an id accepted by isValidConvId. The value -1024 also
     * changes createSource and the success path.
     */
    private long convId = -1;
    private boolean isTodoModify = false;
    private String convName = "";
    private int convType = 0;
    private boolean isDoubleClickBlank = false;

    private static String tempContent = "";

    /**
     * Null guard, because text and picker callbacks can fire before or without initEditText having
     * bound the field.
     */
    private void showSoftInput() {
        if (contentEditText != null) {
            ResourceUtil.showSoftInput(contentEditText);
        }
    }

    /**
     * Clearing focus after hiding the keyboard keeps the edit text from holding the cursor while
     * the screen is paused.
     */
    private void hideInputMethod() {
        ResourceUtil.hideSoftInput(this);
        if (contentEditText != null) {
            contentEditText.clearFocus();
        }
    }

    /**
     * Stays -1 unless the intent carries a positive id. createTodo copies it into the record only
     * when above 0.
     */
    private long msgId = -1; // 消息id

    /**
     * The param goes under "create_content_key", the same key loadIntentParams reads. A null param
     * gives an intent with no extra, so the screen opens with default fields.
     */
    public static Intent createIntent(Context context, ToDoCreateParam param) {
        Intent intent = new Intent();
        intent.setClass(context, ToDoCreateActivity.class);
        if (param != null) {
            intent.putExtra("create_content_key", param);
        }
        return intent;
    }

    private void createTodo(String text, User[] followers, long msgId) {
        IToDoService service = getToDoService();
        WwTodo.TodoRecord todoRecord = new WwTodo.TodoRecord();
        int bitfield = 0; // 已设置字段的标记位
        if (msgId > 0) {
            todoRecord.msgid = msgId;
            bitfield |= 0x10;
        }
        // Both branches set createSource and flag 0x40, so that bit is in every request. Only the
        // source value, 1 or 0, depends on convId.
        if (convId == -1024) {
            todoRecord.createSource = 1;
            bitfield |= 0x40;
        } else {
            todoRecord.createSource = 0;
            bitfield |= 0x40;
        }

        todoRecord.content = StringUtil.toBytes(text);
        bitfield |= 0x2;

        // The creator is always the current account's vid and adds no bit to bitfield.
        todoRecord.creator = MK.service(IAccount.class).getCurrentVid();

        // An empty FollowerList is always attached. Flag 0x4 is added only when at least one
        // follower was passed in.
        todoRecord.followerList = new WwTodo.FollowerList();
        if (followers != null && followers.length > 0) {
            todoRecord.followerList.followers = new WwTodo.Follower[followers.length];
            int i = 0;
            for (User follower : followers) {
                todoRecord.followerList.followers[i] = new WwTodo.Follower();
                todoRecord.followerList.followers[i].vid = follower.getRemoteId();
                // Every follower is sent with status 2 and with its remote id as vid.
                todoRecord.followerList.followers[i].status = 2;
                ++i;
            }
            bitfield |= 0x4;
        }
        if (!StringUtil.isEmpty(convName)) {
            bitfield |= 0x0200;
            todoRecord.fromInfo = new WwTodo.TodoFromInfo();
            todoRecord.fromInfo.msgType = ToDoCreateParam.getRoomFlag(convType);
            todoRecord.fromInfo.name = StringUtil.toBytes(convName);
        }

        // Milliseconds are cut down to whole seconds in an int. For example, 90500 ms becomes 90.
        long remindTs = remindTimeMillis;
        if (remindTs > 0) {
            bitfield |= 0x0020;
            todoRecord.remindTimeStamp = (int)(remindTs / 1000);
        }

        if (todoRecord.followerList != null && todoRecord.followerList.followers != null) {
            int followerListLength = todoRecord.followerList.followers.length;
        }

        // On an error code the failure is logged and a toast is shown, and the screen stays open
        // for another try. All success handling happens inside this callback.
        service.OperateTodo(bitfield, todoRecord, new IToDoRecordListCallback() {
            @Override
            public void onResult(int errCode, byte[] toDoRecord) {
                if (errCode != 0) {
                    Logger.warn(TAG, "createTodoRecord err", errCode);
                    ToastUtil.show(ResourceUtil.getString(2131833061), 3);
                } else {
                    // A statistic is reported only when the intent flagged this create as coming
                    // from a double-click on blank space.
                    if (isDoubleClickBlank) {
                        SS.e(78503084, "double_click_blank_todo_succ", 1);
                    }
                    // For an edit, the returned record bytes are published on the event center so
                    // listeners can pick up the changed content.
                    if (isTodoModify) {
                        ResourceUtil.getEventCenter().publish("topic_todo_content_modify_right", 0, 0, 0, toDoRecord);
                    }
                    if (convId == -1024) {
                        SS.e(78503084, "create_todo_from_wx_indeed", 1);
                        ToDoListParam startParam = new ToDoListParam(3);
                        Intent intent = ToDoListActivity.newIntent(ToDoCreateActivity.this, startParam);
                        ToDoCreateActivity.this.startActivity(intent);
                        ToDoCreateActivity.this.finish();
                    }
                    // The first-create path also sticks the to-do entrance. A new item gets a
                    // confirm dialog and finishes only from its button. An edit finishes
                    // immediately.
                    if (ISetting.get().getIsToDoFirstCreate()) {
                        ISetting.get().setTodoEntranceStick(true);
                        if (!isTodoModify) {
                            // The dialog message string depends on whether the calendar is enabled
                            // in settings.
                            int timeRemindLabelStringId = ISetting.get().calendarEnabled() ? 2131823179 : 2131833130;
                            String message = ResourceUtil.getString(timeRemindLabelStringId);
                            DialogUtil.showConfirmDialog(ToDoCreateActivity.this, ResourceUtil.getString(2131833129), message, ResourceUtil.getString(2131826881), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ToDoCreateActivity.this.setResult(RESULT_OK);
                                    ToDoCreateActivity.this.finish();
                                }
                            });
                        } else {
                            ToDoCreateActivity.this.setResult(RESULT_OK);
                            ToDoCreateActivity.this.finish();
                        }
                    } else {
                        // Later creates show a success toast only for new items, then finish with
                        // RESULT_OK.
                        if (!isTodoModify) {
                            ToastUtil.show(ResourceUtil.getString(2131833065), 3);
                        }
                        ToDoCreateActivity.this.setResult(RESULT_OK);
                        ToDoCreateActivity.this.finish();
                    }
                }
            }
        });
    }

    /**
     * afterTextChanged copies each edit into content and re-evaluates the confirm button, so that
     * button tracks the text live. Returning false from the action listener leaves the IME action
     * to default handling.
     */
    private void initEditText() {
        contentEditText = (EmojiconEditText) mRootView.findViewById(2131298159);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
                showSoftInput();
                updateConfirmState();
            }
        });
        contentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * Re-reads the text from the widget and overwrites the content field. It returns "" when the
     * widget is not bound yet.
     */
    private String getContentText() {
        if (contentEditText == null) {
            return "";
        }
        content = contentEditText.getText().toString();
        if (content == null) {
            return "";
        }
        return content;
    }

    /**
     * Returns a constant true, so showRemindPicker takes its date-picker branch.
     */
    private boolean useDatePicker() {
        return true;
    }

    /**
     * 显示提醒选项
     */
    private void showRemindPicker() {
        // In the picker branch the popup is only restyled for whether a reminder is already set.
        // The list branch offers three preset times from settings plus an option with id 4 that
        // only resets the style.
        if (useDatePicker()) {
            updateRemindButtonStyle(remindTimeMillis > 0L);
        } else {
            List<OptionItem> optionList = new ArrayList<>();
            optionList.add(new OptionItem(ISetting.get().getTimeDescForType(1), 1));
            optionList.add(new OptionItem(ISetting.get().getTimeDescForType(2), 2));
            optionList.add(new OptionItem(ISetting.get().getTimeDescForType(3), 3));
            optionList.add(new OptionItem(ResourceUtil.getString(2131831637), 4));
            DialogUtil.showListDialog(ToDoCreateActivity.this, null, optionList, new ListDialog.OnListItemClickListener() {
                @Override
                public void onListItemClick(OptionItem option) {
                    switch (option.id) {
                        case 1:
                            // Preset times pass through setRemindTime, so its validity check
                            // applies to them as well.
                            setRemindTime(ISetting.get().getRemindConfigActionTimeInMillis(1));
                            break;
                        case 2:
                            setRemindTime(ISetting.get().getRemindConfigActionTimeInMillis(2));
                            break;
                        case 3:
                            setRemindTime(ISetting.get().getRemindConfigActionTimeInMillis(3));
                            break;
                        case 4:
                            updateRemindButtonStyle(false);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    private void refreshRemindView() {
        if (remindTimeView == null) {
            return;
        }
    }

    private void refreshFollowerLabel() {
        if (followerView == null) {
            return;
        }
    }

    /**
     * Needs confirmButton, which bindView binds, so it must not run before bindView.
     */
    private void updateConfirmState() {
        confirmButton.setEnabled(!isContentEmpty());
    }

    /**
     * Both null and empty text count as empty, which keeps the confirm button disabled.
     */
    private boolean isContentEmpty() {
        if (content == null) return true;
        return StringUtil.isEmpty(content);
    }

    /**
     * The label shows the follower count through a format string, not the names. Having any
     * follower also reveals remindRow. With no followers the label is cleared and the row is left
     * as it was.
     */
    private void updateFollowerText() {
        if (followerView == null) {
            return;
        }

        List<User> result = followerHelper.getSelectedUsers();
        if (result == null || result.isEmpty()) {
            followerView.setText("");
            return;
        }

        int size = result.size();
        String[] nameArr = new String[size];
        for (int i = 0; i < size; ++i) {
            nameArr[i] = result.get(i).getDisplayName();
        }
        String nameStr = ResourceUtil.getString(2131833057, result.size());
        followerView.setText(nameStr);
        remindRow.setVisibility(View.VISIBLE);
    }

    /**
     * The selector opens pre-filled with the current selection and convId. The result arrives
     * through this callback, not onActivityResult. A cancel leaves the selection unchanged, and
     * any other result replaces it entirely.
     */
    private void selectFollowers() {
        Intent intent = ISelectFactory.get().obtainIntent(this, ToDoSelectUserHelper.buildDefaultSelectParams(convId, followerHelper.getSelectedUsers()), new SelectFactoryConstant.SelectResultCallbackAdapter() {
            @Override
            public void onSelectReulst(Activity mActivity, boolean cancelled, IContactItem[] selectedItems) {
                if (cancelled) {
                    return;
                }

                // 把自己从处理人列表中去掉
                if (selectedItems != null && selectedItems.length != 0) {
                    ArrayList<User> selectResult = IContact.get().toArray_ContactItem(selectedItems, ContactConverters.TO_USER);
                    ArrayList<User> followerList = new ArrayList<>();
                    if (selectResult != null) {
                        for (User user : selectResult) {
                            IAccount accountService = MK.service(IAccount.class);
                            // The current account is matched by remote id and skipped, so the user
                            // cannot follow their own to-do.
                            if (user.getRemoteId() == accountService.getCurrentVid()) {
                                continue;
                            }
                            followerList.add(user);
                        }
                    }
                    // If the conversion yields null the selection becomes empty. Otherwise it
                    // becomes the filtered list, which can also be empty when only the user was
                    // picked.
                    if (selectResult == null) {
                        followerHelper.setSelectedUsers(new ArrayList<User>());
                    } else {
                        followerHelper.setSelectedUsers(followerList);
                    }
                } else {
                    followerHelper.setSelectedUsers(new ArrayList<User>());
                }
                updateFollowerText();
                updateConfirmState();
                showSoftInput();
            }
        });
        startActivity(intent);
    }

    /**
     * For a positive time the text is formatted and the row shown. Otherwise the text is cleared,
     * but the row's visibility is left as it was.
     */
    private void updateRemindText() {
        if (remindTimeMillis > 0) {
            String text = TimeFormatter.formatTime(remindTimeMillis, false, true, true, true);
            remindTimeView.setText(text);
            remindRow.setVisibility(View.VISIBLE);
        } else {
            remindTimeView.setText("");
        }
    }

    @Override
    public void bindView() {
        remindTimeView = (ConfigurableTextView) findViewById(mRootView, 2131304544);
        followerView = (ConfigurableTextView) findViewById(mRootView, 2131304547);
        remindRow = (View) findViewById(mRootView, 2131296337);
        confirmButton = (ImageView) findViewById(mRootView, 2131304604);
        confirmButton.setEnabled(false);
        closeButton = (ImageView) findViewById(mRootView, 2131304600);
        ViewUtils.setOnClickListener(mRootView, this, 2131304544, 2131304547, 2131304600, 2131304604);
        initEditText();
        remindRow.setVisibility(View.GONE);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        loadIntentParams();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(2131493222, null);
        setContentView(mRootView);
        overridePendingTransition(2130772011, 2130772012);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        refreshRemindView();
        initDatePicker();
        updateRemindText();
        refreshFollowerLabel();
        updateFollowerText();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == 2131304547) {
            selectFollowers();
        } else if (viewId == 2131304544) {
            showRemindPicker();
        } else if (viewId == 2131304604) {
            submitTodo();
        } else if (viewId == 2131304600) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A null or empty array returns early, so any existing selection stays as it is.
     */
    private void setFollowers(User[] followers) {
        if (followers == null || followers.length <= 0) {
            return;
        }

        ArrayList<User> followerList = new ArrayList<>();
        for (User user : followers) {
            followerList.add(user);
        }
        followerHelper.setSelectedUsers(followerList);
    }

    /**
     * msgId and remindTimeMillis are taken only when positive, and convId only when valid. If
     * anything throws, it is logged, and fields assigned before the throw keep their new values
     * while the rest keep their defaults.
     */
    private void loadIntentParams() {
        ToDoCreateParam param = (ToDoCreateParam) getIntent().getParcelableExtra("create_content_key");
        if (param != null) {
            try {
                content = param.content;
                if (param.msgId > 0) {
                    msgId = param.msgId;
                }
                if (isValidConvId(param.convId)) {
                    convId = param.convId;
                }
                if (param.remindTime > 0) {
                    remindTimeMillis = param.remindTime;
                }
                setContentText(param.content);
                setFollowers(param.users);
                isTodoModify = param.isModify;
                convName = param.convName;
                convType = param.convType;
                isDoubleClickBlank = param.isDoubleClickBlank;
            } catch (Throwable t) {
                Logger.warn(TAG, t);
            }
        }
    }

    /**
     * Accepts positive ids plus the single special value -1024. For example, -1 and 0 are
     * rejected.
     */
    private boolean isValidConvId(long convId) {
        return convId > 0 || convId == -1024;
    }

    private void setRemindTime(long millis) {
        if (!TodoRemindPicker.isValidTime(millis)
                && millis != 0) {
            return;
        }
        remindTimeMillis = millis;
        updateRemindText();
        showSoftInput();
    }

    private void initDatePicker() {
        // Picking a day stores its time through setRemindTime, and a day click switches the popup
        // to mode 1. Button 0 clears the reminder and dismisses the popup, while button 2
        // delegates to doConfirm.
        datePopup = new TodoRemindPicker(this, new DatePickerViewGroup.OnDateChangeListener() {

            @Override
            public void onDateDeselected(Calendar calendar) {

            }

            @Override
            public void onDateSelected(Calendar calendar) {
                // 选中某天
                setRemindTime(calendar.getTimeInMillis());
            }

            @Override
            public void onDayClick(int mode, int year, int month, Calendar calendar) {
                datePopup.setMode(1);
            }

            @Override
            public void onMonthChange(int year, int month, Calendar day) {

            }
        }, new PopupFrame.OnButtonClickListener() {
            @Override
            public void onButtonClick(int index) {
                switch (index) {
                    case 0:
                        // 清除
                        setRemindTime(0L);
                        datePopup.dismiss();
                        break;
                    case 2:
                        // 确定
                        datePopup.doConfirm();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The colours follow isHighlighted, which setContentText sets from whether the initial content
     * was non-empty.
     */
    private void updateRemindButtonStyle(boolean hasRemind) {
        boolean isWhiteStyle = !isHighlighted;
        if (datePopup != null) {
            datePopup.updateStyle(hasRemind, ResourceUtil.getColor(isWhiteStyle ? 2131101760 : 2131100681),
                    isWhiteStyle ? 0 : 0xff585b5f, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772011, 2130772012);
    }

    /**
     * Without a network a toast is shown and nothing is sent. Over 4000 characters after trimming,
     * an alert is shown instead. The trimmed copy is used only for that check, and the record
     * receives the content field as getContentText left it.
     */
    private void submitTodo() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showById(2131833096, 0);
            return;
        }

        String todoContent = getContentText().trim();
        if (todoContent != null && todoContent.length() > 4000) {
            // 待办内容超过输入长度
            DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(2131833072, 4000),
                    ResourceUtil.getString(2131824089), null, null);
            return;
        }

        // The follower array is taken before the Runnable is built, so the Runnable sends the
        // selection as it was at tap time.
        final User[] selectedUserArray = followerHelper.getSelectedUserArray();
        Runnable createTodo = new Runnable() {
            @Override
            public void run() {
                createTodo(content, selectedUserArray, msgId);
            }
        };
        // Runs synchronously on the calling thread. The network work happens inside the service
        // call.
        createTodo.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideInputMethod();
        IWorkLog.get().getSharedWebSelectionCopyPasteHook().onPostPaste();
    }

    @Override
    public void onResume() {
        super.onResume();
        IWorkLog.get().getSharedWebSelectionCopyPasteHook().onPrePaste();
    }

    /**
     * The to-do service is looked up on the current profile at each call instead of being cached.
     */
    private IToDoService getToDoService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
    }

    /**
     * Does nothing until the edit text is bound. Non-empty content highlights the root, the status
     * bar and the edit text, and empty content restores the plain colours and shows the hint.
     */
    private void setContentText(String content) {
        if (contentEditText == null) {
            return;
        }
        if (!StringUtil.isEmpty(content)) {
            isHighlighted = true;
            if (mRootView != null) {
                mRootView.setBackground(ResourceUtil.getDrawable(2131100681));
                adjustSystemStatusBar(null, ResourceUtil.getColor(2131100681));
                contentEditText.setBackground(ResourceUtil.getDrawable(2131100681));
            }
        } else {
            mRootView.setBackgroundResource(2131100846);
            isHighlighted = false;
            contentEditText.setBackground(ResourceUtil.getDrawable(2131101760));
            adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760));
        }
        contentEditText.setText(content);
        contentEditText.setHint(StringUtil.isEmpty(content) ? ResourceUtil.getString(2131833062) : "");
    }
}
