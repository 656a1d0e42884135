/*
 * Holds one calendar event as a ScheduleDetail (detail), plus the CalOccurrence it came from
 * (occurrence) when that is known, and redraws every row from them in bindDetail. initData decodes
 * the occurrence from the intent params and registers as a CalendarService observer. initView then
 * binds the event, fetches it by id first, or closes the page. Calendar changes and a saved
 * reminder reread the occurrence through loadOccurrence; the first miss syncs the calendar, and
 * any later miss closes the page. Replies and deletions send the occurrence's bytes to
 * CalendarService and report to sOperationCallback, and the static on... methods below handle the
 * results.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.api.CalendarEventDetailActivity_Params;
import com.tencent.wework.enterprise.todo.calendar.CalendarParticipantActivity;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.observer.ICalendarServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.meeting.api.IMeeting;
import com.tencent.wework.meeting.api.ViewMeetingByUserActivity_Param;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ActionSheetBuilder;
import unnamed.CalendarBookLoadCallback;
import unnamed.CalendarBookType;
import unnamed.CalendarFormatUtil;
import unnamed.CalendarTitleProvider;
import unnamed.CalendarDetailOperationCallback;
import unnamed.ConversationCallback;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.ListLoadCallback;
import unnamed.Logger;
import unnamed.OccurrenceLoadCallback;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;

/**
 * Detail page of one calendar event occurrence: subject, time, place, notes, calendar book,
 * creator, attendees, reminder and where the event came from (a chat message, a conversation or
 * a meeting). Attendees reply here; the creator edits or deletes the event from the more menu.
 *
 * The page opens either with a serialized CalOccurrence (start/startActivity) or with an event
 * id from a chat message (createIntent), in which case the event is fetched first.
 */
public class CalendarEventDetailActivity extends SuperActivity implements ICalendarServiceObserver {
    private static final String TAG = "CalendarEventDetailActivity";

    /**
     * Two ways in: a Parcelable params holding occurrence bytes, or an event id with its
     * conversation's remote id, set by createIntent.
     */
    private static final String EXTRA_PARAMS = "extra_key_event_detail_params";
    private static final String EXTRA_EVENT_ID = "extra_key_event_id";
    private static final String EXTRA_CONVERSATION_REMOTE_ID = "extra_key_conversation_remote_id";

    /** ScheduleDetail.flag bits, as EventDetailSettingActivity reads them. */
    private static final long FLAG_WHOLE_DAY = 1L;
    /**
     * Decides both whether a reply covers the whole series and whether delete asks which scope to
     * remove.
     */
    private static final long FLAG_REPEAT = 8L;

    /**
     * Reply types, in the status values of CalendarCgi.Attendees; CalendarParticipantActivity
     * sorts 2 (accepted) first and 4 (declined) last.
     */
    private static final int REPLY_ACCEPT = 2;
    private static final int REPLY_DECLINE = 4;

    /** onlySelf for removeEvent/replyEvent: 1 this occurrence, 2 the whole series. */
    private static final int SCOPE_THIS = 1;
    private static final int SCOPE_ALL = 2;

    /**
     * onActivityResult reloads only for this request code together with RESULT_OK.
     */
    private static final int REQUEST_REMIND = 1001;

    /**
     * Told about replies and deletions made here. An Intent can't carry it, so the caller of
     * createIntent leaves it here; it is dropped when the page closes.
     */
    private static CalendarDetailOperationCallback sOperationCallback;

    private CalendarEventDetailActivity_Params params;
    private String eventId;
    private long conversationRemoteId;

    /**
     * Null when the page opened by id or after onDetailFetched, until occurrenceBytes builds one
     * from detail.
     */
    private WwCalendar.CalOccurrence occurrence;
    /**
     * Every bind and action reads this field, and most of them return early while it is null.
     */
    private CalendarCgi.ScheduleDetail detail;
    private CalendarBookType calendarBookType;
    /**
     * onAttendeesLoaded replaces the contents each time the attendees load.
     */
    private final ArrayList<User> attendeeUsers = new ArrayList<>();
    /** Set once a missing occurrence made the page sync the calendar. */
    private boolean synced;

    private LinearLayout rootLayout;
    private TextView subjectView;
    private TextView timeView;
    private TextView locationView;
    private TextView contentView;
    private TextView bookView;
    View creatorLayout;
    TextView creatorNameView;
    private TextView attendeeView;
    private TextView remindView;
    private TextView sourceView;
    private LinearLayout replyLayout;
    private TextView acceptButton;
    private TextView declineButton;
    private TextView moreButton;
    private TextView chatButton;

    public static void start(Context context, CalendarEventDetailActivity_Params params) {
        // Forwards to startActivity.
        startActivity(context, params);
    }

    public static void startActivity(Context context, CalendarEventDetailActivity_Params params) {
        Intent intent = new Intent(context, CalendarEventDetailActivity.class);
        // Null params still start the page, which then finds no event and closes in initView.
        if (params != null) {
            intent.putExtra(EXTRA_PARAMS, params);
        }
        ResourceUtil.startActivity(context, intent);
    }

