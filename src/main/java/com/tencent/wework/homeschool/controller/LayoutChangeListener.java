package com.tencent.wework.homeschool.controller;

import android.view.View;

/** Runs its runnable each time the view it listens to is laid out. */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final Runnable runnable;

    public LayoutChangeListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        runnable.run();
    }
}
