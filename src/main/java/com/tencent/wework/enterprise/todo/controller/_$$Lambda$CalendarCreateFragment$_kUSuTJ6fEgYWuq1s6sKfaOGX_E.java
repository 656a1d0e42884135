/*
 * ICommonResultDataCallback whose onResult forwards the error code and the data array reference,
 * plus the captured fragment, to the static CalendarCreateFragment.invokeOnCreateCallback.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final class _$$Lambda$CalendarCreateFragment$_kUSuTJ6fEgYWuq1s6sKfaOGX_E implements ICommonResultDataCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$_kUSuTJ6fEgYWuq1s6sKfaOGX_E(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onResult(int errCode, byte[] data) {
        CalendarCreateFragment.invokeOnCreateCallback(this.f$0, errCode, data);
    }
}
