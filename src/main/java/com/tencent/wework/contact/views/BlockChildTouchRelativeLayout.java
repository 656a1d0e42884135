/*
 * A RelativeLayout that keeps every touch away from its children, so the whole group reacts to
 * touches as one unit.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BlockChildTouchRelativeLayout extends RelativeLayout {
    public BlockChildTouchRelativeLayout(Context context) {
        super(context);
    }

    public BlockChildTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockChildTouchRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event, including the first down event, sends the gesture to
        // this layout's own onTouchEvent instead of to any child.
        return true;
    }
}
