package com.tencent.wework.common.controller.swipeback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root layout of a screen that can be swiped back. It paints the status bar's foreground over
 * the top of its content, from {@code leftInset} to its right edge, as high as the top system
 * window inset.
 */
public class SwipeBackLayout extends FrameLayout {
    private Drawable statusBarForeground;
    private int statusBarLeftInset;

    public SwipeBackLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setAppStatusBarForegroundDrawable(Drawable drawable, int leftInset) {
        statusBarForeground = drawable;
        statusBarLeftInset = leftInset;
        invalidate();
    }

    public void setAppStatusBarForegroundDrawableColor(int color, int leftInset) {
        setAppStatusBarForegroundDrawable(new ColorDrawable(color), leftInset);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (statusBarForeground == null) {
            return;
        }
        int height = getRootWindowInsets() == null ? 0 : getRootWindowInsets().getSystemWindowInsetTop();
        if (height > 0) {
            statusBarForeground.setBounds(statusBarLeftInset, 0, getWidth(), height);
            statusBarForeground.draw(canvas);
        }
    }
}
