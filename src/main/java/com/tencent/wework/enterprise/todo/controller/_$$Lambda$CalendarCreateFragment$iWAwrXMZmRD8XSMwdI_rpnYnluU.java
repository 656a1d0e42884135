/*
 * ICommonResultDataCallback that sends the error code and data array reference, with the captured
 * fragment, to the static CalendarCreateFragment.invokeOnDeleteCallback.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final class _$$Lambda$CalendarCreateFragment$iWAwrXMZmRD8XSMwdI_rpnYnluU implements ICommonResultDataCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$iWAwrXMZmRD8XSMwdI_rpnYnluU(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onResult(int errCode, byte[] data) {
        CalendarCreateFragment.invokeOnDeleteCallback(this.f$0, errCode, data);
    }
}
