/*
 * Click listener that passes the captured activity and the clicked view to the static
 * CalendarEventDetailActivity.onMoreClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarEventDetailActivity$JFTD9ZkxMcS8_R0Yleo5mW82HMQ implements View.OnClickListener {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$JFTD9ZkxMcS8_R0Yleo5mW82HMQ(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        CalendarEventDetailActivity.onMoreClick(this.f$0, view);
    }
}
