/*
 * A ViewPager whose touch handling can be turned off, and whose intercept step logs and swallows
 * exceptions thrown by ViewPager instead of letting them propagate.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.Logger;

public class TouchSafeViewPager extends ViewPager {
    private boolean touchEnabled = true;
    /** How far (part of the width) and how fast a drag turns the page; ViewPager keeps its own. */
    private float scrollDistanceRatio;
    private float scrollVelocityRatio;

    public TouchSafeViewPager(Context context) {
        super(context);
    }

    public TouchSafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing in this class sets the flag back to true, so touch stays off for this instance.
     */
    public void disableTouch() {
        this.touchEnabled = false;
    }

    public void setScrollSensitivity(float distanceRatio, float velocityRatio) {
        this.scrollDistanceRatio = distanceRatio;
        this.scrollVelocityRatio = velocityRatio;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.touchEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception err) {
                Logger.error("TouchSafeViewPager", new Object[]{"onInterceptTouchEvent err: ", err});
            }
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // With touch off the pager neither intercepts nor consumes, so events pass on to other
        // views.
        if (this.touchEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }
}
