/*
 * Routes an ICommonResultDataCallback result to the GetOccurrences helper of
 * CalendarProtocolService, holding an occurrences callback whose type is nested in CalendarService
 * rather than in this service.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$l5Jqush_G3F8ddi69XAtMqV4BE4 implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarService.ICalendarOccurrencesCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$l5Jqush_G3F8ddi69XAtMqV4BE4(CalendarService.ICalendarOccurrencesCallback iCalendarOccurrencesCallback) {
        this.f$0 = iCalendarOccurrencesCallback;
    }

    /**
     * Passes the stored callback, then errCode and data, in that order; nothing is read or changed
     * here.
     */
    public final void onResult(int errCode, byte[] data) {
        CalendarProtocolService._lambda$GetOccurrences$1(this.f$0, errCode, data);
    }
}
