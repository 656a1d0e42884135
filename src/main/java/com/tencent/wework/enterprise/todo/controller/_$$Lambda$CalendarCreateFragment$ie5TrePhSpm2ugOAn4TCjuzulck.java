/*
 * ICommonResultCallback that forwards its integer result, together with the fragment captured at
 * construction, to the static CalendarCreateFragment.invokeAddMailEvent.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ICommonResultCallback;

public final class _$$Lambda$CalendarCreateFragment$ie5TrePhSpm2ugOAn4TCjuzulck implements ICommonResultCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$ie5TrePhSpm2ugOAn4TCjuzulck(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onResult(int result) {
        CalendarCreateFragment.invokeAddMailEvent(this.f$0, result);
    }
}
