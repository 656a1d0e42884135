/*
 * Deferred task that calls onExcuted on the stored ResultCallback with the boolean given at
 * construction. Both fields are final, so every run reports the same outcome to the same callback.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarCreateFragment$4mLLDHnvV1X78uusafRh6hm_BZ4 implements Runnable {
    private final CalendarCreateFragment.ResultCallback f$0;
    private final boolean f$1;

    public _$$Lambda$CalendarCreateFragment$4mLLDHnvV1X78uusafRh6hm_BZ4(CalendarCreateFragment.ResultCallback resultCallback, boolean success) {
        this.f$0 = resultCallback;
        this.f$1 = success;
    }

    @Override
    public final void run() {
        this.f$0.onExcuted(this.f$1);
    }
}
