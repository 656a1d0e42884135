/*
 * Draws an animated circular progress arc inside whatever bounds it is given, with an optional
 * full-circle track beneath it. All geometry lives in a fixed 294 by 294 unit space centred on the
 * origin, which draw scales to the bounds. Two small holder objects keep the arc's trim fractions
 * and rotation angle. Animators change their values through reflective setters and redraw on every
 * frame. startSpinning or setDeterminateProgress only queue animators; start runs them and stop
 * ends them.
 */
package com.tencent.wework.common.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ResourceUtil;

public class CircleProgressDrawable extends Drawable {
    /**
     * The outer box is 294 units wide and the ring radius is 133 with a 14-unit stroke, so the
     * stroke's outer edge reaches 140 and stays inside the 147 half-width.
     */
    private static final RectF RECT_BOUND = new RectF(-147.0F, -147.0F, 147.0F, 147.0F);
    private static final RectF RECT_PROGRESS = new RectF(-133.0F, -133.0F, 133.0F, 133.0F);
    private int startColor = Color.BLACK;
    private int endColor = Color.BLACK;
    private float startAngle = -90;
    private float sweepAngle = 360;
    private boolean mShowTrack = false;
    private int mTrackColor = 0;

    private ArrayList<Animator> mAnimators;
    private final ValueAnimator.AnimatorUpdateListener mInvalidateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            invalidateSelf();
        }
    };
    /**
     * Field initializers run in declaration order, so this first gradient uses the black defaults
     * above. It runs horizontally across the ring's width, from the left edge at -133 to the right
     * edge at 133.
     */
    LinearGradient gradient = new LinearGradient(
            RECT_PROGRESS.left,
            0,
            RECT_PROGRESS.right, 0,
            startColor,
            endColor,
            Shader.TileMode.CLAMP);
    /**
     * The trim fractions in this object are read on every draw; setDeterminateProgress swaps in a
     * new instance, while the rotation holder is kept for the drawable's whole life.
     */
    private RingPathTransform pathTransform = new RingPathTransform();
    private RingRotation rotation = new RingRotation();
    private Paint mPaint;
    private int mProgressIntrinsicSize;
    private int mStrokeWidth = 14;


    public CircleProgressDrawable() {
        float density = ResourceUtil.appContext.getResources()
                .getDisplayMetrics().density;
        // The intrinsic size is 48dp, for example 96 pixels at density 2.0, and is reported as
        // both width and height.
        this.mProgressIntrinsicSize = Math.round(48.0F * density);

        this.mAnimators = new ArrayList<>();
    }

    private static Animator createProgressAnimator(RingPathTransform ringPathTransform, float endValue, int duration, Interpolator interpolator)
    {
        // The animator starts from the transform's current end value, so a fresh transform (end 0)
        // grows the arc from nothing to endValue. It changes the value through setTrimPathEnd.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                ringPathTransform,
                "trimPathEnd",
                new float[] { ringPathTransform.mTrimPathEnd, endValue });
        objectAnimator.setDuration(duration);
        // A null interpolator falls back to the shared linear one.
        if (interpolator == null) {
            interpolator = Interpolators.INSTANCE;
        }
        objectAnimator.setInterpolator(interpolator);
        objectAnimator.setRepeatCount(0);
        return objectAnimator;
    }

    private static Animator createRotationAnimator(RingRotation ringRotation)
    {
        // Two full turns every 6665ms, repeating forever.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                ringRotation,
                "rotation",
                new float[] { 0.0F, 720.0F });

        objectAnimator.setDuration(6665L);
        objectAnimator.setInterpolator(Interpolators.INSTANCE);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return objectAnimator;
    }

    private void drawRing(Canvas canvas, Paint paint)
    {
        int saveCount = canvas.save();

        // The opaque black colour gives the gradient shader full alpha; the shader itself supplies
        // the visible colours.
        paint.setColor(Color.BLACK);
        paint.setShader(this.gradient);

        canvas.rotate(this.rotation.mRotation);

        // The start is shifted by whole turns of offset plus start, and the sweep is scaled by end
        // minus start. For example, startAngle -90, sweepAngle 360, start 0 and end 0.25 draw a
        // quarter arc beginning at the top.
        canvas.drawArc(
                RECT_PROGRESS,
                (this.startAngle + 360.0F * (this.pathTransform.mTrimPathOffset + this.pathTransform.mTrimPathStart)),
                (this.sweepAngle * (this.pathTransform.mTrimPathEnd - this.pathTransform.mTrimPathStart)), false, paint);
        canvas.restoreToCount(saveCount);
    }

    private void drawTrack(Canvas canvas, Paint paint)
    {
        int saveCount = canvas.save();

        paint.setColor(this.mTrackColor);
        // Clearing the shader left by drawRing is needed, otherwise the track would be painted
        // with the gradient instead of the track colour.
        paint.setShader(null);

        canvas.drawArc(
                RECT_PROGRESS,
                this.startAngle,
                this.sweepAngle, false, paint);

        canvas.restoreToCount(saveCount);
    }

    private int getIntrinsicSize()
    {
        return this.mProgressIntrinsicSize;
    }

    private boolean isStarted()
    {
        // Returns true as soon as any animator reports started; an empty list gives false.
        Iterator iterator = this.mAnimators.iterator();
        do
        {
            if (!iterator.hasNext()) {
                return false;
            }
        } while (!((Animator)iterator.next()).isStarted());
        return true;
    }

    private void onDraw(Canvas canvas, int width, int height, Paint paint)
    {
        // The scale is applied before the translation, so the translation of 147,147 is in ring
        // units. For 147 by 147 pixel bounds the scale is 0.5 and the centre lands at 73.5 pixels.
        canvas.scale(width / RECT_BOUND.width(), height / RECT_BOUND.height());
        canvas.translate(RECT_BOUND.width() / 2.0F, RECT_BOUND.height() / 2.0F);

        // The track is drawn first so the progress arc paints over it.
        if (mShowTrack) {
            drawTrack(canvas, paint);
        }
        drawRing(canvas, paint);
    }

    private void preparePaint()
    {
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is in ring units, so it scales with the bounds: 14 units become 7
        // pixels at half scale.
        this.mPaint.setStrokeWidth(mStrokeWidth);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    public void setAngles(float startAngle, float sweepAngle) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public void startSpinning() {
        // The list is cleared without ending its animators; reset calls stop first for that
        // reason.
        this.mAnimators.clear();

        // Fixed trims give a quarter-length arc that only the rotation animator moves.
        this.pathTransform.mTrimPathStart = 0.0F;
        this.pathTransform.mTrimPathOffset = 0.0F;
        this.pathTransform.mTrimPathEnd = 0.25F;

        Animator rotationAnimator = createRotationAnimator(rotation);
        ((ValueAnimator) rotationAnimator).addUpdateListener(mInvalidateListener);
        this.mAnimators.add(rotationAnimator);
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // A shader's colours cannot be changed after construction, so the gradient is rebuilt and
        // the drawable redrawn.
        this.gradient = new LinearGradient(
                RECT_PROGRESS.left,
                0,
                RECT_PROGRESS.right, 0,
                this.startColor,
                this.endColor,
                Shader.TileMode.CLAMP);
        invalidateSelf();
    }

    public void setGradientColors(int startColor, int endColor) {
        setColors(startColor, endColor);
    }

    public void setProgressColors(int startColor, int endColor) {
        setColors(startColor, endColor);
    }

    public void setAngleRange(float startAngle, float sweepAngle) {
        setAngles(startAngle, sweepAngle);
    }

    /**
     * Ends what runs and queues the spinning arc again; start() runs it from the beginning.
     */
    public void reset() {
        stop();
        startSpinning();
    }

    public void draw(Canvas canvas)
    {
        Rect bounds = getBounds();

        // Empty bounds draw nothing; the paint is created lazily on the first real draw.
        if ((bounds.width() == 0) || (bounds.height() == 0)) {
            return;
        }

        if (this.mPaint == null) {
            preparePaint();
        }
        int saveCount = canvas.save();
        // Moving to the bounds' top-left corner lets onDraw work in coordinates relative to the
        // bounds.
        canvas.translate(bounds.left, bounds.top);

        onDraw(canvas, bounds.width(), bounds.height(), this.mPaint);
        canvas.restoreToCount(saveCount);
    }

    public int getIntrinsicHeight()
    {
        return getIntrinsicSize();
    }

    public int getIntrinsicWidth()
    {
        return getIntrinsicSize();
    }

    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }

    public void setAlpha(int alpha)
    {
    }

    public void setColorFilter(ColorFilter colorFilter)
    {
    }

    /**
     * A fresh transform has end 0, so the arc grows from 0 to progress. Old animators are ended
     * before being dropped, and start() must be called to run the new one.
     */
    public void setDeterminateProgress(float progress, int duration, Interpolator interpolator)
    {
        // The transform is created before stop(), so ending the old animators only affects the
        // previous transform. The rotation holder keeps its last angle, so the new arc is drawn at
        // that rotation.
        this.pathTransform = new RingPathTransform();
        Animator animator = createProgressAnimator(this.pathTransform, progress, duration, interpolator);
        ((ValueAnimator) animator).addUpdateListener(mInvalidateListener);

        stop();
        this.mAnimators.clear();
        this.mAnimators.add(animator);
    }

    public void setShowTrack(boolean showTrack) {
        this.mShowTrack = showTrack;
        invalidateSelf();
    }

    public void setTrackColor(int trackColor) {
        this.mTrackColor = trackColor;
        invalidateSelf();
    }

    public void start()
    {
        // Starting is skipped while any queued animator is already running, so repeated calls do
        // not restart it.
        if (!isStarted()) {
            Iterator iterator = this.mAnimators.iterator();
            while (iterator.hasNext()) {
                ((Animator)iterator.next()).start();
            }
            invalidateSelf();
        }
    }

    public void stop()
    {
        // Animator.end() jumps each animator to its final value and fires one last update, so the
        // drawable redraws in that end state.
        Iterator iterator = this.mAnimators.iterator();
        while (iterator.hasNext()) {
            ((Animator)iterator.next()).end();
        }
    }

    /**
     * Trim values are fractions of the sweep range: start and end bound the visible part, and
     * offset shifts it by whole turns.
     */
    static class RingPathTransform
    {
        public float mTrimPathEnd = 0.0F;
        public float mTrimPathOffset = 0.0F;
        public float mTrimPathStart = 0.0F;

        private RingPathTransform() {
        }

        /**
         * Kept so ObjectAnimator can find this setter by the property name "trimPathEnd" through
         * reflection.
         */
        @Keep
        public void setTrimPathEnd(float trimPathEnd){
        this.mTrimPathEnd=trimPathEnd;}

        @Keep
        public void setTrimPathOffset(float trimPathOffset){
            this.mTrimPathOffset = trimPathOffset;
        }

        @Keep
        public void setTrimPathStart(float trimPathStart){
            this.mTrimPathStart = trimPathStart;
        }
    }

    static class RingRotation
    {
        private float mRotation;

        private RingRotation() {
        }

        /**
         * Kept so the rotation animator can find this setter by the name "rotation".
         */
        @Keep
        public void setRotation(float rotation){
            this.mRotation = rotation;
        }
    }

    static class Interpolators
    {

        /**
         * One shared linear interpolator, so progress and rotation both advance at constant speed.
         */
        public static final Interpolator INSTANCE = new LinearInterpolator();
    }
}
