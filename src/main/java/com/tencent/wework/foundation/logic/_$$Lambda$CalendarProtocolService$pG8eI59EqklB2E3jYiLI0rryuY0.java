/*
 * Adapts an ICommonResultDataCallback result to the ModifyCalendar helper of
 * CalendarProtocolService, carrying the CalendarDetailOpCallback set at construction.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$pG8eI59EqklB2E3jYiLI0rryuY0 implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarProtocolService.CalendarDetailOpCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$pG8eI59EqklB2E3jYiLI0rryuY0(CalendarProtocolService.CalendarDetailOpCallback calendarDetailOpCallback) {
        this.f$0 = calendarDetailOpCallback;
    }

    /**
     * Forwards errCode and data unchanged; the stored callback goes first, as in the AddCalendar
     * adapter of the same callback type.
     */
    public final void onResult(int errCode, byte[] data) {
        CalendarProtocolService._lambda$ModifyCalendar$9(this.f$0, errCode, data);
    }
}
