/*
 * CalendarBookLoadCallback that calls onCalendarBookLoaded on the captured fragment with the
 * loaded CalendarBookType. It is an instance call, so the target runs on that fragment object.
 */
package com.tencent.wework.enterprise.todo.controller;

import unnamed.CalendarBookLoadCallback;
import unnamed.CalendarBookType;

public final class _$$Lambda$CalendarCreateFragment$fi0532e2iyc_P_hsdcCYpKtNowU implements CalendarBookLoadCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$fi0532e2iyc_P_hsdcCYpKtNowU(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    public final void onLoaded(CalendarBookType calendarBookType) {
        this.f$0.onCalendarBookLoaded(calendarBookType);
    }
}
