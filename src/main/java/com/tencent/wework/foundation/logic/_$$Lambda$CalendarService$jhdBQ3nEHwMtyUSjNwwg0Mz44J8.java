package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarService$jhdBQ3nEHwMtyUSjNwwg0Mz44J8 implements ICommonResultDataCallback {
    private final /* synthetic */ long f$0;
    private final /* synthetic */ long f$1;
    private final /* synthetic */ CalendarService.ICalendarOccurrencesCallback f$2;

    /**
     * Parameters arrive as callback, start, end but are stored as f$0 start, f$1 end, f$2
     * callback.
     */
    public /* synthetic */ _$$Lambda$CalendarService$jhdBQ3nEHwMtyUSjNwwg0Mz44J8(CalendarService.ICalendarOccurrencesCallback iCalendarOccurrencesCallback, long startTime, long endTime) {
        this.f$0 = startTime;
        this.f$1 = endTime;
        this.f$2 = iCalendarOccurrencesCallback;
    }

    public final void onResult(int errorCode, byte[] data) {
        // Reorders back to callback, start, end: built with (cb, 100, 200), this calls the helper
        // with (cb, 100, 200, errorCode, data).
        CalendarService._lambda$getOccurrences$0(this.f$2, this.f$0, this.f$1, errorCode, data);
    }
}
