/*
 * Converts an ICommonResultDataCallback result into a call on the AddCalendar helper of
 * CalendarService, with the ICalendarCallback given at construction placed first.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarService$DCFPi2hNoXZJ2KqNdvYG61qzJ5U implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarService.ICalendarCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarService$DCFPi2hNoXZJ2KqNdvYG61qzJ5U(CalendarService.ICalendarCallback iCalendarCallback) {
        this.f$0 = iCalendarCallback;
    }

    /**
     * errorCode and data reach the helper exactly as received, with no check on either.
     */
    public final void onResult(int errorCode, byte[] data) {
        CalendarService._lambda$AddCalendar$3(this.f$0, errorCode, data);
    }
}
