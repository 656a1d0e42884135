/*
 * Holds the touch event currently being dispatched through this layout in a static field, so code
 * running during that dispatch can compare an event's pointer count with the one the layout
 * received. The field is set before the superclass dispatch and cleared in a finally block, so it
 * is null outside any dispatch.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FirstTouchTargetChecker extends BaseRelativeLayout {
    public FirstTouchTargetChecker(Context context) {
        super(context);
    }

    public FirstTouchTargetChecker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstTouchTargetChecker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static MotionEvent dispatchingEvent = null;

    /**
     * True only during a dispatch, and only when the dispatched event has more pointers than e;
     * false if either event is null.
     */
    public static boolean hasMorePointersThan(MotionEvent e) {
        if (dispatchingEvent == null || e == null) return false;

        return (dispatchingEvent.getPointerCount() > e.getPointerCount());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        dispatchingEvent = ev;
        try {
            return super.dispatchTouchEvent(ev);
        } finally {
            dispatchingEvent = null;
        }
    }
}
