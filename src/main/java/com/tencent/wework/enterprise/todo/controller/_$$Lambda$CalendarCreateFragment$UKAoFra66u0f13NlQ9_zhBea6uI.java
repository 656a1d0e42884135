/*
 * ICommonResultCallback that forwards the integer result, along with the fragment captured at
 * construction, to the static CalendarCreateFragment.invokeRecreateSystemEvent.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ICommonResultCallback;

public final class _$$Lambda$CalendarCreateFragment$UKAoFra66u0f13NlQ9_zhBea6uI implements ICommonResultCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$UKAoFra66u0f13NlQ9_zhBea6uI(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onResult(int result) {
        CalendarCreateFragment.invokeRecreateSystemEvent(this.f$0, result);
    }
}
