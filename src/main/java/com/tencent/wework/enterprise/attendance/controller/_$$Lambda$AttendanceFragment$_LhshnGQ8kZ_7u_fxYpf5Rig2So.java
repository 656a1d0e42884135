/*
 * Forwards a boolean-style result to onFaceRecgFinished on the stored fragment, placing the error
 * message string fixed at construction before the error code and the response flag.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$_LhshnGQ8kZ_7u_fxYpf5Rig2So implements ICommonBooleanCallback2 {
    private final /* synthetic */ AttendanceFragment f$0;
    private final /* synthetic */ String f$1;

    public /* synthetic */ _$$Lambda$AttendanceFragment$_LhshnGQ8kZ_7u_fxYpf5Rig2So(AttendanceFragment attendanceFragment, String errorMsg) {
        this.f$0 = attendanceFragment;
        this.f$1 = errorMsg;
    }

    public final void onResult(int errorCode, boolean isErrorResponse) {
        // The argument order differs from the interface: the stored string goes first.
        this.f$0.onFaceRecgFinished(this.f$1, errorCode, isErrorResponse);
    }
}
