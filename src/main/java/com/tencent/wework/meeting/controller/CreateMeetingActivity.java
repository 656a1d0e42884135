/*
 * Shows a form for creating a meeting in a group conversation and sends it to the server. The user
 * enters a topic, address and remarks, picks start and end times, and picks members, then submits.
 * The start and end times are kept as epoch seconds in startTime and endTime. memberIds and
 * allMember decide who the request names, and the create callback closes the screen and may add a
 * calendar event. Time and member edits set changed, which isFormEmpty reads, so leaving an edited
 * form asks for confirmation first. bindView must run before initView, because initView uses the
 * views that bindView looks up.
 */
package com.tencent.wework.meeting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.mail.calendar.view.DatePickerViewGroup.DateSelectListener;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.collect.api.ICollect;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.meeting.api.CreateMeetingActivity_Param;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.TodoRemindPicker;
import unnamed.StatusBarHost;
import unnamed.DialogUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class CreateMeetingActivity extends SuperActivity implements TextWatcher,
        View.OnClickListener, TextView.OnEditorActionListener, TopBarView.OnTopBarButtonClickListener,
        StatusBarHost {

    private static final String TAG = "CreateMeetingActivity";
    /**
     * Replaced by a new picker each time the start or end row is tapped, so only the latest picker
     * is kept here.
     */
    private TodoRemindPicker datePicker;

    /**
     * When param is null the intent only names this class. Otherwise the intent returned by
     * putIntent is the one handed back, so callers must use the return value.
     */
    public static Intent createIntent(CreateMeetingActivity_Param param, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CreateMeetingActivity.class);
        if (param != null) {
            intent = param.putIntent(intent);
        }
        return intent;
    }

    private TopBarView topBar;
    private EditText topicEdit;
    private EditText addressEdit;
    private EditText remarksEdit;
    private Button submitButton;

    private TextView startDateText;
    private TextView startTimeText;
    private TextView endDateText;
    private TextView endTimeText;
    private TextView memberText;

    private LinearLayout startLayout;
    private LinearLayout endLayout;
    private LinearLayout memberLayout;

    /**
     * Cached result of the last isFormEmpty call made in doBack; nothing else reads it.
     */
    private boolean formEmpty = true;
    /**
     * Set only by onExitConfirmed; once true, doBack finishes without showing the quit dialog.
     */
    private boolean exitConfirmed = false;
    /**
     * Contacts that the member picker opens with already checked. It is sized in initData, filled
     * with the whole group by prepareSelectMembers, and replaced by each picker result.
     */
    private IContactItem[] selectedContacts;


    /**
     * Remote ids of the chosen members, turned into the request's vids with Longs.toArray. When it
     * is empty, refreshMemberText treats the meeting as all-member.
     */
    private List<Long> memberIds = new ArrayList<>();
    /**
     * Start and end as whole seconds since the epoch, stored as int. They are 0 until
     * initDefaultTime fills them, and the pickers use 0 to mean "open at the current time".
     */
    private int startTime;
    private int endTime;
    private CreateMeetingActivity_Param param;
    /**
     * Written into the request as allmember 1 or 0. It is true by default and after
     * refreshMemberText sees a full or empty selection, and false once a partial list of names has
     * been shown.
     */
    private boolean allMember = true;
    /**
     * Marks edits that leave no text behind (member or time picks), so isFormEmpty can still
     * report a change when all three fields are blank.
     */
    private boolean changed;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // param is read once here and later supplies conversationId and conversationRemoteId for
        // member lookup and the create request.
        param = CreateMeetingActivity_Param.parseFromIntent(getIntent());
    }

    /**
     * A cancelled pick changes nothing. Otherwise memberIds is reset and changed is set before the
     * emptiness check, so an empty pick leaves no ids and skips refreshMemberText. That means the
     * member label keeps its old text.
     */
    private void onSelectForGroupMeetingResult(
            Activity activity,
            boolean bCancelled,
            IContactItem[] selects) {
        if (bCancelled) {
            return;
        }
        memberIds = new ArrayList<>();
        changed = true;
        // An exception partway through, for example from getContactItemUser, is only logged.
        // memberIds then keeps the ids added before the failure, and the label is not refreshed.
        try {
            selectedContacts = selects;
            if (selects == null || selects.length == 0) return;

            for (int i = 0; i != selects.length; i++) {
                User user = IContact.get().getContactItemUser(selects[i]);
                memberIds.add(user.getRemoteId());
            }

            refreshMemberText();
        } catch (Exception e) {
            Logger.error(TAG, "onSelectForGroupMeetingResult err: ", e);
        }
    }

    @Override
    public void onBackClick() {
        doBack();
    }

    /**
     * True only when topic, address and remarks are all empty and no time or member pick has set
     * changed. The topic is not trimmed here, so a topic of only spaces counts as content.
     */
    private boolean isFormEmpty() {
        if (StringUtil.isEmpty(topicEdit.getText().toString())
                && StringUtil.isEmpty(addressEdit.getText().toString())
                && StringUtil.isEmpty(remarksEdit.getText().toString())
                && !changed) {
            return true;
        }
        return false;
    }

    /**
     * The button needs a non-blank trimmed topic and a non-empty start time text. This runs only
     * from afterTextChanged, and only topicEdit has this watcher, so the button state changes only
     * as the topic is typed.
     */
    private void updateSubmitState() {
        if (StringUtil.isEmpty(topicEdit.getText().toString().trim())
                || StringUtil.isEmpty(startTimeText.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {

    }

    /**
     * The three text fields are encoded with the platform default charset. Member ids and the
     * all-member flag come from the state that refreshMemberText keeps. The request goes to
     * param.conversationRemoteId, and a progress dialog stays up until the callback answers.
     */
    private void createMeeting() {
        RTXReplaceProtocol.CreateMeetingReq req = new RTXReplaceProtocol.CreateMeetingReq();
        RTXReplaceProtocol.MeetingInfo info = new RTXReplaceProtocol.MeetingInfo();
        info.topic = topicEdit.getText().toString().getBytes();
        info.address = addressEdit.getText().toString().getBytes();
        info.starttime = startTime;
        info.endtime = endTime;
        info.remarks = remarksEdit.getText().toString().getBytes();
        info.vids = Longs.toArray(memberIds);
        if (allMember) {
            info.allmember = 1;
        } else {
            info.allmember = 0;
        }
        req.info = info;
        showProgress(ResourceUtil.getString(R.string.active_progress));
        RtxRplcService.getService().CreateMeetInvite(param.conversationRemoteId, req, new ICommonResponseCallback() {
            @Override
            public void onResult(int errorCode, int svrErrorCode, byte[] respData) {
                Logger.info(TAG, "CREATE meeting", "localErrorCode", errorCode, "svrErrorCode", svrErrorCode);
                dismissProgress();
                // Success needs response data plus zero local and server error codes. Any other
                // result keeps the screen open and only shows a failure toast.
                if ((respData != null && errorCode == 0) && svrErrorCode == 0) {
                    SS.report(79505324, "new_invite", 1);
                    finish();
                    // Runs after finish() is requested; it still reads this activity's topic,
                    // remarks and time fields to build the calendar event.
                    insertCalendarEvent();
                } else {
                    ToastUtil.showToast(ICollect.get().get_collection_post_failed(CreateMeetingActivity.this), 0);
                }
            }
        });
    }

    /**
     * A selection is shown as "all group members" when it is empty or one short of the group count
     * reported for param.conversationId. For example, with a count of 5 and 4 ids selected, the
     * all-member label is shown and allMember becomes true.
     */
    private void refreshMemberText() {
        int memberCount = IConversation.get().getGroupMemberCountFilterAppAndRobot(param.conversationId);
        if (memberIds.size() == 0 || memberIds.size() + 1 == memberCount) {
            String memberStr = ResourceUtil.getString(R.string.all_group_member);
            memberText.setText(memberStr);
            allMember = true;
        } else {
            // Names are looked up asynchronously and the label is set when the users arrive. With
            // three or more users, the first two names are shown with memberIds.size() as the
            // total. With one or two users, only the names are shown. With none, the label is
            // blank.
            IUserManager.get().getUserByIdWithScene(Longs.toArray(memberIds), 4, 0,
                    new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errCode, User[] users) {
                            int matchCount = memberIds.size();
                            String memberStr = "";
                            if (users.length > 2) {
                                memberStr = ResourceUtil.getString(R.string.str_members_display, users[0].getDisplayName() + "," + users[1].getDisplayName(), matchCount);
                            } else if (users.length == 1) {
                                memberStr = users[0].getDisplayName();
                            } else if (users.length == 2) {
                                memberStr = users[0].getDisplayName() + "," + users[1].getDisplayName();
                            }
                            memberText.setText(memberStr);
                            allMember = false;
                        }
                    });
        }
    }

    /**
     * Rounds up to the next quarter hour and adds 30 minutes for the end. At 10:07 the minute is
     * 7, so 15 - 7 = 8 minutes are added: start 10:15, end 10:45. At exactly 10:15, 15 % 15 is 0,
     * so a full 15 minutes are added and the start moves to 10:30. Seconds of the current time are
     * kept, so startTime is not on a whole minute.
     */
    private void initDefaultTime() {
        long mainTime = System.currentTimeMillis();
        long interval = 30 * 60 * 1000;
        long min = Integer.parseInt(DateFormatter.format("m", mainTime));
        min = 15 - (min % 15);
        long newMainTime = mainTime + min * 60 * 1000;
        startDateText.setText(DateFormatter.format("MM月dd日", newMainTime));
        startTimeText.setText(DateFormatter.format("HH:mm", newMainTime));
        startTime = (int) (newMainTime / 1000);

        newMainTime += interval;
        endDateText.setText(DateFormatter.format("MM月dd日", newMainTime));
        endTimeText.setText(DateFormatter.format("HH:mm", newMainTime));
        endTime = (int) (newMainTime / 1000);
    }

    /**
     * Nothing is inserted when IMsg reports calendarEnabled. Otherwise the event is written
     * through IMail for the logged-in user, with millisecond start and end. This can happen in the
     * permission callback and, when requestPermission returns true, again from a one-second
     * delayed runnable.
     */
    private void insertCalendarEvent() {
        if (IMsg.get().calendarEnabled()) {
            return;
        }
        if (PermissionHelper.requestPermission(ResourceUtil.currentActivity, false, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onResult(boolean allGranted) {
                Logger.info(TAG, IMail.get().insertEvent(
                        MK.service(IAccount.class).getLoginUserName(),
                        topicEdit.getText().toString(), "",
                        remarksEdit.getText().toString(), startTime * 1000L, endTime * 1000L, 15L));

            }
        })) {
            ThreadUtil.runDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.info(TAG, IMail.get().insertEvent(
                            MK.service(IAccount.class).getLoginUserName(),
                            topicEdit.getText().toString(), "",
                            remarksEdit.getText().toString(), startTime * 1000L, endTime * 1000L, 15L));
                }
            }, 1000);
        }
    }

    /**
     * With a non-empty form and no prior onExitConfirmed, a dialog appears. Its positive button
     * hides the keyboard and finishes, and its negative button only closes the dialog. An empty or
     * confirmed form finishes at once.
     */
    private void doBack() {
        formEmpty = isFormEmpty();
        if (!formEmpty && !exitConfirmed) {
            DialogUtil.show(this, null, ResourceUtil.getString(R.string.create_meeting_back),
                    ResourceUtil.getString(R.string.str_quit), ResourceUtil.getString(R.string.str_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ResourceUtil.hideKeyboard(CreateMeetingActivity.this);
                                    finish();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });

        } else {
            ResourceUtil.hideKeyboard(this);
            finish();
        }
    }

    public void onExitConfirmed() {
        exitConfirmed = true;
    }

    /**
     * The picker is a multi-select over the group's members with select-all, and it must return at
     * least one contact. It opens with selectedContacts checked. onSelectResult is wired to
     * onSelectForGroupMeetingResult, which is how the choice flows back into memberIds.
     */
    private void startSelectMembers(Activity activity, long conversationId) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();

        params.maxSelectCount = 9999;
        params.indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal();
        params.allowEmptySelection = false;
        params.showCheckBox = true;
        params.showConfirm = true;
        params.showAllSelectBtn = true;
        params.title = ResourceUtil.getString(R.string.group_meeting_member);
        params.showGroupHeader = true;
        params.usersInit = selectedContacts;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.Invisible.ordinal();
        params.showHeaderBar = false;


        params.conversationId = conversationId;
        params.selectMode = 2;
        params.itemHeight = 144;
        params.pageSize = 100;

        params.onSelectResult = IContact.get().initIOnSelectResult((
                (selectedActivity, bCanceled, contactItems) -> onSelectForGroupMeetingResult(selectedActivity, bCanceled, contactItems)
        ));

        Intent intent = ISelectFactory.get().obtainIntent(activity, params);
        activity.startActivity(intent);
    }

    /**
     * While the meeting is still all-member, every conversation member is preselected so the
     * picker opens with the whole group checked. After a partial pick, the picker reopens with
     * that earlier selection.
     */
    public void prepareSelectMembers(Activity activity, long conversationId) {
        if (allMember) {
            List<IContactItem> selected = new ArrayList<>();
            // The array is sized to the full member list. The slot of the logged-in user is left
            // at its default 0 rather than removed, so ids keeps one slot per member.
            long[] ids = new long[IMsg.get().getConversationMembers().size()];
            List<WwConversation.ConvMember> lists = IMsg.get().getConversationMembers();
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).userRemoteId != MK.service(IAccount.class).getLoginUser().getRemoteId()) {
                    ids[i] = lists.get(i).userRemoteId;
                }
            }
            IUserManager.get().getUserByIdWithScene(ids, 4, 0,
                    new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errCode, User[] users) {
                            // Each returned user is wrapped as a contact item, and the picker
                            // opens only after this lookup answers.
                            for (int i = 0; i < users.length; i++) {
                                IContactItem e = IContact.get().initContactItem(1, users[i], false);
                                selected.add(e);
                            }
                            selectedContacts = selected.toArray(IContact.get().initContactItems(selected.size()));
                            startSelectMembers(activity, conversationId);
                        }
                    });
        } else {
            startSelectMembers(activity, conversationId);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        final int groupMemberCount = IMsg.get().getMemberNumber();
        // Reserves one slot fewer than the member count returned by getMemberNumber.
        selectedContacts = IContact.get().initContactItems(groupMemberCount - 1);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly and null is returned, so the base class gets no view from
        // this method.
        setContentView(R.layout.fragment_group_meeting);
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();
        topicEdit.setOnEditorActionListener(this);
        remarksEdit.setOnEditorActionListener(this);

        // Must run after bindView has found the date and time views, since it writes into them and
        // sets startTime and endTime.
        initDefaultTime();

        ResourceUtil.showKeyboard(this.topicEdit);
    }


    @Override
    public void bindView() {
        super.bindView();

        topBar = (TopBarView) super.findViewById(R.id.group_create_meeting);
        topicEdit = (EditText) super.findViewById(R.id.create_meeing_topic);
        startTimeText = (TextView) super.findViewById(R.id.create_meeing_time_start_time);
        startDateText = (TextView) super.findViewById(R.id.create_meeing_time_start_date);
        endTimeText = (TextView) super.findViewById(R.id.create_meeing_time_end_time);
        endDateText = (TextView) super.findViewById(R.id.create_meeing_time_end_date);
        memberText = (TextView) super.findViewById(R.id.create_meeing_member);
        addressEdit = (EditText) super.findViewById(R.id.create_meeing_address);
        remarksEdit = (EditText) super.findViewById(R.id.create_meeing_remarks);
        submitButton = (Button) super.findViewById(R.id.create_meeing_submit);

        startLayout = (LinearLayout) super.findViewById(R.id.create_meeing_start_time_layout);
        endLayout = (LinearLayout) super.findViewById(R.id.create_meeing_end_time_layout);
        memberLayout = (LinearLayout) super.findViewById(R.id.create_meeing_member_layout);

        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Only the topic has a text watcher, so typing in address or remarks does not update the
        // submit button.
        topicEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_meeing_start_time_layout) {
            // Both start texts turn blue while the picker is open; onConfirm and onCancel set them
            // back to grey date and black time.
            startDateText.setTextColor(Color.parseColor("#4A90E2"));
            startTimeText.setTextColor(Color.parseColor("#4A90E2"));
            datePicker = new TodoRemindPicker(this, new DateSelectListener() {
                @Override
                public void onDateChanged(int year, int month, int day, Calendar create) {

                }

                @Override
                public void onMonthChanged(int year, int month, Calendar create) {

                }

                @Override
                public void onConfirm(Calendar create) {
                    // A start in the past is clamped to now, and the labels show the current time.
                    // A start after the end pulls the end up to equal it. For example, with end
                    // 11:00 and a chosen start of 11:30, both become 11:30.
                    startTime = toTimestampSeconds(create);
                    if (startTime < System.currentTimeMillis() / 1000) {
                        startTime = (int) (System.currentTimeMillis() / 1000);
                        startDateText.setText(DateFormatter.format("MM月dd日", System.currentTimeMillis()));
                        startTimeText.setText(DateFormatter.format("HH:mm", System.currentTimeMillis()));
                    } else if (startTime > endTime) {
                        endTime = startTime;
                        startDateText.setText(DateFormatter.format("MM月dd日", startTime * 1000L));
                        startTimeText.setText(DateFormatter.format("HH:mm", startTime * 1000L));
                        endDateText.setText(DateFormatter.format("MM月dd日", endTime * 1000L));
                        endTimeText.setText(DateFormatter.format("HH:mm", endTime * 1000L));
                    } else {
                        startDateText.setText(DateFormatter.format("MM月dd日", startTime * 1000L));
                        startTimeText.setText(DateFormatter.format("HH:mm", startTime * 1000L));
                    }
                    startDateText.setTextColor(Color.parseColor("#8B8B8B"));
                    startTimeText.setTextColor(Color.parseColor("#000000"));
                    changed = true;
                }

                @Override
                public void onCancel(Calendar create) {
                    startDateText.setTextColor(Color.parseColor("#8B8B8B"));
                    startTimeText.setTextColor(Color.parseColor("#000000"));
                }
            });
            // Opens at the current time if startTime was never set, otherwise at the stored start,
            // converted to milliseconds.
            if (startTime == 0) {
                datePicker.show(2, System.currentTimeMillis(), 15, false);
            } else {
                datePicker.show(2, startTime * 1000L, 15, false);
            }
        } else if (v.getId() == R.id.create_meeing_end_time_layout) {
            endDateText.setTextColor(Color.parseColor("#4A90E2"));
            endTimeText.setTextColor(Color.parseColor("#4A90E2"));
            datePicker = new TodoRemindPicker(this, new DateSelectListener() {
                @Override
                public void onDateChanged(int year, int month, int day, Calendar create) {

                }

                @Override
                public void onMonthChanged(int year, int month, Calendar create) {

                }

                @Override
                public void onConfirm(Calendar create) {
                    // An end before the start is clamped to the start, and the labels show the
                    // start time. Only the end is checked here; past times are not clamped the way
                    // the start picker clamps them.
                    endTime = toTimestampSeconds(create);
                    if (endTime < startTime) {
                        endDateText.setText(DateFormatter.format("MM月dd日", startTime * 1000L));
                        endTimeText.setText(DateFormatter.format("HH:mm", startTime * 1000L));
                        endTime = startTime;
                    } else {
                        endDateText.setText(DateFormatter.format("MM月dd日", endTime * 1000L));
                        endTimeText.setText(DateFormatter.format("HH:mm", endTime * 1000L));
                    }
                    endTimeText.setTextColor(ResourceUtil.getColor(R.color.result_reject));
                    changed = true;

                    endDateText.setTextColor(Color.parseColor("#8B8B8B"));
                    endTimeText.setTextColor(Color.parseColor("#000000"));
                }

                @Override
                public void onCancel(Calendar create) {
                    endDateText.setTextColor(Color.parseColor("#8B8B8B"));
                    endTimeText.setTextColor(Color.parseColor("#000000"));
                }
            });
            // Same opening rule as the start picker, using endTime.
            if (endTime == 0) {
                datePicker.show(2, System.currentTimeMillis(), 15, false);
            } else {
                datePicker.show(2, endTime * 1000L, 15, false);
            }
        } else if (v.getId() == R.id.create_meeing_member_layout) {
            ResourceUtil.hideKeyboard(this);
            // The member picker starts 500 ms after the keyboard is hidden, on ThreadUtil.
            ThreadUtil.runDelayed(new Runnable() {
                @Override
                public void run() {
                    prepareSelectMembers(CreateMeetingActivity.this, param.conversationId);
                }
            }, 500);
        } else if (v.getId() == R.id.create_meeing_submit) {
            createMeeting();
        }
    }

    /**
     * Rebuilds the picked date as text and parses it back, so seconds and milliseconds are
     * dropped. Calendar.MONTH counts from zero, hence the + 1; for example, month index 2 is
     * written as 3.
     */
    private int toTimestampSeconds(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String dateString = year + "-" + (month + 1) + "-" + day + " " + hour + ":" + minute;
        long time = DateFormatter.parse("yyyy-MM-dd HH:mm", dateString);
        return (int) (time / 1000);
    }

    private void initTopBar() {
        // Button 1 carries the back icon, and onTopBarViewButtonClicked routes id 1 to doBack.
        topBar.setButton(1, R.drawable.icon_back, 0);
        topBar.setButton(2, 0, R.string.create_meeting_title);
        topBar.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View barView, int buttonId) {
        // Any other top bar button id is ignored.
        if (buttonId == 1) {
            doBack();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Logger.debug(TAG, "CollectionViewHolder.onEditorAction", Integer.valueOf(actionId));

        // IME_NULL comes from the Enter key. Consuming it keeps Enter from acting
        // on the topic and remarks fields. Other actions fall through to the default handling.
        if (actionId == EditorInfo.IME_NULL) {
            return true;
        }

        return false;
    }
}
