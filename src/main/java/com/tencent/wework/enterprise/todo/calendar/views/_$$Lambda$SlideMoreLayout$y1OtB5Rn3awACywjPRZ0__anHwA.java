/*
 * A Runnable that stores the SlideMoreLayout given to its constructor. When run, it passes that
 * layout to SlideMoreLayout.invokeResetTopPanel.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

public final class _$$Lambda$SlideMoreLayout$y1OtB5Rn3awACywjPRZ0__anHwA implements Runnable {
    private final SlideMoreLayout f$0;

    public _$$Lambda$SlideMoreLayout$y1OtB5Rn3awACywjPRZ0__anHwA(SlideMoreLayout slideMoreLayout) {
        this.f$0 = slideMoreLayout;
    }

    @Override
    public final void run() {
        SlideMoreLayout.invokeResetTopPanel(this.f$0);
    }
}
