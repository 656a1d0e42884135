/*
 * Handles the result of sending a calendar message to a conversation. On failure it shows an error
 * toast. On success, with both a conversation and a message present, it points the schedule
 * detail's source info at that conversation and message. It then wraps the detail in an occurrence
 * and asks CalendarService to modify the event. The modify result is only logged.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.util.Log;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

import unnamed.ConversationItem;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

class ModifyEventSendCallback implements ISendMessageCallback {
    final CalendarCreateFragment fragment;
    /**
     * This detail is mutated in onResult, which replaces its sourceInfo before it is sent.
     */
    final CalendarCgi.ScheduleDetail detail;
    final ConversationItem conversation;

    ModifyEventSendCallback(CalendarCreateFragment fragment, ConversationItem conversation, CalendarCgi.ScheduleDetail detail) {
        this.fragment = fragment;
        this.conversation = conversation;
        this.detail = detail;
    }

    /**
     * Only the error code is logged, and data is ignored.
     */
    private static void logModifyResult(int errCode, byte[] data) {
        Log.d("CalendarCreateFragment", "sendToConversation modifyEvent: " + errCode);
    }

    @Override
    public void onProgress(Message message, long progress, long total) {
    }

    @Override
    public void onResult(int result, Conversation conversation, Message message) {
        // A non-zero result gives the failure toast and no modification. A zero result with a null
        // conversation or message does nothing at all.
        if (result != 0) {
            ToastUtil.show(ResourceUtil.getString(R.string.cjf), 0);
        } else if (this.conversation != null && message != null) {
            WwCalendar.CalOccurrence occurrence = new WwCalendar.CalOccurrence();
            CalendarCgi.ScheduleSourceInfo sourceInfo = new CalendarCgi.ScheduleSourceInfo();
            // Source type 2 here carries the conversation's remote id. The jump parameter carries
            // the local id cast to int, which keeps its low 32 bits, along with the title from the
            // fragment.
            sourceInfo.sourceType = 2;
            sourceInfo.convId = this.conversation.getRemoteId();
            CalendarCgi.ScheduleSourceInfo.MsgSourceParam param = new CalendarCgi.ScheduleSourceInfo.MsgSourceParam();
            param.convId = (int) this.conversation.getLocalId();
            param.convTitle = StringUtil.utf8Bytes(this.fragment.getConversationTitle(this.conversation));
            param.convType = this.conversation.getConversationType();
            // msgId stays unset when the message has no info.
            if (message.getInfo() != null) {
                param.msgId = message.getInfo().remoteId;
            }
            sourceInfo.jumpParam = MessageNano.toByteArray(param);
            this.detail.sourceInfo = sourceInfo;
            occurrence.event = this.detail;
            // The occurrence's times are copied from detail.idxinfo, so idxinfo must be non-null
            // at this point.
            occurrence.starttime = this.detail.idxinfo.starttime;
            occurrence.endtime = this.detail.idxinfo.endtime;
            // The success toast does not depend on the modifyEvent outcome, which only reaches
            // logModifyResult.
            CalendarService.getService().modifyEvent(MessageNano.toByteArray(occurrence), 2, ModifyEventSendCallback::logModifyResult);
            ToastUtil.show(ResourceUtil.getString(R.string.bz_), 0);
        }
    }
}
