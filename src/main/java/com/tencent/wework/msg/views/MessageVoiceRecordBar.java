/*
 * Turns a press-and-hold gesture on a text bar into numbered states for a listener. The states are
 * 1 on press, 2 after dragging up past the threshold, 3 after dragging down past it, 4 on release
 * and 5 on cancel. handleMove adds up vertical movement since the last change of direction and
 * compares the sum with the threshold. setState reports a state only when it differs from the
 * current one.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class MessageVoiceRecordBar extends ConfigurableTextView {

    /**
     * The 60 dp drag distance converted to pixels once per view. The sign of totalOffset gives the
     * direction.
     */
    private final int threshold = ResourceUtil.dpToPx(60f);
    private int lastY = 0;
    private int totalOffset = 0;
    private boolean movingUp = false;

    private int state = -1; // 一开始默认是-1，方便进行判断，没有任何操作
    private OnVoiceRecordBarTouchListener listener;

    public MessageVoiceRecordBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void handleMove(MotionEvent ev) {
        int y = (int) ev.getRawY();
        int offset = y - lastY;
        // Start accumulating again when the moving direction changes
        if (lastY != 0) {
            // Example with a threshold of 120 px and a press at 500: a move to 480 resets the sum
            // (not moving up yet), giving -20. A move to 400 gives -100, and a move to 370 gives
            // -130, which reports state 2.
            if (movingUp && offset > 0
                    || !movingUp && offset <= 0) {
                totalOffset = 0;
            }
        }
        totalOffset += offset;
        if (totalOffset < -threshold) {
            setState(2);
        } else if (totalOffset > threshold) {
            setState(3);
        }
        // An offset of 0 counts as moving up, matching the reset test above.
        movingUp = (offset <= 0);
        lastY = y;
    }

    private void handleDown(MotionEvent ev) {
        totalOffset = 0;
        lastY = (int) ev.getRawY();
        movingUp = false;
        // Reset so that state 1 is always reported on a new press, whatever the previous gesture
        // left behind.
        state = -1;
        setState(1);
    }

    private void setState(int newState) {
        // Repeated values are dropped, so moves that stay past the threshold report state 2 or 3
        // only once.
        if (newState == state) {
            return;
        }

        if (listener != null) {
            listener.onStateChanged(newState);
        }

        state = newState;
    }

    private void handleUp() {
        setState(4);
    }

    GestureDetector mGestureDetector = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                // Returning true on ACTION_DOWN claims the gesture, so the later move, up and
                // cancel events are delivered to this view.
                result = true;
                Logger.d("MessageVoiceRecordBar", "onTouchEvent ", event.getAction());
                break;

            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;

            case MotionEvent.ACTION_UP:
                handleUp();
                Logger.d("MessageVoiceRecordBar", "onTouchEvent ", event.getAction());
                break;

            case MotionEvent.ACTION_CANCEL:
                setState(5);
                Logger.d("MessageVoiceRecordBar", "onTouchEvent ", event.getAction());
                break;

            default:
                break;
        }

        // The bit-or evaluates both sides, so the superclass always handles the event, and the
        // press is reported as consumed even if the superclass declines it.
        return super.onTouchEvent(event) | result;
    }

    public void setOnVoiceRecordBarTouchLisener(OnVoiceRecordBarTouchListener listener) {
        this.listener = listener;
    }

    public interface OnVoiceRecordBarTouchListener {
        public void onStateChanged(int newState);
    }
}
