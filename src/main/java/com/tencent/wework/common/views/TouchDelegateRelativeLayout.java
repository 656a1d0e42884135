/*
 * A RelativeLayout that offers each touch stage (dispatch, intercept, touch) to an optional
 * delegate first. If the delegate returns true the stage counts as handled and the normal
 * RelativeLayout logic is skipped; if it returns false or none is set, the normal logic runs.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchDelegateRelativeLayout extends RelativeLayout {
    private TouchDelegate touchDelegate;

    public interface TouchDelegate {
        boolean dispatchTouchEvent(MotionEvent motionEvent);

        boolean onInterceptTouchEvent(MotionEvent motionEvent);

        boolean onTouchEvent(MotionEvent motionEvent);
    }

    public TouchDelegateRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchDelegateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDelegateRelativeLayout(Context context) {
        super(context);
    }

    public void setTouchDelegate(TouchDelegate touchDelegate) {
        this.touchDelegate = touchDelegate;
    }

    /**
     * Clears the delegate only if it is the same instance, so an owner removing its own delegate
     * cannot drop one set later by someone else.
     */
    public void removeTouchDelegate(TouchDelegate touchDelegate) {
        if (this.touchDelegate == touchDelegate) {
            this.touchDelegate = null;
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A delegate that consumes here also keeps the event from reaching this layout's intercept
        // and touch steps and its children.
        if (this.touchDelegate == null || !this.touchDelegate.dispatchTouchEvent(ev)) {
            return super.dispatchTouchEvent(ev);
        }
        return true;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.touchDelegate == null || !this.touchDelegate.onInterceptTouchEvent(ev)) {
            return super.onInterceptTouchEvent(ev);
        }
        return true;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (this.touchDelegate == null || !this.touchDelegate.onTouchEvent(ev)) {
            return super.onTouchEvent(ev);
        }
        return true;
    }
}
