package com.tencent.wework.enterprisemgr.controller;

import android.view.animation.Animation;

import unnamed.hmt;
import unnamed.hsq;

/**
 * Ignores every callback, so animateUp can attach it without reacting to start, end or repeat. It
 * can only be constructed from within this package.
 */
@hmt
public final class NoOpAnimationListener implements Animation.AnimationListener {
    NoOpAnimationListener() {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        hsq.o(animation, "animation");
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        hsq.o(animation, "animation");
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        hsq.o(animation, "animation");
    }
}
