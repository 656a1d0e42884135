/*
 * A Runnable that stores the SlideMoreLayout given to its constructor. When run, it passes that
 * layout to SlideMoreLayout.invokeResetBottomPanel.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

public final class _$$Lambda$SlideMoreLayout$trhW5kt5P5sTZn0xvGnEuyKz0bM implements Runnable {
    private final SlideMoreLayout f$0;

    public _$$Lambda$SlideMoreLayout$trhW5kt5P5sTZn0xvGnEuyKz0bM(SlideMoreLayout slideMoreLayout) {
        this.f$0 = slideMoreLayout;
    }

    @Override
    public final void run() {
        SlideMoreLayout.invokeResetBottomPanel(this.f$0);
    }
}
