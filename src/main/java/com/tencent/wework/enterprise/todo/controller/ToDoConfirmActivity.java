package com.tencent.wework.enterprise.todo.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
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
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.enterprise.todo.calendar.CalendarActivity;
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

import unnamed.ActivityConfig;
import unnamed.DialogUtil;
import unnamed.TimeFormatter;
import unnamed.OptionItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.OnListItemClickListener;
import unnamed.ContactConverters;
import unnamed.TodoRemindPicker;

/**
 * Opens with its own enter animation, closes through the overridden finish, and on several paths
 * sets RESULT_OK before closing, so an OK result covers both a created to-do and a plain
 * dismissal.
 */
@ActivityConfig(1)
public class ToDoConfirmActivity extends SuperActivity
        implements View.OnClickListener {

    /**
     * Extra key that createIntent writes the parameter under and readIntentParam reads it back
     * from; both must use the same key.
     */
    private static final String CREATE_CONTENT_KEY = "create_content_key";

    private static final String TAG = "ToDoConfirmActivity";

    /**
     * Stays -1 unless the launch parameter carries a positive id, and createTodo sends it only
     * when it is above zero.
     */
    private long msgId = -1;
    /**
     * -1 means no conversation. Besides positive ids, only -1024 is kept, and that value changes
     * both the create source and the navigation after creation.
     */
    private long convId = -1;
    /**
     * Empty by default; a non-empty name makes createTodo attach the from-info extension.
     */
    private String convName = "";
    int convType;
    
    private TextView cancelView;
    private View mRootView;

    private View timeRow;

    private ConfigurableTextView timeView;
    private ImageView timeArrow;

    private View memberRow;
    private ConfigurableTextView memberView;
    private ImageView memberArrow;
    private ConfigurableTextView submitView;
    private ConfigurableTextView contentView;

    private String content;
    /**
     * Holds the chosen followers across the contact picker callback, the follower row and
     * submission.
     */
    private final ToDoSelectUserHelper selectUserHelper = new ToDoSelectUserHelper();
    private TodoRemindPicker datePicker = null;
    /**
     * -1 when never set and 0 after the user clears it; createTodo and updateTimeText both treat
     * any value not above zero as no reminder.
     */
    private long remindTime = -1;

    /**
     * Returns an explicit intent for this screen. With null data no extra is added, so the screen
     * opens with its default ids and empty content.
     */
    public static Intent createIntent(Context context, ToDoCreateParam data) {

        Intent intent = new Intent();
        intent.setClass(context, ToDoConfirmActivity.class);

        if (data != null) {
            intent.putExtra(CREATE_CONTENT_KEY, data);
        }
        return intent;
    }

    /**
     * @param content  描述
     * @param follower 跟随者
     * @param msgid    消息ID
     */
    private void createTodo(String content, User[] follower, long msgid) {
        final IToDoService toDoService = getToDoService();
        WwTodo.TodoRecord record = new WwTodo.TodoRecord();

        // 每一位标记一个需要提交的字段
        int mask = 0;
        // 基础字段
        if (msgid > 0) {
            // Each field set on the record is paired with its bit in mask. For example, msgid 5
            // from a -1024 conversation with no name, no followers and no time gives 0x10 | 0x40 |
            // 0x2 = 0x52.
            record.msgid = msgid;
            mask |= 0x10;
        }
        // Both branches set bit 0x40, so the create source is always sent: 1 for -1024 and 0 for
        // any other id.
        if (convId == -1024) {
            // 来源为微信
            record.createSource = 1;
            mask |= 0x40;
        } else {
            record.createSource = 0;
            mask |= 0x40;
        }
        // Content is always sent as UTF-8 bytes with bit 0x2; submitTodo has already rejected
        // empty text before this runs.
        record.content = StringUtil.toUtf8Bytes(content);
        mask |= 0x2;

        // 给服务器传递一个扩展字段
        if (!StringUtil.isEmpty(this.convName)) {
            mask |= 0x200;
            record.fromInfo = new WwTodo.TodoFromInfo();
            // The room flag comes from the stored integer convType, not from the enum that
            // openEditBubble builds.
            record.fromInfo.msgType = ToDoCreateParam.getRoomFlag(this.convType);
            record.fromInfo.name = StringUtil.toUtf8Bytes(convName);
        }

        // The creator is the current account's vid and has no mask bit of its own.
        long owner = MK.service(IAccount.class).getCurrentVid();
        record.creator = owner;

        // 待办人
        record.followerList = new WwTodo.FollowerList();
        // The followerList object always exists, but its array and bit 0x4 are set only when at
        // least one user was chosen.
        if (follower != null && follower.length > 0) {
            record.followerList.followers = new WwTodo.Follower[follower.length];
            int index = 0;
            for (User receiver : follower) {
                record.followerList.followers[index] = new WwTodo.Follower();
                record.followerList.followers[index].vid = receiver.getRemoteId();
                // Every follower is created with status 2.
                record.followerList.followers[index].status = 2;
                index++;
            }
            mask |= 0x4;
        }

        // 待办时间
        if (remindTime > 0) {
            mask |= 0x20;
            // Milliseconds are truncated to whole seconds and cast to int; for example, 90,500 ms
            // becomes 90.
            record.remindTimeStamp = (int) (this.remindTime / 1000);
        }

        if (record.followerList != null && record.followerList.followers != null) {
            int followerCount = record.followerList.followers.length;
        }

        // Only the result callback decides whether and how the screen closes; on failure it stays
        // open with all fields intact, so the user can submit again.
        toDoService.OperateTodo(mask, record, new IToDoRecordListCallback() {
            @Override
            public void onResult(int ret, byte[] data) {
                if (ret != 0) {
                    Logger.error(TAG, "createTodoRecord err", ret);
                    ToastUtil.show(ResourceUtil.getString(R.string.mmd), 3);
                } else {
                    // For -1024 the success path opens the to-do list, or the calendar view when
                    // calendar is enabled, both with parameter 3. It then finishes without setting
                    // a result and skips the steps below.
                    if (convId == -1024) {
                        SS.e(
                                78503084, "create_todo_from_wx_indeed", 1);
                        Intent intent;
                        if (ISetting.get().calendarEnabled()) {
                            TodoListFragment_ToDoListParam param =
                                    new TodoListFragment_ToDoListParam(3);
                            intent = CalendarActivity.IntentFactory.createIntent(ToDoConfirmActivity.this, param);
                        } else {
                            ToDoListParam param = new ToDoListParam(3);
                            intent = ToDoListActivity.newIntent(ToDoConfirmActivity.this, param);
                        }

                        startActivity(intent);
                        finish();
                        return;
                    }
                    // Only the first successful creation pins the to-do entrance and shows the
                    // explanatory dialog; later ones show a toast and close with RESULT_OK.
                    if (!ISetting.get().getIsToDoFirstCreate()) {
                        ToastUtil.show(ResourceUtil.getString(R.string.mme), 3);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ISetting.get().setTodoEntranceStick(true);
                        String title = ResourceUtil.getString(R.string.mmc);
                        int contentResid = R.string.mmb;
                        // Accounts with calendar enabled get a different dialog body string.
                        if (ISetting.get().calendarEnabled()) {
                            contentResid = R.string.g15;
                        }
                        String content = ResourceUtil.getString(contentResid);
                        // The result is set only when the dialog button is pressed, so the screen
                        // stays open while the dialog is showing.
                        DialogUtil.showDialog(
                                ToDoConfirmActivity.this, title, content, ResourceUtil.getString(R.string.cqm),
                                null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Builds the remind picker once. Its confirm path and its clear button both go through
     * setRemindTime, so validation and the time row update happen in one place.
     */
    private void setupDatePicker() {
        datePicker = new TodoRemindPicker(this, new DatePickerViewGroup.OnDatePickListener() {
            @Override
            public void onConfirm(Calendar cal) {
                setRemindTime(cal.getTimeInMillis());
            }

            @Override
            public void onDateChanged(Calendar cal) {

            }

            @Override
            public void onDateSelected(int y, int m, int d, Calendar type) {
                // Picking a day switches the picker to mode 1 instead of confirming.
                datePicker.switchMode(1);
            }

            @Override
            public void onMonthSelected(int y, int m, Calendar selected) {

            }
        }, new PopupFrame.OnButtonClickListener() {
            @Override
            public void onButtonClick(int buttonType) {
                // Button 2 confirms through doConfirm, which reaches onConfirm above; button 0
                // clears the time to 0 and dismisses; any other button type is ignored.
                switch (buttonType) {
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

    private void readIntentParam() {
        ToDoCreateParam data = getIntent().getParcelableExtra(CREATE_CONTENT_KEY);
        if (data != null) {
            try {
                // Content is copied as given, possibly null; submitTodo and isContentEmpty both
                // treat null as empty.
                this.content = data.content;
                if (data.msgId > 0) {
                    msgId = data.msgId;
                }
                // Any other id, such as 0 or a negative value other than -1024, leaves convId at
                // -1.
                if (data.convId > 0 || data.convId == -1024) {
                    convId = data.convId;
                }
                // Updates the screen only if contentView is already bound; otherwise the text
                // lives only in the field.
                setContentText(data.content);
                this.convName = data.convName;
                this.convType = data.convType;
            } catch (Throwable ee) {
                // Any throwable is logged and swallowed, so fields assigned before it keep their
                // new values and the rest keep their defaults.
                Logger.error(TAG, ee);
            }
        }
    }

    /**
     * Checks run in a fixed order: a missing network is reported first, even when the content is
     * empty.
     */
    private void submitTodo() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(R.string.mmg, 0);
            return;
        }
        if ((this.content == null || this.content.length() <= 0)) {
            ToastUtil.show(ResourceUtil.getString(R.string.cj3), 3);
        } else if (this.content != null && this.content.length() > 4000) {
            DialogUtil.showAlertDialog(
                    ToDoConfirmActivity.this, null, ResourceUtil.getString(R.string.mmh, 4000),
                    ResourceUtil.getString(R.string.fas), null, null);
        } else {
            User[] users = selectUserHelper.getSelectedUserArray();
            createTodo(this.content, users, msgId);
        }
    }

    private boolean isRemindSupported() {
        return true;
    }

    /**
     * When remind picking is supported, the picker is shown directly, with its flag true only if a
     * time is already set; the option list below is the other path.
     */
    private void showRemindDialog() {
        if (isRemindSupported()) {
            setPickerEnabled(remindTime > 0);
        } else {
            List<OptionItem> items = new ArrayList<OptionItem>();
            items.add(new OptionItem(ISetting.get().getTimeDescForType(1), 1));
            items.add(new OptionItem(ISetting.get().getTimeDescForType(2), 2));
            items.add(new OptionItem(ISetting.get().getTimeDescForType(3), 3));
            items.add(new OptionItem(ResourceUtil.getString(R.string.abg), 4));

            DialogUtil.showListDialog(
                    this,
                    null,
                    items,
                    new OnListItemClickListener() {
                        @Override
                        public void onListItemClick(OptionItem option) {
                            // Ids 1 to 3 ask the settings for a preset time in milliseconds, which
                            // setRemindTime may still reject; id 4 opens the picker instead.
                            switch (option.id) {

                                case 1: {
                                    setRemindTime(ISetting.get().getRemindConfigActionTimeInMillis(1));
                                    break;
                                }
                                case 2: {
                                    setRemindTime(ISetting.get().getRemindConfigActionTimeInMillis(2));
                                    break;
                                }
                                case 3: {
                                    setRemindTime(ISetting.get().getRemindConfigActionTimeInMillis(3));
                                    break;
                                }
                                case 4: {
                                    setPickerEnabled(false);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    private void updateTimeView() {
        if (timeView == null) {
            return;
        }
    }

    private void updateMemberView() {
        if (memberView == null) {
            return;
        }

    }

    /**
     * Opens the full editor with every current field; request code 100 links its result to
     * onActivityResult.
     */
    private void openEditBubble() {
        SS.e(78503084, "double_click_bubble_edit", 1);
        ToDoCreateParam.ConvType convType;
        // Any value other than the room ordinal, including unexpected ones, maps to a single chat.
        if (this.convType == ToDoCreateParam.ConvType.Conv_Room.ordinal()) {
            convType = ToDoCreateParam.ConvType.Conv_Room;
        } else {
            convType = ToDoCreateParam.ConvType.Conv_Single;
        }
        Intent intent = ToDoCreateActivity.createIntent(
                this,
                new ToDoCreateParam(
                        content, msgId, selectUserHelper.getSelectedUserArray(), convId, remindTime, false, convName, convType, false));
        startActivityForResult(intent, 100);
    }

    private void updateFollowerView() {
        if (memberView == null) {
            return;
        }
        List<User> follow = selectUserHelper.getSelectedUsers();

        // With no followers the row shows no text or icon and keeps its arrow. Otherwise the arrow
        // is hidden and the text shows only the count; for example, three users give the mmf
        // string formatted with 3.
        if (follow == null || follow.isEmpty()) {
            memberView.setText("");
            memberArrow.setVisibility(View.VISIBLE);
            memberView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            memberArrow.setVisibility(View.GONE);
            int size = follow.size();
            String[] names = new String[size];
            for (int i = 0; i < size; i++) {
                names[i] = follow.get(i).getDisplayName();
            }
            String appendText = ResourceUtil.getString(R.string.mmf, follow.size());
            memberView.setText(appendText);
            memberView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cu6, 0, 0, 0);
        }
    }

    private void updateSubmitButton() {
        // Assumes bindView has already run, because submitView is not null-checked.
        this.submitView.setEnabled(!isContentEmpty());
    }

    private boolean isContentEmpty() {
        if (content == null) {
            return true;
        }
        return StringUtil.isEmpty(content);
    }

    private void selectFollowers() {

        Intent intent = ISelectFactory.get().obtainIntent(this,
                        ToDoSelectUserHelper.buildDefaultSelectParams(convId, selectUserHelper.getSelectedUsers()), new SelectFactoryConstant.SelectCallback() {
                    @Override
                    public void onSelectReulst(Activity activity, boolean isCanceled, IContactItem[] selectres) {
                        // Cancelling keeps the previous selection and skips the view refresh.
                        if (isCanceled) {
                            return;
                        }

                        if (selectres == null || selectres.length == 0) {
                            selectUserHelper.setSelectedUsers(new ArrayList<>());
                        } else {
                            ArrayList<User> users =
                                    IContact.get().toArray_ContactItem(selectres, ContactConverters.TO_USER);

                            // 移除自己
                            ArrayList<User> newList = new ArrayList<>();
                            if (users != null) {
                                // The current user is dropped by remote id, so selecting only
                                // yourself leaves an empty list.
                                for (User data : users) {
                                    if (data.getRemoteId() == MK.service(IAccount.class).
                                            getCurrentVid()) {
                                        continue;
                                    }
                                    newList.add(data);
                                }
                            }

                            if (users == null) {
                                selectUserHelper.setSelectedUsers(new ArrayList<>());
                            } else {
                                selectUserHelper.setSelectedUsers(newList);
                            }
                        }
                        // Both views are refreshed after any non-cancelled pick, including an
                        // empty one.
                        updateFollowerView();
                        updateSubmitButton();
                    }
                });

        startActivity(intent);
    }

    private void updateTimeText() {
        // Formats the time with TimeFormatter when it is above zero. Otherwise it clears the text
        // and icon and shows the arrow so the row looks unset.
        if (remindTime > 0) {
            String time = TimeFormatter.format(remindTime, false, true, true, true);

            timeArrow.setVisibility(View.GONE);
            timeView.setText(time);
            timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cu5, 0, 0, 0);
        } else {
            timeView.setText("");
            timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            timeArrow.setVisibility(View.VISIBLE);
        }
    }

    private IToDoService getToDoService() {
        // Resolved from the current profile on each call, so the service used is the one active at
        // submit time.
        IToDoService toDoService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
        return toDoService;
    }

    private void setRemindTime(long millis) {
        if (!TodoRemindPicker.isValidTime(millis) && millis != 0) {
            return;
        }
        remindTime = millis;
        updateTimeText();
    }

    private void setPickerEnabled(boolean enable) {
        // Does nothing until setupDatePicker has run.
        if (datePicker != null) {
            datePicker.show(enable, ResourceUtil.getColor(R.color.adl),
                    0, 0);
        }
    }

    private void setContentText(String text) {
        if (contentView == null) {
            return;
        }
        contentView.setText(text);
    }

    @Override
    public void bindView() {
        // Looks up views inside mRootView, so initLayout must have inflated it first.
        timeRow = findViewById(mRootView, R.id.cw1);
        timeView = findViewById(mRootView, R.id.cw0);
        timeArrow = findViewById(mRootView, R.id.co9);

        memberRow = findViewById(mRootView, R.id.cw4);
        memberView = findViewById(mRootView, R.id.cw3);
        memberArrow = findViewById(mRootView, R.id.cqu);

        submitView = findViewById(mRootView, R.id.cg0);
        contentView = findViewById(mRootView, R.id.cj1);

        this.cancelView = findViewById(mRootView, R.id.cgg);
        // The rows, their labels, their arrows, the submit button, the bubble and the cancel view
        // all share one onClick, which routes by id.
        ViewUtils.bindClickListener(
                mRootView, this, R.id.co9, R.id.cqu, R.id.cw3, R.id.cw0, R.id.cw1,
                R.id.cw4, R.id.cg0, R.id.cj1, R.id.cgg
        );
        // A tap on the root itself, outside the clickable children, closes the screen with
        // RESULT_OK.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every close path, including those from callbacks, uses the
        // same exit transition.
        overridePendingTransition(R.anim.br, R.anim.bw);

    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // setContentText inside this call reaches the screen only if bindView has already run.
        readIntentParam();
        setupDatePicker();

    }

    @Override
    public View initLayout(LayoutInflater container) {
        // The root is inflated without a parent and installed here with setContentView; null is
        // returned instead of the view.
        mRootView = container.inflate(R.layout.rh, null);
        setContentView(mRootView);
        overridePendingTransition(R.anim.br, R.anim.bw);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.adl));
        updateTimeView();
        updateMemberView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the editor's request code 100 is handled, and only RESULT_OK closes this screen
        // too; a cancelled edit keeps it open with its old fields.
        if (requestCode == 100) {

            if (resultCode == RESULT_OK) {

                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // The follower row, label and arrow all open the contact picker; the time row, label and
        // arrow all open the remind choice.
        switch (vid) {
            case R.id.cw4:
            case R.id.cw3:
            case R.id.cqu: {
                selectFollowers();
                break;
            }
            case R.id.cw0:
            case R.id.cw1:
            case R.id.co9: {
                showRemindDialog();
                break;
            }
            case R.id.cg0:
                submitTodo();
                break;
            // This id closes the screen without setting a result, unlike the cgg cancel view,
            // which sets RESULT_OK.
            case 2131304600: {
                finish();
                break;
            }
            case R.id.cj1: {
                openEditBubble();
                break;
            }
            case R.id.cgg: {
                setResult(Activity.RESULT_OK);
                finish();
                break;
            }
            default:
                break;
        }
    }
}
