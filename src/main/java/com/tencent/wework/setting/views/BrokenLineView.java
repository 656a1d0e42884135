/*
 * Draws a V-shaped broken line: from the top-left to a middle vertex that drops with progress,
 * then back up to the top-right, with round dots at the two ends and the vertex. setProgress moves
 * the vertex and triggers a redraw, onMeasure sets how far the vertex may drop, and setProperty
 * changes the paint's color and stroke width.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;

@Keep
public final class BrokenLineView extends View {
    private int color;
    //splitted width
    private float segmentWidth;
    /**
     * Scales the vertex drop: 0 keeps the line flat at halfStroke, 1 drops it by a third of the
     * width.
     */
    private float progress;
    private Paint mPaint;
    private float mStrokeWidth;

    /**
     * Each constructor sets a 10dp stroke and builds mPaint before init, which dereferences it.
     */
    public BrokenLineView(final Context context) {
        super(context);
        this.mStrokeWidth = ResourceUtil.dip2px(10.0f);
        this.color = -7829368;
        this.mPaint = new Paint();
        this.init();
    }

    public BrokenLineView(final Context context, final AttributeSet set) {
        super(context, set);
        this.mStrokeWidth = ResourceUtil.dip2px(10.0f);
        this.color = -7829368;
        this.mPaint = new Paint();
        this.init();
    }

    public BrokenLineView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.mStrokeWidth = ResourceUtil.dip2px(10.0f);
        this.color = -7829368;
        this.mPaint = new Paint();
        this.init();
    }

    private final void init() {
        mPaint.setColor(-7829368);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    /**
     * No clamping is applied; a negative value lifts the vertex above the ends, and values above 1
     * drop it further than a third of the width.
     */
    public final void setProgress(final float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 300, stroke 10 gives centerX = 150, halfStroke = 5, segmentWidth = 100.
        // Progress 0.5 then gives lineY = 55 and endX = 295.
        final float centerX = this.getWidth() / 2.0f;
        final float halfStroke = this.mStrokeWidth / 2.0f;
        final float lineY = halfStroke + this.segmentWidth * this.progress;
        final float endX = this.getWidth() - halfStroke;
        // The stroke width is reapplied on every draw from mStrokeWidth.
        this.mPaint.setStrokeWidth(this.mStrokeWidth);
        if (canvas != null) {
            canvas.drawLine(centerX, lineY, endX, halfStroke, this.mPaint);
        }
        if (canvas != null) {
            canvas.drawLine(halfStroke, halfStroke, centerX, lineY, this.mPaint);
        }
        if (canvas != null) {
            // Circles of radius halfStroke cover the line ends and the vertex, since drawLine uses
            // the paint's default butt caps.
            canvas.drawCircle(halfStroke, halfStroke, halfStroke, this.mPaint);
        }
        if (canvas != null) {
            canvas.drawCircle(endX, halfStroke, halfStroke, this.mPaint);
        }
        if (canvas != null) {
            canvas.drawCircle(centerX, lineY, halfStroke, this.mPaint);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on every measure; before the first measure it is 0, so the line stays flat
        // whatever the progress.
        this.segmentWidth = this.getMeasuredWidth() / 3.0f;
    }

    /**
     * No invalidate here, so the change shows on the next draw.
     */
    public final void setProperty(final int color, final float mStrokeWidth) {
        this.color = color;
        this.mStrokeWidth = mStrokeWidth;
        this.mPaint.setColor(color);
        this.mPaint.setStrokeWidth(mStrokeWidth);
    }
}
