/*
 * ResultCallback bound to one fragment: onExcuted passes that fragment and the incoming success
 * flag to the static CalendarCreateFragment.invokeOnRecreateResult.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarCreateFragment$AKmCJXU_6jJgJc6_R_4AbK74in0 implements CalendarCreateFragment.ResultCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$AKmCJXU_6jJgJc6_R_4AbK74in0(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onExcuted(boolean success) {
        CalendarCreateFragment.invokeOnRecreateResult(this.f$0, success);
    }
}
