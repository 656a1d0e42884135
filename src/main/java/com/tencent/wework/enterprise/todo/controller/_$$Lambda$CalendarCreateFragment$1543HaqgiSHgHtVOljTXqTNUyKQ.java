/*
 * Runnable that passes a success flag, fixed when the object is built, to
 * ResultCallback.onExcuted. Running it reports that stored value rather than any later state, and
 * each run repeats the same call.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$CalendarCreateFragment$1543HaqgiSHgHtVOljTXqTNUyKQ implements Runnable {
    private final CalendarCreateFragment.ResultCallback f$0;
    private final boolean f$1;

    public _$$Lambda$CalendarCreateFragment$1543HaqgiSHgHtVOljTXqTNUyKQ(CalendarCreateFragment.ResultCallback resultCallback, boolean success) {
        this.f$0 = resultCallback;
        this.f$1 = success;
    }

    @Override
    public final void run() {
        this.f$0.onExcuted(this.f$1);
    }
}
