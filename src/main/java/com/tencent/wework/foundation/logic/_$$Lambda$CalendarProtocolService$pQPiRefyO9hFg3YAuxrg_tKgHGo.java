package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$pQPiRefyO9hFg3YAuxrg_tKgHGo implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarProtocolService.AllCalendarFolderCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$pQPiRefyO9hFg3YAuxrg_tKgHGo(CalendarProtocolService.AllCalendarFolderCallback allCalendarFolderCallback) {
        this.f$0 = allCalendarFolderCallback;
    }

    public final void onResult(int errCode, byte[] data) {
        // Hands the folder-list callback, errCode and data to the GetProfileCalendarList helper without
        // inspecting the data.
        CalendarProtocolService._lambda$GetProfileCalendarList$4(this.f$0, errCode, data);
    }
}
