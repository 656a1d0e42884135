package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarService$WpgewyXVaoMhB7qw2klmv3e3amo implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarService.AppointmentStatusCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarService$WpgewyXVaoMhB7qw2klmv3e3amo(CalendarService.AppointmentStatusCallback appointmentStatusCallback) {
        this.f$0 = appointmentStatusCallback;
    }

    public final void onResult(int errCode, byte[] data) {
        // One of three AppointmentStatusCallback adapters; this one always reaches the
        // GetAppointmentStatus helper with errCode and data unchanged.
        CalendarService._lambda$GetAppointmentStatus$5(this.f$0, errCode, data);
    }
}
