/*
 * Receives a CalOccurrence through CalOccurrenceCallback.onOptionDone and forwards it, along with
 * the fragment captured at construction, to the static CalendarCreateFragment.invokeOnAddResult.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.model.pb.WwCalendar;

public final class _$$Lambda$CalendarCreateFragment$5gSXTYpVQmsooEtVNQpCXGP_zxE implements CalendarProtocolService.CalOccurrenceCallback {
    private final CalendarCreateFragment f$0;

    public _$$Lambda$CalendarCreateFragment$5gSXTYpVQmsooEtVNQpCXGP_zxE(CalendarCreateFragment calendarCreateFragment) {
        this.f$0 = calendarCreateFragment;
    }

    @Override
    public final void onOptionDone(WwCalendar.CalOccurrence calOccurrence) {
        // The occurrence is passed on without any check, so whatever the service delivers, null
        // included, reaches invokeOnAddResult as is.
        CalendarCreateFragment.invokeOnAddResult(this.f$0, calOccurrence);
    }
}
