/*
 * BaseLinearLayout that paints a text watermark over its content after its own drawing. The
 * WaterMarkDrawable is created on the first non-empty text and then kept. It is resized to the
 * measured size before every draw and after each layout reported through onSelfLayoutFinished.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import unnamed.WaterMarkDrawable;

public class WaterMaskLinearLayout extends BaseLinearLayout implements WaterMarkDrawable.WaterMaskListener {
    private WaterMarkDrawable waterMask;

    public WaterMaskLinearLayout(Context context) {
        super(context);
    }

    public WaterMaskLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (waterMask != null) {
            waterMask.updateSize(getMeasuredWidth(), getMeasuredHeight());
            waterMask.drawWaterMask(canvas);
        }
    }

    @Override
    public void onSelfLayoutFinished() {
        super.onSelfLayoutFinished();

        if (waterMask != null) {
            waterMask.updateSize(getMeasuredWidth(), getMeasuredHeight());
            invalidate();
        }
    }

    @Override
    public void setTextWaterMask(CharSequence waterMaskTextParam, Rect paddingRect) {
        // Empty text never creates the drawable, but an existing drawable still receives it
        // together with the padding.
        if (!TextUtils.isEmpty(waterMaskTextParam) && waterMask == null) {
            waterMask = new WaterMarkDrawable(getMeasuredWidth(), getMeasuredHeight());
        }

        if (waterMask != null) {
            waterMask.setWaterMaskText(waterMaskTextParam);
            waterMask.setPadding(paddingRect);
        }
        // Redraws even when no drawable exists.
        invalidate();
    }


}
