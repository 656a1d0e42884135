/*
 * Draws a round progress indicator: a stroked ring in the background color, with either an open
 * arc or a filled wedge inside it whose sweep is progress/max of a full turn. setMax and
 * setProgress store values under the object's lock, and setProgress calls postInvalidate so the
 * next onDraw shows the new value. All geometry comes from the view's width only, so the view is
 * drawn as if it were square.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceUtil;

public class RoundProgressBar extends View
{
    private Paint mPaint;
    private int style;
    RectF arcRect;
    private int progressColor;
    private int backColor;
    private float strokeWidth;
    private int progress;
    /**
     * Starts at 100 in the constructor; setProgress keeps progress within 0..max.
     */
    private int max;

    public RoundProgressBar(final Context context) {
        this(context, null);
    }

    public RoundProgressBar(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public RoundProgressBar(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.arcRect = new RectF();
        this.mPaint = new Paint();
        this.backColor = ResourceUtil.getColor(2131101760);
        this.progressColor = ResourceUtil.getColor(2131101760);
        this.strokeWidth = ResourceUtil.getDimension(2131166891);
        this.max = 100;
        // Style 1 picks the filled wedge in onDraw, style 0 the open arc.
        this.style = 1;
    }

    public int getMax() {
        synchronized (this) {
            return this.max;
        }
    }

    public int getProgress() {
        synchronized (this) {
            return this.progress;
        }
    }

    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int center = this.getWidth() / 2;
        // Pulled in by half the stroke so the ring's outer edge meets the view edge; width 100 and
        // stroke 10 give center 50, radius 45, ring spanning radii 40 to 50.
        final int radius = (int)(center - this.strokeWidth / 2.0f);
        this.mPaint.setColor(this.backColor);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(this.strokeWidth);
        this.mPaint.setAntiAlias(true);
        canvas.drawCircle((float)center, (float)center, (float)radius, this.mPaint);
        this.mPaint.setStrokeWidth(this.strokeWidth);
        this.mPaint.setColor(this.progressColor);
        // The square stays centered on center; for width 100 and stroke 10 its corners are (15,15)
        // and (85,85), radius 35, and the half stroke of FILL_AND_STROKE adds 5, so the wedge
        // reaches radius 40, the ring's inner edge.
        this.arcRect.set((float)((center - radius) * 3), (float)((center - radius) * 3), (float)(-center + radius * 3), (float)(-center + radius * 3));
        switch (this.style) {
            case 0: {
                this.mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(this.arcRect, 0.0f, (float)(this.progress * 360 / this.max), false, this.mPaint);
                break;
            }
            case 1: {
                // Filled pie slice starting from the top
                this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (this.progress != 0) {
                    // Angle 270 is twelve o'clock on an Android canvas, and the sweep uses integer
                    // division, e.g. progress 25 of max 100 gives 90 degrees clockwise; useCenter
                    // true closes the arc into a wedge.
                    canvas.drawArc(this.arcRect, 270.0f, (float)(this.progress * 360 / this.max), true, this.mPaint);
                    break;
                }
                break;
            }
        }
    }

    public void setFail() {
    }

    public void setMax(final int max) {
        synchronized (this) {
            if (max < 0) {
                throw new IllegalArgumentException("max not less than 0");
            }
            this.max = max;
        }
    }

    public void setProgress(final int value) {
        synchronized (this) {
            if (value < 0) {
                throw new IllegalArgumentException("progress not less than 0");
            }
            int progress = value;
            // Values above max are clamped to max rather than rejected.
            if (value > this.max) {
                progress = this.max;
            }
            if (progress <= this.max) {
                this.progress = progress;
                this.postInvalidate();
            }
        }
    }
}
