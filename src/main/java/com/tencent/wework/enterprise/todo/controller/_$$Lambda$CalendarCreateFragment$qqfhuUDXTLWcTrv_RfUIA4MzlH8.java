/*
 * ResultCallback that hands its success flag, with the captured fragment, to the static
 * CalendarCreateFragment.invokeOnModifyQywxResult.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarCreateFragment$qqfhuUDXTLWcTrv_RfUIA4MzlH8 implements CalendarCreateFragment.ResultCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$qqfhuUDXTLWcTrv_RfUIA4MzlH8(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onExcuted(boolean success) {
        CalendarCreateFragment.invokeOnModifyQywxResult(this.f$0, success);
    }
}
