package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$1WJGFhA1EJ0LXBdvJkIMVcAq84k implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarProtocolService.CalOccurrenceCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$1WJGFhA1EJ0LXBdvJkIMVcAq84k(CalendarProtocolService.CalOccurrenceCallback calOccurrenceCallback) {
        this.f$0 = calOccurrenceCallback;
    }

    public final void onResult(int errCode, byte[] data) {
        // Passes errCode and data through unchanged, with the callback stored at construction placed
        // first for the AddEvent helper.
        CalendarProtocolService._lambda$AddEvent$5(this.f$0, errCode, data);
    }
}
