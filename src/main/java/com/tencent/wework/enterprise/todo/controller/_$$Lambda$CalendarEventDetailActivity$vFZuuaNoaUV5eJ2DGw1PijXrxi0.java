/*
 * Click listener that hands the captured activity and the clicked view to the static
 * CalendarEventDetailActivity.onDeclineClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarEventDetailActivity$vFZuuaNoaUV5eJ2DGw1PijXrxi0 implements View.OnClickListener {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$vFZuuaNoaUV5eJ2DGw1PijXrxi0(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        CalendarEventDetailActivity.onDeclineClick(this.f$0, view);
    }
}
