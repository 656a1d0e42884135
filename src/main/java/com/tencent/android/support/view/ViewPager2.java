/*
 * Works as a ViewPager with one extra switch, mEnableSwipe, that gates both touch interception and
 * touch handling, so turning it off stops swiping.
 */
package com.tencent.android.support.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for com.tencent.android.support.view.ViewPager2 (the maker's support-library additions):
 * a ViewPager whose swiping can be turned off.
 */
public class ViewPager2 extends ViewPager {
    /**
     * Starts true, so swiping works until setEnableSwipe(false) is called.
     */
    private boolean mEnableSwipe = true;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableSwipe(boolean enable) {
        mEnableSwipe = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, super is never called and false is returned, so child views keep the
        // gesture.
        return mEnableSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mEnableSwipe && super.onTouchEvent(ev);
    }
}
