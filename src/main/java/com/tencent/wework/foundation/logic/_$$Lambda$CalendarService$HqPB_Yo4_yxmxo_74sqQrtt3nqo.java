/*
 * Routes an ICommonResultDataCallback result to the GetCalendarList helper of CalendarService,
 * keeping the ICalendarListCallback passed at construction.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarService$HqPB_Yo4_yxmxo_74sqQrtt3nqo implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarService.ICalendarListCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarService$HqPB_Yo4_yxmxo_74sqQrtt3nqo(CalendarService.ICalendarListCallback iCalendarListCallback) {
        this.f$0 = iCalendarListCallback;
    }

    /**
     * Same callback type as the GetCalendar adapter; this one targets GetCalendarList, forwarding
     * errorCode and data unchanged.
     */
    public final void onResult(int errorCode, byte[] data) {
        CalendarService._lambda$GetCalendarList$1(this.f$0, errorCode, data);
    }
}
