/*
 * CalendarBookLoadCallback that forwards the loaded CalendarBookType, with the activity captured
 * at construction, to the static CalendarEventDetailActivity.onCalendarBookLoaded.
 */
package com.tencent.wework.enterprise.todo.controller;

import unnamed.CalendarBookLoadCallback;
import unnamed.CalendarBookType;

public final class _$$Lambda$CalendarEventDetailActivity$NsfxwmgdZHV9KcrmMZy6T2vVlT8 implements CalendarBookLoadCallback {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$NsfxwmgdZHV9KcrmMZy6T2vVlT8(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    public final void onLoaded(CalendarBookType calendarBookType) {
        CalendarEventDetailActivity.onCalendarBookLoaded(this.f$0, calendarBookType);
    }
}
