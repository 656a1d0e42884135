/*
 * TitleCallback that forwards the title string it receives, together with the captured activity,
 * to the static CalendarEventDetailActivity.onBookTitleLoaded.
 */
package com.tencent.wework.enterprise.todo.controller;

import unnamed.TitleCallback;

public final class _$$Lambda$CalendarEventDetailActivity$pURPb3ncThZ2KQDU2XSTv4K64Qw implements TitleCallback {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$pURPb3ncThZ2KQDU2XSTv4K64Qw(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    public final void onGetTitle(String title) {
        CalendarEventDetailActivity.onBookTitleLoaded(this.f$0, title);
    }
}
