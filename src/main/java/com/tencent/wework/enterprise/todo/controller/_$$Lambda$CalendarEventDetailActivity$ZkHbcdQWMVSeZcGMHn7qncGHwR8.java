/*
 * OccurrenceLoadCallback that forwards the loaded CalOccurrence and its long start value, together
 * with the captured activity, to the static CalendarEventDetailActivity.onOccurrenceLoaded.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.model.pb.WwCalendar;

import unnamed.OccurrenceLoadCallback;

public final class _$$Lambda$CalendarEventDetailActivity$ZkHbcdQWMVSeZcGMHn7qncGHwR8 implements OccurrenceLoadCallback {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$ZkHbcdQWMVSeZcGMHn7qncGHwR8(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    public final void onLoaded(WwCalendar.CalOccurrence calOccurrence, long start) {
        // The start value is passed through without conversion.
        CalendarEventDetailActivity.onOccurrenceLoaded(this.f$0, calOccurrence, start);
    }
}
