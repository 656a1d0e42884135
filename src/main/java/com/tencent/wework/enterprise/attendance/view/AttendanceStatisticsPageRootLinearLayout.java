/*
 * Root layout that watches touches on their way to its children and calls
 * OnExpandListener.onExpand once when a drag that began above fragmentContainerTop moves far
 * enough downward. onInterceptTouchEvent only records state and always takes its return value from
 * the superclass, so children keep receiving events. Once the expand has fired, onTouchEvent
 * consumes any events that reach this layout until ACTION_UP clears the flag.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class AttendanceStatisticsPageRootLinearLayout extends LinearLayout {
    private boolean expandTriggered;
    private OnExpandListener listener;
    private float touchDownY;
    private boolean touchingCalendarLine;
    /**
     * A y position in this view's coordinates, compared with the touch's y; touches that start
     * above it count as on the calendar line.
     */
    private int fragmentContainerTop = 214;

    public interface OnExpandListener {
        void onExpand();
    }

    public AttendanceStatisticsPageRootLinearLayout(Context context) {
        super(context);
        this.touchDownY = 0.0f;
        this.touchingCalendarLine = false;
        this.expandTriggered = false;
        this.listener = null;
    }

    public AttendanceStatisticsPageRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchDownY = 0.0f;
        this.touchingCalendarLine = false;
        this.expandTriggered = false;
        this.listener = null;
    }

    public AttendanceStatisticsPageRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchDownY = 0.0f;
        this.touchingCalendarLine = false;
        this.expandTriggered = false;
        this.listener = null;
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug("AttendanceStatisticsPageRootLinearLayout", new Object[]{"AttendanceStatisticsPageRootLinearLayout.onInterceptTouchEvent", Integer.valueOf(ev.getAction()), Float.valueOf(ev.getY()), "isTouchCalendarLine", Boolean.valueOf(this.touchingCalendarLine), "hasTriggerExpand", Boolean.valueOf(this.expandTriggered)});
        // Other actions change no state. DOWN resets
        // touchingCalendarLine, but only UP clears expandTriggered.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownY = ev.getY();
                // Example: with the default of 214, a touch going down at y 150 starts a
                // calendar-line drag, and one at y 300 does not.
                if (ev.getY() < this.fragmentContainerTop) {
                    this.touchingCalendarLine = true;
                    break;
                } else {
                    this.touchingCalendarLine = false;
                    break;
                }
            case MotionEvent.ACTION_UP:
                this.expandTriggered = false;
                this.touchingCalendarLine = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touchingCalendarLine) {
                    // Measured from the DOWN position, not from the last MOVE, so the distance
                    // covers the whole gesture so far.
                    float diff = ev.getY() - this.touchDownY;
                    // Dragging down far enough from the calendar line expands it
                    if (diff > ResourceUtil.toPx(60.0f)) {
                        Logger.debug("AttendanceStatisticsPageRootLinearLayout", new Object[]{"AttendanceStatisticsPageRootLinearLayout.onInterceptTouchEvent", "trigger expand"});
                        // expandTriggered limits the callback to once per gesture; with no
                        // listener nothing fires and the flag stays false, so later moves keep
                        // checking.
                        if (!this.expandTriggered && this.listener != null) {
                            this.listener.onExpand();
                            this.expandTriggered = true;
                            break;
                        }
                    }
                }
                break;
        }
        // This method never returns true on its own, so interception is left to LinearLayout's
        // default.
        return super.onInterceptTouchEvent(ev);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent ev) {
        // After the expand, events that reach this layout are consumed so they get no default
        // handling.
        if (this.expandTriggered) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Takes effect from the next ACTION_DOWN.
     */
    public void setFragmentContainerTop(int fragmentContainerTop) {
        this.fragmentContainerTop = fragmentContainerTop;
    }

    public void setListener(OnExpandListener listener) {
        this.listener = listener;
    }
}
