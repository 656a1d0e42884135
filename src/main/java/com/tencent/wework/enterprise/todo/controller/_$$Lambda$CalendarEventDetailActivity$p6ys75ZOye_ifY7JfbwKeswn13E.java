/*
 * Click listener that holds an activity and a MeetingParam, and on click passes both plus the
 * clicked view to the static CalendarEventDetailActivity.onSourceMeetingClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

public final class _$$Lambda$CalendarEventDetailActivity$p6ys75ZOye_ifY7JfbwKeswn13E implements View.OnClickListener {
    private final CalendarEventDetailActivity f$0;
    private final CalendarCgi.ScheduleSourceInfo.MeetingParam f$1;

    public _$$Lambda$CalendarEventDetailActivity$p6ys75ZOye_ifY7JfbwKeswn13E(CalendarEventDetailActivity calendarEventDetailActivity, CalendarCgi.ScheduleSourceInfo.MeetingParam meetingParam) {
        this.f$0 = calendarEventDetailActivity;
        this.f$1 = meetingParam;
    }

    @Override
    public final void onClick(View view) {
        // The MeetingParam is a final field, so every click uses the parameter captured when the
        // listener was built.
        CalendarEventDetailActivity.onSourceMeetingClick(this.f$0, this.f$1, view);
    }
}
