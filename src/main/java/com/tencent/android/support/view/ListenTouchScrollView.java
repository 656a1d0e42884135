package com.tencent.android.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Stand-in for com.tencent.android.support.view.ListenTouchScrollView (the maker's support-library additions):
 * a scroll view that shows each intercepted touch to a listener
 * first, and whose scrolling can be turned off.
 */
public class ListenTouchScrollView extends ScrollView {
    private View.OnTouchListener mInterceptListener;
    private boolean mScrollable = true;

    public ListenTouchScrollView(Context context) {
        super(context);
    }

    public ListenTouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEventListener(View.OnTouchListener listener) {
        mInterceptListener = listener;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mInterceptListener != null && mInterceptListener.onTouch(this, ev)) {
            return true;
        }
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
