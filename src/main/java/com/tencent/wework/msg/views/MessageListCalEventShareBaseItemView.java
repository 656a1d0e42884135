/*
 * Renders a chat message that shares a calendar event. Binding fills in the subject, the
 * description, an optional location, a fixed bottom bar and the sender's name, and a tap opens the
 * event's detail screen. The sender name comes straight from the message when it carries a
 * non-empty name and a sender id of -1. Otherwise it comes from an asynchronous user lookup whose
 * callback writes the name view later. The companion's findCalendarId decides which calendar id
 * the detail screen receives, and the calendar notice view reuses the same rule. The incoming and
 * outgoing subclasses change only the layouts, the type number and the content clipping.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.CommonApplySubTextView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.api.CalendarEventDetailActivity_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.login.api.IAccount;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.CalEventShareMessageItem;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public abstract class MessageListCalEventShareBaseItemView extends MessageListCommonItemView<CalEventShareMessageItem> {
    /**
     * Single shared instance; findCalendarId keeps no state, so any caller can use it directly
     * through this field.
     */
    public static final Companion companion = new Companion(null);

    public MessageListCalEventShareBaseItemView(Context context) {
        super(context);
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Calendar id of the current user's attendee entry, else the event's source id
        public final byte[] findCalendarId(CalendarCgi.ScheduleDetail scheduleDetail) {
            // A null detail or null attendee list skips the search. Otherwise the first attendee
            // whose vid equals the current account's vid wins, so duplicate entries for the same
            // user resolve to the earliest one.
            if (!(scheduleDetail == null || scheduleDetail.attendees == null)) {
                for (CalendarCgi.Attendees attendees : scheduleDetail.attendees) {
                    long vid = attendees.vid;
                    IAccount iAccount = IAccount.get();
                    // This check throws instead of skipping the attendee if IAccount.get() returns
                    // null.
                    Intrinsics.checkExpressionValueIsNotNull(iAccount, "IAccount.get()");
                    if (vid == iAccount.getCurrentVid()) {
                        byte[] calId = attendees.calId;
                        // A matching attendee with a null calId throws here rather than falling
                        // back to sourceId.
                        Intrinsics.checkExpressionValueIsNotNull(calId, "item.calId");
                        return calId;
                    }
                }
            }
            // Reached when no attendee matched. For example, attendee vids 5 and 9 with current
            // vid 7 return sourceId. A null detail returns an empty array, so the result is never
            // null.
            if (scheduleDetail != null) {
                byte[] sourceId = scheduleDetail.sourceId;
                Intrinsics.checkExpressionValueIsNotNull(sourceId, "it.sourceId");
                return sourceId;
            }
            byte[] emptyId = new byte[0];
            return emptyId;
        }
    }

    @Override
    public int[] getMoreOperationTypes() {
        // Builds a new array on each call, so a caller that changes it does not affect other rows.
        return new int[]{109, 101, 108, 105};
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> messageModel) {
        CharSequence subject;
        // super runs first. A null messageModel then leaves the subject and description null,
        // keeps the location hidden and skips the sender lookup, which leaves the name view as it
        // was.
        super.bindConversationItem(conversationItem, messageModel);
        ConfigurableTextView subjectView = (ConfigurableTextView) findViewById(2131301511);
        Intrinsics.checkExpressionValueIsNotNull(subjectView, "message_list_cal_share_subject_view");
        CharSequence description = null;
        if (messageModel != null) {
            subject = messageModel.getContent();
        } else {
            subject = null;
        }
        subjectView.setText(subject);
        CommonApplySubTextView commonApplySubTextView = (CommonApplySubTextView) findViewById(2131301509);
        if (messageModel != null) {
            description = messageModel.getDescription();
        }
        commonApplySubTextView.setText(description);
        TextView locationView = (TextView) findViewById(2131301507);
        Intrinsics.checkExpressionValueIsNotNull(locationView, "message_list_cal_location_txt");
        // Hidden on every bind, so the row shows a location only when the current message has one.
        locationView.setVisibility(View.GONE);
        if (messageModel != null) {
            CharSequence locationText = messageModel.getLocationText();
            if (locationText != null) {
                int length = locationText.length();
                boolean hasLocationText = true;
                // Empty text counts as no location, so "" stays hidden. Any non-empty text, even a
                // single space, is shown.
                if (!(length > 0)) {
                    hasLocationText = false;
                }
                if (!hasLocationText) {
                    locationText = null;
                }
                if (locationText != null) {
                    TextView locationTextView = (TextView) findViewById(2131301507);
                    Intrinsics.checkExpressionValueIsNotNull(locationTextView, "message_list_cal_location_txt");
                    locationTextView.setText(locationText);
                    TextView locationViewToShow = (TextView) findViewById(2131301507);
                    Intrinsics.checkExpressionValueIsNotNull(locationViewToShow, "message_list_cal_location_txt");
                    locationViewToShow.setVisibility(View.VISIBLE);
                }
            }
        }
        ((MessageListItemViewBottomBar) findViewById(2131301508)).setContent(2131234835, ResourceUtil.getString(2131823119));
        // The message's own name is used, with no lookup, only when the name is non-empty and the
        // sender id is exactly -1. Any other sender id goes to the lookup below, even when the
        // message carries a name.
        if (!StringUtil.isEmpty(messageModel != null ? messageModel.getSenderName() : null) && messageModel != null && messageModel.getSenderId() == -1) {
            TextView senderNameView = (TextView) findViewById(2131301510);
            Intrinsics.checkExpressionValueIsNotNull(senderNameView, "message_list_cal_share_name_txt");
            senderNameView.setText(messageModel.getSenderName());
            TextView senderNameViewToShow = (TextView) findViewById(2131301510);
            Intrinsics.checkExpressionValueIsNotNull(senderNameViewToShow, "message_list_cal_share_name_txt");
            senderNameViewToShow.setVisibility(View.VISIBLE);
        } else if (messageModel != null) {
            long senderId = messageModel.getSenderId();
            IUserManager iUserManager = IUserManager.get();
            long senderVid = senderId;
            // The lookup result arrives here rather than as a return value. A non-zero errorCode
            // or a null user leaves the name empty, which hides the name view. Otherwise the
            // user's display name is shown.
            IGetUserCallback callback = new IGetUserCallback() {
                @Override
                public final void onResult(int errorCode, User user) {
                    String name = "";
                    if (errorCode == 0 && user != null) {
                        name = user.getDisplayName("", true, 2131824167);
                        Intrinsics.checkExpressionValueIsNotNull(name, "user.getDisplayName(\"\", …ing.contact_concate_name)");
                    }
                    CharSequence nameText = name;
                    if (!(nameText == null || nameText.length() == 0)) {
                        TextView nameView = (TextView) MessageListCalEventShareBaseItemView.this.findViewById(2131301510);
                        Intrinsics.checkExpressionValueIsNotNull(nameView, "message_list_cal_share_name_txt");
                        nameView.setText(nameText);
                        TextView nameViewToShow = (TextView) MessageListCalEventShareBaseItemView.this.findViewById(2131301510);
                        Intrinsics.checkExpressionValueIsNotNull(nameViewToShow, "message_list_cal_share_name_txt");
                        nameViewToShow.setVisibility(View.VISIBLE);
                    } else {
                        TextView nameView = (TextView) MessageListCalEventShareBaseItemView.this.findViewById(2131301510);
                        Intrinsics.checkExpressionValueIsNotNull(nameView, "message_list_cal_share_name_txt");
                        nameView.setVisibility(View.GONE);
                    }
                }
            };
            // Looks up the sender by id with the fixed arguments 4 and 0; the name view is updated
            // only when the callback runs.
            iUserManager.getUserByIdWithScene(senderVid, 4, 0, callback);
        }
    }

    @Override
    protected void onContentClick() {
        CalendarCgi.ScheduleDetail scheduleDetail;
        WwCalendar.CalEventShareMessage shareMessage;
        CalendarCgi.ScheduleIndex endIndex;
        CalendarCgi.ScheduleIndex startIndex;
        WwCalendar.CalOccurrence calOccurrence = new WwCalendar.CalOccurrence();
        CalEventShareMessageItem calEventShareMessageItem = getMessageItem();
        // A missing item, content message or event falls back to an empty ScheduleDetail, so the
        // detail screen still opens, with default fields.
        if (calEventShareMessageItem == null || (shareMessage = (WwCalendar.CalEventShareMessage) calEventShareMessageItem.getContentMessage()) == null || (scheduleDetail = shareMessage.event) == null) {
            scheduleDetail = new CalendarCgi.ScheduleDetail();
        }
        calOccurrence.event = scheduleDetail;
        long conversationRemoteId = 0;
        // Start and end times are copied from the event's index info; without idxinfo both are 0.
        calOccurrence.starttime = (calOccurrence.event == null || (startIndex = calOccurrence.event.idxinfo) == null) ? 0 : startIndex.starttime;
        calOccurrence.endtime = (calOccurrence.event == null || (endIndex = calOccurrence.event.idxinfo) == null) ? 0 : endIndex.endtime;
        // When the current user is an attendee, sourceId is replaced with that user's calendar id;
        // otherwise sourceId is set to its own value.
        byte[] it = companion.findCalendarId(calOccurrence.event);
        if (it != null) {
            calOccurrence.event.sourceId = it;
        }
        // The occurrence goes to the detail screen as serialized protobuf bytes, not as an object.
        byte[] byteArray = MessageNano.toByteArray(calOccurrence);
        Context context = getContext();
        ConversationItem conversationItem = getConversationItem();
        // Without a conversation the remote id stays 0.
        if (conversationItem != null) {
            conversationRemoteId = conversationItem.getRemoteId();
        }
        CalendarEventDetailActivity_Params calendarEventDetailActivity_Params = new CalendarEventDetailActivity_Params(byteArray, false, null, false, conversationRemoteId);
        // Marks the launch as coming from a share message.
        calendarEventDetailActivity_Params.fromShare = true;
        IEnterprise.get().start_CalendarEventDetailActivity(context, calendarEventDetailActivity_Params);
    }
}
