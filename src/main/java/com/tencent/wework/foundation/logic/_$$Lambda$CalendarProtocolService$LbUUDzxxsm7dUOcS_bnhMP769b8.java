package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$CalendarProtocolService$LbUUDzxxsm7dUOcS_bnhMP769b8 implements ICommonResultDataCallback {
    private final /* synthetic */ CalendarProtocolService.AllProfileCallback f$0;

    public /* synthetic */ _$$Lambda$CalendarProtocolService$LbUUDzxxsm7dUOcS_bnhMP769b8(CalendarProtocolService.AllProfileCallback allProfileCallback) {
        this.f$0 = allProfileCallback;
    }

    public final void onResult(int errCode, byte[] data) {
        // Forwards errCode and data untouched to the GetAllProfile helper; the callback stored at
        // construction is always the first argument.
        CalendarProtocolService._lambda$GetAllProfile$3(this.f$0, errCode, data);
    }
}
