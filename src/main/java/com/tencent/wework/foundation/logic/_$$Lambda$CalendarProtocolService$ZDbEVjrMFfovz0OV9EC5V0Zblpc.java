/*
 * Turns an ICommonResultDataCallback result into a call on the AddCalendar helper of
 * CalendarProtocolService, with the stored CalendarDetailOpCallback placed first.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$ZDbEVjrMFfovz0OV9EC5V0Zblpc implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarProtocolService.CalendarDetailOpCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$ZDbEVjrMFfovz0OV9EC5V0Zblpc(CalendarProtocolService.CalendarDetailOpCallback calendarDetailOpCallback) {
        this.f$0 = calendarDetailOpCallback;
    }

    /**
     * Same callback type as the ModifyCalendar adapter; only the target helper differs, and
     * errCode and data pass through without being read.
     */
    public final void onResult(int errCode, byte[] data) {
        CalendarProtocolService._lambda$AddCalendar$8(this.f$0, errCode, data);
    }
}
