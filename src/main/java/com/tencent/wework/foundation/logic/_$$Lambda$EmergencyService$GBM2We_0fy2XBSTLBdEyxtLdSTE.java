package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IEmergencyFetchMessageListlCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$EmergencyService$GBM2We_0fy2XBSTLBdEyxtLdSTE implements IEmergencyFetchMessageListlCallback {
    private final /* synthetic */ EmergencyService.IEmergencyFetchMessageListListener f$0;

    public /* synthetic */ _$$Lambda$EmergencyService$GBM2We_0fy2XBSTLBdEyxtLdSTE(EmergencyService.IEmergencyFetchMessageListListener iEmergencyFetchMessageListListener) {
        this.f$0 = iEmergencyFetchMessageListListener;
    }

    public final void onResult(int errorCode, boolean success, byte[] data) {
        // Keeps the interface's argument order, errorCode then success then data, after the
        // listener; success is passed on without being read here.
        EmergencyService._lambda$FetchMessageList$0(this.f$0, errorCode, success, data);
    }
}
