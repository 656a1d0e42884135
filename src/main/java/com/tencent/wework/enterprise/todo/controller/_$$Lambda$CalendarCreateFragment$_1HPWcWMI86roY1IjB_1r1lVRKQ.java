/*
 * ICommonResultDataCallback that passes the error code and the received byte array, as the same
 * array reference, with the captured fragment to CalendarCreateFragment.invokeOnAddEventResult.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final class _$$Lambda$CalendarCreateFragment$_1HPWcWMI86roY1IjB_1r1lVRKQ implements ICommonResultDataCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$_1HPWcWMI86roY1IjB_1r1lVRKQ(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onResult(int errCode, byte[] data) {
        CalendarCreateFragment.invokeOnAddEventResult(this.f$0, errCode, data);
    }
}
