/*
 * Adapts an ICommonResultDataCallback result into a call on a CalendarProtocolService helper for
 * ModifyEvent, carrying the ScheduleDetailCallback given at construction as that call's first
 * argument.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$BpC3giMlpSKPc2KpEnXtaOAaiek implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarProtocolService.ScheduleDetailCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$BpC3giMlpSKPc2KpEnXtaOAaiek(CalendarProtocolService.ScheduleDetailCallback scheduleDetailCallback) {
        this.f$0 = scheduleDetailCallback;
    }

    /**
     * Shares the ScheduleDetailCallback type with the adapter for the other ModifyEvent helper;
     * this one reaches the helper ending in 6, passing errCode and data unchanged.
     */
    public final void onResult(int errCode, byte[] data) {
        CalendarProtocolService._lambda$ModifyEvent$6(this.f$0, errCode, data);
    }
}
