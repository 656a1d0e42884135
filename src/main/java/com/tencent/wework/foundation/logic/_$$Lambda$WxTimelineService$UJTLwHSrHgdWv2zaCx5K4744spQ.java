/*
 * Bridges an ICommonPbDataCallback result to the GetOneGroupTimelineFromDB helper of
 * WxTimelineService, carrying an IGetMyDispatchDataLCallback, a different callback interface,
 * given at construction.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.IGetMyDispatchDataLCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$WxTimelineService$UJTLwHSrHgdWv2zaCx5K4744spQ implements ICommonPbDataCallback {
    private final /* synthetic */ IGetMyDispatchDataLCallback f$0;

    public /* synthetic */ _$$Lambda$WxTimelineService$UJTLwHSrHgdWv2zaCx5K4744spQ(IGetMyDispatchDataLCallback iGetMyDispatchDataLCallback) {
        this.f$0 = iGetMyDispatchDataLCallback;
    }

    /**
     * Keeps the interface's order of errCode, errMsg and data after the stored callback; none of
     * them is checked here.
     */
    public final void onResult(int errCode, String errMsg, byte[] data) {
        WxTimelineService._lambda$GetOneGroupTimelineFromDB$0(this.f$0, errCode, errMsg, data);
    }
}
