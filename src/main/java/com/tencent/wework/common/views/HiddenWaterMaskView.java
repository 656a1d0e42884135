/*
 * Places an ImageView directly on the hosting activity's decor view, below the status bar plus a
 * fixed dimension. The constructor takes the decor view only when the context is an Activity; show
 * and attachToWindow then add the view with wrap-content parameters, and setVid stores an id as
 * text.
 */
package com.tencent.wework.common.views;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class HiddenWaterMaskView extends ImageView {
    private static final int availableHeight;
    private static final int screenWidth;
    private static final int topMargin;
    private FrameLayout decorView;
    private String vid;

    public HiddenWaterMaskView(Context context) {
        super(context);
        // Any other context leaves decorView null, and attachToWindow then only logs.
        if (context instanceof Activity) {
            this.decorView = (FrameLayout)((Activity)context).getWindow().getDecorView();
        }
    }

    static {
        screenWidth = ResourceUtil.getScreenWidth();
        // Screen height below the status bar and the same extra dimension that topMargin adds.
        availableHeight = ResourceUtil.getScreenHeight() - ResourceUtil.getStatusBarHeight() - ResourceUtil.getDimensionPixelSize(2131167022);
        topMargin = ResourceUtil.getStatusBarHeight() + ResourceUtil.getDimensionPixelSize(2131167022);
    }

    private void prepare() {
    }

    public static HiddenWaterMaskView create(Context context) {
        HiddenWaterMaskView view = new HiddenWaterMaskView(context);
        return view;
    }

    private FrameLayout.LayoutParams getWmLayoutParams() {
        // Wrap-content size, with the top margin pushing the view below the status bar band and
        // the left edge flush.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        params.leftMargin = 0;
        return params;
    }

    public void attachToWindow() {
        Logger.v("WaterMaskWindow", new Object[]{"attachToWindow"});
        if (this.decorView == null) {
            Logger.v("WaterMaskWindow", new Object[]{"attachToDecorView", "WindowDecorView is null"});
        } else {
            try {
                this.prepare();
                this.setScaleType(ScaleType.CENTER);
                // An exception from addView, such as adding a view that already has a parent, is
                // logged rather than thrown.
                this.decorView.addView(this, this.getWmLayoutParams());
            } catch (Exception e) {
                Logger.error("WaterMaskWindow", new Object[]{"attachToWindow err: ", e});
            }

        }
    }

    /** Puts the mask onto the activity's window. */
    public void show() {
        attachToWindow();
    }

    public void setVid(long vid) {
        Logger.v("WaterMaskWindow", new Object[]{"setVid", vid});
        this.vid = String.valueOf(vid);
    }
}
