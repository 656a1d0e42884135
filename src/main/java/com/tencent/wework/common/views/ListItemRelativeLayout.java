/*
 * A RelativeLayout whose pressed look can be locked on until the current touch ends or a long
 * click fires. setPressed always records the latest requested state but ignores unpress requests
 * while the lock is on. Touch end and long click release the lock and apply the recorded state.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ListItemRelativeLayout extends RelativeLayout {
    private boolean pressLocked;
    private boolean pressedState;

    public ListItemRelativeLayout(final Context context) {
        super(context);
    }

    public ListItemRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: after lockPressed, a call to setPressed(false) leaves the view pressed. At
     * ACTION_UP the lock clears and the stored false is applied.
     */
    public void lockPressed() {
        this.pressLocked = true;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Masking drops the pointer-index bits before the action is compared.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressLocked = false;
            this.setPressed(pressedState);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performLongClick() {
        pressLocked = false;
        this.setPressed(pressedState);
        return super.performLongClick();
    }

    @Override
    public void setPressed(final boolean pressed) {
        // The request is recorded even when the lock makes it ignored, so the release can apply it
        // later.
        pressedState = pressed;
        if (pressLocked && !pressed) {
            return;
        }
        // Skips calls that would not change the state.
        if (this.isPressed() == pressed) {
            return;
        }
        super.setPressed(pressed);
    }
}
