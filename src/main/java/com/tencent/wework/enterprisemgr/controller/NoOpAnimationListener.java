/*
 * Supplies an Animation.AnimationListener whose three callbacks only check that the animation
 * argument is non-null and otherwise do nothing. ProfileSecurityExampleActivity attaches it to its
 * slide-up set, so that set's start, end and repeat events cause no further work.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.view.animation.Animation;

import unnamed.hmt;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class NoOpAnimationListener implements Animation.AnimationListener {
    NoOpAnimationListener() {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
    }
}
