/*
 * Runnable that carries a ResultCallback and a ScheduleDetail to the static
 * CalendarCreateFragment.invokeRunLocalWrite when run. It holds no fragment reference, so the
 * target receives only these two values.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

public final class _$$Lambda$CalendarCreateFragment$BY5b_2Rez_QnB4TxendT19G4xOo implements Runnable {
    private final CalendarCreateFragment.ResultCallback f$0;
    private final CalendarCgi.ScheduleDetail f$1;

    public _$$Lambda$CalendarCreateFragment$BY5b_2Rez_QnB4TxendT19G4xOo(CalendarCreateFragment.ResultCallback resultCallback, CalendarCgi.ScheduleDetail scheduleDetail) {
        this.f$0 = resultCallback;
        this.f$1 = scheduleDetail;
    }

    @Override
    public final void run() {
        // Both values come from final fields set in the constructor, so the write uses the detail
        // captured at creation.
        CalendarCreateFragment.invokeRunLocalWrite(this.f$0, this.f$1);
    }
}