    /**
     * The page for an event known by its id, from a conversation. The callback hears of every
     * reply or deletion made on the page.
     */
    public static Intent createIntent(String eventId, long conversationRemoteId, CalendarDetailOperationCallback callback) {
        // Stored statically before the page exists. A later createIntent replaces it, so only the
        // most recent caller is told.
        sOperationCallback = callback;
        // The intent is built on the application context, so no caller context is needed.
        Intent intent = new Intent(ResourceUtil.appContext, CalendarEventDetailActivity.class);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
        intent.putExtra(EXTRA_CONVERSATION_REMOTE_ID, conversationRemoteId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        ScrollView scrollView = new ScrollView(this);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(dp(16), dp(12), dp(16), dp(12));
        scrollView.addView(rootLayout);

        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // The back arrow and the more button share one row; weight 1 on the more button pushes it
        // to the end.
        TextView backButton = newRow(header, 17);
        backButton.setText("<");
        backButton.setPadding(0, 0, dp(16), 0);
        backButton.setOnClickListener(view -> onBackClick());
        moreButton = newRow(header, 17);
        moreButton.setText("...");
        moreButton.setGravity(Gravity.END);
        moreButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        moreButton.setOnClickListener(new _$$Lambda$CalendarEventDetailActivity$JFTD9ZkxMcS8_R0Yleo5mW82HMQ(this));
        rootLayout.addView(header);

        subjectView = newRow(rootLayout, 20);
        subjectView.setOnLongClickListener(new _$$Lambda$CalendarEventDetailActivity$Wn_T2t6NMiygc_mPXzR0FQ4iERs(this));
        timeView = newRow(rootLayout, 15);
        locationView = newRow(rootLayout, 15);
        locationView.setOnLongClickListener(new _$$Lambda$CalendarEventDetailActivity$m9ggTCQ5VYMDS0iEZRB2jIanmlg(this));
        contentView = newRow(rootLayout, 15);
        // Notes fold to three lines with an ellipsis; onContentClick switches between 3 lines and
        // Integer.MAX_VALUE.
        contentView.setMaxLines(3);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setOnClickListener(_$$Lambda$CalendarEventDetailActivity$4Z4kzSXbTa3S22jfr6hc9prci6g.INSTANCE);
        bookView = newRow(rootLayout, 15);

        LinearLayout creatorRow = new LinearLayout(this);
        creatorRow.setOrientation(LinearLayout.HORIZONTAL);
        creatorNameView = newRow(creatorRow, 15);
        creatorLayout = creatorRow;
        creatorLayout.setVisibility(View.GONE);
        rootLayout.addView(creatorRow);

        attendeeView = newRow(rootLayout, 15);
        attendeeView.setOnClickListener(new _$$Lambda$CalendarEventDetailActivity$8MKfWiO59Qnufq8QICKVKtLrv5w(this));
        remindView = newRow(rootLayout, 15);
        remindView.setOnClickListener(new _$$Lambda$CalendarEventDetailActivity$oK7N02q4Tb0Pqe7ifA_WT3f6xfo(this));
        sourceView = newRow(rootLayout, 15);
        // Only bindSource shows this row, and only when the event has a usable source.
        sourceView.setVisibility(View.GONE);

        replyLayout = new LinearLayout(this);
        replyLayout.setOrientation(LinearLayout.HORIZONTAL);
        replyLayout.setPadding(0, dp(16), 0, 0);
        acceptButton = newRow(replyLayout, 16);
        acceptButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        acceptButton.setOnClickListener(new _$$Lambda$CalendarEventDetailActivity$aACzu_Uyulcu1zvoTASjRhq3fqw(this));
        declineButton = newRow(replyLayout, 16);
        declineButton.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        declineButton.setOnClickListener(new _$$Lambda$CalendarEventDetailActivity$vFZuuaNoaUV5eJ2DGw1PijXrxi0(this));
        rootLayout.addView(replyLayout);

        chatButton = newRow(rootLayout, 16);
        chatButton.setGravity(Gravity.CENTER);
        chatButton.setOnClickListener(view -> startAttendeeChat());

        // The content view is set here directly, and null is returned instead of a view.
        setContentView(scrollView);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        params = intent.getParcelableExtra(EXTRA_PARAMS);
        eventId = intent.getStringExtra(EXTRA_EVENT_ID);
        conversationRemoteId = intent.getLongExtra(EXTRA_CONVERSATION_REMOTE_ID, 0L);

        // The bytes become the occurrence, and its event becomes detail. A parse failure leaves
        // both null, so initView falls back to the id or closes the page.
        if (params != null && params.data != null) {
            try {
                occurrence = WwCalendar.CalOccurrence.parseFrom(params.data);
                detail = occurrence.event;
            } catch (InvalidProtocolBufferNanoException e) {
                Logger.e(TAG, "initData parse occurrence", e);
            }
        }

        CalendarService service = CalendarService.getService();
        if (service != null) {
            // The observer is removed again in onDestroy.
            service.addObserver(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // A decoded event wins over an id, and with neither the page closes.
        if (detail != null) {
            bindDetail();
        } else if (!StringUtil.isEmpty(eventId)) {
            fetchEventById(eventId);
        } else {
            Logger.w(TAG, "initView no event");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        CalendarService service = CalendarService.getService();
        if (service != null) {
            service.removeObserver(this);
        }
        // The static callback is cleared only when the page really ends, not when the activity is
        // recreated, for example after a configuration change.
        if (isFinishing()) {
            sOperationCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public void OnCalendarChange() {
        // The work is posted to the UI thread before the page is touched.
        ThreadUtil.runOnUiThread(new _$$Lambda$CalendarEventDetailActivity$GLovBlFEJXsv4lPbz_tYvd64PEs(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reminder page saves the change itself; the page only has to catch up.
        if (requestCode == REQUEST_REMIND && resultCode == RESULT_OK) {
            ThreadUtil.runOnUiThread(new _$$Lambda$CalendarEventDetailActivity$haUiZ2AtNX5_Y5Np8kawXsFSRlY(this));
        }
    }

    // ---- loading

    private void fetchEventById(String id) {
        CalendarService service = CalendarService.getService();
        // Without the service the event can't be loaded, so the page closes.
        if (service == null) {
            finish();
            return;
        }
        showProgress(null);
        service.fetchEvent(id, (code, data) -> {
            CalendarCgi.ScheduleDetail fetched = null;
            // A non-zero code, null or empty bytes, or a parse error all pass null on to the
            // UI-thread step.
            if (code == 0 && data != null && data.length > 0) {
                try {
                    fetched = CalendarCgi.ScheduleDetail.parseFrom(data);
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger.e(TAG, "fetchEventById parse", e);
                }
            }
            Logger.d(TAG, "fetchEventById", id, code);
            ThreadUtil.runOnUiThread(new _$$Lambda$CalendarEventDetailActivity$B5hXFHsUt98CHv_srptntKfw8L4(this, fetched));
        });
    }

    /**
     * Finds this event's occurrence again among the day's occurrences (after a change, or after
     * the reminder was edited). The callback gets null when it is gone.
     */
    private void loadOccurrence(OccurrenceLoadCallback callback) {
        CalendarService service = CalendarService.getService();
        // Returns without calling back when there is no service, no detail or no index info, so
        // nothing reloads.
        if (service == null || detail == null || detail.idxinfo == null) {
            return;
        }
        // The occurrence's own times win, and without one the event's index times are used. The
        // end is clamped to at least the start: start 1000 and end 900 queries 1000 to 1000.
        final long start = occurrence != null ? occurrence.starttime : detail.idxinfo.starttime;
        final long end = occurrence != null ? occurrence.endtime : detail.idxinfo.endtime;
        final byte[] scheduleId = detail.idxinfo.scheduleId;
        // A match needs both the schedule id and the exact start time, so among a repeating
        // event's occurrences only the one that began at start counts.
        service.getOccurrences(start, Math.max(end, start), occurrences -> {
            WwCalendar.CalOccurrence found = null;
            for (WwCalendar.CalOccurrence item : occurrences) {
                if (item.event != null && item.event.idxinfo != null
                        && Arrays.equals(item.event.idxinfo.scheduleId, scheduleId)
                        && item.starttime == start) {
                    found = item;
                    break;
                }
            }
            // Called whether or not a match was found, with found null when nothing matched.
            callback.onLoaded(found, start);
        });
    }

    private void loadCalendarBook(CalendarBookLoadCallback callback) {
        CalendarService service = CalendarService.getService();
        // Needs an occurrence whose book has an id. Events opened by id have no occurrence, so
        // their book isn't loaded.
        if (service == null || occurrence == null || occurrence.calendarBook == null
                || StringUtil.isEmpty(occurrence.calendarBook.id)) {
            return;
        }
        final WwCalendar.CalCalendarBook book = occurrence.calendarBook;
        service.GetCalendar(new String[]{StringUtil.bytesToString(book.id)}, list -> {
            // An empty answer leaves the book row as bindDetail set it.
            if (list == null || list.length == 0) {
                return;
            }
            // Only the first returned book is used.
            CalendarBookType type = new CalendarBookType(list[0], CalendarBookType.defaultEventType(), null,
                    StringUtil.bytesToString(book.accountId), null, -1, 0);
            ThreadUtil.runOnUiThread(() -> callback.onLoaded(type));
        });
    }

    /** Attendees as users, for the attendee row. */
    private void loadAttendees(ListLoadCallback callback) {
        long[] vids = attendeeVids();
        // With no attendees the callback runs at once, on the calling thread, with an empty list.
        if (vids.length == 0) {
            callback.onLoaded(new ArrayList<User>());
            return;
        }
        IUserManager.get().getUserByIdWithScene(vids, 4, 0L, (code, users) -> {
            ArrayList<User> list = new ArrayList<>();
            // A failed lookup gives an empty list rather than an error.
            if (code == 0 && users != null) {
                list.addAll(Arrays.asList(users));
            }
            ThreadUtil.runOnUiThread(() -> callback.onLoaded(list));
        });
    }

    private long[] attendeeVids() {
        if (detail == null || detail.attendees == null) {
            return new long[0];
        }
        // Same order as detail.attendees.
        long[] vids = new long[detail.attendees.length];
        for (int i = 0; i < vids.length; i++) {
            vids[i] = detail.attendees[i].vid;
        }
        return vids;
    }

    // ---- binding

    private void bindDetail() {
        if (detail == null) {
            return;
        }
        subjectView.setText(StringUtil.bytesToString(detail.subject));
        timeView.setText(formatTime());
        bindText(locationView, StringUtil.bytesToString(detail.location));
        bindText(contentView, StringUtil.bytesToString(detail.content));
        // The occurrence's calendar title shows first; the title loaded for the book may replace
        // it later.
        bindText(bookView, occurrence != null ? occurrence.calendarTitle : null);
        bindRemind();
        bindReplyButtons();

        // Only the creator sees the more button.
        moreButton.setVisibility(isCreator() ? View.VISIBLE : View.GONE);
        chatButton.setText(String.valueOf(detail.attendees.length));
        // Shows the attendee count, e.g. "3", and appears only with more than one attendee.
        chatButton.setVisibility(detail.attendees.length > 1 ? View.VISIBLE : View.GONE);

        IUserManager.get().getUserByIdWithScene(detail.createVid, 4, 0L, new CalendarEventDetailActivity$14(this));
        // The attendee names and the book title arrive asynchronously after the rows above are
        // already set.
        loadAttendees(new _$$Lambda$CalendarEventDetailActivity$6otT3wot_oM9XghGIkivbfAwpSM(this));
        loadCalendarBook(new _$$Lambda$CalendarEventDetailActivity$NsfxwmgdZHV9KcrmMZy6T2vVlT8(this));
        bindSource();
    }

    private void bindText(TextView view, String text) {
        view.setText(text);
        // Empty or null text hides the whole row.
        view.setVisibility(StringUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private String formatTime() {
        // Start and end come from the occurrence, else from the event's index info, else 0.
        long start = occurrence != null ? occurrence.starttime : (detail.idxinfo != null ? detail.idxinfo.starttime : 0L);
        long end = occurrence != null ? occurrence.endtime : (detail.idxinfo != null ? detail.idxinfo.endtime : 0L);
        // A positive end time in the params overrides both.
        if (params != null && params.endTime > 0L) {
            end = params.endTime;
        }
        // Times are in seconds.
        if (ResourceUtil.hasFlag(detail.flag, FLAG_WHOLE_DAY)) {
            String startDay = TimeFormatter.formatDate(start * 1000L);
            String endDay = TimeFormatter.formatDate(end * 1000L);
            // Whole-day events show dates only, and a single date when both ends fall on the same
            // day.
            return startDay.equals(endDay) ? startDay : startDay + " - " + endDay;
        }
        if (TimeFormatter.isSameDay(start * 1000L, end * 1000L)) {
            // A same-day timed event shows the end as HH:mm only, e.g. the full start time, then "
            // - 15:30".
            return TimeFormatter.formatTime(start * 1000L) + " - " + TimeFormatter.format("HH:mm", end * 1000L);
        }
        return TimeFormatter.formatTime(start * 1000L) + " - " + TimeFormatter.formatTime(end * 1000L);
    }

    private void bindRemind() {
        // No reminder times hides the row.
        if (detail.remindertime == null || detail.remindertime.length == 0) {
            remindView.setVisibility(View.GONE);
            return;
        }
        remindView.setVisibility(View.VISIBLE);
        // The option's text, as the event form shows it (the time is seconds from the start).
        remindView.setText(CalendarFormatUtil.getRemindStringByTime(ResourceUtil.hasFlag(detail.flag, FLAG_WHOLE_DAY),
                ResourceUtil.hasFlag(detail.flag, 4L), detail.remindertime[0]));
    }

    /** Only an attendee who isn't the creator replies; the button of the current reply is greyed. */
    private void bindReplyButtons() {
        CalendarCgi.Attendees self = selfAttendee();
        // Someone who isn't an attendee, or who is the creator, gets no reply buttons.
        if (self == null || isCreator()) {
            replyLayout.setVisibility(View.GONE);
            return;
        }
        replyLayout.setVisibility(View.VISIBLE);
        // The current reply's button is disabled and greyed. Status 2 disables accept, status 4
        // disables decline, and any other status leaves both enabled.
        acceptButton.setEnabled(self.status != REPLY_ACCEPT);
        acceptButton.setTextColor(self.status == REPLY_ACCEPT ? Color.GRAY : Color.BLACK);
        declineButton.setEnabled(self.status != REPLY_DECLINE);
        declineButton.setTextColor(self.status == REPLY_DECLINE ? Color.GRAY : Color.BLACK);
    }

    /**
     * Where the event came from: a chat message (1), a conversation (2) or a meeting (3). The row
     * stays hidden for events made in the calendar itself.
     */
    private void bindSource() {
        CalendarCgi.ScheduleSourceInfo source = detail.sourceInfo;
        if (source == null) {
            // Without source info, the row stays hidden.
            return;
        }
        switch (source.sourceType) {
            case 1: {
                CalendarCgi.ScheduleSourceInfo.MsgSourceParam msgParam = parseJumpParam(
                        new CalendarCgi.ScheduleSourceInfo.MsgSourceParam(), source.jumpParam);
                // Missing, unparsable or zero-id params skip the row.
                if (msgParam == null || msgParam.msgId == 0L) {
                    return;
                }
                sourceView.setVisibility(View.VISIBLE);
                // The conversation title from the params shows until the picked message supplies
                // the current one.
                sourceView.setText(StringUtil.bytesToString(msgParam.convTitle));
                // Any throwable from the lookup is logged. The row then keeps the title from the
                // params and gets no click listener.
                try {
                    IMsg.get().pickMessage(0L, msgParam.msgId,
                            new _$$Lambda$CalendarEventDetailActivity$KjE_h6eKTP6jwqKpCYpEw_DPosc(this, msgParam));
                } catch (Throwable t) {
                    Logger.e(TAG, "bindSource pickMessage", t);
                }
                break;
            }
            case 2: {
                // A zero conversation id skips the row.
                if (source.convId == 0L) {
                    return;
                }
                sourceView.setVisibility(View.VISIBLE);
                ConversationItem item = IConversation.get().getConversationItemByRemoteId(source.convId);
                // A conversation held locally opens straight away; otherwise the tap first fetches
                // it by its remote id.
                if (item != null) {
                    sourceView.setText(item.getTitle());
                    sourceView.setOnClickListener(new _$$Lambda$CalendarEventDetailActivity$zWrmCRdzToARZzQJgpUpbihRFhI(this, item));
                } else {
                    sourceView.setOnClickListener(view -> IConversation.get().fetchConversationByKey(
                            new ConversationID(1, 0L, source.convId),
                            new _$$Lambda$CalendarEventDetailActivity$H7PEdhdOBLqpWFr3jKOjIrNTnwY(this)));
                }
                break;
            }
            case 3: {
                CalendarCgi.ScheduleSourceInfo.MeetingParam meetingParam = parseJumpParam(
                        new CalendarCgi.ScheduleSourceInfo.MeetingParam(), source.jumpParam);
                if (meetingParam == null) {
                    return;
                }
                sourceView.setVisibility(View.VISIBLE);
                // A meeting source is labelled with the event's own subject.
                sourceView.setText(StringUtil.bytesToString(detail.subject));
                sourceView.setOnClickListener(new _$$Lambda$CalendarEventDetailActivity$p6ys75ZOye_ifY7JfbwKeswn13E(this, meetingParam));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Merges the bytes into the given empty message. Null or empty bytes and parse errors return
     * null instead of throwing.
     */
    private static <T extends MessageNano> T parseJumpParam(T message, byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(message, data);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.e(TAG, "parseJumpParam", e);
            return null;
        }
    }

    // ---- state

    private static long selfVid() {
        return IAccount.get().getVid();
    }

    private boolean isCreator() {
        // The user is the creator when the event's createVid equals the signed-in account's vid.
        return detail != null && detail.createVid == selfVid();
    }

    private CalendarCgi.Attendees selfAttendee() {
        if (detail == null || detail.attendees == null) {
            return null;
        }
        long vid = selfVid();
        // Returns the first attendee with the account's vid, or null when there is none.
        for (CalendarCgi.Attendees attendee : detail.attendees) {
            if (attendee.vid == vid) {
                return attendee;
            }
        }
        return null;
    }

    private boolean isRepeating() {
        return detail != null && ResourceUtil.hasFlag(detail.flag, FLAG_REPEAT);
    }

    private byte[] occurrenceBytes() {
        // When the page has no occurrence, for example after opening by id, one is built from
        // detail with the index start and end. It is kept in the field, so later calls reuse it.
        if (occurrence == null) {
            occurrence = new WwCalendar.CalOccurrence();
            occurrence.event = detail;
            if (detail.idxinfo != null) {
                occurrence.starttime = detail.idxinfo.starttime;
                occurrence.endtime = detail.idxinfo.endtime;
            }
        }
        return MessageNano.toByteArray(occurrence);
    }

    private void notifyOperation() {
        if (sOperationCallback != null) {
            sOperationCallback.onOperation(this);
        }
    }

    // ---- actions

    private void reply(int replyType) {
        CalendarService service = CalendarService.getService();
        if (service == null || detail == null) {
            return;
        }
        showProgress(null);
        // A reply to a repeating event covers the whole series; a single event uses scope 1.
        service.replyEvent(occurrenceBytes(), replyType, isRepeating() ? SCOPE_ALL : SCOPE_THIS, (code, data) -> {
            boolean success = code == 0;
            if (success) {
                // On success the local attendee status is updated in place, so bindReplyButtons
                // can show the reply without a refetch.
                CalendarCgi.Attendees self = selfAttendee();
                if (self != null) {
                    self.status = replyType;
                }
            }
            Logger.d(TAG, "reply", replyType, code);
            ThreadUtil.runOnUiThread(new _$$Lambda$CalendarEventDetailActivity$2u7SHHAnVfskDXglC_ER8sgOrY8(this, success));
        });
    }

    private void showMoreMenu() {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        // Two items, edit then delete, each holding its own action in the builder.
        builder.addItem(ResourceUtil.getString(2131833071), this::editEvent);
        builder.addItem(ResourceUtil.getString(2131825339), this::confirmDelete);
        DialogUtil.showActionSheet(this, null, builder.buildItems(),
                new _$$Lambda$CalendarEventDetailActivity$FGOX7WlXXkHAWKeeTVvxAnhVLcA(builder));
    }

    private void editEvent() {
        CalendarCreateActivity_Params createParams = new CalendarCreateActivity_Params();
        // Java evaluates arguments left to right, so occurrenceBytes runs first and occurrence is
        // non-null by the time its starttime is read.
        createParams.fragmentParams = new CalendarCreateFragment_Params(occurrenceBytes(),
                ResourceUtil.hasFlag(detail.flag, FLAG_WHOLE_DAY), occurrence.starttime,
                detail.remindertime != null && detail.remindertime.length > 0,
                StringUtil.bytesToString(detail.subject), params != null ? params.fromType : 0);
        CalendarCreateActivity.startActivity(this, createParams);
    }

    /** A repeating event asks whether this occurrence or the whole series goes. */
    private void confirmDelete() {
        // A single event confirms with a dialog and deletes with scope 1 on the positive button. A
        // repeating event offers this occurrence or the whole series.
        if (!isRepeating()) {
            DialogUtil.showDialog(this, null, ResourceUtil.getString(2131825339),
                    ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783),
                    (dialog, which) -> {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteEvent(SCOPE_THIS);
                        }
                    });
            return;
        }
        ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(2131823047), () -> deleteEvent(SCOPE_THIS));
        builder.addItem(ResourceUtil.getString(2131823046), () -> deleteEvent(SCOPE_ALL));
        DialogUtil.showActionSheet(this, ResourceUtil.getString(2131823081), builder.buildItems(),
                new _$$Lambda$CalendarEventDetailActivity$wA0PytqN0OD8U3qKFAG20LwMWkY(builder));
    }

    private void deleteEvent(int scope) {
        CalendarService service = CalendarService.getService();
        if (service == null) {
            return;
        }
        showProgress(null);
        service.removeEvent(occurrenceBytes(), scope, code -> {
            Logger.d(TAG, "deleteEvent", scope, code);
            // Success hands on to the UI thread. A failure dismisses the progress and toasts, and
            // the page stays open.
            if (code == 0) {
                ThreadUtil.runOnUiThread(new _$$Lambda$CalendarEventDetailActivity$VTUbEdaHBQk5p8TItiwsloOROBI(this));
            } else {
                ThreadUtil.runOnUiThread(() -> {
                    dismissProgress();
                    ToastUtil.show(ResourceUtil.getString(2131823045), 3);
                });
            }
        });
    }

    private void syncCalendar() {
        CalendarService service = CalendarService.getService();
        if (service != null) {
            service.syncCalendar(new _$$Lambda$CalendarEventDetailActivity$4yP38lb3_ZabUIF2rA7s5t4DC6o(this));
        }
    }

    private void startAttendeeChat() {
        long[] vids = attendeeVids();
        if (vids.length == 0) {
            return;
        }
        IUserManager.get().getUserByIdWithScene(vids, 4, 0L,
                new _$$Lambda$CalendarEventDetailActivity$YUvQmg6KR8603TY8kxmwNEQB2J4(this, true));
    }

    private void openChat(User[] users) {
        IMsg.get().startActivityByUser_MessageListActivity(users, new ConversationCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage) {
                // Only errors are handled; they go to the conversation error check together with
                // the users.
                if (errorCode != 0) {
                    IConversation.get().checkConversationErrorCode(CalendarEventDetailActivity.this, errorCode, errorMessage,
                            new Object[]{true, users});
                }
            }
        }, 0);
    }

    private void openMessage(ConversationItem item, long messageId) {
        // A conversation that can't be entered and is closed, or a group, shows an alert.
        if (!item.isJoined() && (item.isDismissed() || item.isGroup())) {
            DialogUtil.showAlert(this, null, ResourceUtil.getString(2131833128), ResourceUtil.getString(2131823994), null);
            return;
        }
        MessageListActivity_LocatePositionAction action = new MessageListActivity_LocatePositionAction();
        action.setAction(2);
        action.setExtraAction(65536);
        IMsg.get().startMessageListActivityByIdWithoutClearTop(item.getId(), 0L, messageId, false, action);
    }

    private void openRemindSetting() {
        if (detail == null) {
            return;
        }
        // The detail's bytes are written to a Parcel and rewound with setDataPosition(0) so
        // CREATOR reads from the start. The finally block recycles the parcel even if creation
        // throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeByteArray(MessageNano.toByteArray(detail));
            parcel.setDataPosition(0);
            EventDetailSettingActivity.Params settingParams = EventDetailSettingActivity.Params.CREATOR.createFromParcel(parcel);
            Intent intent = new Intent(this, EventDetailSettingActivity.class);
            intent.putExtra("extra_key_calendar_schedule_data", settingParams);
            ResourceUtil.startActivityForResult(this, REQUEST_REMIND, intent);
        } finally {
            parcel.recycle();
        }
    }

    private TextView newRow(LinearLayout parent, int sizeSp) {
        TextView view = new TextView(this);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(0, dp(6), 0, dp(6));
        parent.addView(view);
        return view;
    }

    private int dp(float value) {
        return ResourceUtil.dip2px(value);
    }

    // ---- handlers of the _$$Lambda$CalendarEventDetailActivity$... classes

    /** Reply finished: the buttons show the new reply and the caller hears of it. */
    static void onReplyResult(CalendarEventDetailActivity activity, boolean success) {
        // The progress goes away either way. On failure a toast shows and the buttons keep their
        // old state.
        activity.dismissProgress();
        if (!success) {
            ToastUtil.show(ResourceUtil.getString(2131823045), 3);
            return;
        }
        // The buttons rebind from the status updated in reply, then the attendees reload and the
        // caller is told.
        activity.bindReplyButtons();
        activity.loadAttendees(new _$$Lambda$CalendarEventDetailActivity$6otT3wot_oM9XghGIkivbfAwpSM(activity));
        activity.notifyOperation();
    }

    /** Notes: a tap shows them whole, the next tap folds them back to three lines. */
    static void onContentClick(View view) {
        TextView textView = (TextView) view;
        // Expanded means unlimited lines. A note folded at 3 lines becomes Integer.MAX_VALUE, and
        // the next tap sets it back to 3.
        boolean expanded = textView.getMaxLines() == Integer.MAX_VALUE;
        textView.setMaxLines(expanded ? 3 : Integer.MAX_VALUE);
    }

    /** Sync finished; the event is read again on the main thread. */
    static void onSyncCalendarResult(CalendarEventDetailActivity activity, int code) {
        Logger.d(TAG, "syncCalendar", code);
        // A failed sync only logs. The page stays as it was, and synced stays true.
        if (code == 0) {
            ThreadUtil.runOnUiThread(new _$$Lambda$CalendarEventDetailActivity$N8t1grn3SC4DJsWbs1F01i1DFp0(activity));
        }
    }

    static void reloadOccurrenceAfterSync(CalendarEventDetailActivity activity) {
        activity.loadOccurrence(new _$$Lambda$CalendarEventDetailActivity$ZkHbcdQWMVSeZcGMHn7qncGHwR8(activity));
    }

    /** Attendee users arrived: the row shows their names. */
    static void onAttendeesLoaded(CalendarEventDetailActivity activity, ArrayList list) {
        // attendeeUsers is replaced whole, in the order the users arrived.
        activity.attendeeUsers.clear();
        StringBuilder names = new StringBuilder();
        for (Object item : list) {
            User user = (User) item;
            activity.attendeeUsers.add(user);
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(user.getDisplayName());
        }
        // An empty list hides the row.
        activity.bindText(activity.attendeeView, names.toString());
    }

    /** Attendee row: the attendee list with their replies. */
    static void onAttendeeClick(CalendarEventDetailActivity activity, View view) {
        // With no event or no attendees, nothing opens.
        if (activity.detail == null || activity.detail.attendees.length == 0) {
            return;
        }
        // The participant page gets the occurrence's start, or 0 when the page has no occurrence.
        CalendarParticipantActivity.Companion.setStartTime(activity.occurrence != null ? activity.occurrence.starttime : 0L);
        activity.startActivity(CalendarParticipantActivity.Companion.newIntent(activity, activity.detail.attendees,
                false, false, true));
    }

    /** The event fetched by id; without it the page closes. */
    static void onDetailFetched(CalendarEventDetailActivity activity, CalendarCgi.ScheduleDetail scheduleDetail) {
        activity.dismissProgress();
        // A failed fetch toasts and closes the page.
        if (scheduleDetail == null) {
            ToastUtil.show(ResourceUtil.getString(2131823045), 3);
            activity.finish();
            return;
        }
        activity.detail = scheduleDetail;
        // occurrence is cleared, so the times come from the event's index info and occurrenceBytes
        // builds a new occurrence when one is needed.
        activity.occurrence = null;
        activity.bindDetail();
    }

    static void onMoreMenuItemClick(ActionSheetBuilder builder, DialogInterface dialog, int which) {
        builder.performItemClick(which);
    }

    /** The calendar changed somewhere: this occurrence is read again. */
    static void reloadOnCalendarChange(CalendarEventDetailActivity activity) {
        // A page that is finishing skips the reload.
        if (activity.isFinishing()) {
            return;
        }
        activity.loadOccurrence(new _$$Lambda$CalendarEventDetailActivity$ZkHbcdQWMVSeZcGMHn7qncGHwR8(activity));
    }

    /** The source conversation, fetched because it wasn't held locally. */
    static void onSourceConversationFetched(CalendarEventDetailActivity activity, int code, Conversation conversation) {
        if (code != 0 || conversation == null) {
            // The toast is posted to the UI thread.
            ThreadUtil.runOnUiThread(() -> ToastUtil.showText(ResourceUtil.getString(2131823045)));
            return;
        }
        IMsg.get().startActivityByConversation_MessageListActivity(activity, conversation.getLocalId(), false);
    }

    static void onMoreClick(CalendarEventDetailActivity activity, View view) {
        // Only the creator gets the menu, even if the tap reaches this point some other way.
        if (activity.detail != null && activity.isCreator()) {
            activity.showMoreMenu();
        }
    }

    /** The source message: the row names its conversation and opens it at the message. */
    static void onSourceMessagePicked(CalendarEventDetailActivity activity,
            CalendarCgi.ScheduleSourceInfo.MsgSourceParam msgParam, int code, Message message) {
        ThreadUtil.runOnUiThread(() -> {
            // If the message or its info is missing, a tap on the row only shows a toast.
            if (code != 0 || message == null || message.getInfo() == null) {
                Logger.w(TAG, "pickMessage", code);
                activity.sourceView.setOnClickListener(_$$Lambda$CalendarEventDetailActivity$RhLSUij1iqW2YCeRXPcvvqC0oZY.INSTANCE);
                return;
            }
            // The message's conversation is looked up locally; a conversation that isn't found
            // falls back to the same toast.
            ConversationItem item = IConversation.get().getConversationItemByRemoteId(message.getInfo().conversationId);
            if (item == null) {
                activity.sourceView.setOnClickListener(_$$Lambda$CalendarEventDetailActivity$RhLSUij1iqW2YCeRXPcvvqC0oZY.INSTANCE);
                return;
            }
            activity.sourceView.setText(item.getTitle());
            activity.sourceView.setOnClickListener(new _$$Lambda$CalendarEventDetailActivity$NqbwRguXNkAUBDb5fhQ_8v4teDA(activity, item, msgParam));
        });
    }

    static void onSourceMessageClick(CalendarEventDetailActivity activity, ConversationItem item,
            CalendarCgi.ScheduleSourceInfo.MsgSourceParam msgParam, View view) {
        activity.openMessage(item, msgParam.msgId);
    }

    /** The calendar book: its title is read through CalendarDetailUtil. */
    static void onCalendarBookLoaded(CalendarEventDetailActivity activity, CalendarBookType bookType) {
        activity.calendarBookType = bookType;
        // The book is stored first, then its title loads asynchronously.
        CalendarTitleProvider.instance.loadTitle(bookType.detail, new _$$Lambda$CalendarEventDetailActivity$pURPb3ncThZ2KQDU2XSTv4K64Qw(activity));
    }

    /** The source message can't be found any more. */
    static void onSourceMessageMissingClick(View view) {
        ToastUtil.showText(ResourceUtil.getString(2131823045));
    }

    /** Deleted: the caller hears of it and the page closes. */
    static void onEventDeleted(CalendarEventDetailActivity activity) {
        activity.dismissProgress();
        // The caller is told before the page closes.
        activity.notifyOperation();
        activity.finish();
    }

    /** Long press on the subject copies it. */
    static boolean onSubjectLongClick(CalendarEventDetailActivity activity, View view) {
        // copyText returns whether anything was copied, so the long press is consumed only then.
        return activity.copyText(activity.subjectView);
    }

    /** Attendees as users, for a chat with all of them; the flag checks them first. */
    static void onAttendeeUsersLoaded(CalendarEventDetailActivity activity, boolean check, int code, User[] users) {
        // A failed or empty lookup is logged and nothing opens.
        if (code != 0 || users == null || users.length == 0) {
            Logger.w(TAG, "startAttendeeChat", code);
            return;
        }
        ThreadUtil.runOnUiThread(() -> {
            // When check is set, the chat opens only after checkUserForCreateConversation calls
            // back.
            if (check) {
                IConversation.get().checkUserForCreateConversation(activity, Arrays.asList(users), () -> activity.openChat(users));
            } else {
                activity.openChat(users);
            }
        });
    }

    /**
     * The occurrence read again. When it is missing the calendar is synced once and read again;
     * still missing means it was deleted elsewhere, and the page closes.
     */
    static void onOccurrenceLoaded(CalendarEventDetailActivity activity, WwCalendar.CalOccurrence calOccurrence, long start) {
        ThreadUtil.runOnUiThread(() -> {
            // synced is set before the sync starts, so a miss after the sync closes the page
            // instead of syncing again. For an event deleted elsewhere: miss, sync, miss, finish.
            if (calOccurrence == null || calOccurrence.event == null) {
                Logger.d(TAG, "occurrence gone", start, activity.synced);
                if (!activity.synced) {
                    activity.synced = true;
                    activity.syncCalendar();
                } else {
                    activity.finish();
                }
                return;
            }
            // When found, both fields are replaced from the fresh occurrence and the page rebinds.
            activity.occurrence = calOccurrence;
            activity.detail = calOccurrence.event;
            activity.bindDetail();
        });
    }

    static void onAcceptClick(CalendarEventDetailActivity activity, View view) {
        activity.reply(REPLY_ACCEPT);
    }

    /** The reminder was changed on its page: the occurrence is read again. */
    static void reloadAfterRemindChange(CalendarEventDetailActivity activity) {
        activity.loadOccurrence(new _$$Lambda$CalendarEventDetailActivity$ZkHbcdQWMVSeZcGMHn7qncGHwR8(activity));
    }

    /** Long press on the place copies it. */
    static boolean onLocationLongClick(CalendarEventDetailActivity activity, View view) {
        return activity.copyText(activity.locationView);
    }

    static void onRemindClick(CalendarEventDetailActivity activity, View view) {
        // Only the creator or an attendee can open the reminder setting.
        if (activity.isCreator() || activity.selfAttendee() != null) {
            activity.openRemindSetting();
        }
    }

    /** The meeting the event came from. */
    static void onSourceMeetingClick(CalendarEventDetailActivity activity,
            CalendarCgi.ScheduleSourceInfo.MeetingParam meetingParam, View view) {
        // The id comes from the source info's appointId; meetingParam is only logged when parsing
        // fails.
        CalendarCgi.ScheduleSourceInfo source = activity.detail.sourceInfo;
        long meetingId;
        try {
            // The meeting's id travels as the appointment id, in decimal text.
            meetingId = Long.parseLong(StringUtil.bytesToString(source.appointId));
        } catch (NumberFormatException e) {
            Logger.w(TAG, "meeting source without id", meetingParam);
            ToastUtil.showText(ResourceUtil.getString(2131823045));
            return;
        }
        ViewMeetingByUserActivity_Param param = new ViewMeetingByUserActivity_Param();
        // The conversation's remote id travels with the meeting id.
        param.conversationRemoteId = source.convId;
        param.meetingId = meetingId;
        activity.startActivity(IMeeting.get().obtainIntent_ViewMeetingByUserActivity(param, activity));
    }

    static void onBookTitleLoaded(CalendarEventDetailActivity activity, String title) {
        // Replaces the row set from occurrence.calendarTitle; an empty title hides it.
        activity.bindText(activity.bookView, title);
    }

    static void onDeclineClick(CalendarEventDetailActivity activity, View view) {
        activity.reply(REPLY_DECLINE);
    }

    static void onDeleteMenuItemClick(ActionSheetBuilder builder, DialogInterface dialog, int which) {
        builder.performItemClick(which);
    }

    /** The conversation the event came from. */
    static void onSourceConversationClick(CalendarEventDetailActivity activity, ConversationItem item, View view) {
        // Same entry rule as openMessage.
        if (!item.isJoined() && (item.isDismissed() || item.isGroup())) {
            DialogUtil.showAlert(activity, null, ResourceUtil.getString(2131833128), ResourceUtil.getString(2131823994), null);
            return;
        }
        IMsg.get().startActivityByConversation_MessageListActivity(activity, item.getLocalId(), false);
    }

    private boolean copyText(TextView view) {
        CharSequence text = view.getText();
        // Empty text copies nothing and returns false, leaving the long press unconsumed.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Copies the text under the clip label "copy", then confirms with a toast.
        ResourceUtil.copyToClipboard("copy", text.toString());
        ToastUtil.show(ResourceUtil.getString(2131828129), 1);
        return true;
    }
}
