package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarService$hHPls6cZ1RQRMYYx_NTVvym5szA implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarService.GetBusyStatusCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarService$hHPls6cZ1RQRMYYx_NTVvym5szA(CalendarService.GetBusyStatusCallback getBusyStatusCallback) {
        this.f$0 = getBusyStatusCallback;
    }

    public final void onResult(int errCode, byte[] data) {
        // Passes the busy-status callback, errCode and data straight to the GetBusyStatus helper, adding
        // nothing of its own.
        CalendarService._lambda$GetBusyStatus$7(this.f$0, errCode, data);
    }
}
