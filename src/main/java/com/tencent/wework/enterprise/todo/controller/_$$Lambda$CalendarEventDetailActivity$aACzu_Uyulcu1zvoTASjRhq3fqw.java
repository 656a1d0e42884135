/*
 * Click listener that hands the captured activity and the clicked view to the static
 * CalendarEventDetailActivity.onAcceptClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarEventDetailActivity$aACzu_Uyulcu1zvoTASjRhq3fqw implements View.OnClickListener {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$aACzu_Uyulcu1zvoTASjRhq3fqw(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        CalendarEventDetailActivity.onAcceptClick(this.f$0, view);
    }
}
