/*
 * Click listener that hands the clicked view, with the fragment captured at construction, to the
 * static CalendarCreateFragment.invokeOnSendNewChatClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarCreateFragment$PXecW2uPWwWHS6nMaiY1WXApU2Q implements View.OnClickListener {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$PXecW2uPWwWHS6nMaiY1WXApU2Q(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onClick(View view) {
        CalendarCreateFragment.invokeOnSendNewChatClick(this.f$0, view);
    }
}
