/*
 * Forwards every frame of a ValueAnimator to the static ContactTabScrollView.updateIndicatorX,
 * passing along the scroll view captured at construction and the running animator.
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.animation.ValueAnimator;

public final class ContactTabScrollViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final ContactTabScrollView scrollView;

    public ContactTabScrollViewAnimatorListener(ContactTabScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ContactTabScrollView.updateIndicatorX(this.scrollView, animation);
    }
}
