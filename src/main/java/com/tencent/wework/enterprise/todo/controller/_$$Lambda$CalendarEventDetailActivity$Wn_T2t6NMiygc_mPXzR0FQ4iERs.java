/*
 * Long-click listener that delegates to the static CalendarEventDetailActivity.onSubjectLongClick
 * with the captured activity and the pressed view.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarEventDetailActivity$Wn_T2t6NMiygc_mPXzR0FQ4iERs implements View.OnLongClickListener {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$Wn_T2t6NMiygc_mPXzR0FQ4iERs(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    public final boolean onLongClick(View view) {
        // The boolean is returned as is; Android treats true as the long click being consumed.
        return CalendarEventDetailActivity.onSubjectLongClick(this.f$0, view);
    }
}
