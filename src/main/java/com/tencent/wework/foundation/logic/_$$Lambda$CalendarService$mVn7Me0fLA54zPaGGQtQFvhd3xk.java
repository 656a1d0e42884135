package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarService$mVn7Me0fLA54zPaGGQtQFvhd3xk implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarService.ICalendarCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarService$mVn7Me0fLA54zPaGGQtQFvhd3xk(CalendarService.ICalendarCallback iCalendarCallback) {
        this.f$0 = iCalendarCallback;
    }

    public final void onResult(int errorCode, byte[] data) {
        // Same ICalendarCallback type as the AddCalendar adapter; this one targets the
        // ModifyCalendar helper with errorCode and data unchanged.
        CalendarService._lambda$ModifyCalendar$4(this.f$0, errorCode, data);
    }
}
