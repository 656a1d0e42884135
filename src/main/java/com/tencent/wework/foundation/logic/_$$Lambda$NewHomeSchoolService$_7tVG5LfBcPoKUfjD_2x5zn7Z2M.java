package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$NewHomeSchoolService$_7tVG5LfBcPoKUfjD_2x5zn7Z2M implements ICommonResultDataISBsCallback {
    private final /* synthetic */ NewHomeSchoolService.IInnerGetSchoolPartyCallback f$0;

    public /* synthetic */ _$$Lambda$NewHomeSchoolService$_7tVG5LfBcPoKUfjD_2x5zn7Z2M(NewHomeSchoolService.IInnerGetSchoolPartyCallback iInnerGetSchoolPartyCallback) {
        this.f$0 = iInnerGetSchoolPartyCallback;
    }

    public final void onResult(int errCode, String resultString, byte[] data) {
        // Forwards errCode, resultString and data in the interface's order to the
        // OperateStudentAndParent helper, with the party callback placed first.
        NewHomeSchoolService._lambda$OperateStudentAndParent$0(this.f$0, errCode, resultString, data);
    }
}
