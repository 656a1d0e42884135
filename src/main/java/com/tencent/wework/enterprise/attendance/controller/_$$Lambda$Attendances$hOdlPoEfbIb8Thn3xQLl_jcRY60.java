/*
 * Dialog button listener that routes a click to Attendances.onFaceDetectDialogClick, passing the
 * stored FragmentActivity and Function1 followed by the dialog and the pressed button index.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.support.v4.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class _$$Lambda$Attendances$hOdlPoEfbIb8Thn3xQLl_jcRY60 implements OnClickListener {
    private final /* synthetic */ FragmentActivity f$0;
    private final /* synthetic */ Function1 f$1;

    public /* synthetic */ _$$Lambda$Attendances$hOdlPoEfbIb8Thn3xQLl_jcRY60(FragmentActivity fragmentActivity, Function1 faceDetectCallback) {
        this.f$0 = fragmentActivity;
        this.f$1 = faceDetectCallback;
    }

    /**
     * The which value is the dialog's button identifier, for example
     * DialogInterface.BUTTON_POSITIVE, and interpreting it is left to the helper.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        Attendances.onFaceDetectDialogClick(this.f$0, this.f$1, dialogInterface, which);
    }
}
