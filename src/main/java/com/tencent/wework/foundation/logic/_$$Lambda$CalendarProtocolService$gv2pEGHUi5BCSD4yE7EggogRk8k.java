package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$gv2pEGHUi5BCSD4yE7EggogRk8k implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarProtocolService.ICalendarRemindersCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$gv2pEGHUi5BCSD4yE7EggogRk8k(CalendarProtocolService.ICalendarRemindersCallback iCalendarRemindersCallback) {
        this.f$0 = iCalendarRemindersCallback;
    }

    public final void onResult(int errCode, byte[] data) {
        // Passes the reminders callback with errCode and data to the GetReminders helper; no value is
        // altered or checked on the way.
        CalendarProtocolService._lambda$GetReminders$2(this.f$0, errCode, data);
    }
}
