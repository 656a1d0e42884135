/*
 * BaseRelativeLayout that paints a text watermark over its content after its own drawing. The
 * WaterMarkDrawable is created lazily on the first non-empty text and kept afterwards. Its size is
 * synced to the measured size in initView and again before every draw.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.WaterMarkDrawable;

public class WaterMaskRelativeLayout extends BaseRelativeLayout implements WaterMarkDrawable.WaterMaskListener {
    private WaterMarkDrawable waterMask;

    public WaterMaskRelativeLayout(Context context) {
        super(context);
    }

    public WaterMaskRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        
        if (waterMask != null) {
            waterMask.updateSize(getMeasuredWidth(), getMeasuredHeight());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (waterMask != null) {
            // Resized before each draw so the watermark matches the current measured size.
            waterMask.updateSize(getMeasuredWidth(), getMeasuredHeight());
            waterMask.drawWaterMask(canvas);
        }
    }

    @Override
    public void setTextWaterMask(CharSequence waterMaskText, Rect paddingRect) {
        // Empty text never creates the drawable; with no drawable the call does nothing, not even
        // a redraw.
        if (!TextUtils.isEmpty(waterMaskText) && waterMask == null) {
            waterMask = new WaterMarkDrawable(getMeasuredWidth(), getMeasuredHeight());
        }

        if (waterMask != null) {
            waterMask.setWaterMaskText(waterMaskText);
            waterMask.setPadding(paddingRect);
            invalidate();
        }
    }
}
