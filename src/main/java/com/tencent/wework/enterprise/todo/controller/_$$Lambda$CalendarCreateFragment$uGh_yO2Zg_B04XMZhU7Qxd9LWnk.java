/*
 * ResultCallback that passes its success flag and the captured fragment to the static
 * CalendarCreateFragment.invokeOnModifyMailResult.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarCreateFragment$uGh_yO2Zg_B04XMZhU7Qxd9LWnk implements CalendarCreateFragment.ResultCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$uGh_yO2Zg_B04XMZhU7Qxd9LWnk(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onExcuted(boolean success) {
        CalendarCreateFragment.invokeOnModifyMailResult(this.f$0, success);
    }
}
