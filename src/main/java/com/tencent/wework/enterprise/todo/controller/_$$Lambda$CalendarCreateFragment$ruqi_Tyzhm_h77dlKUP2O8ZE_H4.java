/*
 * ICommonResultDataCallback that forwards the error code and data array reference, plus the
 * captured fragment, to the static CalendarCreateFragment.invokeOnModifyCallback.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final class _$$Lambda$CalendarCreateFragment$ruqi_Tyzhm_h77dlKUP2O8ZE_H4 implements ICommonResultDataCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$ruqi_Tyzhm_h77dlKUP2O8ZE_H4(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onResult(int errCode, byte[] data) {
        CalendarCreateFragment.invokeOnModifyCallback(this.f$0, errCode, data);
    }
}
