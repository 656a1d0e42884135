package com.tencent.wework.enterprise.todo.controller;

/**
 * Runnable whose run calls reloadOccurrenceAfterSync with the captured activity and nothing else.
 */
public final class _$$Lambda$CalendarEventDetailActivity$N8t1grn3SC4DJsWbs1F01i1DFp0 implements Runnable {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$N8t1grn3SC4DJsWbs1F01i1DFp0(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void run() {
        CalendarEventDetailActivity.reloadOccurrenceAfterSync(this.f$0);
    }
}
