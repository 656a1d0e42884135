/*
 * ListLoadCallback that passes the loaded list, as a raw ArrayList, together with the captured
 * activity, to the static CalendarEventDetailActivity.onAttendeesLoaded.
 */
package com.tencent.wework.enterprise.todo.controller;

import java.util.ArrayList;

import unnamed.ListLoadCallback;

public final class _$$Lambda$CalendarEventDetailActivity$6otT3wot_oM9XghGIkivbfAwpSM implements ListLoadCallback {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$6otT3wot_oM9XghGIkivbfAwpSM(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    public final void onLoaded(ArrayList list) {
        CalendarEventDetailActivity.onAttendeesLoaded(this.f$0, list);
    }
}
