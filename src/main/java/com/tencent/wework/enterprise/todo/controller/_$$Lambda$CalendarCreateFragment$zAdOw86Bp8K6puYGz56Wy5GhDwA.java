/*
 * CalOccurrenceCallback that hands the occurrence given to onOptionDone, together with the
 * captured fragment, to the static CalendarCreateFragment.invokeOnModifyResult.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.model.pb.WwCalendar;

public final class _$$Lambda$CalendarCreateFragment$zAdOw86Bp8K6puYGz56Wy5GhDwA implements CalendarProtocolService.CalOccurrenceCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$zAdOw86Bp8K6puYGz56Wy5GhDwA(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onOptionDone(WwCalendar.CalOccurrence calOccurrence) {
        // Nothing is filtered here; any occurrence, null included, goes straight on.
        CalendarCreateFragment.invokeOnModifyResult(this.f$0, calOccurrence);
    }
}
