package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultArrayDataStringCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$WxTimelineService$r8zLLbBZ8vzYKA1lBZ9eL9JNWd8 implements ICommonResultArrayDataStringCallback {
    private final /* synthetic */ WxTimelineService.IGetTaskSendStatusListCallback f$0;

    public /* synthetic */ _$$Lambda$WxTimelineService$r8zLLbBZ8vzYKA1lBZ9eL9JNWd8(WxTimelineService.IGetTaskSendStatusListCallback iGetTaskSendStatusListCallback) {
        this.f$0 = iGetTaskSendStatusListCallback;
    }

    public final void onResult(int code, byte[][] data, String errMsg) {
        // The byte[][] comes before errMsg in both this interface and the helper call; the array
        // of arrays is passed without being read.
        WxTimelineService._lambda$FetchTaskSendStatus$1(this.f$0, code, data, errMsg);
    }
}
