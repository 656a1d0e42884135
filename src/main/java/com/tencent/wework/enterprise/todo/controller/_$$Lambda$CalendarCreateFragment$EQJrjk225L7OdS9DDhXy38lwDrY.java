/*
 * ISuccessCallback that routes the error code from onResult, together with the captured fragment,
 * to the static CalendarCreateFragment.invokeAddQywxEvent.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class _$$Lambda$CalendarCreateFragment$EQJrjk225L7OdS9DDhXy38lwDrY implements ISuccessCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$EQJrjk225L7OdS9DDhXy38lwDrY(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onResult(int errorCode) {
        CalendarCreateFragment.invokeAddQywxEvent(this.f$0, errorCode);
    }
}
