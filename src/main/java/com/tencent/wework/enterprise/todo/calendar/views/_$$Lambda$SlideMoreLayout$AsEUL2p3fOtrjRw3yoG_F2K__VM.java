/*
 * A Runnable that stores the SlideMoreLayout given to its constructor. When run, it passes that
 * layout to SlideMoreLayout.invokeAnimateBottomToPrev.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

public final class _$$Lambda$SlideMoreLayout$AsEUL2p3fOtrjRw3yoG_F2K__VM implements Runnable {
    private final SlideMoreLayout f$0;

    public _$$Lambda$SlideMoreLayout$AsEUL2p3fOtrjRw3yoG_F2K__VM(SlideMoreLayout slideMoreLayout) {
        this.f$0 = slideMoreLayout;
    }

    @Override
    public final void run() {
        SlideMoreLayout.invokeAnimateBottomToPrev(this.f$0);
    }
}
