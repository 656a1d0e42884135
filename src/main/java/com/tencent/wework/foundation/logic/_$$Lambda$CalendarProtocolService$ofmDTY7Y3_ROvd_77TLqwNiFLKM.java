package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$ofmDTY7Y3_ROvd_77TLqwNiFLKM implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarProtocolService.CalendarFolderCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$ofmDTY7Y3_ROvd_77TLqwNiFLKM(CalendarProtocolService.CalendarFolderCallback calendarFolderCallback) {
        this.f$0 = calendarFolderCallback;
    }

    public final void onResult(int errCode, byte[] data) {
        // Forwards errCode and data unchanged to the UpdateFolderName helper, with the folder callback
        // from construction as first argument.
        CalendarProtocolService._lambda$UpdateFolderName$0(this.f$0, errCode, data);
    }
}
