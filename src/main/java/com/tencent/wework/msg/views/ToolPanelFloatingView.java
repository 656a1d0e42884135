/*
 * Runs a small tool panel as its own overlay window on top of FloatingViewGroup. A static block
 * fills one shared set of window parameters: overlay type from Android O on and phone type before
 * it, wrap-content size, top-left gravity, and a start at x SCREEN_WIDTH and y 104 dp above
 * SCREEN_HEIGHT. Each instance copies those parameters into mWmLayoutParams. inflateView loads the
 * layout, finds the two icons and the tip, and ends in single mode. setCouple, setSingle and
 * setSingleDelay then switch which of those views are shown, the first and last posting a delayed
 * relayout. Dragging moves the window only vertically, once the finger leaves the tap slop.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.wework.common.views.floating.FloatingViewGroup;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;

public class ToolPanelFloatingView extends FloatingViewGroup
{
    protected ButtonListener buttonListener;
    /**
     * Shared by all instances and only copied from, so changing one panel's mWmLayoutParams leaves
     * the defaults untouched.
     */
    static final WindowManager.LayoutParams defaultLayoutParams = new WindowManager.LayoutParams();
    static
    {
        defaultLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        defaultLayoutParams.format = PixelFormat.RGBA_8888;
        defaultLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        defaultLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        defaultLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        defaultLayoutParams.x = SCREEN_WIDTH;
        defaultLayoutParams.y = SCREEN_HEIGHT - ResourceUtil.dp(104);
        defaultLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL //窗口区域外收到的触屏给下层窗口
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; //不获得焦点

        expandedWidth = ResourceUtil.dp(300);
        collapsedWidth = ResourceUtil.dp(120);
        collapsedX = SCREEN_WIDTH - ResourceUtil.dp(120);
    }

    static final int expandedWidth;
    static final int collapsedWidth;
    static final int collapsedX;

    // Is in couple-mode?
    private boolean isCouple = false;

    private View rootView;

    private int vMargin = 0;
    private int hMargin = 0;

    private ImageView rightIcon;
    private ImageView leftIcon;

    private View tipView;

    public ToolPanelFloatingView(Context context)
    {
        super(context);
        // copyFrom copies the defaults' values into this panel's own parameters.
        mWmLayoutParams.copyFrom(defaultLayoutParams);
    }

    private int mode = 0;

    public interface ButtonListener
    {
        void onButtonClick();
    }

    public void updateDragPosition(int x, int y)
    {
        // Until the finger moves past mTouchSlop on either axis from the down point, the gesture
        // still counts as a tap and the window stays put; e.g. with a slop of 16, a move of 10
        // across and 20 down ends tap mode.
        if (mAlwaysInTapRegion)
        {
            int deltaX = Math.abs(x - mDownPosition.x);
            int deltaY = Math.abs(y - mDownPosition.y);
            if (deltaX > mTouchSlop || deltaY > mTouchSlop)
                mAlwaysInTapRegion = false;
        }
        else
        {
            // x is kept, so the panel moves only up and down, with its bottom edge placed at the
            // finger's y.
            updateLocationInScreen(mWmLayoutParams.x, y - getMeasuredHeight());
        }
    }

    public void inflateView()
    {
        // inflate with attachToRoot true adds the layout under this view and returns this view, so
        // the inner container is then looked up by id.
        rootView = LayoutInflater.from(getContext()).inflate(2131495837, this, true);
        rootView = rootView.findViewById(2131303211);

        if (vMargin != 0 || hMargin != 0)
        {
            try
            {
                // The cast throws if the container's layout params are not margin params; the
                // exception is swallowed and the margins stay as inflated.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)rootView.getLayoutParams();
                params.leftMargin = hMargin;
                params.rightMargin = hMargin;
                params.topMargin = vMargin;
                params.bottomMargin = vMargin;
            }
            catch(Exception ignored)
            {}
        }

        leftIcon = (ImageView) rootView.findViewById(2131297051);
        rightIcon = (ImageView) rootView.findViewById(2131297052);
        tipView = rootView.findViewById(2131298784);


        animationDuration = 200;

        // A freshly inflated panel starts with the left icon and tip shown and the right icon
        // hidden.
        setSingle();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    public void onViewAdded(View child)
    {
        super.onViewAdded(child);
    }

    @Override
    public void onViewRemoved(View child)
    {
        super.onViewRemoved(child);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public boolean performClick()
    {
        Logger.debug("ToolPanelFloatingView", "performClick ", mDownPosition.x, mDownPosition.y, floatingOffset);

        return super.performClick();
    }

    public void setButtonListener(ButtonListener listener)
    {
        this.buttonListener = listener;
    }

    public void setCouple()
    {
        ViewUtils.hide(leftIcon);
        ViewUtils.hide(rightIcon);
        ViewUtils.hide(tipView);
        isCouple = true;

        // Relayout is posted 50 ms later instead of running at once after the three views are
        // hidden.
        ThreadUtil.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                relayout();
            }
        }, 50);
    }

    public void setSingle()
    {
        ViewUtils.show(leftIcon);
        ViewUtils.hide(rightIcon);
        ViewUtils.show(tipView);
        isCouple = false;
    }

    public void setSingleDelay()
    {
        // Unlike setSingle, this ends with the right icon shown and the left one hidden; isCouple
        // stays true until the 200 ms step runs, and the relayout at 300 ms comes after that step.
        ViewUtils.hide(leftIcon);
        ThreadUtil.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                ViewUtils.show(rightIcon);
                ViewUtils.show(tipView);
                isCouple = false;
            }
        }, 200);

        ThreadUtil.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                relayout();
            }
        }, 300);
    }

    // Ignore it if it is visible already.
    @Override
    public void show()
    {
        if (getVisibility() != VISIBLE)
            super.show();
    }
}
