/*
 * Draws a semicircular ring chart in which each colored segment takes a share of a 180-degree
 * sweep in proportion to its count. setData keeps only segments with positive counts and redraws.
 * onDraw paints a base half-disc, then each segment as a pie wedge with a thin divider in the
 * background color before all but the first, then covers the center with a background-colored
 * half-disc so only a band about ringWidth wide stays visible. process scales every wedge, and
 * startAnimation drives it from 0 to 1 over one second, with the listener callbacks keeping a
 * second animation from starting mid-run.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class AttendanceRingChartView extends View implements Animation.AnimationListener {
    private int backgroundColor;
    private int backgroundColorPressed;
    private float dividerWidth;
    /**
     * Created lazily in onDraw and reused; its bounds are reset and then changed during every
     * draw.
     */
    private RectF arcRect = null;
    private boolean animating;
    /**
     * Total sweep in degrees shared by all segments; 180 gives a half ring.
     */
    private final float fullSweep;
    private Paint mPaint;
    /**
     * Fraction of each segment's sweep that is drawn, 1 for full; the animation moves it from 0 to
     * 1.
     */
    private float process;
    private int ringWidth;
    private List<Segment> segments;
    private float startAngle;

    public static class Segment {
        int color;
        int count;

        /**
         * The defaults assigned first are always overwritten by the arguments.
         */
        public Segment(int count, int color) {
            this.count = 0;
            this.color = 0xFF000000;
            this.count = count;
            this.color = color;
        }
    }

    public AttendanceRingChartView(Context context) {
        super(context);
        this.segments = null;
        this.mPaint = null;
        this.dividerWidth = 1.5f;
        this.startAngle = -90.0f;
        this.ringWidth = 20;
        this.process = 1.0f;
        this.fullSweep = 180.0f;
        this.backgroundColor = ResourceUtil.getColor(2131100756);
        this.backgroundColorPressed = ResourceUtil.getColor(2131100678);
        init();
    }

    public AttendanceRingChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.segments = null;
        this.mPaint = null;
        this.dividerWidth = 1.5f;
        this.startAngle = -90.0f;
        this.ringWidth = 20;
        this.process = 1.0f;
        this.fullSweep = 180.0f;
        this.backgroundColor = ResourceUtil.getColor(2131100756);
        this.backgroundColorPressed = ResourceUtil.getColor(2131100678);
        init();
    }

    public AttendanceRingChartView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.segments = null;
        this.mPaint = null;
        this.dividerWidth = 1.5f;
        this.startAngle = -90.0f;
        this.ringWidth = 20;
        this.process = 1.0f;
        this.fullSweep = 180.0f;
        this.backgroundColor = ResourceUtil.getColor(2131100756);
        this.backgroundColorPressed = ResourceUtil.getColor(2131100678);
        init();
    }

    private void init() {
        Paint paint = new Paint();
        this.mPaint = paint;
        paint.setAntiAlias(true);
    }

    @Override // android.view.View
    protected void dispatchSetPressed(boolean active) {
        super.dispatchSetPressed(active);
        // Redraws so the dividers and the center switch between the normal and pressed colors.
        invalidate();
    }

    /**
     * Neither value triggers a redraw by itself; both take effect on the next onDraw.
     */
    public void setRingParams(float startAngle, int ringWidth) {
        this.startAngle = startAngle;
        this.ringWidth = ringWidth;
    }

    public float getProcess() {
        return this.process;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.animating = false;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // Set by this view's own animation through the listener, and checked by startAnimation.
        this.animating = true;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.arcRect == null) {
            this.arcRect = new RectF();
        }
        // The oval is twice the view's height, so only its top half falls inside the view, and an
        // arc from 180 degrees sweeping 180 traces that visible half.
        this.arcRect.right = getMeasuredWidth();
        this.arcRect.bottom = getMeasuredHeight() * 2;
        RectF rectF = this.arcRect;
        rectF.top = 0.0f;
        rectF.left = 0.0f;
        this.mPaint.setColor(ResourceUtil.getColor(2131100714));
        canvas.drawArc(this.arcRect, 180.0f, this.fullSweep, true, this.mPaint);
        float sweep = this.startAngle;
        if (this.segments != null) {
            int totalCount = 0;
            // setData keeps only positive counts, so totalCount is positive whenever the loop
            // below runs.
            for (Segment segment : this.segments) {
                totalCount += segment.count;
            }
            for (int i = 0; i < this.segments.size(); i++) {
                Segment segment = this.segments.get(i);
                // Example: counts 3 and 1 give a total of 4, so the wedges sweep 135 and 45
                // degrees at process 1, and 67.5 and 22.5 degrees at process 0.5.
                float sweepAngle = ((segment.count * 1.0f) / totalCount) * this.fullSweep * this.process;
                this.mPaint.setColor(segment.color);
                this.arcRect.right = getMeasuredWidth();
                this.arcRect.bottom = getMeasuredHeight() * 2;
                RectF rect = this.arcRect;
                rect.top = 0.0f;
                rect.left = 0.0f;
                // sweep starts at startAngle and grows by each wedge drawn, so each wedge begins
                // where the previous one ended, offset by fullSweep; with startAngle 0 the first
                // starts at 180, the left end of the visible half.
                float realStartAngle = this.fullSweep + sweep;
                canvas.drawArc(this.arcRect, realStartAngle, sweepAngle, true, this.mPaint);
                if (isPressed()) {
                    this.mPaint.setColor(this.backgroundColorPressed);
                } else {
                    this.mPaint.setColor(this.backgroundColor);
                }
                // The rect grows by one pixel on every side so the divider wedge reaches slightly
                // past the segment's edge; the next iteration resets the bounds before drawing.
                this.arcRect.left -= 1.0f;
                this.arcRect.top -= 1.0f;
                this.arcRect.right += 1.0f;
                this.arcRect.bottom += 1.0f;
                // Divider before every segment except the first
                if (i > 0) {
                    // The divider is a dividerWidth-degree wedge in the background color laid over
                    // the start of this segment, which is its boundary with the previous one.
                    canvas.drawArc(this.arcRect, realStartAngle, this.dividerWidth, true, this.mPaint);
                }
                sweep += sweepAngle;
            }
        }
        RectF rect = this.arcRect;
        // Shrinking the rect by ringWidth on each side makes the final half-disc cover the center
        // and leave a band about ringWidth wide; when segments were drawn, the rect starts one
        // pixel larger.
        rect.right -= this.ringWidth;
        rect.left += this.ringWidth;
        rect.top += this.ringWidth;
        rect.bottom -= this.ringWidth;
        if (isPressed()) {
            this.mPaint.setColor(this.backgroundColorPressed);
        } else {
            this.mPaint.setColor(this.backgroundColor);
        }
        canvas.drawArc(this.arcRect, 180.0f, this.fullSweep, true, this.mPaint);
    }

    public void setBackgroundDrawColor(int color) {
        this.backgroundColor = color;
    }

    public void setBackgroundDrawColorWhenPressed(int color) {
        this.backgroundColorPressed = color;
    }

    /**
     * The list is replaced by a filtered copy, so later changes to the caller's list are not seen;
     * null clears the segments and leaves only the base and the center.
     */
    public void setData(List<Segment> segments) {
        this.segments = segments;
        if (this.segments != null) {
            List<Segment> filterSegments = new ArrayList<>();
            for (Segment segment : this.segments) {
                if (segment.count > 0) {
                    filterSegments.add(segment);
                }
            }
            this.segments = filterSegments;
        }
        invalidate();
    }

    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    /**
     * Redraws at once, so callers can set the fill directly instead of using startAnimation.
     */
    public void setProcess(float process) {
        this.process = process;
        invalidate();
    }

    /**
     * Ignored while an earlier run is still going, as tracked by onAnimationStart and
     * onAnimationEnd.
     */
    public void startAnimation() {
        if (this.animating) {
            return;
        }
        Animation animation = new Animation() {
            @Override // android.view.animation.Animation
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                Logger.debug("AttendanceRingChartView", new Object[]{"AttendanceRingChartView.applyTransformation", Float.valueOf(interpolatedTime)});
                // interpolatedTime goes from 0 to 1 over the one-second duration, so the wedges
                // grow from nothing to full size.
                AttendanceRingChartView.this.process = interpolatedTime;
                AttendanceRingChartView.this.invalidate();
            }
        };
        animation.setAnimationListener(this);
        animation.setDuration(1000L);
        // Hands the animation to View's startAnimation overload that takes an Animation argument,
        // not to this method.
        startAnimation(animation);
    }
}
