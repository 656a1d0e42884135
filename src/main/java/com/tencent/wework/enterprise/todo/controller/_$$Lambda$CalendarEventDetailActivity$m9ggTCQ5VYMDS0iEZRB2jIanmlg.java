/*
 * Long-click listener that delegates to the static CalendarEventDetailActivity.onLocationLongClick
 * with the captured activity and the pressed view.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarEventDetailActivity$m9ggTCQ5VYMDS0iEZRB2jIanmlg implements View.OnLongClickListener {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$m9ggTCQ5VYMDS0iEZRB2jIanmlg(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    public final boolean onLongClick(View view) {
        // Its boolean goes straight back to Android, where true marks the long click as consumed.
        return CalendarEventDetailActivity.onLocationLongClick(this.f$0, view);
    }
}
