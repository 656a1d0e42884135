/*
 * No-op Animation.AnimationListener whose three callbacks do nothing, so subclasses override only
 * the callbacks they need.
 */
package com.tencent.wework.wedoc.listener;

import android.view.animation.Animation;

public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
