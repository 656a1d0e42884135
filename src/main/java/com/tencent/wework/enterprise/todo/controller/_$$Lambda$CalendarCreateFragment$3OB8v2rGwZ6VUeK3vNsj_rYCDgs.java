/*
 * Adapts ISuccessCallback to the fragment. The error code from onResult goes, unchanged and
 * together with the fragment captured at construction, to the static
 * CalendarCreateFragment.invokeAddMailEventForNew.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class _$$Lambda$CalendarCreateFragment$3OB8v2rGwZ6VUeK3vNsj_rYCDgs implements ISuccessCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$3OB8v2rGwZ6VUeK3vNsj_rYCDgs(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onResult(int errorCode) {
        CalendarCreateFragment.invokeAddMailEventForNew(this.f$0, errorCode);
    }
}
