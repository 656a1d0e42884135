/*
 * ResultCallback that forwards its success flag, with the fragment captured at construction, to
 * the static CalendarCreateFragment.invokeOnWriteSystemResult.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarCreateFragment$BchbdwOVu7K11Zg2ytT6NmRjMgo implements CalendarCreateFragment.ResultCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$BchbdwOVu7K11Zg2ytT6NmRjMgo(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onExcuted(boolean success) {
        CalendarCreateFragment.invokeOnWriteSystemResult(this.f$0, success);
    }
}
