/*
 * ISuccessCallback that forwards the error code from onResult, with the activity captured at
 * construction, to the static CalendarEventDetailActivity.onSyncCalendarResult.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class _$$Lambda$CalendarEventDetailActivity$4yP38lb3_ZabUIF2rA7s5t4DC6o implements ISuccessCallback {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$4yP38lb3_ZabUIF2rA7s5t4DC6o(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void onResult(int errorCode) {
        CalendarEventDetailActivity.onSyncCalendarResult(this.f$0, errorCode);
    }
}
