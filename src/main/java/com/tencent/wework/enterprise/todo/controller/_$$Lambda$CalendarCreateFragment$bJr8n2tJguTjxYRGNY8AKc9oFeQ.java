/*
 * CalOccurrenceCallback that forwards the occurrence delivered to onOptionDone, together with the
 * captured fragment, to the static CalendarCreateFragment.invokeOnAddSuccess.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.model.pb.WwCalendar;

public final class _$$Lambda$CalendarCreateFragment$bJr8n2tJguTjxYRGNY8AKc9oFeQ implements CalendarProtocolService.CalOccurrenceCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$bJr8n2tJguTjxYRGNY8AKc9oFeQ(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onOptionDone(WwCalendar.CalOccurrence calOccurrence) {
        // No check is made on the occurrence; it is handed on exactly as received.
        CalendarCreateFragment.invokeOnAddSuccess(this.f$0, calOccurrence);
    }
}
