/*
 * Runnable that calls queryLocalEvent on the captured fragment with the captured occurrence and
 * result callback.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.model.pb.WwCalendar;

public final class _$$Lambda$CalendarCreateFragment$Tm_plHawPNP64iOJJEgVlVctpRE implements Runnable {
    private final CalendarCreateFragment f$0;
    private final WwCalendar.CalOccurrence f$1;
    private final CalendarCreateFragment.ResultCallback f$2;

    public _$$Lambda$CalendarCreateFragment$Tm_plHawPNP64iOJJEgVlVctpRE(CalendarCreateFragment calendarCreateFragment, WwCalendar.CalOccurrence calOccurrence, CalendarCreateFragment.ResultCallback resultCallback) {
        this.f$0 = calendarCreateFragment;
        this.f$1 = calOccurrence;
        this.f$2 = resultCallback;
    }

    @Override
    public final void run() {
        // No schedule detail is passed here, unlike the queryLocalEventForUpdate task; the
        // occurrence and callback are the ones fixed in the constructor.
        this.f$0.queryLocalEvent(this.f$1, this.f$2);
    }
}
