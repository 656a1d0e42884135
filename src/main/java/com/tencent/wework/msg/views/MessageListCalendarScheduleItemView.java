/*
 * Renders a full-width calendar notice card in chat. The card shows an attendee photo and name,
 * the notice content, a time, and location and remark rows that appear only when their text is not
 * blank. Binding stores the attendee vid in a field. The refresh runnable reads that field back
 * through getAttendeeVid, draws the attendee immediately, and draws again when ConversationManager
 * finishes the user request. A tap on a type 7 notice opens a calendar page. Any other tap builds
 * a CalOccurrence and opens the event detail screen, using the share view's findCalendarId to
 * choose the calendar id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.api.CalendarEventDetailActivity_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.statistics.SS;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CalEventNoticeMessageItem;
import unnamed.ConversationManager;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.MessageIconUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextUtilsKt;

@Keep
public final class MessageListCalendarScheduleItemView extends MessageListBaseItemView<CalEventNoticeMessageItem> {
    public static final Companion companion = new Companion(null);
    private static final String TAG = "MessageListCalendarScheduleItemView";
    /**
     * Vid of the attendee from the latest bind; it is 0 when the message item is missing.
     */
    private long attendeeVid;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MessageListCalendarScheduleItemView(Context context) {
        super(context);
    }

    /**
     * The runnable calls this when it runs, so it reads the field's value at that moment, not its
     * value when the runnable was created.
     */
    public static final long getAttendeeVid(MessageListCalendarScheduleItemView object) {
        return object.attendeeVid;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> messageModel) {
        // Both arguments must be non-null; a null throws before super is called.
        Intrinsics.checkParameterIsNotNull(conversationItem, "conversationItem");
        Intrinsics.checkParameterIsNotNull(messageModel, "messageItem");
        super.bindConversationItem(conversationItem, messageModel);
        CalEventNoticeMessageItem messageItem = getMessageItem();
        this.attendeeVid = messageItem != null ? messageItem.getAttendeeVid() : 0;
        // Vids of 0 or below skip the request and the drawing, leaving the photo and name views as
        // an earlier bind set them.
        if (this.attendeeVid > 0) {
            // Shows the attendee's photo and name; runs now and again once the user data is refreshed
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    ConversationInfo info = ConversationManager.getInstance().getInfo(getAttendeeVid(MessageListCalendarScheduleItemView.this));
                    PhotoImageView photoView = (PhotoImageView) findViewById(2131301513);
                    if (photoView != null) {
                        // Missing conversation info passes null to the photo view.
                        photoView.setContact(info != null ? info.getPhotoUrl() : null);
                    }
                    ConfigurableTextView nameView = (ConfigurableTextView) findViewById(2131301517);
                    if (nameView != null) {
                        CalEventNoticeMessageItem item = getMessageItem();
                        String name;
                        // The name comes from the message item, not from the conversation info; a
                        // missing item or name shows an empty string.
                        if (item == null || (name = item.getAttendeeName()) == null) {
                            name = "";
                        }
                        nameView.setText(name);
                    }
                }
            };
            ConversationManager conversationManager = ConversationManager.getInstance();
            long[] vids = new long[]{this.attendeeVid};
            long conversationId = this.conversationLocalId;
            // Requests the attendee's user data for this conversation; the callback reruns the
            // runnable once the request returns.
            conversationManager.requestUsers(vids, conversationId, new MessageListCalendarScheduleItemView$UserRefreshCallback(runnable));
            // Also runs immediately, so the card shows what is already available without waiting
            // for the request.
            runnable.run();
        }
        ConfigurableTextView contentLabelView = (ConfigurableTextView) findViewById(2131301515);
        if (contentLabelView != null) {
            String label = ResourceUtil.getString(2131822009);
            CalEventNoticeMessageItem itemForContent = getMessageItem();
            // The content goes through String.valueOf, so a null content becomes the text "null".
            contentLabelView.setText(MessageIconUtil.formatLabeledText(label, String.valueOf(itemForContent != null ? itemForContent.getContent() : null), (ConfigurableTextView) findViewById(2131301515)));
        }
        ConfigurableTextView timeView = (ConfigurableTextView) findViewById(2131301516);
        // The time view must exist; a missing view throws here.
        Intrinsics.checkExpressionValueIsNotNull(timeView, "message_list_calender_sc…ule_notify_card_time_view");
        CalEventNoticeMessageItem itemForTime = getMessageItem();
        timeView.setText(itemForTime != null ? itemForTime.getTimeText() : null);
        CalEventNoticeMessageItem itemForLocation = getMessageItem();
        String location = itemForLocation != null ? itemForLocation.getLocation() : null;
        ConfigurableTextView locationLabel = (ConfigurableTextView) findViewById(2131301512);
        // hasLocation is true only for a non-null location that TextUtilsKt.isBlank rejects; a
        // null location hides the row.
        boolean hasLocation = true == (location != null ? !TextUtilsKt.isBlank(location) : false);
        // The location text is set only when ViewUtils.setVisible returns true for this row.
        if (ViewUtils.setVisible(locationLabel, hasLocation)) {
            ConfigurableTextView locationView = (ConfigurableTextView) findViewById(2131301512);
            Intrinsics.checkExpressionValueIsNotNull(locationView, "message_list_calender_sc…notify_card_location_view");
            locationView.setText(MessageIconUtil.formatLabeledText(ResourceUtil.getString(2131822007), location, (ConfigurableTextView) findViewById(2131301515)));
        }
        CalEventNoticeMessageItem itemForRemark = getMessageItem();
        String remark = itemForRemark != null ? itemForRemark.getRemark() : null;
        ConfigurableTextView remarkLabel = (ConfigurableTextView) findViewById(2131301514);
        boolean hasRemark = false;
        // Uses the same rule as the location: the remark row needs a non-null remark that isBlank
        // rejects.
        if (remark != null ? true == !TextUtilsKt.isBlank(remark) : false) {
            hasRemark = true;
        }
        if (ViewUtils.setVisible(remarkLabel, hasRemark)) {
            ConfigurableTextView remarkView = (ConfigurableTextView) findViewById(2131301514);
            Intrinsics.checkExpressionValueIsNotNull(remarkView, "message_list_calender_sc…e_notify_card_remark_view");
            remarkView.setText(MessageIconUtil.formatLabeledText(ResourceUtil.getString(2131822008), remark, (ConfigurableTextView) findViewById(2131301515)));
        }
    }

    @Override
    protected boolean shouldFullWidth() {
        // Always true: this card takes the full row width.
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494874;
    }

    @Override
    protected void onContentClick() {
        CalendarCgi.ScheduleDetail scheduleDetail;
        CalEventNoticeMessageItem messageItem = getMessageItem();
        WwCalendar.CalEventNoticeCardMessage noticeMessage = messageItem != null ? (WwCalendar.CalEventNoticeCardMessage) messageItem.getContentMessage() : null;
        // Type 7 notices open the calendar itself instead of an event
        if (noticeMessage != null && noticeMessage.type == 7) {
            CalEventNoticeMessageItem calendarItem = getMessageItem();
            WwCalendar.CalEventNoticeCardMessage calendarNotice;
            // The notice is read again from the item. With no calendar detail the tap does nothing
            // and returns.
            CalendarCgi.CalendarDetail calendarDetail = (calendarItem == null || (calendarNotice = (WwCalendar.CalEventNoticeCardMessage) calendarItem.getContentMessage()) == null) ? null : calendarNotice.cal;
            if (calendarDetail != null) {
                CalendarCgi.CalendarDetail it = calendarDetail;
                Intent obtainIntent_CalendarBookDetail = IEnterprise.get().obtainIntent_CalendarBookDetail(getContext(), it);
                ResourceUtil.startActivity(obtainIntent_CalendarBookDetail);
                return;
            }
            return;
        }
        WwCalendar.CalOccurrence calOccurrence = new WwCalendar.CalOccurrence();
        CalEventNoticeMessageItem eventItem = getMessageItem();
        WwCalendar.CalEventNoticeCardMessage eventNotice;
        // A missing item, notice or event falls back to an empty ScheduleDetail, so the detail
        // screen still opens.
        if (eventItem == null || (eventNotice = (WwCalendar.CalEventNoticeCardMessage) eventItem.getContentMessage()) == null || (scheduleDetail = eventNotice.event) == null) {
            scheduleDetail = new CalendarCgi.ScheduleDetail();
        }
        calOccurrence.event = scheduleDetail;
        long endTime = 0;
        CalendarCgi.ScheduleIndex startIndex;
        // Without idxinfo both the start time and the end time stay 0.
        calOccurrence.starttime = (calOccurrence.event == null || (startIndex = calOccurrence.event.idxinfo) == null) ? 0 : startIndex.starttime;
        CalendarCgi.ScheduleDetail event = calOccurrence.event;
        CalendarCgi.ScheduleIndex endIndex;
        if (!(event == null || (endIndex = event.idxinfo) == null)) {
            endTime = endIndex.endtime;
        }
        calOccurrence.endtime = endTime;
        // Applies the share view's rule: the current user's attendee calendar id if there is one,
        // otherwise the event's own sourceId.
        byte[] calendarId = MessageListCalEventShareBaseItemView.companion.findCalendarId(calOccurrence.event);
        if (calendarId != null) {
            calOccurrence.event.sourceId = calendarId;
        }
        // Passes the occurrence object with the FROM_CHAT origin, then reports a statistics event
        // for entering an event from chat.
        IEnterprise.get().start_CalendarEventDetailActivity_Params(getContext(), calOccurrence, CalendarEventDetailActivity_Params.FROM_CHAT);
        SS.Companion.report("cal_event_enter_from_chat");
    }

    @Override
    public int[] getMoreOperationTypes() {
        // This card offers only operation 109, unlike the four codes of the share rows.
        return new int[]{109};
    }

    @Override
    public int getType() {
        return 179;
    }
}
