/*
 * CalOccurrenceCallback that forwards the occurrence from onOptionDone, along with the captured
 * fragment, to the static CalendarCreateFragment.invokeOnDeleteResult.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.model.pb.WwCalendar;

public final class _$$Lambda$CalendarCreateFragment$yymvQYLOFTfHy70_U5UBFEGKWx8 implements CalendarProtocolService.CalOccurrenceCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$yymvQYLOFTfHy70_U5UBFEGKWx8(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onOptionDone(WwCalendar.CalOccurrence calOccurrence) {
        // The occurrence is passed on unchecked, so a null value arrives at invokeOnDeleteResult
        // unchanged.
        CalendarCreateFragment.invokeOnDeleteResult(this.f$0, calOccurrence);
    }
}
