/*
 * A ViewPager that stops paging while it is disabled, and that logs exceptions thrown by the base
 * class's touch interception instead of letting them propagate.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.Logger;

public class ShowImageViewPager extends ViewPager {
    public ShowImageViewPager(Context context) {
        this(context, null);
    }

    public ShowImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An exception from the base interception is logged and treated as not intercepting, so
        // the gesture stays with the child view.
        try {
            if (isEnabled()) {
                if (super.onInterceptTouchEvent(ev)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.log("ShowImageViewPager", new Object[]{"onInterceptTouchEvent: ", e});
            return false;
        }
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            return super.onTouchEvent(ev);
        }
        // While disabled, the event is reported as consumed, but no paging happens.
        return true;
    }
}
