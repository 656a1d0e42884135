/*
 * ImageView that paints a text watermark over its image. The WaterMarkDrawable is created once, on
 * the first size change with a non-zero area, at the measured size of that moment. Text set
 * earlier is stored and applied at creation; text set later goes straight to the drawable.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.WaterMarkDrawable;

/**
 * 水印图片
 */

public class WaterMaskImageView extends ImageView {
    private boolean initialized;

    private WaterMarkDrawable waterMask;
    private CharSequence waterMaskText;

    public WaterMaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData(context, attrs);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    public void initView() {
        if (waterMask == null) {
            waterMask = new WaterMarkDrawable(getMeasuredWidth(), getMeasuredHeight());
            waterMask.setWaterMaskText(waterMaskText);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (waterMask != null) {
            waterMask.drawWaterMask(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The flag keeps later size changes from recreating or resizing the drawable.
        if (!initialized) {
            if (w * h > 0) {
                initView();
                initialized = true;
            }
        }
    }

    public void setWaterMask(CharSequence watermask) {
        // Stored even when no drawable exists yet, so initView can apply it.
        this.waterMaskText = watermask;
        if (waterMask != null) {
            waterMask.setWaterMaskText(watermask);
        }
        invalidate();
    }
}
