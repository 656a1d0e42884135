/*
 * Drives the screen that creates a calendar event or edits an existing one. It reads launch
 * arguments into fields, fills in a default or recognized time range, and lets the user change
 * time, reminder, repeat, attendees and calendar book. It then writes the event to a mail, system
 * or qywx store. initData loads defaults, arguments, the edited occurrence, attendees and the time
 * range in that order, and initView renders those fields. mStartTime and mEndTime are the shared
 * millisecond range that every picker, slot button and duration choice rewrites. Each save path
 * ends in onCreateResult or onSaveResult through asynchronous service callbacks, and those two
 * methods toast, report statistics and close the screen.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.SingleSelectItem;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.enterprise.todo.calendar.CalendarActivity;
import com.tencent.wework.enterprise.todo.calendar.CalendarEmailMemberActivity;
import com.tencent.wework.enterprise.todo.calendarbook.CalendarBookListFragment;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import unnamed.AlarmIdStore;
import unnamed.AppConfig;
import unnamed.CalendarBook;
import unnamed.CalendarBookRepo;
import unnamed.CalendarConversionChecker;
import unnamed.CalendarDateUtil;
import unnamed.CalendarEventRepo;
import unnamed.CalendarFeatureFlags;
import unnamed.CalendarFormatUtil;
import unnamed.CalendarTimeUtil;
import unnamed.CalendarTitleProvider;
import unnamed.ConversationItem;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.MessageItem;
import unnamed.Logger;
import unnamed.OccurrenceCallback;
import unnamed.PermissionHelper;
import unnamed.ResourceUtil;
import unnamed.ScheduleData;
import unnamed.ConversationCallback;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.TitleCallback;
import unnamed.TodoRemindPicker;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class CalendarCreateFragment extends ToDoCreateSuperFragment {

    private final static String TAG = "CalendarCreateFragment";
    /**
     * Launch origin from the arguments. Values 1, 2 and 10 give the compact form and a
     * send-to-chat button, and 3, 4, 8 and 9 give a send-to-new-chat button. Values 10 and 11 keep
     * the passed start time, and 7 tags the created event's source info.
     */
    protected int sourceType;
    /**
     * True when the arguments carried serialized occurrence bytes; it decides between create and
     * modify in submitForm and whether the form reads from calOccurrence.
     */
    private boolean isEditMode;
    /**
     * Occurrence being edited, parsed from the arguments; sendEventWithAttendees fills its event
     * in place before any modify call.
     */
    protected WwCalendar.CalOccurrence calOccurrence;
    /**
     * Timed events found on the target day by generateTimeLineByRule; used only to place a new
     * start after the latest of their ends.
     */
    private List<WwCalendar.CalOccurrence> occurrenceList;
    /**
     * Start and end passed in the arguments, aligned to the minute; -1 means none was given, and a
     * start of 0 is replaced by the current minute in generateTimeLineByRule.
     */
    protected long extraStartTime = -1L;
    protected long extraEndTime = -1L;
    private boolean needNlpRecognize;
    private ScrollView mScrollView;
    /**
     * Remote ids of the edited event's attendees as loaded; isFormChanged compares the current
     * selection against this set.
     */
    private HashSet<Long> attendeeUserIds;
    /**
     * Loaded attendee records by id, so unchanged attendees are sent back with their loaded record
     * rather than a new one that holds only the id.
     */
    private LongSparseArray<CalendarCgi.Attendees> attendeeMap;
    private boolean isRemind;
    private boolean isAllDay;
    /**
     * All-day state as loaded, compared with isAllDay to detect a change.
     */
    private boolean wasAllDay;
    /**
     * When true the form shows an explicit end date and time; when false the end follows start
     * plus the chosen duration and the duration row shows instead.
     */
    private boolean hasCustomEnd;
    /**
     * Set by a long press in the content field so the delayed tap handler skips its scroll once;
     * locationLongPressed does the same for the location field.
     */
    private boolean contentLongPressed;
    private boolean locationLongPressed;
    protected boolean isTimeLocked = false;
    /**
     * Operation code passed with the statistics events; isFormChanged sets it to 101 when the
     * start or end has moved.
     */
    private int eventOpType;
    /**
     * Range stored by the last setTimeLine call; isFormChanged compares mStartTime and mEndTime
     * against it.
     */
    private long originalStartTime;
    private long originalEndTime;
    /**
     * Event range in milliseconds shared by all time controls; submitForm refuses a start after
     * the end.
     */
    protected long mEndTime;
    protected long mStartTime;
    private int reminderMinutes;
    private int allDayReminderMinutes;
    protected String subject;
    private String originalRepeatRule;
    protected String content2;
    protected String location;
    private int durationMinutes;
    /**
     * Length in milliseconds added to a start to derive an end, taken from the global settings or
     * from the duration setting screen.
     */
    private long durationMillis;
    /**
     * Scope sent with a qywx modifyEvent: 1 unless the scope dialog picks its second choice, which
     * gives 2.
     */
    private int modifyScope;
    private boolean hasRepeat;
    private String originalRemindRule;

    private int convType = 0;
    /**
     * 0 for a plain save, 1 to post the created event into the current conversation, 2 to open a
     * chat with the selected users and post it there; read by onConversationResult and
     * addEventByType.
     */
    private int sendType = 0;
    /**
     * Holds the duration text from before the duration screen returned, so it can be restored when
     * the custom-end entry comes back.
     */
    private String previousRepeatRule;
    private CalendarBook calendarBook;
    /**
     * Book the event belonged to when loaded. Only bindCalendarBook sets it, so after the user
     * picks another book it still tells syncEventChanges which store to remove the event from or
     * modify it in.
     */
    private CalendarBook originalCalendarBook;
    /**
     * Title of the linked conversation, empty when there is none; when non-empty, a new event
     * records the conversation as its source.
     */
    protected String conversationName = "";

    private View startLine;
    private View endLine;
    protected CommonItemView calendarItem;
    protected EmojiconEditText contentEdit;
    protected ConfigurableTextView emptyHintView;
    protected EmojiconEditText locationEdit;
    protected LinearLayout contentContainer;
    private ConfigurableTextView startTimeText;
    private ConfigurableTextView startDateText;
    private ConfigurableTextView endTimeText;
    private ConfigurableTextView endDateText;
    private LinearLayout eveningOption;
    private LinearLayout afternoonOption;
    private LinearLayout noonOption;
    private LinearLayout morningOption;
    private LinearLayout earlyMorningOption;
    private BaseRelativeLayout endTimeLayout;
    private BaseRelativeLayout startTimeLayout;
    private ConfigurableTextView durationLabelText;
    private ConfigurableTextView durationValueText;
    private TextView extraTitleText;
    private ViewGroup extraTitleLayout;

    protected ViewGroup bottomContainer;
    protected ViewGroup extraContainer;
    private TodoRemindPicker startDatePicker;
    private TodoRemindPicker endDatePicker;
    private TodoRemindPicker startTimePicker;
    private TodoRemindPicker endTimePicker;
    private String remindRule;
    private String durationText;
    private String repeatRule;
    private String defaultRemindRule;
    private String defaultAllDayRemindRule;
    /**
     * Set once the user confirms an end date or time; after that, changing the start no longer
     * moves the end.
     */
    private boolean isEndTimeEdited;
    protected CommonItemView extraItem;
    protected ImageView extraImage;
    protected CommonItemView reminderItem;
    protected CommonItemView attendeeItem;
    protected CommonItemView repeatItem;
    protected ViewGroup headerContainer;
    protected TextView headerText;
    private Button saveButton;
    private Button sendButton;
    private final int oneHourMillis = 3600000;
    private final int oneMinuteMillis = 60000;
    private final int defaultDurationMinutes = 30;
    private final int defaultStepMinutes = 15;
    /**
     * Limit for subject and location, matching the input filters and the length checks that use
     * 128 directly.
     */
    private final int maxTitleLength = 128;
    private final int maxContentLength = 512;
    /**
     * Minute step passed to every picker: 1 when AppConfig.useMinuteStep is set, otherwise 15.
     */
    private final int timeStepMinutes = AppConfig.useMinuteStep ? 1 : 15;

    public static CalendarCreateFragment newInstance(CalendarCreateFragment_Params params,
            ToDoCreateFragment_ToDoCreateParam todoParams) {
        // Both parameter objects travel in the arguments bundle and are read back by readArguments
        // during initData.
        CalendarCreateFragment fragment = new CalendarCreateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_key_intent_data", params);
        bundle.putParcelable("extra_key_todo_params", todoParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onStartDateChosen(long millis) {
        // Applies a confirmed start date, snapping it to the start of its day for all-day events.
        // The end label is written first, and refreshEndDateTime may still move the end and
        // rewrite that label when the start has reached it.
        mStartTime = millis;
        if (isAllDay) {
            mStartTime = alignToMinute(DateFormatter.getDayRange(mStartTime)[0]);
        }

        String startDay = getDayLabel(mStartTime);
        String endDay = getDayLabel(mEndTime);

        String dayLabel = CalendarDateUtil.formatter.getDayPreAfterDesc(mStartTime);
        startDateText.setText(dayLabel + DateFormatter.formatTime(startDay, mStartTime));
        endDateText.setText(DateFormatter.formatTime(endDay, mEndTime));
        Logger.debug(TAG, "onChooseStartDate", mStartTime, DateFormatter.formatTime(startDay, mStartTime));
        // Passing only the day pattern makes refreshEndDateTime update the end date label and
        // leave the end time label alone.
        refreshEndDateTime(endDay, "");
        updateTimeTextColor();
        onTimeChanged();
    }

    private void onStartTimeChosen(long millis) {
        // Applies a confirmed start time without day snapping; refreshEndDateTime gets only the
        // time pattern, so it rewrites the end time label if the end has to move.
        mStartTime = millis;
        String timeFormat = ResourceUtil.getString(2131823030);
        startTimeText.setText(DateFormatter.formatTime(timeFormat, mStartTime));
        Logger.debug(TAG, "onChooseStartTime", mStartTime);
        refreshEndDateTime("", timeFormat);
        updateTimeTextColor();
        onTimeChanged();
    }

    private void onCreateResult(boolean success, CalendarCgi.ScheduleDetail detail, int eventType) {
        // Final step of every create path. On success it reports statistics, hands the created
        // detail to onDetailPrepared and closes the screen. On failure only a toast shows and the
        // form stays open for another try.
        dismissProgress();
        if (success) {
            ToastUtil.showToast(2131822989, 0);
            reportCreateSource();
            try {
                // Exceptions from the subclass hook are swallowed so that the statistics and
                // finish still run.
                onDetailPrepared(detail);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String topic = "event_topic_calendar_event";
            int evtId = 100;
            // The statistics payload is the created detail wrapped as an occurrence with the
            // current book's color and identity.
            WwCalendar.CalOccurrence calOccurrence = buildCalOccurrence(detail, calendarBook);
            byte[] eventData = MessageNano.toByteArray(calOccurrence);
            ResourceUtil.getStatEventSender().sendEvent(topic, evtId, eventOpType, eventType, eventData);

            // A second statistics event carries only the created start time, which idxinfo holds
            // in seconds.
            ResourceUtil.getStatEventSender().sendEvent("event_topic_calendar_event", 102, 0, 0, detail.idxinfo.starttime);

            // -1024 marks an event created outside a real conversation; the calendar screen opens
            // on its day tab before this one closes.
            if (conversationId == -1024L) {
                TodoListFragment_ToDoListParam toDoListParam = new TodoListFragment_ToDoListParam(3,
                        CalendarActivity.TabConstants.indexes.getDayTabIndex());
                Intent startIntent = CalendarActivity.IntentFactory.createIntent(getActivity(), toDoListParam);
                startActivity(startIntent);
            }

            finish();
        } else {
            ToastUtil.showToast(2131822971, 0);
        }
    }

    private void onSaveResult(boolean success, CalendarCgi.ScheduleDetail detail, int eventType) {
        // Final step of modify and move paths. Before the statistics event is built, the returned
        // detail gets the current book's calId as its sourceId, so the payload names the book the
        // event is now in.
        dismissProgress();
        if (success) {
            ToastUtil.showToast(2131823049, 0);
            if (detail != null) {
                detail.sourceId = calendarBook.getInfo().calId;
            }
            String eventTopic = "event_topic_calendar_event";
            int topicEventType = 100;
            WwCalendar.CalOccurrence occurrence = buildCalOccurrence(detail, calendarBook);
            ResourceUtil.getStatEventSender().sendEvent(eventTopic, topicEventType, eventOpType, eventType,
                    MessageNano.toByteArray(occurrence));
            finish();
        } else {
            ToastUtil.showToast(2131823048, 0);
        }
    }

    private void onRemindOptionChanged(int option) {
        // Handles the five slot buttons. Options 0 to 3 move the start to that part of the same
        // day, and option 4 makes the event all-day. Either way the reminder is reset to the
        // default for the new mode, replacing any reminder the user had picked.
        selectTimeSlot(option);
        isAllDay = option == 4;

        if (isAllDay) {
            // For the default book, an all-day default equal to allDayDefaultLabel is swapped for
            // allDayDefaultValue; other books keep the all-day default as it is.
            if (calendarBook.isDefault() && TextUtils.equals(CalendarFormatUtil.RemindConstants.allDayDefaultLabel, defaultAllDayRemindRule)) {
                remindRule = CalendarFormatUtil.RemindConstants.allDayDefaultValue;
            } else {
                remindRule = defaultAllDayRemindRule;
            }
            refreshWholeDayTimeLine();
        } else {
            remindRule = defaultRemindRule;
            applyTimeSlotOffset(option);
        }
        reminderItem.setRightText(remindRule);
    }

    private void applyTimeSlotOffset(int slotType) {
        // Moves the start to the day's start plus the slot's offset from AlarmIdStore and derives
        // the end from the duration text. Slot 4 matches no branch, so only the end would be
        // recomputed, but onRemindOptionChanged never passes 4 here.
        long[] range = DateFormatter.getDayRange(mStartTime);
        if (slotType == 0) {
            mStartTime = range[0] + getMorningStartOffset();
        } else if (slotType == 1) {
            mStartTime = range[0] + getNoonStartOffset();
        } else if (slotType == 2) {
            mStartTime = range[0] + getAfternoonStartOffset();
        } else if (slotType == 3) {
            mStartTime = range[0] + getEveningStartOffset();
        }
        // The parsed duration is scaled by 1000 before being added, the same scaling
        // onActivityResult uses for durationMillis.
        mEndTime = mStartTime + CalendarFormatUtil.parseDuration(durationText) * 1000L;
        refreshTimeLine(mStartTime, mEndTime);
    }

    private WwCalendar.CalOccurrence buildCalOccurrence(CalendarCgi.ScheduleDetail event, CalendarBook book) {
        // Wraps a detail for the protocol service and for statistics. The times come from the
        // detail's idxinfo, so both event and idxinfo must be non-null. The book supplies the
        // color, account id, title, type and id.
        WwCalendar.CalOccurrence occurrence = new WwCalendar.CalOccurrence();
        occurrence.event = event;
        occurrence.starttime = event.idxinfo.starttime;
        occurrence.endtime = event.idxinfo.endtime;
        occurrence.color = book.getInfo().color;
        occurrence.calendarBook = new WwCalendar.CalCalendarBook();
        occurrence.calendarBook.accountId = StringUtil.utf8Bytes(book.getAccountId());
        occurrence.calendarBook.title = book.getInfo().title;
        occurrence.calendarBook.type = book.getFromType();
        occurrence.calendarBook.id = book.getInfo().calId;
        return occurrence;
    }

    private void addMailEvent(int result) {
        // Second step of moving a qywx event to a mail book, run after removeEvent. A result of 0
        // means the removal succeeded and the event is added to the mail book; any other code ends
        // as a failed save.
        if (result == 0) {
            CalendarProtocolService.getService().AddEvent(buildCalOccurrence(calOccurrence.event, calendarBook),
                    addResult -> onAddResult(addResult));
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    private void recreateSystemEvent(int result) {
        // Second step of moving a qywx event to the system book, run once the removal result
        // arrives.
        if (result == 0) {
            // The schedule id is replaced by an empty array before the local write, so the copy is
            // written without the id it carried in the qywx store.
            calOccurrence.event.idxinfo.scheduleId = new byte[0];
            writeEventWithCheck(calOccurrence.event, success -> onRecreateResult(success));
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    private void addQywxEvent(int result) {
        // Second step of moving a mail event to a qywx book: after RemoveEvent reports 0, the
        // detail is added through CalendarService.
        if (result == 0) {
            CalendarService.getService().addEvent(CalendarCgi.ScheduleDetail.toByteArray(calOccurrence.event), (errCode, data) -> onAddEventResult(errCode, data));
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    private void writeSystemEvent(int result) {
        // Second step of moving a mail event to the system book: after RemoveEvent reports 0, the
        // detail is written locally once the permission check allows it.
        if (result == 0) {
            writeEventWithCheck(calOccurrence.event, success -> onWriteSystemResult(success));
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    private void addMailEventForNew(int result) {
        // Second step of moving between two mail accounts: after removal from the original account
        // reports 0, the detail is added under the current book.
        if (result == 0) {
            CalendarProtocolService.getService().AddEvent(buildCalOccurrence(calOccurrence.event, calendarBook),
                    addResult -> onAddSuccess(addResult));
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    private void setTimeLine(long startTime, long endTime) {
        // Sets the range the form starts from and records it as the original for change detection.
        // A start of 0 becomes the current minute with an end of start plus durationMillis, and a
        // nonzero start with an end of 0 gets the same derived end. Example: start 10:00, end 0
        // and a durationMillis worth 30 minutes give 10:00 to 10:30.
        long currentTime = startTime;
        long endTimeAdjusted = endTime;
        if (startTime == 0L) {
            currentTime = alignToMinute(System.currentTimeMillis());
            endTimeAdjusted = currentTime + durationMillis;
        }
        if (currentTime != 0L && endTimeAdjusted == 0L) {
            endTimeAdjusted = currentTime + durationMillis;
        }

        // Every call overwrites the originals as well, so isFormChanged measures changes against
        // the last range set here.
        originalStartTime = currentTime;
        originalEndTime = endTimeAdjusted;
        mStartTime = originalStartTime;
        mEndTime = originalEndTime;
        Logger.debug(TAG, "setTimeLineView", "startTime", mStartTime, "endTime", mEndTime, isAllDay, hasCustomEnd);

        if (isAllDay) {
            updateTimeSlot(originalStartTime, originalEndTime);
            refreshWholeDayTimeLine();
        } else {
            updateTimeSlot(originalStartTime, originalEndTime);
            refreshTimeLine(originalStartTime, originalEndTime);
        }
    }

    private void refreshTimeLine(long startTime, long endTime) {
        // Renders a timed range and stores it in mStartTime and mEndTime, with the same zero
        // fallbacks as setTimeLine. hasCustomEnd decides between showing the end date and time or
        // the duration row. In duration mode only the end layout stays clickable, and onClick then
        // opens the duration setting.
        long currentTime = startTime;
        long endTimeAdjusted = endTime;
        if (startTime == 0L) {
            currentTime = alignToMinute(System.currentTimeMillis());
            endTimeAdjusted = currentTime + durationMillis;
        }
        if (currentTime != 0L && endTimeAdjusted == 0L) {
            endTimeAdjusted = currentTime + durationMillis;
        }

        // One resource string serves as the time pattern for both the start and end time labels;
        // the day patterns come from getDayLabel.
        String dayFormat = ResourceUtil.getString(2131823030);
        // getDayLabel picks the day pattern by whether the timestamp falls in the current year.
        String startDay = getDayLabel(mStartTime);
        String endDay = getDayLabel(mEndTime);

        if (hasCustomEnd) {
            endTimeText.setVisibility(View.VISIBLE);
            endLine.setVisibility(View.VISIBLE);
            endDateText.setVisibility(View.VISIBLE);
            durationValueText.setVisibility(View.GONE);
            durationLabelText.setText(ResourceUtil.getString(2131822969));
            startTimeLayout.setOnClickListener(null);
            endTimeLayout.setOnClickListener(null);
        } else {
            endTimeText.setVisibility(View.GONE);
            endLine.setVisibility(View.GONE);
            endDateText.setVisibility(View.GONE);
            durationValueText.setVisibility(View.VISIBLE);
            durationLabelText.setText(ResourceUtil.getString(2131822968));
            startTimeLayout.setOnClickListener(null);
            endTimeLayout.setOnClickListener(this);
        }

        startTimeText.setVisibility(View.VISIBLE);
        startLine.setVisibility(View.VISIBLE);
        String dayLabel = CalendarDateUtil.formatter.getDayPreAfterDesc(currentTime);
        startDateText.setText(dayLabel + DateFormatter.formatTime(startDay, currentTime));
        startTimeText.setText(DateFormatter.formatTime(dayFormat, currentTime));
        mStartTime = currentTime;

        endDateText.setText(DateFormatter.formatTime(endDay, endTimeAdjusted));
        endTimeText.setText(DateFormatter.formatTime(dayFormat, endTimeAdjusted));
        mEndTime = endTimeAdjusted;

        onTimeChanged();
        Logger.debug(TAG, "refreshTimeLine", "startTime", mStartTime, "endTime", mEndTime);
    }

    private void updateTimeSlot(long startTime, long endTime) {
        // Highlights the slot that contains the start: before the noon offset is slot 0, before
        // the afternoon offset slot 1, before the evening offset slot 2, and anything later slot
        // 3. All-day events highlight slot 4. Example: a start between the noon and afternoon
        // offsets of its day selects slot 1.
        if (isAllDay) {
            selectTimeSlot(4);
            return;
        }
        long[] range = DateFormatter.getDayRange(startTime);
        if (startTime < range[0] + getNoonStartOffset()) {
            selectTimeSlot(0);
        } else if (startTime < range[0] + getAfternoonStartOffset()) {
            selectTimeSlot(1);
        } else if (startTime < range[0] + getEveningStartOffset()) {
            selectTimeSlot(2);
        } else {
            selectTimeSlot(3);
        }
    }

    private boolean hasRepeatFlag() {
        // Reads bit 8 of the loaded event's flags, the bit fillEventFromForm sets when a repeat
        // rule is chosen.
        if (calOccurrence != null && calOccurrence.event != null) {
            return ResourceUtil.hasFlag(calOccurrence.event.flag, 8L);
        }
        return false;
    }

    private boolean isRepeatSet() {
        // Decides bit 8 in fillEventFromForm: set whenever parseRepeatType returns anything but
        // -1.
        return CalendarFormatUtil.parseRepeatType(repeatRule) != -1;
    }

    private boolean hasRemindSet() {
        // Decides bit 4 in fillEventFromForm; a parsed remind type of 0 leaves the bit cleared.
        return CalendarFormatUtil.parseRemindType(remindRule) != 0;
    }

    private void generateTimeLineByRule() {
        // Chooses a default start for a new event. It shows a provisional range from now at once,
        // then gathers the day's timed events from two sources, the second queried inside the
        // first one's callback. The start is then placed on the next half hour after the latest of
        // those events, and the final setTimeLine replaces the provisional range.
        Logger.debug(TAG, "generateTimeLineByRule" + extraStartTime);
        final long[] startAndEnd = new long[2];
        // An extra start of 0 means the current minute; the day queried below is the day of
        // extraStartTime.
        if (extraStartTime == 0L) {
            extraStartTime = alignToMinute(System.currentTimeMillis());
        }
        // Provisional range from now to now plus durationMillis, shown while the queries run.
        setTimeLine(0L, 0L);

        final long[] range = DateFormatter.getDayRange(extraStartTime);
        CalendarFeatureFlags.occurrenceQuery.queryOccurrences(0, range[0], range[1], true, new OccurrenceCallback() {
            public void onOccurrencesLoaded(int code, ArrayList<ScheduleData> scheduleDataArrayList) {
                if (!ResourceUtil.isEmpty(scheduleDataArrayList)) {
                    for (ScheduleData item : scheduleDataArrayList) {
                        // Events with flag bit 1, the all-day bit, are skipped so they never push
                        // the start to the end of the day.
                        if (ResourceUtil.hasFlag(item.getOccurrence().event.flag, 1L)) {
                            continue;
                        }
                        occurrenceList.add(item.getOccurrence());
                    }
                }

                CalendarService.getService().getOccurrences(range[0] / 1000L, range[1] / 1000L,
                        new CalendarService.ICalendarOccurrencesCallback() {
                    @Override
                    public void onGetOccurrences(WwCalendar.CalOccurrence[] occurrences) {
                        WwCalendar.CalOccurrence[] filteredOccurrences = occurrences;
                        // Results from the second source are dropped entirely while the chosen
                        // book is not enabled in AlarmIdStore.
                        if (calendarBook != null) {
                            boolean isEnabled = AlarmIdStore.instance.isCalendarEnabled(StringUtil.safeString(calendarBook.getInfo().calId), false);
                            if (!isEnabled) {
                                filteredOccurrences = new WwCalendar.CalOccurrence[0];
                            }
                        }

                        for (WwCalendar.CalOccurrence occurrence : filteredOccurrences) {
                            if (occurrence.event != null && !ResourceUtil.hasFlag(occurrence.event.flag, 1L)) {
                                occurrenceList.add(occurrence);
                            }
                        }

                        // Sources 10 and 11 and a locked time keep the passed start, whatever the
                        // day already holds.
                        if (sourceType == 10 || sourceType == 11 || isTimeLocked) {
                            startAndEnd[0] = extraStartTime;
                        } else if (occurrenceList.size() == 0) {
                            if (DateFormatter.isSameDay(extraStartTime, System.currentTimeMillis())) {
                                startAndEnd[0] = getNextHalfHour(System.currentTimeMillis());
                            } else {
                                startAndEnd[0] = range[0] + getMorningStartOffset();
                            }
                        } else {
                            // Occurrence end times are in seconds; the latest one is compared with
                            // now in milliseconds by scaling it by 1000.
                            long latestEndTime = 0L;
                            for (WwCalendar.CalOccurrence occurrence : occurrenceList) {
                                if (occurrence.endtime > latestEndTime) {
                                    latestEndTime = occurrence.endtime;
                                }
                            }

                            long baseTime = latestEndTime;
                            // For today, a latest end that has already passed is replaced by the
                            // current minute. Example: a latest end of 14:10 with now at 13:00
                            // gives 14:30, and with now at 15:05 gives 15:30.
                            if (DateFormatter.isSameDay(extraStartTime, System.currentTimeMillis())) {
                                if (System.currentTimeMillis() > latestEndTime * 1000L) {
                                    baseTime = alignToMinute(System.currentTimeMillis()) / 1000L;
                                }
                            }
                            startAndEnd[0] = getNextHalfHour(baseTime * 1000L);
                        }

                        // The end is start plus durationMillis here; an extra end time plays no
                        // part in this path.
                        startAndEnd[1] = startAndEnd[0] + durationMillis;
                        setTimeLine(startAndEnd[0], startAndEnd[1]);
                    }
                });
            }
        });
    }

    private void onSendNewChatClick(View v) {
        // sendType 2 makes onConversationResult open a chat with the selected users once the event
        // is created; the statistic is reported only when more than one user is selected.
        sendType = 2;
        if (selectUserHelper.getSelectedUserArray().length > 1) {
            SS.StatEventSender.reportEvent("cal_new_send_newchat");
        }
        submitForm();
    }

    private void onSendChatClick(View v) {
        // sendType 1 makes onConversationResult post the created event into the current
        // conversation.
        sendType = 1;
        SS.StatEventSender.reportEvent("cal_new_send_chat");
        submitForm();
    }

    private void refreshWholeDayTimeLine() {
        // Switches the time area to all-day display: only the start and end dates show, and both
        // layouts open date pickers. Labels are written from the current values, then the start
        // snaps to the start of its day and the end to the end of its day, both aligned to the
        // minute.
        long[] startRange = DateFormatter.getDayRange(mStartTime);
        long[] endRange = DateFormatter.getDayRange(mEndTime);

        String startDay = getDayLabel(mStartTime);
        String endDay = getDayLabel(mEndTime);

        Logger.debug(TAG, "refreshWholeDayTimeLine", "old", "startTime", mStartTime, "endTime", mEndTime);
        durationValueText.setVisibility(View.GONE);
        startTimeText.setVisibility(View.GONE);
        startLine.setVisibility(View.GONE);
        endTimeText.setVisibility(View.GONE);
        endLine.setVisibility(View.GONE);
        endDateText.setVisibility(View.VISIBLE);
        durationLabelText.setText(ResourceUtil.getString(2131822969));
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

        String dayLabel = CalendarDateUtil.formatter.getDayPreAfterDesc(mStartTime);
        startDateText.setText(dayLabel + DateFormatter.formatTime(startDay, mStartTime));
        mStartTime = alignToMinute(startRange[0]);
        onTimeChanged();

        endDateText.setText(DateFormatter.formatTime(endDay, mEndTime));
        mEndTime = alignToMinute(endRange[1]);
        // End labels are forced back to black here, even if updateTimeTextColor had marked them.
        endDateText.setTextColor(Color.parseColor("#000000"));
        endTimeText.setTextColor(Color.parseColor("#000000"));
        Logger.debug(TAG, "refreshWholeDayTimeLine", "new", "startTime", mStartTime, "endTime", mEndTime);
    }

    private void initTimeLine() {
        // Picks where the initial range comes from, in this order: the edited occurrence, an
        // explicit start and end from the arguments, recognition of the passed text, or
        // generateTimeLineByRule. Occurrence and idxinfo times are in seconds and are scaled to
        // milliseconds.
        occurrenceList = new ArrayList<>();
        if (isEditMode && calOccurrence != null) {
            // The occurrence's own times are preferred when both are set, then the event's index
            // times. When neither is available the zero times make setTimeLine fall back to now.
            if (calOccurrence.starttime != 0L && calOccurrence.endtime != 0L) {
                setTimeLine(calOccurrence.starttime * 1000L, calOccurrence.endtime * 1000L);
            } else if (calOccurrence.event.idxinfo != null) {
                setTimeLine(calOccurrence.event.idxinfo.starttime * 1000L, calOccurrence.event.idxinfo.endtime * 1000L);
            } else {
                setTimeLine(calOccurrence.starttime * 1000L, calOccurrence.endtime * 1000L);
            }
        } else {
            if (extraStartTime > 0L && extraEndTime > 0L) {
                Logger.debug(TAG, "initTime hasExtraTimeStamp", extraStartTime, extraEndTime);
                // A passed range is shown with an explicit end rather than as a duration.
                hasCustomEnd = true;
                setTimeLine(extraStartTime, extraEndTime);
            } else {
                Logger.debug(TAG, "initTime isNeedNLPRecognize", needNlpRecognize);
                if (needNlpRecognize) {
                    Date date = new Date();
                    // Offset from UTC in seconds for the current instant, for example 28800 for a
                    // UTC+8 zone; getOffset takes the instant, so daylight saving is included.
                    int offsetFromUTC = TimeZone.getDefault().getOffset(date.getTime()) / 1000;
                    CalendarService.getService().recognizeEvent(content2, offsetFromUTC, new ICommonResultDataCallback() {
                        @Override
                        public void onResult(int errorCode, byte[] data) {
                            Logger.debug(TAG, "initTime recognizeEvent onResult errorCode", errorCode, "data size", ResourceUtil.getLength(data));
                            // The reply is parsed inside the service callback; an error code or
                            // missing data falls back to the rule-based start.
                            if (errorCode == 0 && data != null) {
                                parseNlpResponse(data);
                            } else {
                                generateTimeLineByRule();
                            }
                        }
                    });
                } else {
                    generateTimeLineByRule();
                }
            }
        }
    }

    private void parseNlpResponse(byte[] rspData) {
        // Turns a recognition reply into a range. Type 1 is a single future moment, type 2 a
        // future interval, and type 3 a fuzzy period resolved by CalendarTimeUtil. Anything in the
        // past, any other type or an empty reply falls back to generateTimeLineByRule. A reply
        // that fails to parse is only printed, so no range is set from here.
        try {
            CalendarCgi.TimeNLPRsp parseResult = CalendarCgi.TimeNLPRsp.parseFrom(rspData);
            if (parseResult != null && parseResult.type != 0) {
                if (parseResult.type == 1) {
                    CalendarCgi.TimeNLPDatePoint datePoint = parseResult.datePoint;
                    long datePointInMillis = datePoint.timestamp * 1000L;
                    if (datePointInMillis > System.currentTimeMillis()) {
                        // The start is rounded up to a 15-minute step, and passing an end of 0
                        // lets setTimeLine add durationMillis. Example: 09:07 becomes 09:15.
                        setTimeLine(roundTimeToStep(datePointInMillis, 15), 0L);
                    } else {
                        generateTimeLineByRule();
                    }
                    Logger.debug(TAG, "generateTimeLineByNLP", "date_time_point", datePoint.timestamp);
                } else if (parseResult.type == 2) {
                    CalendarCgi.TimeNLPDateInterval dateInterval = parseResult.dateInterval;
                    long beginTx = dateInterval.beginTs * 1000L;
                    long endTx = dateInterval.endTs * 1000L;
                    if (beginTx > System.currentTimeMillis() && endTx > beginTx) {
                        setTimeLine(roundTimeToStep(beginTx, 15), roundTimeToStep(endTx, 15));
                        // The recognized interval is kept as an explicit end rather than as a
                        // duration.
                        hasCustomEnd = true;
                    } else {
                        generateTimeLineByRule();
                    }
                    Logger.debug(TAG, "generateTimeLineByNLP", "date_time_interval", dateInterval.beginTs, dateInterval.endTs);
                } else if (parseResult.type == 3) {
                    CalendarCgi.TimeNLPDateInterval dateInterval = parseResult.dateInterval;
                    // Here the bounds stay in seconds and are scaled where used; resolveFuzzyTime
                    // gets the day's start and the span from it to the recognized end.
                    long beginTx = dateInterval.beginTs;
                    long endTx = dateInterval.endTs;
                    long[] range = DateFormatter.getDayRange(beginTx * 1000L);
                    long fuzzyTime = CalendarTimeUtil.instance.resolveFuzzyTime(range[0], (endTx * 1000L) - range[0]);
                    // The end comes from the default duration, not from the recognized end, and
                    // the form shows a duration instead of an explicit end.
                    long endTimeWithDuration = fuzzyTime + durationMillis;
                    if (fuzzyTime > System.currentTimeMillis()) {
                        fuzzyTime = roundTimeToStep(fuzzyTime, 15);
                        endTimeWithDuration = roundTimeToStep(endTimeWithDuration, 15);
                        setTimeLine(fuzzyTime, endTimeWithDuration);
                        hasCustomEnd = false;
                    } else {
                        generateTimeLineByRule();
                    }
                    Logger.debug(TAG, "generateTimeLineByNLP", "date_time_fuzzy", dateInterval.beginTs, dateInterval.endTs, fuzzyTime, endTimeWithDuration);
                } else {
                    generateTimeLineByRule();
                }
            } else {
                Logger.debug(TAG, "generateTimeLineByNLP", "failed");
                generateTimeLineByRule();
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
    }

    private void onConversationResult(byte[] rspAddEvent) {
        // Runs after a successful create. sendType 1 posts the event into the current conversation
        // if it can be found, sendType 2 first opens a chat with the selected users, and 0 sends
        // nothing. A reply that fails to parse is printed and nothing is sent.
        if (sendType == 1) {
            ConversationItem conv = IConversation.get().getConversationItem(getConversationId());
            if (conv != null) {
                try {
                    sendEventToConversation(conv, CalendarCgi.ScheduleDetail.parseFrom(rspAddEvent));
                } catch (InvalidProtocolBufferNanoException e) {
                    e.printStackTrace();
                }
            }
        } else if (sendType == 2) {
            try {
                startMessageList(CalendarCgi.ScheduleDetail.parseFrom(rspAddEvent));
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
    }

    private void doBack() {
        // Closes at once when the form holds nothing new or the host activity reports its flag;
        // otherwise it asks for confirmation first.
        boolean isDataChanged = false;
        // Each known host exposes a different flag; any other host leaves isDataChanged false.
        if (getActivity() != null && getActivity() instanceof CalendarCreateActivity) {
            CalendarCreateActivity activity = (CalendarCreateActivity) getActivity();
            isDataChanged = activity.contentChanged;
        } else if (getActivity() != null && getActivity() instanceof MsgAttachCalendarCreateActivity) {
            MsgAttachCalendarCreateActivity msgActivity = (MsgAttachCalendarCreateActivity) getActivity();
            isDataChanged = msgActivity.dataChanged;
        } else if (getActivity() != null && getActivity() instanceof GroupCreateMeetingActivity) {
            GroupCreateMeetingActivity groupActivity = (GroupCreateMeetingActivity) getActivity();
            isDataChanged = groupActivity.finished;
        }

        if (isFormUnchanged() || isDataChanged) {
            ResourceUtil.hideKeyboard(editText);
            getActivity().finish();
            return;
        }

        String msg = ResourceUtil.getString(2131822966);
        String discard = ResourceUtil.getString(2131822965);
        String save = ResourceUtil.getString(2131823867);
        String cancel = ResourceUtil.getString(2131822967);
        // BUTTON_NEGATIVE only dismisses, and BUTTON_POSITIVE closes the screen without saving;
        // any other button is not handled in this listener.
        DialogUtil.showConfirmDialog(getActivity(), msg, discard, save, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        ResourceUtil.hideKeyboard(editText);
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    private void showStartTimePicker() {
        // The picker is built once and reused. The first show argument is 0 for the time pickers
        // and 1 for the date pickers in this class. When the start is unset, the current minute is
        // offered.
        if (startTimePicker == null) {
            DatePickerViewGroup.OnDatePickListener listener = new DatePickerViewGroup.OnDatePickListener() {
                public void onDateScrolled(int year, int month, int day, Calendar calendar) {
                }

                public void onTimeScrolled(int hour, int minute, Calendar calendar) {
                }

                public void onConfirm(Calendar calendar) {
                    // calendarToMillis keeps only year through minute, so confirmed values always
                    // have zero seconds.
                    long millis = calendarToMillis(calendar);
                    onStartTimeChosen(millis);
                }

                public void onDismiss(Calendar calendar) {
                }
            };
            startTimePicker = new TodoRemindPicker(getActivity(), listener);
        }
        if (0L == mStartTime) {
            startTimePicker.show(0, alignToMinute(System.currentTimeMillis()), timeStepMinutes, false);
        } else {
            startTimePicker.show(0, mStartTime, timeStepMinutes, false);
        }
    }

    /**
     * Only a zero code is sent to the chat through onConversationResult, parsed and reported as a
     * successful create.
     */
    private void onCreateCallback(int errorCode, byte[] rspAddEvent) {
        // Failures go to onCreateResult and return early, wrapped so that an exception there does
        // not escape the service callback.
        if (errorCode != 0) {
            try {
                onCreateResult(false, null, calendarBook.getFromType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The chat send starts before onCreateResult closes the screen; its own callback also
        // calls finish once the message is sent.
        onConversationResult(rspAddEvent);
        try {
            if (sourceType == 11) {
                SS.StatEventSender.reportEvent("cal_msg_time_newevent");
            }
            onCreateResult(true, CalendarCgi.ScheduleDetail.parseFrom(rspAddEvent), calendarBook.getFromType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onModifyCallback(int errorCode, byte[] rspModifyEvent) {
        // Result of the add that completes a system-to-qywx move; a zero code parses the returned
        // detail for onSaveResult.
        if (errorCode != 0) {
            try {
                onSaveResult(false, null, calendarBook.getFromType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            onSaveResult(true, CalendarCgi.ScheduleDetail.parseFrom(rspModifyEvent), calendarBook.getFromType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeleteCallback(int errorCode, byte[] rspDeleteEvent) {
        // Result of the qywx-to-qywx modifyEvent in syncEventChanges; a zero code parses the reply
        // into the saved detail.
        if (errorCode != 0) {
            try {
                onSaveResult(false, null, calendarBook.getFromType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            onSaveResult(true, CalendarCgi.ScheduleDetail.parseFrom(rspDeleteEvent), calendarBook.getFromType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAttendeeSummary(CalendarCgi.ScheduleSourceInfo.EmailParam[] emailParams) {
        // Summarizes e-mail attendees, leaving out the sender. More than two show the first name
        // and the total through a format string, two show both names joined by a comma, one shows
        // that name, and none shows the empty text. Example: a sender plus three others gives the
        // first of the others and 3.
        List<CalendarCgi.ScheduleSourceInfo.EmailParam> attendees = new ArrayList<>();
        for (CalendarCgi.ScheduleSourceInfo.EmailParam param : emailParams) {
            if (!(param.isSender)) {
                attendees.add(param);
            }
        }

        // Send button visibility depends on the attendee selection, so it is recomputed here.
        resetSendVisibility();
        onTimeChanged();
        String attendeeNames = "";
        if (ResourceUtil.isEmpty(attendees)) {
            attendeeNames = ResourceUtil.getString(2131823178);
        } else if (attendees.size() > 2) {
            String first = getEmailDisplayName(attendees.get(0));
            attendeeNames = ResourceUtil.getString(2131823184, first, attendees.size());
        } else if (attendees.size() == 2) {
            String first = getEmailDisplayName(attendees.get(0));
            String second = getEmailDisplayName(attendees.get(1));
            attendeeNames = first + "," + second;
        } else if (attendees.size() == 1) {
            attendeeNames = getEmailDisplayName(attendees.get(0));
        }
        attendeeItem.setRightText(attendeeNames);
    }

    private String getEmailDisplayName(CalendarCgi.ScheduleSourceInfo.EmailParam emailParam) {
        // Prefers the display name and falls back to the address when the name is empty.
        if (!TextUtils.isEmpty(StringUtil.safeString(emailParam.name))) {
            return StringUtil.safeString(emailParam.name);
        }
        return StringUtil.safeString(emailParam.email);
    }

    private void initEditListeners() {
        // Caps subject and location at 128 characters and content at 512 through input filters.
        // The watchers restore the hint when a field empties and show an alert if the trimmed text
        // still exceeds the cap.
        contentEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (StringUtil.isEmpty(content)) {
                    contentEdit.setHint(2131822980);
                }
                checkTextLength(s.toString().trim(), 512);
            }
        });

        locationEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (StringUtil.isEmpty(content)) {
                    locationEdit.setHint(ResourceUtil.getString(2131822976));
                }
                checkTextLength(s.toString().trim(), 128);
            }
        });

        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(512)});
        locationEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});

        // Scrolls to the bottom after a tap, unless a long press (text selection) just happened
        View.OnTouchListener views = new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // The listener returns false so the field still handles the touch normally. The
                // work is deferred by 200 ms so that a long press registered in the meantime is
                // seen.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ThreadUtil.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Scrolls only while the two fields together hold fewer than 8 lines.
                            // Otherwise a pending long press is cleared instead, the content flag
                            // before the location flag, one per tap.
                            if (locationEdit.getLineCount() + contentEdit.getLineCount() < 8
                                    && !locationLongPressed && !contentLongPressed) {
                                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                v.requestFocus();
                            } else if (contentLongPressed) {
                                contentLongPressed = false;
                            } else if (locationLongPressed) {
                                locationLongPressed = false;
                            }
                        }
                    }, 200L);
                }
                return false;
            }
        };

        locationEdit.setFocusable(true);
        locationEdit.setFocusableInTouchMode(true);
        locationEdit.setOnTouchListener(views);
        locationEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                locationLongPressed = true;
                return false;
            }
        });

        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.setOnTouchListener(views);
        contentEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                contentLongPressed = true;
                return false;
            }
        });
    }

    private void modifyEventWithCheck(final CalendarCgi.ScheduleDetail detail, final ResultCallback callback) {
        // modifyLocalEvent runs when requestPermission returns true, or from its callback once
        // permission is granted. On denial nothing runs and the ResultCallback is not called.
        if (PermissionHelper.requestPermission(ResourceUtil.currentActivity, false, new PermissionHelper.PermissionCallback2() {
            public void onPermissionResult(boolean hasPermission) {
                if (hasPermission) {
                    modifyLocalEvent(detail, callback);
                }
            }
        })) {
            modifyLocalEvent(detail, callback);
        }
    }

    void onCalendarBookLoaded(CalendarBook book) {
        // Load callback for a new event's default book; the book becomes both the current and the
        // original book.
        bindCalendarBook(book);
    }

    private long getMorningStartOffset() {
        // Slot start offsets from the day's start, read from AlarmIdStore on each call;
        // applyTimeSlotOffset, updateTimeSlot and generateTimeLineByRule all use them.
        return AlarmIdStore.instance.getMorningOffset();
    }

    private long getNoonStartOffset() {
        return AlarmIdStore.instance.getNoonOffset();
    }

    private long getAfternoonStartOffset() {
        return AlarmIdStore.instance.getAfternoonOffset();
    }

    private long getEveningStartOffset() {
        return AlarmIdStore.instance.getEveningOffset();
    }

    private Drawable createCalendarColorDrawable() {
        // Color strip for the book row, 5 dp wide. A book color is used only when it is negative,
        // which for ARGB ints means the alpha's top bit is set, for example opaque 0xFF336699.
        // Zero and other non-negative values get the resource color.
        GradientDrawable drawable = (GradientDrawable) ResourceUtil.getDrawable(2131231428);
        int width = ResourceUtil.dpToPx(5.0f);
        drawable.setBounds(0, 0, width, 0);
        if (calendarBook != null && (calendarBook.getInfo().color < 0)) {
            drawable.setColor(calendarBook.getInfo().color);
        } else {
            int color = ResourceUtil.getColor(2131100126);
            drawable.setColor(color);
        }
        return drawable;
    }

    /**
     * Does nothing in this class; it is called after range and attendee changes.
     */
    private void onTimeChanged() {}

    private void loadEventFromOccurrence() {
        // New events start loading the default book. Edited events copy flags, texts, reminder and
        // repeat into fields and then load their book asynchronously, which sets both the current
        // and the original book.
        if (!isEditMode) {
            loadCalendarSettings();
        }

        if (isEditMode && calOccurrence != null && calOccurrence.event != null) {
            CalendarCgi.ScheduleDetail detail = calOccurrence.event;
            // Flag bits 4, 1 and 8 mean reminder, all-day and repeat, matching what
            // fillEventFromForm writes.
            isRemind = ResourceUtil.hasFlag(detail.flag, 4L);
            isAllDay = ResourceUtil.hasFlag(detail.flag, 1L);
            wasAllDay = isAllDay;
            hasRepeat = ResourceUtil.hasFlag(detail.flag, 8L);

            subject = StringUtil.safeString(detail.subject);
            location = StringUtil.safeString(detail.location);
            content2 = StringUtil.safeString(detail.content);

            // Only the first reminder time is used; a missing or empty array gives 0.
            int remindMinutes = 0;
            if (detail.remindertime != null) {
                if (detail.remindertime.length == 0) {
                    remindMinutes = 0;
                } else {
                    remindMinutes = detail.remindertime[0];
                }
            }
            reminderMinutes = remindMinutes;
            remindRule = CalendarFormatUtil.getRemindStringByTime(isAllDay, isRemind, reminderMinutes);
            originalRemindRule = remindRule;

            // A missing repeat bit or missing repeat info shows the default repeat text.
            if (!hasRepeat || detail.extrainfo == null || detail.extrainfo.repeatinfo == null) {
                repeatRule = ResourceUtil.getString(2131823088);
                originalRepeatRule = repeatRule;
            } else {
                CalendarCgi.ScheduleRepeat repeatInfo = detail.extrainfo.repeatinfo;
                repeatRule = CalendarFormatUtil.buildRepeatText(
                    repeatInfo.repeattype, repeatInfo.repeatinterval,
                    CalendarBookRepo.instance.isSystem(calendarBook));
                originalRepeatRule = repeatRule;
            }
            // Edited events show an explicit end instead of a duration.
            hasCustomEnd = true;

            CalendarBookRepo.instance.loadBookByOccurrence(calOccurrence, new CalendarBookRepo.Companion.LoadCallback() {
                @Override
                public void onLoaded(CalendarBook book) {
                    if (book != null) {
                        bindCalendarBook(book);
                    } else {
                        Log.e(TAG, "onLoaded: CalendarCreateFragment CalBook null");
                    }
                }
            });
        }
    }

    private void loadGlobalCalendarSettings() {
        // Seeds defaults from the global calendar settings. It runs first in initData so that the
        // arguments and the edited event can override it. Both the timed and the all-day default
        // reminder texts are kept for onRemindOptionChanged.
        modifyScope = 1;
        Common.GlobalCalendar globalCal = AlarmIdStore.instance.getGlobalCalendar();
        reminderMinutes = globalCal.reminderTime;
        allDayReminderMinutes = globalCal.alldayReminderTime;
        durationMinutes = globalCal.duration;
        // The global duration is scaled by 1000 into durationMillis, the same scaling applied to
        // parseDuration results elsewhere.
        durationMillis = (durationMinutes * 1L) * 1000L;
        isRemind = globalCal.isRemind;
        repeatRule = ResourceUtil.getString(2131823088);
        originalRepeatRule = repeatRule;
        defaultRemindRule = CalendarFormatUtil.getRemindStringByTime(false, isRemind, reminderMinutes);
        defaultAllDayRemindRule = CalendarFormatUtil.getRemindStringByTime(true, isRemind, allDayReminderMinutes);
        remindRule = defaultRemindRule;
        durationText = CalendarFormatUtil.getDurationStringByTime(durationMinutes);
    }

    private boolean isFormUnchanged() {
        // A new event counts as unchanged when subject and location are empty, the repeat is
        // unchanged, the content still equals the passed text and no attendees are picked; edited
        // events defer to isFormChanged.
        if (!isEditMode) {
            return StringUtil.isEmpty(editText.getText().toString().trim())
                    && StringUtil.isEmpty(locationEdit.getText().toString().trim())
                    && StringUtil.nonNull(repeatRule).equals(originalRepeatRule)
                    && StringUtil.nonNull(content2).equals(contentEdit.getText().toString().trim())
                    && !hasAttendees();
        }
        return !isFormChanged();
    }

    protected boolean hasAttendees() {
        // True once any user is selected; isFormUnchanged uses it.
        return selectUserHelper.getSelectedUsers().size() > 0;
    }

    protected String getConversationTitle(ConversationItem convItem) {
        // Group conversations use their name. Others use the display title, or a fallback string
        // when it is empty. A null item gives an empty title.
        if (convItem == null) {
            return "";
        }
        String convTitle = convItem.getDisplayTitle();
        if (convItem.isGroup()) {
            return convItem.getName();
        }
        if (TextUtils.isEmpty(convTitle)) {
            return ResourceUtil.getString(2131833091);
        }
        return convTitle;
    }

    protected void readArguments() {
        // Copies launch parameters into fields. If the occurrence bytes fail to parse, the
        // remaining assignments in that block are skipped, leaving edit mode off and the extra
        // times at -1.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        CalendarCreateFragment_Params intentData = (CalendarCreateFragment_Params) args.getParcelable("extra_key_intent_data");
        if (intentData != null) {
            try {
                if (intentData.data != null) {
                    calOccurrence = WwCalendar.CalOccurrence.parseFrom(intentData.data);
                }
                // Edit mode depends only on whether bytes were passed, not on the parsed result.
                isEditMode = intentData.data != null;
                extraStartTime = alignToMinute(intentData.startTime);
                extraEndTime = alignToMinute(intentData.endTime);
                content2 = intentData.subject;
                // The remind flag of the parameters turns on recognition of the passed text in
                // initTimeLine.
                needNlpRecognize = intentData.remind;
                conversationId = intentData.convId;
                sourceType = intentData.fromType;
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }

        ToDoCreateFragment_ToDoCreateParam todoParams = (ToDoCreateFragment_ToDoCreateParam) args.getParcelable("extra_key_todo_params");
        if (todoParams != null) {
            convType = todoParams.convType;
            if (todoParams.msgId > 0L) {
                todoId = todoParams.msgId;
            }
            if (isValidTime(todoParams.convId)) {
                conversationId = todoParams.convId;
                ConversationItem conv = IConversation.get().getConversationItem(conversationId);
                if (conv != null) {
                    conversationName = getConversationTitle(conv);
                    todoParams.convName = conversationName;
                }
            }
        }
    }

    /**
     * Looks up every view once; the listed ids all get this fragment as click listener, and
     * onClick dispatches them by id.
     */
    @Override
    public void bindView() {
        super.bindView();
        attendeeItem = (CommonItemView) mRootView.findViewById(2131297487);
        reminderItem = (CommonItemView) mRootView.findViewById(2131297493);
        repeatItem = (CommonItemView) mRootView.findViewById(2131297494);
        contentEdit = (EmojiconEditText) mRootView.findViewById(2131297492);
        locationEdit = (EmojiconEditText) mRootView.findViewById(2131297486);
        calendarItem = (CommonItemView) mRootView.findViewById(2131297489);
        headerContainer = (ViewGroup) mRootView.findViewById(2131299893);
        headerText = (TextView) mRootView.findViewById(2131299897);
        saveButton = (Button) mRootView.findViewById(2131297496);
        sendButton = (Button) mRootView.findViewById(2131297497);
        emptyHintView = (ConfigurableTextView) mRootView.findViewById(2131297488);
        contentContainer = (LinearLayout) mRootView.findViewById(2131297491);
        earlyMorningOption = (LinearLayout) mRootView.findViewById(2131297445);
        morningOption = (LinearLayout) mRootView.findViewById(2131297446);
        noonOption = (LinearLayout) mRootView.findViewById(2131297441);
        afternoonOption = (LinearLayout) mRootView.findViewById(2131297443);
        eveningOption = (LinearLayout) mRootView.findViewById(2131297449);
        durationValueText = (ConfigurableTextView) mRootView.findViewById(2131297466);
        durationLabelText = (ConfigurableTextView) mRootView.findViewById(2131297467);
        startTimeText = (ConfigurableTextView) mRootView.findViewById(2131297479);
        startDateText = (ConfigurableTextView) mRootView.findViewById(2131297478);
        endTimeText = (ConfigurableTextView) mRootView.findViewById(2131297465);
        endDateText = (ConfigurableTextView) mRootView.findViewById(2131297464);
        startLine = mRootView.findViewById(2131303981);
        endLine = mRootView.findViewById(2131299186);
        startTimeLayout = (BaseRelativeLayout) mRootView.findViewById(2131297495);
        endTimeLayout = (BaseRelativeLayout) mRootView.findViewById(2131297490);
        extraItem = (CommonItemView) mRootView.findViewById(2131302193);
        extraImage = (ImageView) mRootView.findViewById(2131305004);
        mScrollView = (ScrollView) mRootView.findViewById(2131301288);
        extraContainer = (ViewGroup) mRootView.findViewById(2131305538);
        extraTitleText = (TextView) mRootView.findViewById(2131297430);
        extraTitleLayout = (ViewGroup) mRootView.findViewById(2131297429);
        bottomContainer = (ViewGroup) mRootView.findViewById(2131297448);

        ViewUtils.setClickListeners(mRootView, this, new int[]{
                2131297487, 2131297493, 2131297494, 2131297489,
                2131297488, 2131297496, 2131297445, 2131297446,
                2131297441, 2131297443, 2131297449, 2131297479,
                2131297478, 2131297465, 2131297464, 2131297495, 2131297490
        });
    }

    private void initItemViews() {
        // Styles the four item rows and shows the reminder, repeat and duration texts prepared by
        // initData. Edit mode or passed content expands the full form, and edit mode or an
        // explicit end shows the end label instead of the duration value.
        attendeeItem.setBackgroundResource(2131231831);
        reminderItem.setBackgroundResource(2131231831);
        repeatItem.setBackgroundResource(2131231831);
        calendarItem.setBackgroundResource(2131231831);

        attendeeItem.setContentInfo(ResourceUtil.getString(2131822892));
        attendeeItem.setBottomDividerType(1);
        attendeeItem.setArrowVisible(true);

        reminderItem.setContentInfo(ResourceUtil.getString(2131823081));
        reminderItem.setBottomDividerType(1);
        reminderItem.setArrowVisible(true);
        reminderItem.setRightText(remindRule);
        reminderItem.setRightTextSize(2131166302);

        repeatItem.setContentInfo(ResourceUtil.getString(2131823085));
        repeatItem.setBottomDividerType(1);
        repeatItem.setArrowVisible(true);
        repeatItem.setRightText(repeatRule);
        repeatItem.setRightTextSize(2131166302);

        initCalendarBookItem();

        if (isEditMode || !StringUtil.isEmpty(content2)) {
            ViewUtils.resetContainer(contentContainer);
            ViewUtils.showEmptyHint(emptyHintView);
        }

        if (isEditMode || hasCustomEnd) {
            durationLabelText.setText(ResourceUtil.getString(2131822969));
            durationValueText.setVisibility(View.GONE);
        } else {
            durationLabelText.setText(ResourceUtil.getString(2131822968));
            durationValueText.setVisibility(View.VISIBLE);
        }
        durationValueText.setText(durationText);
    }

    private void fillFormFields() {
        // Copies subject, location and content into the fields, with a hint only where the text is
        // empty; nothing happens if the subject field is missing.
        if (editText == null) {
            return;
        }
        editText.setText(subject);
        editText.setHint(StringUtil.isEmpty(subject) ? getDefaultSubjectHint() : "");
        // The cursor is placed at the end of the subject.
        editText.setSelection(subject == null ? 0 : subject.length());
        locationEdit.setText(location);
        locationEdit.setHint(StringUtil.isEmpty(location) ? ResourceUtil.getString(2131822976) : "");
        contentEdit.setText(content2);
        contentEdit.setHint(StringUtil.isEmpty(content2) ? ResourceUtil.getString(2131822980) : "");
    }

    private void updateExtraTitle(String title) {
        // The extra title row shows only for a non-empty title, which initData passes as the
        // conversation name.
        if (TextUtils.isEmpty(title)) {
            extraTitleLayout.setVisibility(View.GONE);
        } else {
            extraTitleText.setText(title);
            extraTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasAttendeeEmails() {
        // True only in edit mode for an event whose source info carries e-mail attendees; the
        // attendee row then shows those addresses and opens the e-mail member list.
        return isEditMode && calOccurrence != null && calOccurrence.event != null
                && calOccurrence.event.sourceInfo != null
                && !ResourceUtil.isEmptyArray(calOccurrence.event.sourceInfo.emails);
    }

    private void showStartDatePicker() {
        // Date picker for the start, built once; confirming runs onStartDateChosen.
        if (startDatePicker == null) {
            DatePickerViewGroup.OnDatePickListener listener = new DatePickerViewGroup.OnDatePickListener() {
                public void onDateScrolled(int year, int month, int day, Calendar calendar) {
                }

                public void onTimeScrolled(int hour, int minute, Calendar calendar) {
                }

                public void onConfirm(Calendar calendar) {
                    long millis = calendarToMillis(calendar);
                    onStartDateChosen(millis);
                }

                public void onDismiss(Calendar calendar) {
                }
            };
            startDatePicker = new TodoRemindPicker(getActivity(), listener);
        }
        if (0L == mStartTime) {
            startDatePicker.show(1, alignToMinute(System.currentTimeMillis()), timeStepMinutes, false);
        } else {
            startDatePicker.show(1, mStartTime, timeStepMinutes, false);
        }
    }

    private void showEndDatePicker() {
        // Date picker for the end. Confirming sets the end directly, snaps it to the end of its
        // day for all-day events, marks the end as user-edited and recolors the labels.
        if (endDatePicker == null) {
            DatePickerViewGroup.OnDatePickListener listener = new DatePickerViewGroup.OnDatePickListener() {
                public void onDateScrolled(int year, int month, int day, Calendar calendar) {
                }

                public void onTimeScrolled(int hour, int minute, Calendar calendar) {
                }

                public void onConfirm(Calendar calendar) {
                    long millis = calendarToMillis(calendar);
                    mEndTime = millis;
                    if (isAllDay) {
                        long[] range = DateFormatter.getDayRange(mEndTime);
                        mEndTime = alignToMinute(range[1]);
                    }
                    String startDay = getDayLabel(mStartTime);
                    String endDay = getDayLabel(mEndTime);
                    String dayLabel = CalendarDateUtil.formatter.getDayPreAfterDesc(mStartTime);
                    startDateText.setText(dayLabel + DateFormatter.formatTime(startDay, mStartTime));
                    endDateText.setText(DateFormatter.formatTime(endDay, mEndTime));
                    // From here on, refreshEndDateTime leaves the end alone when the start
                    // changes.
                    isEndTimeEdited = true;
                    Logger.debug(TAG, "onChooseEndDate", mEndTime);
                    updateTimeTextColor();
                }

                public void onDismiss(Calendar calendar) {
                }
            };
            endDatePicker = new TodoRemindPicker(getActivity(), listener);
        }
        if (0L == mEndTime) {
            endDatePicker.show(1, alignToMinute(System.currentTimeMillis()), timeStepMinutes, false);
        } else {
            endDatePicker.show(1, mEndTime, timeStepMinutes, false);
        }
    }

    private void showEndTimePicker() {
        // Time picker for the end. The confirmed value is stored without checks, and a start after
        // the end is only shown by color until submitForm refuses it.
        if (endTimePicker == null) {
            DatePickerViewGroup.OnDatePickListener listener = new DatePickerViewGroup.OnDatePickListener() {
                public void onDateScrolled(int year, int month, int day, Calendar calendar) {
                }

                public void onTimeScrolled(int hour, int minute, Calendar calendar) {
                }

                public void onConfirm(Calendar calendar) {
                    long millis = calendarToMillis(calendar);
                    mEndTime = millis;
                    String timeFormat = ResourceUtil.getString(2131823030);
                    endTimeText.setText(DateFormatter.formatTime(timeFormat, mEndTime));
                    isEndTimeEdited = true;
                    Logger.debug(TAG, "onChooseEndTime", DateFormatter.formatTime(timeFormat, mEndTime), mEndTime);
                    updateTimeTextColor();
                }

                public void onDismiss(Calendar calendar) {
                }
            };
            endTimePicker = new TodoRemindPicker(getActivity(), listener);
        }
        if (0L == mEndTime) {
            endTimePicker.show(0, alignToMinute(System.currentTimeMillis()), timeStepMinutes, false);
        } else {
            endTimePicker.show(0, mEndTime, timeStepMinutes, false);
        }
    }

    private void updateTimeTextColor() {
        // End labels take the warning color while the start is after the end and turn black
        // otherwise; equal times count as valid.
        if (mStartTime > mEndTime) {
            endDateText.setTextColor(ResourceUtil.getColor(2131101475));
            endTimeText.setTextColor(ResourceUtil.getColor(2131101475));
        } else {
            endDateText.setTextColor(Color.parseColor("#000000"));
            endTimeText.setTextColor(Color.parseColor("#000000"));
        }
    }

    private void openRemindSetting() {
        // Request 100, answered in onActivityResult with the chosen text; only this setting is
        // told whether the book is the default one.
        Intent intent = CalendarCreateSettingActivity.createIntent(getActivity(), isAllDay, remindRule, 0, isDefaultCalendar());
        startActivityForResult(intent, 100);
    }

    private void openRepeatSetting() {
        // Request 101, answered with the chosen repeat text.
        Intent intent = CalendarCreateSettingActivity.createIntent(getActivity(), isAllDay, repeatRule, 1);
        startActivityForResult(intent, 101);
    }

    private void openDurationSetting() {
        // Request 102; a custom-end answer switches the form to an explicit end.
        Intent intent = CalendarCreateSettingActivity.createIntent(getActivity(), isAllDay, durationText, 2);
        startActivityForResult(intent, 102);
    }

    protected void initCalendarBookItem() {
        // Styles the book row and fills in its title and color; bindCalendarBook calls it again
        // whenever a book is bound.
        calendarItem.setContentInfo(ResourceUtil.getString(2131822856));
        calendarItem.setBottomDivider(1);
        calendarItem.setArrowVisible(true);
        calendarItem.setRightTextDrawable(createCalendarColorDrawable(), true);
        calendarItem.setRightTextSize(2131166302);
        calendarItem.setButtonTwoMaxWidth(ResourceUtil.dpToPx(200.0f));
        refreshCalendarBookItem();
    }

    private void openCalendarBookList() {
        // Does nothing until a book is loaded. The current book and whether attendees are picked
        // are passed to the list, which answers with request 103.
        if (calendarBook == null) {
            return;
        }
        Intent listIntent = CalendarBookListFragment.createIntent(getActivity(), 1,
                calendarBook.getFromType(), calendarBook.getInfo(), hasAttendeesSelected(),
                calendarBook.getAccountId(), calendarBook.getMailName(),
                Integer.valueOf(calendarBook.getAccountType()), Integer.valueOf(calendarBook.getMailType()));
        startActivityForResult(listIntent, 103);
    }

    private void refreshCalendarBookItem() {
        if (calendarBook == null) return;
        // The title arrives asynchronously from CalendarTitleProvider, while the color strip is
        // set at once.
        CalendarTitleProvider.instance.loadTitle(calendarBook.getInfo(), new TitleCallback() {
            @Override
            public void onGetTitle(String title) {
                calendarItem.setRightText(title);
            }
        });
        calendarItem.setRightTextDrawable(createCalendarColorDrawable(), true);
    }

    /** Runs when the save button is tapped: checks and saves the form. */
    protected void onSubmit() {
        submitForm();
    }

    private void submitForm() {
        // Validates in this order: network, subject length, location length, content length, and
        // start not after end. The first failure shows a message and stops. An empty subject gets
        // a default. Edits are then routed by book and by what changed, and new events go through
        // showCalendarChoice.
        ResourceUtil.hideKeyboard(editText);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131830583, 0);
            return;
        }

        subject = editText.getText().toString().trim();
        // Trimmed lengths are checked again here because the watchers only warn.
        if (subject.length() > 128) {
            Context context = getContext();
            String message = ResourceUtil.getString(2131822992, 128);
            String current = ResourceUtil.getString(2131824089);
            DialogUtil.showAlertDialog(context, null, message, current, null, null);
            return;
        }
        if (StringUtil.isEmpty(subject)) {
            subject = ResourceUtil.getString(2131823120);
        }
        location = locationEdit.getText().toString().trim();
        if (location.length() > 128) {
            Context context = getContext();
            String message = ResourceUtil.getString(2131822992, 128);
            String current = ResourceUtil.getString(2131824089);
            DialogUtil.showAlertDialog(context, null, message, current, null, null);
            return;
        }
        content2 = contentEdit.getText().toString().trim();
        if (content2.length() > 512) {
            Context context = getContext();
            String message = ResourceUtil.getString(2131822992, 512);
            String current = ResourceUtil.getString(2131824089);
            DialogUtil.showAlertDialog(context, null, message, current, null, null);
            return;
        }
        if (mStartTime > mEndTime) {
            Context context = getContext();
            String title = ResourceUtil.getString(2131822991);
            String message = ResourceUtil.getString(2131822990);
            String current = ResourceUtil.getString(2131824089);
            DialogUtil.showAlertDialog(context, title, message, current, null, null);
            return;
        }

        if (isEditMode) {
            // System-book edits are sent even without changes. Repeating events with changes ask
            // for the modify scope first, and unchanged events just close.
            if (CalendarBookRepo.instance.isSystem(calendarBook)) {
                sendEventWithAttendees();
            } else if (hasRepeatFlag() && isFormChanged()) {
                showModifyScopeChoice();
            } else if (isFormChanged()) {
                sendEventWithAttendees();
            } else {
                finish();
            }
        } else {
            showCalendarChoice();
        }
    }

    private void showCalendarChoice() {
        // When the book is enabled in AlarmIdStore, the event is created at once; otherwise a
        // two-choice dialog asks first. Choice 0 enables the book, reports statistic 107 and
        // creates the event, and choice 1 creates it without enabling. With no book loaded,
        // nothing happens.
        if (calendarBook != null) {
            boolean isEnabled = AlarmIdStore.instance.isCalendarEnabled(StringUtil.safeString(calendarBook.getInfo().calId), false);
            if (isEnabled) {
                syncEventChangesForNew();
                return;
            }
        }

        final ArrayList<SingleSelectItem> choiceList = new ArrayList<>();
        SingleSelectItem item1 = new SingleSelectItem();
        item1.setmTitle(ResourceUtil.getString(2131822975));
        choiceList.add(item1);
        SingleSelectItem item2 = new SingleSelectItem();
        item2.setmTitle(ResourceUtil.getString(2131822978));
        choiceList.add(item2);
        if (calendarBook == null) {
            return;
        }
        CalendarTitleProvider.instance.loadTitle(calendarBook.getInfo(), new TitleCallback() {
            @Override
            public void onGetTitle(String title) {
                String message = ResourceUtil.getString(2131822905, title);
                String confirm = ResourceUtil.getString(2131823994);
                DialogUtil.showSingleChoiceDialog(getActivity(), message, choiceList, 0, confirm, null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button creates the event; no negative label is
                                // passed to the dialog.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    int selectedChoice = DialogUtil.getSelectedChoice();
                                    if (selectedChoice == 0) {
                                        if (calendarBook != null) {
                                            AlarmIdStore.instance.setCalendarEnabled(StringUtil.safeString(calendarBook.getInfo().calId), true);
                                        }
                                        ResourceUtil.getStatEventSender().sendEvent("event_topic_calendar_event", 107, 0, 0, null);
                                        syncEventChangesForNew();
                                    } else if (selectedChoice == 1) {
                                        syncEventChangesForNew();
                                    }
                                }
                            }
                        }, new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Item taps toggle the row's radio button and store the position
                                // that the positive button reads back.
                                RadioButton checkBox = (RadioButton) view.findViewById(2131296275);
                                if (checkBox != null) {
                                    checkBox.setChecked(!checkBox.isChecked());
                                    DialogUtil.setSelectedChoice(position);
                                }
                            }
                        }, null, true);
            }
        });
    }

    private void showModifyScopeChoice() {
        // Asks which scope a change to a repeating event covers: the first choice gives scope 1
        // and the second gives scope 2, which is sent with the qywx modifyEvent. Cancel dismisses
        // without saving.
        ArrayList<SingleSelectItem> choiceList = new ArrayList<>();
        SingleSelectItem singleItem = new SingleSelectItem();
        singleItem.setmTitle(ResourceUtil.getString(2131823047));
        choiceList.add(singleItem);
        SingleSelectItem allItem = new SingleSelectItem();
        allItem.setmTitle(ResourceUtil.getString(2131823046));
        choiceList.add(allItem);

        String message = ResourceUtil.getString(2131823092);
        String confirm = ResourceUtil.getString(2131823994);
        String cancel = ResourceUtil.getString(2131823783);
        DialogUtil.showSingleChoiceDialog(getActivity(), message, choiceList, 0, confirm, cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            int selectedChoice = DialogUtil.getSelectedChoice();
                            if (selectedChoice == 0) {
                                modifyScope = 1;
                            } else if (selectedChoice == 1) {
                                modifyScope = 2;
                            }
                            sendEventWithAttendees();
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.dismiss();
                        }
                    }
                }, new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RadioButton checkBox = (RadioButton) view.findViewById(2131296275);
                        if (checkBox != null) {
                            checkBox.setChecked(!checkBox.isChecked());
                            DialogUtil.setSelectedChoice(position);
                        }
                    }
                }, null, true);
    }

    private void showSimpleMode(int type) {
        // Compact form for sources 1, 2 and 10: the location, reminder, repeat and book rows are
        // hidden behind the empty hint, and source 10 also hides the content field.
        // toggleFormVisibility reverses this.
        ViewUtils.resetContainer(contentContainer);
        emptyHintView.setVisibility(View.VISIBLE);
        locationEdit.setVisibility(View.GONE);
        reminderItem.setVisibility(View.GONE);
        repeatItem.setVisibility(View.GONE);
        calendarItem.setVisibility(View.GONE);
        if (type == 10) {
            contentEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters. Defaults load first and the arguments second, so edit values and passed times
     * override them. Attendees and the time range come last because they need calOccurrence,
     * isEditMode and durationMillis.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        loadGlobalCalendarSettings();
        readArguments();
        updateExtraTitle(conversationName);
        loadEventFromOccurrence();
        loadAttendees();
        Logger.debug(TAG, "######generateTimeLineByRule", extraStartTime, extraEndTime);
        initTimeLine();
    }

    /**
     * Renders what initData prepared: listeners, item rows and field texts, then the send button,
     * whose first call may switch to the compact form.
     */
    @Override
    public void initView() {
        super.initView();
        saveButton.setText(getSaveButtonText());
        int color = ResourceUtil.getColor(2131101760);
        adjustSystemStatusBar(null, color, true);
        initEditListeners();
        initItemViews();
        fillFormFields();
        updateSendButton(true);
    }

    private void updateSendButton(boolean isInit) {
        // Decides whether the send button shows and which sendType a send click uses. The save
        // button resets sendType to 0 in onClick, so the value left here matters only for send
        // clicks.
        ConversationItem conversationItem;
        sendType = 0;
        conversationItem = IConversation.get().getConversationItem(getConversationId());
        int sourceType = this.sourceType;
        switch (sourceType) {
            case 1:
            case 2:
            case 10:
                if (isInit) {
                    showSimpleMode(sourceType);
                }
                sendButton.setOnClickListener(v -> onSendChatClick(v));
                sendButton.setVisibility(View.VISIBLE);

                // For chat sources the button stays visible only when attendees are selected, even
                // though it was made visible just above.
                if (selectUserHelper.getSelectedUserArray().length > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.GONE);
                }

                if (conversationItem != null) {
                    if (conversationItem.isGroup()) {
                        sendButton.setText(ResourceUtil.getString(2131822987));
                    } else {
                        sendButton.setText(ResourceUtil.getString(2131822986));
                    }
                }
                sendType = 1;
                break;
            case 3:
            case 4:
            case 8:
            case 9:
                if (hasAttendeesSelected()) {
                    sendButton.setOnClickListener(v -> onSendNewChatClick(v));
                    sendType = 2;
                    sendButton.setVisibility(View.VISIBLE);

                    if (selectUserHelper.getSelectedUserArray().length > 1) {
                        sendButton.setText(ResourceUtil.getString(2131822985));
                    } else {
                        sendButton.setText(ResourceUtil.getString(2131822987));
                    }
                } else {
                    sendButton.setVisibility(View.GONE);
                }
                break;
            default:
                sendButton.setVisibility(View.GONE);
                break;
        }
        // System books and conversations that CalendarConversionChecker rejects get no send
        // button, whatever the source.
        if (CalendarBookRepo.instance.isSystem(calendarBook) || !CalendarConversionChecker.instance.canConvert(conversationItem)) {
            sendButton.setVisibility(View.GONE);
            sendType = 0;
        }
    }

    protected void toggleFormVisibility() {
        // Tapping the empty hint reveals the rows hidden by showSimpleMode for sources 1, 2 and
        // 10; for other sources it resets the content container and shows the hint.
        int sourceType = this.sourceType;
        if (sourceType == 1 || sourceType == 2 || sourceType == 10) {
            locationEdit.setVisibility(View.VISIBLE);
            reminderItem.setVisibility(View.VISIBLE);
            repeatItem.setVisibility(View.VISIBLE);
            contentEdit.setVisibility(View.VISIBLE);
            calendarItem.setVisibility(View.VISIBLE);
            emptyHintView.setVisibility(View.GONE);
        } else {
            ViewUtils.resetContainer(contentContainer);
            ViewUtils.showEmptyHint(emptyHintView);
        }
    }

    @Override
    public void addTextWatcher() {
        super.addTextWatcher();
        // The keyboard opens on its own only for a new event without passed content.
        if (!isEditMode && StringUtil.isEmpty(content2)) {
            showSoftInput();
        }
    }

    @Override
    protected void onInputChanged(Editable s) {
        // Subject watcher: it restores the default hint when the subject empties and warns above
        // 128 trimmed characters.
        super.onInputChanged(s);
        String content = s.toString();
        if (StringUtil.isEmpty(content)) {
            editText.setHint(getDefaultSubjectHint());
        }
        checkTextLength(s.toString().trim(), 128);
    }

    protected String getSaveButtonText() {
        return ResourceUtil.getString(2131824047);
    }

    protected void loadAttendees() {
        // Records the edited event's attendees by id and fetches their users asynchronously. The
        // selection is updated only when the lookup returns users without an error. Events without
        // attendees show the empty summary at once.
        attendeeUserIds = new HashSet<>();
        attendeeMap = new LongSparseArray<>();
        if (calOccurrence != null && calOccurrence.event != null && calOccurrence.event.attendees != null && calOccurrence.event.attendees.length > 0) {
            long[] attendeeIds = new long[calOccurrence.event.attendees.length];
            CalendarCgi.Attendees[] attendees = calOccurrence.event.attendees;
            int index = 0;
            for (CalendarCgi.Attendees attendee : attendees) {
                attendeeIds[index] = attendee.vid;
                attendeeUserIds.add(attendee.vid);
                attendeeMap.put(attendee.vid, attendee);
                index++;
            }
            IUserManager.get().getUserByIdWithScene(attendeeIds, 4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    if (errorCode != 0 || users == null || users.length < 1) {
                        return;
                    }
                    ArrayList<User> userList = new ArrayList<>();
                    for (User user : users) {
                        userList.add(user);
                    }
                    selectUserHelper.setSelectedUsers(userList);
                    onUsersSelected(userList);
                }
            });
        } else {
            onUsersSelected(null);
        }
    }

    protected void loadCalendarSettings() {
        // Asynchronous; onCalendarBookLoaded binds the result.
        AlarmIdStore.instance.loadCalendarBook(book -> onCalendarBookLoaded(book));
    }

    protected String getDefaultSubjectHint() {
        return ResourceUtil.getString(2131822993);
    }

    protected long getConversationId() {
        return conversationId;
    }

    protected void bindCalendarBook(CalendarBook book) {
        // Sets both the current and the original book; a later pick in onActivityResult changes
        // only calendarBook.
        calendarBook = book;
        originalCalendarBook = calendarBook;
        initCalendarBookItem();
    }

    boolean isDefaultCalendar() {
        return calendarBook != null && calendarBook.isDefault();
    }

    private void startMessageList(final CalendarCgi.ScheduleDetail scheduleDetail) {
        // Opens a chat with the selected users, passing the event subject. When the service
        // reports a conversation id, the event card is posted into that conversation.
        IMsg.get().startActivityByUser_MessageListActivity(selectUserHelper.getSelectedUserArray(),
                StringUtil.safeString(scheduleDetail.subject), "", new ConversationCallback() {
            public void onResult(int errorCode, String errorMessage) {
            }

            @Override
            public void onResult(int errcode, long convId, String message) {
                super.onResult(errcode, convId, message);
                ConversationItem conversationItem = IConversation.get().getConversationItem(convId);
                if (conversationItem != null) {
                    sendEventToConversation(conversationItem, scheduleDetail);
                }
            }
        }, 1);
    }

    protected void sendEventToConversation(ConversationItem conv, final CalendarCgi.ScheduleDetail eventDetail) {
        // Posts the event as a share message and closes the screen once the send reports 0; a
        // failed send leaves the screen open.
        IMsg.get().sendMessage(getContext(), conv.getConvId(), buildShareMessage(eventDetail).getMessage(), null,
                new ISendMessageCallback() {
            public void onProgress(Message message, long progress, long total) {
            }

            public void onResult(int errCode, Conversation conversation, Message message) {
                if (errCode == 0) {
                    finish();
                }
            }
        });
    }

    private MessageItem buildShareMessage(CalendarCgi.ScheduleDetail scheduleDetail) {
        WwCalendar.CalEventShareMessage shareMessage = new WwCalendar.CalEventShareMessage();
        // A null detail is replaced by an empty one so the share message always carries an event.
        if (scheduleDetail == null) {
            scheduleDetail = new CalendarCgi.ScheduleDetail();
        }
        shareMessage.event = scheduleDetail;
        return IMsg.get().buildTemp(516, MessageNano.toByteArray(shareMessage));
    }

    protected void syncEventChangesForNew() {
        // Builds a new event from the form and adds it. Source info comes from the checks below,
        // and a later match replaces an earlier one. A conversation name gives type 2 with the
        // conversation details, source 7 gives type 5, and conversation -1024 gives type 8. Each
        // selected user becomes an attendee holding only its remote id.
        showProgress(ResourceUtil.getString(2131824120));
        CalendarCgi.ScheduleDetail scheduleDetail = new CalendarCgi.ScheduleDetail();
        CalendarCgi.ScheduleIndex scheduleIndex = new CalendarCgi.ScheduleIndex();
        CalendarCgi.ScheduleExtra scheduleExtra = new CalendarCgi.ScheduleExtra();
        CalendarCgi.ScheduleRepeat scheduleRepeat = new CalendarCgi.ScheduleRepeat();
        if (!StringUtil.isEmpty(conversationName)) {
            CalendarCgi.ScheduleSourceInfo sourceInfo = new CalendarCgi.ScheduleSourceInfo();
            sourceInfo.sourceType = 2;
            CalendarCgi.ScheduleSourceInfo.MsgSourceParam msgSourceParam = new CalendarCgi.ScheduleSourceInfo.MsgSourceParam();
            // The conversation id is narrowed to int for the message field.
            msgSourceParam.convId = (int) conversationId;
            msgSourceParam.convTitle = StringUtil.utf8Bytes(conversationName);
            msgSourceParam.convType = convType;
            msgSourceParam.msgId = todoId;
            sourceInfo.jumpParam = MessageNano.toByteArray(msgSourceParam);
            scheduleDetail.sourceInfo = sourceInfo;
        }
        if (sourceType == 7) {
            CalendarCgi.ScheduleSourceInfo sourceInfo = new CalendarCgi.ScheduleSourceInfo();
            sourceInfo.sourceType = 5;
            scheduleDetail.sourceInfo = sourceInfo;
        }
        if (conversationId == -1024L) {
            CalendarCgi.ScheduleSourceInfo sourceInfo = new CalendarCgi.ScheduleSourceInfo();
            sourceInfo.sourceType = 8;
            scheduleDetail.sourceInfo = sourceInfo;
        }
        User[] selectedUsers = selectUserHelper.getSelectedUserArray();
        int length = selectedUsers.length;
        CalendarCgi.Attendees[] attendeesList = new CalendarCgi.Attendees[length];
        for (int i = 0; i < length; i++) {
            attendeesList[i] = new CalendarCgi.Attendees();
            attendeesList[i].vid = selectedUsers[i].getRemoteId();
        }
        fillEventFromForm(scheduleDetail, scheduleIndex, attendeesList, scheduleExtra, scheduleRepeat);
        addEventByType(scheduleDetail);
    }

    private void addEventByType(final CalendarCgi.ScheduleDetail scheduleDetail) {
        // Mail books go through the protocol service and system books to the local calendar after
        // a permission check. Other books go through CalendarService, after the prepareDetail
        // hook, with bit 0x8000 set when the event will also be sent to a chat.
        if (CalendarBookRepo.instance.isMail(calendarBook)) {
            CalendarProtocolService.getService().AddEvent(buildCalOccurrence(scheduleDetail, calendarBook),
                    addResult -> onDeleteResult(addResult));
            return;
        }
        if (CalendarBookRepo.instance.isSystem(calendarBook)) {
            writeEventWithCheck(scheduleDetail, success -> saveSystemEventResult(scheduleDetail, success));
            return;
        }
        prepareDetail(scheduleDetail);
        if (sendType == 1 || sendType == 2) {
            scheduleDetail.flag |= 0x8000L;
        }
        CalendarService.getService().addEvent(MessageNano.toByteArray(scheduleDetail), (errCode, data) -> onCreateCallback(errCode, data));
    }

    void saveSystemEventResult(CalendarCgi.ScheduleDetail scheduleDetail, boolean success) {
        // Reports a local write as a create, tagged with EventTypes.saveType.
        onCreateResult(success, scheduleDetail, EventTypes.saveType);
    }

    private void onAddSuccess(WwCalendar.CalOccurrence occurrence) {
        // Result of re-adding after a mail account change; a null occurrence means failure.
        if (occurrence != null) {
            onSaveResult(true, occurrence.event, calendarBook.getFromType());
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    private void onAddResult(WwCalendar.CalOccurrence occurrence) {
        // Result of adding to a mail book after a qywx removal; a null occurrence means failure.
        if (occurrence != null) {
            onSaveResult(true, occurrence.event, calendarBook.getFromType());
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    private void onSystemAddResult(CalendarCgi.ScheduleDetail detail) {
        // Result of a same-account mail modify; a null detail means failure.
        boolean success = detail != null;
        onSaveResult(success, detail, calendarBook.getFromType());
    }

    private void onAddEventResult(int errCode, byte[] data) {
        // Result of adding to a qywx book after a mail removal; a zero code parses the reply as
        // the saved detail.
        if (errCode != 0) {
            try {
                onSaveResult(false, null, calendarBook.getFromType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            onSaveResult(true, CalendarCgi.ScheduleDetail.parseFrom(data), calendarBook.getFromType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeEventWithCheck(final CalendarCgi.ScheduleDetail scheduleDetail, final ResultCallback callback) {
        // Same permission pattern as modifyEventWithCheck, leading to writeLocalEvent.
        if (PermissionHelper.requestPermission(ResourceUtil.currentActivity, false,
                new PermissionHelper.PermissionCallback2() {
                    public void onPermissionResult(boolean hasPermission) {
                        if (hasPermission) {
                            writeLocalEvent(scheduleDetail, callback);
                        }
                    }
                })) {
            writeLocalEvent(scheduleDetail, callback);
        }
    }

    void queryLocalEvent(final WwCalendar.CalOccurrence occurrence, final ResultCallback callback) {
        // Runs on a background thread, and notifyResult posts the write result to the main thread;
        // the book's corpappId is narrowed to int.
        notifyResult(callback, CalendarEventRepo.getInstance().writeOccurrence(occurrence,
                (int) calendarBook.getInfo().sourceInfo.corpappId));
    }

    private void updateEventWithCheck(final CalendarCgi.ScheduleDetail scheduleDetail, final ResultCallback callback) {
        // Permission-gated update of an existing local event, following the same pattern as
        // writeEventWithCheck.
        if (PermissionHelper.requestPermission(ResourceUtil.currentActivity, false,
                new PermissionHelper.PermissionCallback2() {
                    public void onPermissionResult(boolean hasPermission) {
                        if (hasPermission) {
                            writeLocalEventForUpdate(scheduleDetail, callback);
                        }
                    }
                })) {
            writeLocalEventForUpdate(scheduleDetail, callback);
        }
    }

    private void writeLocalEventForUpdate(final CalendarCgi.ScheduleDetail scheduleDetail, final ResultCallback callback) {
        // Tags the occurrence with the current book's calId and updates it in the background,
        // matched by the event's idxinfo id.
        final WwCalendar.CalOccurrence occurrence = new WwCalendar.CalOccurrence();
        occurrence.event = scheduleDetail;
        occurrence.syscalId = StringUtil.safeString(calendarBook.getInfo().calId);
        ThreadUtil.runInBackground(() -> queryLocalEventForUpdate(occurrence, scheduleDetail, callback));
    }

    void queryLocalEventForUpdate(final WwCalendar.CalOccurrence occurrence, final CalendarCgi.ScheduleDetail scheduleDetail, final ResultCallback callback) {
        notifyResult(callback, CalendarEventRepo.getInstance().updateOccurrence(
                occurrence, (int) calendarBook.getInfo().sourceInfo.corpappId,
                scheduleDetail.idxinfo.id));
    }

    private void writeLocalEvent(final CalendarCgi.ScheduleDetail scheduleDetail, final ResultCallback callback) {
        // Tags the occurrence with the current book's calId and writes it in the background; an
        // exception while preparing reports false to the callback and is logged.
        try {
            final WwCalendar.CalOccurrence occurrence = new WwCalendar.CalOccurrence();
            occurrence.event = scheduleDetail;
            if (calendarBook == null) {
                onSaveResult(false, null, calendarBook.getFromType());
            }
            occurrence.syscalId = StringUtil.safeString(calendarBook.getInfo().calId);
            ThreadUtil.runInBackground(() -> queryLocalEvent(occurrence, callback));
        } catch (Exception e) {
            callback.onExcuted(false);
            Logger.error(TAG, "doWrite2Local", e.getMessage());
        }
    }

    private void modifyLocalEvent(final CalendarCgi.ScheduleDetail detail, final ResultCallback callback) {
        // Used when a system event moves to another book: the local copy is removed in the
        // background before the add to the new store.
        ThreadUtil.runInBackground(() -> runLocalWrite(callback, detail));
    }

    private void onDeleteResult(WwCalendar.CalOccurrence occurrence) {
        // Result of adding a new event to a mail book, reported as a create tagged with
        // EventTypes.deleteType; null means failure.
        if (occurrence == null) {
            onCreateResult(false, null, EventTypes.deleteType);
        } else {
            onCreateResult(true, occurrence.event, EventTypes.deleteType);
        }
    }

    private void onModifyResult(WwCalendar.CalOccurrence occurrence) {
        // Result of adding to a mail book after the local system copy was removed.
        if (occurrence != null) {
            onSaveResult(true, occurrence.event, calendarBook.getFromType());
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    protected void resetSendVisibility() {
        // Recomputes the send button state without switching to the compact form.
        updateSendButton(false);
    }

    /**
     * Subclass hook run just before a new event for a book that is neither mail nor system is sent
     * to CalendarService; empty here.
     */
    protected void prepareDetail(CalendarCgi.ScheduleDetail scheduleDetail) {
    }

    protected void updateAttendeeNames(List<User> userList) {
        // Same summary rules as updateAttendeeSummary, but built from user display names; null or
        // empty shows the empty text.
        resetSendVisibility();
        onTimeChanged();
        String attendeeNames = "";
        if (ResourceUtil.isEmpty(userList)) {
            attendeeNames = ResourceUtil.getString(2131823178);
        } else if (userList.size() > 2) {
            String name1 = userList.get(0).getDisplayName();
            attendeeNames = ResourceUtil.getString(2131823184, name1, userList.size());
        } else if (userList.size() == 2) {
            String name1 = userList.get(0).getDisplayName();
            String name2 = userList.get(1).getDisplayName();
            attendeeNames = name1 + "," + name2;
        } else if (userList.size() == 1) {
            attendeeNames = userList.get(0).getDisplayName();
        }
        attendeeItem.setRightText(attendeeNames);
    }

    /**
     * Refreshes the attendee row after a selection or load. E-mail attendees of an edited event
     * take precedence over the selected users, and long summaries are cut in the middle.
     */
    @Override
    protected void onUsersSelected(List<User> userList) {
        super.onUsersSelected(userList);
        if (hasAttendeeEmails()) {
            updateAttendeeSummary(calOccurrence.event.sourceInfo.emails);
        } else {
            updateAttendeeNames(userList);
        }
        attendeeItem.setButtonTwoMaxWidth(ResourceUtil.dpToPx(200.0f));
        attendeeItem.setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
        attendeeItem.setRightTextSize(2131166302);
        attendeeItem.getRightTextView().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    @Override
    public boolean handleBackKeyClicked() {
        return true;
    }

    @Override
    public void onClick(View clickView) {
        // The keyboard is hidden first, then the click is dispatched by view id. The start layout
        // responds only for all-day events. The end layout opens the end date picker for all-day
        // events, the duration setting for timed events without an explicit end, and nothing
        // otherwise.
        ResourceUtil.hideKeyboard(editText);
        int viewId = clickView.getId();

        if (viewId == 2131297487) {
            // Events with e-mail attendees open the member list. System and mail books show a
            // message instead of the user selector.
            if (hasAttendeeEmails()) {
                ResourceUtil.launchIntent(CalendarEmailMemberActivity.Companion.newIntent(getActivity(), calOccurrence.event.sourceInfo.emails));
                return;
            }
            if (CalendarBookRepo.instance.isSystem(calendarBook) || CalendarBookRepo.instance.isMail(calendarBook)) {
                Context ctx = getContext();
                String message = ResourceUtil.getString(2131822890);
                String confirm = ResourceUtil.getString(2131823994);
                DialogUtil.showMessageDialog(ctx, null, message, confirm, null);
            } else {
                openSelectUser();
            }
        } else if (viewId == 2131297493) {
            openRemindSetting();
        } else if (viewId == 2131297494) {
            openRepeatSetting();
        } else if (viewId == 2131297495) {
            if (isAllDay) {
                showStartDatePicker();
            }
        } else if (viewId == 2131297490) {
            if (isAllDay) {
                showEndDatePicker();
            } else if (!hasCustomEnd) {
                openDurationSetting();
            }
        } else if (viewId == 2131297488) {
            toggleFormVisibility();
        } else if (viewId == 2131297445) {
            onRemindOptionChanged(0);
        } else if (viewId == 2131297446) {
            onRemindOptionChanged(1);
        } else if (viewId == 2131297441) {
            onRemindOptionChanged(2);
        } else if (viewId == 2131297443) {
            onRemindOptionChanged(3);
        } else if (viewId == 2131297449) {
            onRemindOptionChanged(4);
        } else if (viewId == 2131297479) {
            showStartTimePicker();
        } else if (viewId == 2131297478) {
            showStartDatePicker();
        } else if (viewId == 2131297465) {
            showEndTimePicker();
        } else if (viewId == 2131297464) {
            showEndDatePicker();
        } else if (viewId == 2131297496) {
            // The save button always saves without sending to a chat.
            sendType = 0;
            onSubmit();
        } else if (viewId == 2131297489) {
            openCalendarBookList();
        }
    }

    /**
     * Applies the result of the four setting screens: 100 sets the reminder text, 101 the repeat
     * text, 102 the duration and 103 the calendar book. A result other than OK, or one without
     * data, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    remindRule = data.getStringExtra("extra_key_intent_selected_data");
                    reminderItem.setRightText(remindRule);
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    repeatRule = data.getStringExtra("extra_key_intent_selected_data");
                    repeatItem.setRightText(repeatRule);
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    previousRepeatRule = durationText;
                    durationText = data.getStringExtra("extra_key_intent_selected_data");
                    // Equality with one specific resource string means the user chose a custom end
                    // instead of a length.
                    hasCustomEnd = StringUtil.nonNull(durationText).equals(ResourceUtil.getString(2131822997));
                    if (!hasCustomEnd) {
                        // A length keeps the end at start plus the new duration. Example: a 10:00
                        // start and a 45-minute choice give 10:45.
                        durationMillis = (CalendarFormatUtil.parseDuration(durationText) * 1000L);
                        mEndTime = mStartTime + durationMillis;
                        durationValueText.setText(durationText);
                    } else {
                        // The custom-end entry is not a length, so the previous duration text
                        // comes back and the end is set from it. The end time picker then opens so
                        // the user can set the real end.
                        durationText = previousRepeatRule;
                        if (!isAllDay) {
                            endTimeText.setVisibility(View.VISIBLE);
                            endLine.setVisibility(View.VISIBLE);
                        }
                        durationValueText.setVisibility(View.GONE);
                        startTimeLayout.setOnClickListener(null);
                        endTimeLayout.setOnClickListener(null);
                        endDateText.setVisibility(View.VISIBLE);
                        durationLabelText.setText(ResourceUtil.getString(2131822969));
                        durationMillis = (CalendarFormatUtil.parseDuration(durationText) * 1000L);
                        mEndTime = mStartTime + durationMillis;
                        String endTimeStr = ResourceUtil.getString(2131823030);
                        endTimeText.setText(DateFormatter.formatTime(endTimeStr, mEndTime));
                        showEndTimePicker();
                    }
                }
                break;
            case 103:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        CalendarCgi.CalendarDetail calendarDetail = CalendarCgi.CalendarDetail.parseFrom(data.getByteArrayExtra("extra_key_intent_selected_data"));
                        int calendarType = data.getIntExtra("extra_key_intent_calendar_book_type", CalendarBook.helper.getCalendarType());
                        String accountId = data.getStringExtra("extra_key_intent_calendar_book_accoutnid");
                        String mailName = data.getStringExtra("extra_key_intent_calendar_book_mail_name");
                        int accountType = data.getIntExtra("extra_key_intent_calendar_book_accout_type", -1);
                        int mailType = data.getIntExtra("extra_key_intent_calendar_book_mail_type", 0);
                        // Only calendarBook changes; originalCalendarBook keeps the loaded book so
                        // that syncEventChanges can move the event between stores.
                        calendarBook = new CalendarBook(calendarDetail, calendarType, null, accountId, mailName, accountType, mailType);
                        // Re-running slot 4 reapplies the all-day reminder default for the newly
                        // chosen book.
                        if (isAllDay) {
                            onRemindOptionChanged(4);
                        }
                        if (calendarBook.isDefault() && isAllDay &&
                            TextUtils.equals(CalendarFormatUtil.RemindConstants.allDayDefaultLabel, remindRule)) {
                            remindRule = CalendarFormatUtil.RemindConstants.allDayDefaultValue;
                        }
                        // System books hide the send button, so visibility is recomputed before
                        // the row refreshes.
                        resetSendVisibility();
                        refreshCalendarBookItem();
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onBackKeyEvent() {
        // Back key path; the confirmation logic lives in doBack.
        doBack();
    }

    @Override
    public int getLayoutId() {
        return 2131494438;
    }

    protected void reportCreateSource() {
        // Maps the launch source to a creation statistic. Source 1, source 2, sources 3 or 9,
        // sources 4 or 8, and source 7 each report one event, and other sources report nothing.
        if (sourceType == 1) {
            SS.StatEventSender.reportEvent("cal_new_from_press");
        } else if (sourceType == 2) {
            SS.StatEventSender.reportEvent("cal_new_from_doubleclick");
        } else if (sourceType == 3 || sourceType == 9) {
            SS.StatEventSender.reportEvent("cal_new_from_main");
        } else if (sourceType == 4 || sourceType == 8) {
            SS.StatEventSender.reportEvent("cal_new_from_main_list");
        } else if (sourceType == 7) {
            SS.StatEventSender.reportEvent("cal_chatplus_new");
        }
    }

    /**
     * Subclass hook that gets the created detail on success; onCreateResult swallows any exception
     * it throws.
     */
    protected void onDetailPrepared(CalendarCgi.ScheduleDetail scheduleDetail) {
    }

    /**
     * True when CalendarTitleProvider reports the current book as not editable.
     */
    @Override
    protected boolean shouldSkipSelf() {
        return !CalendarTitleProvider.instance.isEditable(calendarBook.getInfo());
    }

    /**
     * Builds selector parameters around the current selection, with the book creator's id passed
     * as fixed once a book is loaded. Sources 1 and 2 get a reduced selector without tabs, search,
     * bottom bar or header bar.
     */
    @Override
    public CommonSelectFragment_CommonSelectParams getSelectParams() {
        long[] fixedVids;
        if (calendarBook == null) {
            fixedVids = new long[0];
        } else {
            fixedVids = new long[]{calendarBook.getInfo().createVid};
        }

        CommonSelectFragment_CommonSelectParams selectParams =
                ToDoSelectUserHelper.buildSelectParamsWithIds(conversationId, selectUserHelper.getSelectedUsers(), true, 10001, fixedVids);
        selectParams.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        selectParams.showSelectedList = true;

        int sourceType = this.sourceType;
        if (sourceType == 1 || sourceType == 2) {
            selectParams.showTabs = false;
            selectParams.supportSearch = false;
            selectParams.showBottomBar = false;
            selectParams.showHeaderBar = false;
        }
        return selectParams;
    }

    private void refreshEndDateTime(String endDay, String endTime) {
        // Keeps the end consistent after a start change unless the user set it. Without an
        // explicit end, the end follows start plus duration; with one, it moves only when the
        // start has reached it, and the labels are rewritten only in that case and only for the
        // patterns passed. Example: an explicit 14:00 end, a start moved to 15:00 and a 30-minute
        // durationMillis give 15:30.
        if (!isEndTimeEdited) {
            if (!hasCustomEnd) {
                mEndTime = mStartTime + durationMillis;
            }
            boolean needsAdjustment = mStartTime >= mEndTime;
            if (needsAdjustment) {
                mEndTime = mStartTime + durationMillis;
                if (!StringUtil.isBlank(endDay)) {
                    endDateText.setText(DateFormatter.formatTime(getDayLabel(mEndTime), mEndTime));
                }
                if (!StringUtil.isBlank(endTime)) {
                    endTimeText.setText(DateFormatter.formatTime(endTime, mEndTime));
                }
            }
        }
        Logger.debug(TAG, "refreshEndDateTime isEndTimeEdit", isEndTimeEdited, "mEndTime", mEndTime);
    }

    private boolean isValidTime(long timestamp) {
        // -1024 is accepted alongside positive ids; onCreateResult and syncEventChangesForNew give
        // it its own handling.
        return (timestamp > 0L) || (timestamp == -1024L);
    }

    private boolean hasAttendeesSelected() {
        return !ResourceUtil.isEmptyArray(selectUserHelper.getSelectedUserArray());
    }

    private String getDayLabel(long timestamp) {
        // Returns the day pattern for formatTime: one for timestamps in the current year, another
        // for other years.
        String dayLabel = ResourceUtil.getString(2131822998);
        if (!DateFormatter.isSameYear(timestamp, System.currentTimeMillis())) {
            dayLabel = ResourceUtil.getString(2131823002);
        }
        return dayLabel;
    }

    private void checkTextLength(String text, int maxLength) {
        // Warning only: the text is left as it is and the dialog names the limit.
        if (text.length() > maxLength) {
            Context context = getContext();
            String message = ResourceUtil.getString(2131822992, maxLength);
            String confirmed = ResourceUtil.getString(2131824089);
            DialogUtil.showAlertDialog(context, null, message, confirmed, null, null);
        }
    }

    private void selectTimeSlot(int slotType) {
        // Marks the option at the given index, 0 to 4, as selected and clears the others; any
        // other value clears all five.
        earlyMorningOption.setSelected(slotType == 0);
        morningOption.setSelected(slotType == 1);
        noonOption.setSelected(slotType == 2);
        afternoonOption.setSelected(slotType == 3);
        eveningOption.setSelected(slotType == 4);
    }

    protected long alignToMinute(long timestamp) {
        // Clears seconds and milliseconds, which are Calendar fields 13 and 14, in the default
        // time zone. Example: 10:07:42.500 becomes 10:07:00.000.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.set(13, 0);
        cal.set(14, 0);
        return cal.getTimeInMillis();
    }

    private long getNextHalfHour(long timestamp) {
        // Rounds up to the next full or half hour; a time already on one keeps its minute with the
        // seconds cleared. Example: 14:10 becomes 14:30.
        return roundTimeToStep(timestamp, 30);
    }

    private boolean isFormChanged() {
        // Compares the edited event with the form: range, all-day state, subject, content,
        // location, book, repeat and reminder texts, then attendees by count and membership.
        // Example: loaded {A,B} and selected {A,C} have equal counts, but C is not in the loaded
        // set, so the form counts as changed. Without a loaded event it reports no change.
        if (calOccurrence != null && calOccurrence.event != null) {
            CalendarCgi.ScheduleDetail event = calOccurrence.event;
            String originalSubject = StringUtil.safeString(event.subject);
            String originalLocation = StringUtil.safeString(event.location);
            String originalContent = StringUtil.safeString(event.content);
            // Side effect: a moved range marks the statistics operation as 101 for the save that
            // follows.
            if (originalStartTime != mStartTime || originalEndTime != mEndTime) {
                eventOpType = 101;
            }

            // The field texts are compared untrimmed, unlike the trimmed values submitForm sends.
            String currentSubject = editText.getText().toString();
            String currentContent = contentEdit.getText().toString();
            String currentLocation = locationEdit.getText().toString();
            if (originalStartTime == mStartTime && originalEndTime == mEndTime && wasAllDay == isAllDay
                    && currentSubject.equals(originalSubject) && currentContent.equals(originalContent)
                    && currentLocation.equals(originalLocation) && (calendarBook == null
                    || StringUtil.safeString(calOccurrence.event.sourceId).equals(StringUtil.safeString(calendarBook.getInfo().calId)))
                    && originalRepeatRule.equals(repeatRule) && originalRemindRule.equals(remindRule)) {

                if (attendeeUserIds.size() != selectUserHelper.getSelectedUsers().size()) {
                    return true;
                }

                List<User> selectedUsers = selectUserHelper.getSelectedUsers();
                for (User user : selectedUsers) {
                    if (!attendeeUserIds.contains(user.getRemoteId())) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    private static void notifyResult(final ResultCallback callback, final boolean result) {
        // Hands a result computed in the background back on the main thread.
        ThreadUtil.runOnMainThread(() -> callback.onExcuted(result));
    }

    // Rounds up to the next multiple of the step in minutes, seconds cleared
    private long roundTimeToStep(long timestamp, int step) {
        // The minute is read by formatting with pattern m. Example with step 15: 10:07:42 gives
        // remainder 7, so 10:07:00 plus 8 minutes is 10:15:00, while 10:15:42 has remainder 0 and
        // only loses its seconds.
        long minute = Long.parseLong(DateFormatter.formatTime("m", alignToMinute(timestamp)));
        long remainder = minute % step;
        long result = timestamp;
        if (remainder != 0L) {
            result = alignToMinute(timestamp) + (step - remainder) * 60000L;
        }
        return alignToMinute(result);
    }

    private static void runLocalWrite(final ResultCallback callback, final CalendarCgi.ScheduleDetail detail) {
        // The delete by idxinfo id and the callback both run inside the task posted to the main
        // thread.
        ThreadUtil.runOnMainThread(() ->
                callback.onExcuted(CalendarEventRepo.getInstance().deleteOccurrence(detail.idxinfo.id)));
    }

    private long calendarToMillis(Calendar cal) {
        // Rebuilds the picked moment to minute precision by writing out year, month, day, hour and
        // minute (Calendar fields 1, 2, 5, 11 and 12) and parsing them with yyyy-MM-dd HH:mm.
        // Calendar months start at 0, hence the +1.
        int year = cal.get(1);
        int month = cal.get(2);
        int day = cal.get(5);
        int hour = cal.get(11);
        int minute = cal.get(12);
        StringBuilder dateTime = new StringBuilder();
        dateTime.append(year).append("-").append(month + 1).append("-")
                .append(day).append(" ").append(hour).append(":").append(minute);
        return DateFormatter.parseDate("yyyy-MM-dd HH:mm", dateTime.toString());
    }

    private void sendEventWithAttendees() {
        // Fills the edited occurrence from the form and starts syncEventChanges. Attendees already
        // on the event are sent with their loaded record, and new ones with only their id. Missing
        // nested messages are created first because fillEventFromForm writes into them.
        showProgress(ResourceUtil.getString(2131824120));
        List<CalendarCgi.Attendees> attendeeList = new ArrayList<>();
        User[] selectedUsers = selectUserHelper.getSelectedUserArray();
        for (int i = 0; i < selectedUsers.length; i++) {
            User user = selectedUsers[i];
            if (attendeeUserIds.contains(user.getRemoteId())) {
                attendeeList.add(attendeeMap.get(user.getRemoteId()));
            } else {
                CalendarCgi.Attendees attendee = new CalendarCgi.Attendees();
                attendee.vid = user.getRemoteId();
                attendeeList.add(attendee);
            }
        }

        CalendarCgi.Attendees[] attendeesList = new CalendarCgi.Attendees[attendeeList.size()];
        attendeeList.toArray(attendeesList);
        if (calOccurrence.event == null) {
            calOccurrence.event = new CalendarCgi.ScheduleDetail();
        }
        if (calOccurrence.event.idxinfo == null) {
            calOccurrence.event.idxinfo = new CalendarCgi.ScheduleIndex();
        }
        if (calOccurrence.event.extrainfo == null) {
            calOccurrence.event.extrainfo = new CalendarCgi.ScheduleExtra();
        }
        if (calOccurrence.event.extrainfo.repeatinfo == null) {
            calOccurrence.event.extrainfo.repeatinfo = new CalendarCgi.ScheduleRepeat();
        }
        fillEventFromForm(calOccurrence.event, calOccurrence.event.idxinfo, attendeesList,
                calOccurrence.event.extrainfo, calOccurrence.event.extrainfo.repeatinfo);
        syncEventChanges();
    }

    private void fillEventFromForm(CalendarCgi.ScheduleDetail scheduleDetail, CalendarCgi.ScheduleIndex scheduleIndex,
            CalendarCgi.Attendees[] attendeesList, CalendarCgi.ScheduleExtra scheduleExtra, CalendarCgi.ScheduleRepeat scheduleRepeat) {
        // Writes the form into the given messages. Times become seconds by integer division, the
        // timezone is the current UTC offset in seconds, and the reminder becomes a one-element
        // array. Flag bits 1, 8 and 4 are set or cleared for all-day, repeat and reminder.
        scheduleIndex.starttime = mStartTime / 1000L;
        scheduleIndex.endtime = mEndTime / 1000L;
        scheduleRepeat.repeattype = CalendarFormatUtil.parseRepeatType(repeatRule);
        scheduleRepeat.repeatinterval = CalendarFormatUtil.parseRepeatInterval(repeatRule);
        scheduleExtra.repeatinfo = scheduleRepeat;
        Date date = new Date();
        int offsetFromUTC = TimeZone.getDefault().getOffset(date.getTime()) / 1000;
        Logger.debug(TAG, "offsetFromUTC", offsetFromUTC);
        scheduleExtra.timezone = offsetFromUTC;
        scheduleDetail.idxinfo = scheduleIndex;
        if (calendarBook != null) {
            scheduleDetail.createVid = calendarBook.getInfo().createVid;
            scheduleDetail.sourceId = calendarBook.getInfo().calId;
        }
        scheduleDetail.attendees = attendeesList;
        // String.getBytes() without a charset uses the platform default charset.
        scheduleDetail.subject = subject.getBytes();
        scheduleDetail.content = content2.getBytes();
        scheduleDetail.location = location.getBytes();
        scheduleDetail.extrainfo = scheduleExtra;
        scheduleDetail.remindertime = new int[]{CalendarFormatUtil.parseRemindTime(remindRule)};

        if (isAllDay) {
            scheduleDetail.flag |= 1L;
        } else {
            // -2, -9 and -5 are masks with only bit 1, 8 or 4 cleared, so all other flag bits
            // survive.
            scheduleDetail.flag &= -2L;
        }

        if (isRepeatSet()) {
            scheduleDetail.flag |= 8L;
        } else {
            scheduleDetail.flag &= -9L;
        }

        if (hasRemindSet()) {
            scheduleDetail.flag |= 4L;
        } else {
            scheduleDetail.flag &= -5L;
        }
        Logger.debug(TAG, "setEventByForm", mStartTime, mEndTime, scheduleIndex.starttime, scheduleIndex.endtime,
                isAllDay, isRepeatSet(), scheduleRepeat.repeattype, hasRemindSet(), scheduleDetail.remindertime);
    }

    private void syncEventChanges() {
        // Routes an edit by the kind of the original book and of the current book. The same kind,
        // and for mail the same account, is modified in place. A change of kind or of mail account
        // removes the event from the original store and adds it to the new one from the removal's
        // callback. When a system event moves out, its local copy is removed first.
        if (CalendarBookRepo.instance.isMail(originalCalendarBook)) {
            if (CalendarBookRepo.instance.isMail(calendarBook)) {
                // Mail to mail: the same account modifies in place, and another account removes
                // the event from the original account and re-adds it under the new one.
                if (TextUtils.equals(originalCalendarBook.getAccountId(), calendarBook.getAccountId())) {
                    CalendarProtocolService.getService().ModifyEvent(buildCalOccurrence(calOccurrence.event, calendarBook),
                            modifyResult -> onSystemAddResult(modifyResult));
                    Log.d(TAG, "doModifyEvent: mail A-> mail A");
                } else {
                    CalendarProtocolService.getService().RemoveEvent(buildCalOccurrence(calOccurrence.event, originalCalendarBook),
                            deleteResult -> addMailEventForNew(deleteResult));
                    Log.d(TAG, "doModifyEvent: mail A-> mail B");
                }
            } else if (CalendarBookRepo.instance.isSystem(calendarBook)) {
                CalendarProtocolService.getService().RemoveEvent(buildCalOccurrence(calOccurrence.event, originalCalendarBook),
                        deleteResult -> writeSystemEvent(deleteResult));
                Log.d(TAG, "doModifyEvent: mail -> system");
            } else if (CalendarBookRepo.instance.isQywx(calendarBook)) {
                CalendarProtocolService.getService().RemoveEvent(buildCalOccurrence(calOccurrence.event, originalCalendarBook),
                        deleteResult -> addQywxEvent(deleteResult));
                Log.d(TAG, "doModifyEvent: mail -> qywx");
            }
        }

        if (CalendarBookRepo.instance.isQywx(originalCalendarBook)) {
            if (CalendarBookRepo.instance.isQywx(calendarBook)) {
                // qywx to qywx sends the whole occurrence along with the chosen modify scope.
                CalendarService.getService().modifyEvent(MessageNano.toByteArray(calOccurrence), modifyScope,
                        (errCode, data) -> onDeleteCallback(errCode, data));
                Log.d(TAG, "doModifyEvent: qywx -> qywx");
            } else if (CalendarBookRepo.instance.isSystem(calendarBook)) {
                CalendarService.getService().removeEvent(WwCalendar.CalOccurrence.toByteArray(calOccurrence), 2, deleteResult ->
                        recreateSystemEvent(deleteResult));
                Log.d(TAG, "doModifyEvent: qywx -> system");
            } else if (CalendarBookRepo.instance.isMail(calendarBook)) {
                CalendarService.getService().removeEvent(WwCalendar.CalOccurrence.toByteArray(calOccurrence), 2, deleteResult ->
                        addMailEvent(deleteResult));
                Log.d(TAG, "doModifyEvent: qywx -> mail");
            }
        }

        if (CalendarBookRepo.instance.isSystem(originalCalendarBook)) {
            if (CalendarBookRepo.instance.isSystem(calendarBook)) {
                // System to system updates the local event in place, matched by its id.
                updateEventWithCheck(calOccurrence.event, success -> onModifySystemResult(success));
                Log.d(TAG, "doModifyEvent: system -> system");
            } else if (CalendarBookRepo.instance.isQywx(calendarBook)) {
                modifyEventWithCheck(calOccurrence.event, success -> onModifyQywxResult(success));
                Log.d(TAG, "doModifyEvent: system -> qywx");
            } else if (CalendarBookRepo.instance.isMail(calendarBook)) {
                modifyEventWithCheck(calOccurrence.event, success -> onModifyMailResult(success));
                Log.d(TAG, "doModifyEvent: system -> mail");
            }
        }
    }

    private void onModifyQywxResult(boolean success) {
        // After the local copy is removed, the event is added through CalendarService; a failed
        // removal ends the save.
        if (success) {
            CalendarService.getService().addEvent(CalendarCgi.ScheduleDetail.toByteArray(calOccurrence.event), (errCode, data) ->
                    onModifyCallback(errCode, data));
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    private void onModifyMailResult(boolean success) {
        // After the local copy is removed, the event is added to the mail book; a failed removal
        // ends the save.
        if (success) {
            CalendarProtocolService.getService().AddEvent(buildCalOccurrence(calOccurrence.event, calendarBook),
                    addResult -> onModifyResult(addResult));
        } else {
            onSaveResult(false, null, calendarBook.getFromType());
        }
    }

    private void onModifySystemResult(boolean success) {
        // Reports the local update, using the edited event itself as the saved detail.
        onSaveResult(success, calOccurrence.event, calendarBook.getFromType());
    }

    private void onRecreateResult(boolean success) {
        onSaveResult(success, calOccurrence.event, calendarBook.getFromType());
    }

    private void onWriteSystemResult(boolean success) {
        onSaveResult(success, calOccurrence.event, calendarBook.getFromType());
    }

    protected void setMarginTop(int topMargin) {
        // Applies only when the scroll view sits in a RelativeLayout; any other layout keeps its
        // margin.
        ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = topMargin;
            mScrollView.requestLayout();
        }
    }

    public interface EventTypes {
        /**
         * Event-type constants read once from CalendarBook.helper when the interface is
         * initialized.
         */
        int saveType = CalendarBook.helper.getSaveType();
        int calendarType = CalendarBook.helper.getCalendarType();
        int deleteType = CalendarBook.helper.getDeleteType();
    }

    interface ResultCallback {
        /**
         * Boolean completion for local calendar writes, deletes and updates.
         */
        void onExcuted(boolean success);
    }

    // ---- handlers of the _$$Lambda$CalendarCreateFragment$... classes

    static void invokeAddMailEventForNew(CalendarCreateFragment fragment, int result) {
        // Static forwarders that let callback objects reach the private handlers; each passes its
        // arguments through unchanged.
        fragment.addMailEventForNew(result);
    }

    static void invokeWriteSystemEvent(CalendarCreateFragment fragment, int result) {
        fragment.writeSystemEvent(result);
    }

    static void invokeAddQywxEvent(CalendarCreateFragment fragment, int result) {
        fragment.addQywxEvent(result);
    }

    static void invokeRecreateSystemEvent(CalendarCreateFragment fragment, int result) {
        fragment.recreateSystemEvent(result);
    }

    static void invokeAddMailEvent(CalendarCreateFragment fragment, int result) {
        fragment.addMailEvent(result);
    }

    static void invokeOnAddResult(CalendarCreateFragment fragment, WwCalendar.CalOccurrence occurrence) {
        fragment.onAddResult(occurrence);
    }

    static void invokeOnAddSuccess(CalendarCreateFragment fragment, WwCalendar.CalOccurrence occurrence) {
        fragment.onAddSuccess(occurrence);
    }

    static void invokeOnDeleteResult(CalendarCreateFragment fragment, WwCalendar.CalOccurrence occurrence) {
        fragment.onDeleteResult(occurrence);
    }

    static void invokeOnModifyResult(CalendarCreateFragment fragment, WwCalendar.CalOccurrence occurrence) {
        fragment.onModifyResult(occurrence);
    }

    static void invokeOnRecreateResult(CalendarCreateFragment fragment, boolean success) {
        fragment.onRecreateResult(success);
    }

    static void invokeOnWriteSystemResult(CalendarCreateFragment fragment, boolean success) {
        fragment.onWriteSystemResult(success);
    }

    static void invokeOnModifySystemResult(CalendarCreateFragment fragment, boolean success) {
        fragment.onModifySystemResult(success);
    }

    static void invokeOnModifyQywxResult(CalendarCreateFragment fragment, boolean success) {
        fragment.onModifyQywxResult(success);
    }

    static void invokeOnModifyMailResult(CalendarCreateFragment fragment, boolean success) {
        fragment.onModifyMailResult(success);
    }

    static void invokeOnAddEventResult(CalendarCreateFragment fragment, int errCode, byte[] data) {
        fragment.onAddEventResult(errCode, data);
    }

    static void invokeOnCreateCallback(CalendarCreateFragment fragment, int errCode, byte[] data) {
        fragment.onCreateCallback(errCode, data);
    }

    static void invokeOnDeleteCallback(CalendarCreateFragment fragment, int errCode, byte[] data) {
        fragment.onDeleteCallback(errCode, data);
    }

    static void invokeOnModifyCallback(CalendarCreateFragment fragment, int errCode, byte[] data) {
        fragment.onModifyCallback(errCode, data);
    }

    static void invokeOnSendChatClick(CalendarCreateFragment fragment, View view) {
        fragment.onSendChatClick(view);
    }

    static void invokeOnSendNewChatClick(CalendarCreateFragment fragment, View view) {
        fragment.onSendNewChatClick(view);
    }

    static void invokeOnSystemAddResult(CalendarCreateFragment fragment, CalendarCgi.ScheduleDetail detail) {
        fragment.onSystemAddResult(detail);
    }

    static void invokeRunLocalWrite(ResultCallback callback, CalendarCgi.ScheduleDetail detail) {
        runLocalWrite(callback, detail);
    }

    static void runLocalDelete(ResultCallback callback, CalendarCgi.ScheduleDetail detail) {
        // Unlike runLocalWrite, this deletes and reports on the calling thread.
        callback.onExcuted(CalendarEventRepo.getInstance().deleteOccurrence(detail.idxinfo.id));
    }
}
