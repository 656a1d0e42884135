/*
 * A Runnable that stores the SlideMoreLayout given to its constructor. When run, it passes that
 * layout to SlideMoreLayout.invokeAnimateTopToNext.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

public final class _$$Lambda$SlideMoreLayout$RsAR3VwZJNYuMGnxa0ved35XFoc implements Runnable {
    private final SlideMoreLayout f$0;

    public _$$Lambda$SlideMoreLayout$RsAR3VwZJNYuMGnxa0ved35XFoc(SlideMoreLayout slideMoreLayout) {
        this.f$0 = slideMoreLayout;
    }

    @Override
    public final void run() {
        SlideMoreLayout.invokeAnimateTopToNext(this.f$0);
    }
}
