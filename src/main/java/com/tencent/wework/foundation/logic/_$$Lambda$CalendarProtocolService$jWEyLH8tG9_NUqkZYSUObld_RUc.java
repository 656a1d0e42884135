/*
 * Bridges an ICommonResultDataCallback result to the second ModifyEvent helper of
 * CalendarProtocolService, keeping the ScheduleDetailCallback from construction for that call.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$jWEyLH8tG9_NUqkZYSUObld_RUc implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarProtocolService.ScheduleDetailCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$jWEyLH8tG9_NUqkZYSUObld_RUc(CalendarProtocolService.ScheduleDetailCallback scheduleDetailCallback) {
        this.f$0 = scheduleDetailCallback;
    }

    /**
     * Differs from the other ScheduleDetailCallback adapter only in the helper it calls, the one
     * ending in 7; errCode and data are forwarded as received.
     */
    public final void onResult(int errCode, byte[] data) {
        CalendarProtocolService._lambda$ModifyEvent$7(this.f$0, errCode, data);
    }
}
