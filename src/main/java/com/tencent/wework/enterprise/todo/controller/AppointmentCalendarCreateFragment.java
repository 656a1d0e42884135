/*
 * Specializes the message-attachment calendar form for an appointment taken from a meeting
 * parameter. newInstance packs a start time and the meeting param into the fragment arguments.
 * loadParams then refines the start time and conversation name, and getSelectParams configures the
 * attendee picker from the conversation type. prepareDetail stamps the schedule's source info with
 * the appointment id and a serialized message/conversation jump parameter, and onDetailPrepared
 * posts an event carrying that appointment id. The calendar picker row is shown but disabled, and
 * the header and bottom containers are hidden.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.SelectFactoryConstant.IndexDataType;
import com.tencent.wework.enterprise.api.AttachmentCreateCalendarActivity_Param;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.msg.api.IConversation;

import java.util.List;

import unnamed.ConversationItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.CalendarDateUtil;

public class AppointmentCalendarCreateFragment extends MsgAttachCalendarCreateFragment {
    public static MsgAttachCalendarCreateFragment newInstance(AttachmentCreateCalendarActivity_Param attachmentCreateCalendarActivity_Param) {
        // The variable end holds the time handed to CalendarCreateFragment_Params: the current
        // time, unless the param's startTime is non-zero. For example, startTime 0 yields now, and
        // any other startTime is used as is.
        long end = CalendarDateUtil.instance.getCurrentTime();
        Bundle args = new Bundle();
        AppointmentCalendarCreateFragment calendarCreateFragment = new AppointmentCalendarCreateFragment();
        if (attachmentCreateCalendarActivity_Param.startTime != 0) {
            end = attachmentCreateCalendarActivity_Param.startTime;
        }
        // The third constructor argument carries the time chosen above. The meeting param travels
        // in the same Bundle under its own key.
        args.putParcelable("extra_key_intent_data", new CalendarCreateFragment_Params(null, false, end, false, null, 3));
        args.putParcelable("extra_key_meeting_param", attachmentCreateCalendarActivity_Param);
        calendarCreateFragment.setArguments(args);
        return calendarCreateFragment;
    }

    @Override
    protected void onDetailPrepared(CalendarCgi.ScheduleDetail scheduleDetail) {
        // Posts on this topic with code 110 and the meeting's appointId, and ignores the prepared
        // detail itself.
        ResourceUtil.getEventCenter().post("event_topic_message_item_voice_appoint_mode_change", 110, 0, 0, this.meetingParam.appointId);
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Set after super.readArguments, so it overrides any sourceType assigned there.
        this.sourceType = 10;
    }

    @Override
    protected void initCalendarBookItem() {
        // After the base setup, the calendar row stays visible but shows no indicator and cannot
        // be tapped.
        super.initCalendarBookItem();
        this.calendarItem.setIndicatorVisible(false);
        this.calendarItem.setEnabled(false);
    }

    @Override
    protected String getSaveButtonText() {
        return ResourceUtil.getString(R.string.ckj);
    }

    @Override
    protected void loadParams() {
        super.loadParams();
        // When set, replaces the start time set by super.loadParams with the meeting's start time,
        // aligned to a minute.
        if (this.meetingParam.startTime != 0) {
            this.extraStartTime = alignToMinute(this.meetingParam.startTime);
        }
        // conversationName changes only when the conversation is found, and otherwise keeps the
        // value from super.loadParams.
        ConversationItem item = IConversation.get().getConversationItem(this.meetingParam.conversationId);
        if (item != null) {
            this.conversationName = getConversationTitle(item);
        }
        Log.d("AppointmentCalendarCreateFT", "parseMeetingParam: mConvName: " + this.conversationName + "  " + this.extraStartTime);
    }

    @Override
    public CommonSelectFragment_CommonSelectParams getSelectParams() {
        // Starts from the base picker params and forces search, select type 1, a confirm button
        // and checkboxes.
        CommonSelectFragment_CommonSelectParams params = super.getSelectParams();
        params.supportSearch = true;
        params.selectType = 1;
        params.allowEmptySelection = true;
        params.showConfirm = true;
        params.allowEmptySelection = false;
        params.showCheckBox = true;
        ConversationItem item = IConversation.get().getConversationItem(this.meetingParam.conversationId);
        // Only for conversation type 1 does the picker index group members with a specific empty
        // text. When hasValid_ForToDoSelectUser is false, it falls back to recent contacts but
        // keeps that empty text. Other conversation types keep the base index type.
        if (item != null && item.getConversationType() == 1) {
            params.indexDataType = IndexDataType.GroupMember.ordinal();
            params.emptyDescText = ResourceUtil.getString(R.string.clt);
            if (!IConversation.get().hasValid_ForToDoSelectUser(item)) {
                params.indexDataType = IndexDataType.RecentContact.ordinal();
            }
        }
        return params;
    }

    @Override
    protected void prepareDetail(CalendarCgi.ScheduleDetail scheduleDetail) {
        super.prepareDetail(scheduleDetail);
        // Marks the schedule with source type 7 and stores the appointment id as UTF-8 bytes.
        scheduleDetail.sourceInfo.sourceType = 7;
        scheduleDetail.sourceInfo.appointId = StringUtil.utf8Bytes(this.meetingParam.appointId);
        CalendarCgi.ScheduleSourceInfo.MsgSourceParam param = new CalendarCgi.ScheduleSourceInfo.MsgSourceParam();
        param.msgId = this.meetingParam.messageRemoteId;
        // The cast from long keeps only the low 32 bits of the local conversation id.
        param.convId = (int) this.meetingParam.conversationId;
        // The title is looked up by remote id, and convTitle is left unset when no conversation
        // matches.
        ConversationItem item = IConversation.get().getConversationItemByRemoteId(this.meetingParam.conversationRemoteId);
        if (item != null) {
            param.convTitle = StringUtil.utf8Bytes(item.getTitle());
        }
        param.convType = this.meetingParam.conversationType;
        // The jump parameter is stored as protobuf-nano bytes, replacing anything
        // super.prepareDetail put there.
        scheduleDetail.sourceInfo.jumpParam = MessageNano.toByteArray(param);
    }

    @Override
    protected void updateAttendeeNames(List<User> contacts) {
        // Send visibility is reset before the base class refreshes the attendee names.
        resetSendVisibility();
        super.updateAttendeeNames(contacts);
    }

    @Override
    protected long getConversationId() {
        // The conversation comes from the meeting param instead of the base fragment's own source.
        return this.meetingParam.conversationId;
    }

    @Override
    public void initView() {
        super.initView();
        // Hides both containers for this variant.
        this.bottomContainer.setVisibility(View.GONE);
        this.headerContainer.setVisibility(View.GONE);
    }
}
