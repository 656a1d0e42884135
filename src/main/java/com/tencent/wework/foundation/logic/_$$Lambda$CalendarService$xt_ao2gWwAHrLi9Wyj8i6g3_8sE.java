package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarService$xt_ao2gWwAHrLi9Wyj8i6g3_8sE implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarService.AppointmentStatusCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarService$xt_ao2gWwAHrLi9Wyj8i6g3_8sE(CalendarService.AppointmentStatusCallback appointmentStatusCallback) {
        this.f$0 = appointmentStatusCallback;
    }

    public final void onResult(int errCode, byte[] data) {
        // Third AppointmentStatusCallback adapter; it alone routes to the ModifyMeetingInfo
        // helper, passing errCode and data unchanged.
        CalendarService._lambda$ModifyMeetingInfo$8(this.f$0, errCode, data);
    }
}
