package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultArrayDataStringCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$WxTimelineService$r8zLLbBZ8vzYKA1lBZ9eL9JNWd8 implements ICommonResultArrayDataStringCallback {
    private final /* synthetic */ WxTimelineService.IGetTaskSendStatusListCallback f$0;

    public /* synthetic */ _$$Lambda$WxTimelineService$r8zLLbBZ8vzYKA1lBZ9eL9JNWd8(WxTimelineService.IGetTaskSendStatusListCallback iGetTaskSendStatusListCallback) {
        this.f$0 = iGetTaskSendStatusListCallback;
    }

    public final void onResult(int i, byte[][] data, String str) {
        // The byte[][] comes before str in both this interface and the helper call; the array of
        // arrays is passed without being read.
        WxTimelineService._lambda$FetchTaskSendStatus$1(this.f$0, i, data, str);
    }
}
