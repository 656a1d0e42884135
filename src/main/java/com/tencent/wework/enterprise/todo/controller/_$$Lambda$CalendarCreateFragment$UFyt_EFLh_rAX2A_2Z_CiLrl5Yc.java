/*
 * ResultCallback that hands its success flag and the captured fragment to the static
 * CalendarCreateFragment.invokeOnModifySystemResult.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarCreateFragment$UFyt_EFLh_rAX2A_2Z_CiLrl5Yc implements CalendarCreateFragment.ResultCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$UFyt_EFLh_rAX2A_2Z_CiLrl5Yc(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onExcuted(boolean success) {
        CalendarCreateFragment.invokeOnModifySystemResult(this.f$0, success);
    }
}
