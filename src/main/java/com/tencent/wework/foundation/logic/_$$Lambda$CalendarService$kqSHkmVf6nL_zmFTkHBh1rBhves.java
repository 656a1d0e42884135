/*
 * Adapts an ICommonResultDataCallback result to the ModifyAppointmentStatus helper of
 * CalendarService, holding the AppointmentStatusCallback from construction.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarService$kqSHkmVf6nL_zmFTkHBh1rBhves implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarService.AppointmentStatusCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarService$kqSHkmVf6nL_zmFTkHBh1rBhves(CalendarService.AppointmentStatusCallback appointmentStatusCallback) {
        this.f$0 = appointmentStatusCallback;
    }

    /**
     * One of three AppointmentStatusCallback adapters; this one alone reaches the
     * ModifyAppointmentStatus helper, with errCode and data unchanged.
     */
    public final void onResult(int errCode, byte[] data) {
        CalendarService._lambda$ModifyAppointmentStatus$6(this.f$0, errCode, data);
    }
}
