/*
 * IPickMessageCallback that joins a MsgSourceParam, fixed at construction, with the code and
 * Message that arrive later, and hands all of them to the static
 * CalendarEventDetailActivity.onSourceMessagePicked.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.CalendarCgi;

public final class _$$Lambda$CalendarEventDetailActivity$KjE_h6eKTP6jwqKpCYpEw_DPosc implements IPickMessageCallback {
    private final CalendarEventDetailActivity f$0;
    private final CalendarCgi.ScheduleSourceInfo.MsgSourceParam f$1;

    public _$$Lambda$CalendarEventDetailActivity$KjE_h6eKTP6jwqKpCYpEw_DPosc(CalendarEventDetailActivity calendarEventDetailActivity, CalendarCgi.ScheduleSourceInfo.MsgSourceParam msgSourceParam) {
        this.f$0 = calendarEventDetailActivity;
        this.f$1 = msgSourceParam;
    }

    @Override
    public final void onResult(int code, Message message) {
        // Argument order is activity, captured param, then the two callback values; the param
        // stays the one given at creation however late the result arrives.
        CalendarEventDetailActivity.onSourceMessagePicked(this.f$0, this.f$1, code, message);
    }
}
