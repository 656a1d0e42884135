/*
 * ISuccessCallback whose onResult hands the captured fragment and the received error code to the
 * static CalendarCreateFragment.invokeWriteSystemEvent, adding no handling of its own.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class _$$Lambda$CalendarCreateFragment$9htMpN6UZIcTqp8AirSMTOKDeXc implements ISuccessCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$9htMpN6UZIcTqp8AirSMTOKDeXc(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onResult(int errorCode) {
        CalendarCreateFragment.invokeWriteSystemEvent(this.f$0, errorCode);
    }
}
