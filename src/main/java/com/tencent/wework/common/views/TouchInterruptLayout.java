/*
 * A RelativeLayout that keeps an intercept listener set from outside; the listener interface
 * declares no methods, and interception follows the default RelativeLayout behavior.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchInterruptLayout extends RelativeLayout {
    private OnInterceptTouchEventListener interceptListener;
    public interface OnInterceptTouchEventListener {
    }

    public TouchInterruptLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchInterruptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterruptLayout(Context context) {
        super(context);
    }

    /**
     * Replaces any listener set before; passing null clears it.
     */
    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener l) {
        this.interceptListener = l;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
