/*
 * Click listener that hands the clicked view and the captured activity to the static
 * CalendarEventDetailActivity.onAttendeeClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarEventDetailActivity$8MKfWiO59Qnufq8QICKVKtLrv5w implements View.OnClickListener {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$8MKfWiO59Qnufq8QICKVKtLrv5w(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        CalendarEventDetailActivity.onAttendeeClick(this.f$0, view);
    }
}
