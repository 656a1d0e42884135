/*
 * Grid view that by default measures tall enough to lay out every item instead of scrolling, and
 * that can be told to reject all touch events.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.GridView;

public class GroupSettingGridView extends GridView {

    public GroupSettingGridView(Context context) {
        this(context, null);
    }

    public GroupSettingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops the event for this grid and all its cells, so the parent sees it
        // as unhandled.
        if (this.touchBlocked) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean touchBlocked = false;

    public void setTouchBlocked(boolean touchBlocked) {
        this.touchBlocked = touchBlocked;
    }

    /** Whether the grid grows to show every item (the default) rather than scroll. */
    private boolean expandable = true;

    /**
     * requestLayout makes the new mode take effect at the next measure pass.
     */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        requestLayout();
    }

    /**
     * Both methods are aliases of setExpandable.
     */
    public void setFullyExpanded(boolean expandable) { setExpandable(expandable); }

    public void setExpanded(boolean expandable) { setExpandable(expandable); }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Integer.MAX_VALUE >> 2 keeps the size within the 30 bits a MeasureSpec reserves for size;
     * the top two bits hold the mode and would otherwise be overwritten.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.expandable) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Measure with an effectively unbounded height so all items are laid out
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
