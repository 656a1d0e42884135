/*
 * Turns the tool panel into a slide tab at the left screen edge. Its own window defaults put it at
 * x 0 and 140 dp above SCREEN_HEIGHT, and add full-screen layout to the parent's flags.
 * attachToWindow inflates the layout and adds the view to the window manager, logging any failure.
 * onTouchEvent calls the button listener on a confirmed single tap. It also calls it once per
 * gesture when the finger moves more than swipeThreshold to the right of where it went down.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Build;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import unnamed.ResourceUtil;
import unnamed.Logger;

public class ToolPanelSlideView extends ToolPanelFloatingView
{
    /**
     * 25 dp converted to pixels once, when the class loads.
     */
    private static final int swipeThreshold = ResourceUtil.dp(25f);
    static final WindowManager.LayoutParams defaultLayoutParams2 = new WindowManager.LayoutParams();
    static
    {
        defaultLayoutParams2.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        defaultLayoutParams2.format = PixelFormat.RGBA_8888;
        defaultLayoutParams2.width = WindowManager.LayoutParams.WRAP_CONTENT;
        defaultLayoutParams2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        defaultLayoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
        defaultLayoutParams2.x = 0;
        defaultLayoutParams2.y = SCREEN_HEIGHT - ResourceUtil.dp(140);
        defaultLayoutParams2.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL //窗口区域外收到的触屏给下层窗口
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //不获得焦点
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN; // 在整个屏幕内布局
    }

    private View rootView;
    private PointF startTouch;

    public ToolPanelSlideView(Context context)
    {
        super(context);
        // Runs after the parent constructor, so these values replace the ones the parent copied
        // in.
        mWmLayoutParams.copyFrom(defaultLayoutParams2);
    }

    public void attachToWindow()
    {
        Logger.verbose("ToolPanelSlideView", "attachToWindow");
        try
        {
            // An exception from inflation or from addView is caught and logged, not thrown to the
            // caller.
            inflateView();
            mWindowManager.addView(this, mWmLayoutParams);
        }
        catch (Exception e)
        {
            Logger.error("ToolPanelSlideView", "attachToWindow err: ", e);
        }
    }

    @Override
    public void updateDragPosition(int x, int y)
    {
        if ((mAlwaysInTapRegion))
        {
            int deltaX = Math.abs(x - mDownPosition.x);
            int deltaY = Math.abs(y - mDownPosition.y);
            if (deltaX > mTouchSlop || deltaY > mTouchSlop)
                mAlwaysInTapRegion = false;
        }
        else
        {
            // Unlike the parent, here the panel's vertical centre, not its bottom, follows the
            // finger.
            updateLocationInScreen(mWmLayoutParams.x, y - getMeasuredHeight() / 2);
        }
    }

    @Override
    public void inflateView()
    {
        // Replaces the parent's inflateView without calling it, so only the container is looked up
        // here and the parent's icon and tip fields are not bound.
        rootView = LayoutInflater.from(getContext()).inflate(2131495838, this, true);
        rootView = rootView.findViewById(2131303211);
    }

    private GestureDetector mGestureDetector;
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        final int action = event.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                if (mGestureDetector == null)
                {
                    // The detector is created on the first down only and reused for every later
                    // event.
                    mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener()
                    {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e)
                        {
                            if (buttonListener != null)
                                buttonListener.onButtonClick();

                            return buttonListener != null;
                        }
                    });

                    // Also only on this first down, the right padding grows to 12 dp plus
                    // swipeThreshold plus 20 dp; up, cancel and outside set it back to 12 dp.
                    rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), ResourceUtil.dp(12) + swipeThreshold + ResourceUtil.dp(20), rootView.getPaddingBottom());
                }

                startTouch = new PointF(event.getRawX(), event.getRawY());

                Logger.info("ToolPanelSlideView", "onTouchEvent mStartTouch", startTouch);
                break;

            case MotionEvent.ACTION_MOVE:
                if (startTouch == null)
                    break;

                // Example: with swipeThreshold at 50 px, a move 40 px right is ignored, while one
                // 60 px right fires the listener.
                float offset = event.getRawX() - startTouch.x;
                if (offset <= 0 || offset <= swipeThreshold) // ignore leftward and small slides
                    break;

                Logger.info("ToolPanelSlideView", "onTouchEvent offset", offset);
                // Clearing startTouch afterwards makes later moves in this gesture stop at the
                // null check, so a swipe fires at most once.
                if (buttonListener != null)
                    buttonListener.onButtonClick();

                // reset
                startTouch = null;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                startTouch = null;

                rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), ResourceUtil.dp(12), rootView.getPaddingBottom());
                break;
        }

        // Once it exists, the detector sees every event, moves and ups included; when it does not
        // consume one, the parent's handling runs.
        return (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) || super.onTouchEvent(event);
    }
}
