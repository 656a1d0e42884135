/*
 * Routes an ICommonResultDataCallback result to the GetCalendar helper of CalendarService, keeping
 * the ICalendarListCallback passed at construction.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarService$QhU8H4w5YSGmWZ_lHhuN__0v5SA implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarService.ICalendarListCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarService$QhU8H4w5YSGmWZ_lHhuN__0v5SA(CalendarService.ICalendarListCallback iCalendarListCallback) {
        this.f$0 = iCalendarListCallback;
    }

    /**
     * Shares its callback type with the GetCalendarList adapter; only the helper called differs,
     * and errorCode and data are not read.
     */
    public final void onResult(int errorCode, byte[] data) {
        CalendarService._lambda$GetCalendar$2(this.f$0, errorCode, data);
    }
}
