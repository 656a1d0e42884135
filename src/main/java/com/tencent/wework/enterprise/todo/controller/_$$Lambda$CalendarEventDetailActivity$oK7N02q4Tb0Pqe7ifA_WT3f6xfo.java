/*
 * Click listener that passes the captured activity and the clicked view to the static
 * CalendarEventDetailActivity.onRemindClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarEventDetailActivity$oK7N02q4Tb0Pqe7ifA_WT3f6xfo implements View.OnClickListener {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$oK7N02q4Tb0Pqe7ifA_WT3f6xfo(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        CalendarEventDetailActivity.onRemindClick(this.f$0, view);
    }
}
