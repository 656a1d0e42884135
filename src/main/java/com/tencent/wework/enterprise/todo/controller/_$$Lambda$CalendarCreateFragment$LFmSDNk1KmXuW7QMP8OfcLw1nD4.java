/*
 * Click listener that passes the clicked view and the captured fragment to the static
 * CalendarCreateFragment.invokeOnSendChatClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarCreateFragment$LFmSDNk1KmXuW7QMP8OfcLw1nD4 implements View.OnClickListener {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$LFmSDNk1KmXuW7QMP8OfcLw1nD4(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onClick(View view) {
        CalendarCreateFragment.invokeOnSendChatClick(this.f$0, view);
    }
}
