/*
 * Draws a row of dots whose alphas pulse in a staggered wave. Each dot owns one ValueAnimator at
 * the same index as its slot in dotAlphas. onAnimationUpdate writes that animator's progress into
 * the slot, and onDraw maps the progress into the minAlpha..maxAlpha range. Playback starts on
 * attach when autoplay is set and the view is visible, and stops on detach; playAnim and stopAnim
 * can also be called directly.
 */
package com.tencent.wework.common.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.StyleableAttrs;
import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * 等待提示用的动态点View
 */
public class WaitingDotView extends View implements ValueAnimator.AnimatorUpdateListener {
    private static final String TAG = "WaitingDotView";
    private int dotColor = Color.WHITE;
    private int mDotCount = 3;

    private int dotSize = ResourceUtil.dp2px(8.0f);
    private int mDotPadding = ResourceUtil.dp2px(4.0f);

    private boolean mAutoPlay = true;

    private int period = 300;

    private int minAlpha = 0, maxAlpha = 255;

    private Paint paint;
    /**
     * Per-dot progress in 0..1, indexed like animators; it only ever grows, so it can hold more
     * entries than mDotCount.
     */
    private float[] dotAlphas = new float[0];
    private List<Animator> animators = new ArrayList<>();
    private AnimatorSet animatorSet;

    private long lastInvalidateTime;

    public WaitingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        // Defaults for every attribute read below come from the field initializers; the TypedArray
        // is recycled only after the last read.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.waitingDotView, 0, 0);
        dotColor = ta.getColor(3, dotColor);
        mDotCount = ta.getInt(4, mDotCount);
        dotSize = ta.getDimensionPixelSize(6, dotSize);
        mDotPadding = ta.getDimensionPixelSize(5, mDotPadding);
        mAutoPlay = ta.getBoolean(2, mAutoPlay);
        period = ta.getInteger(7, period);
        minAlpha = ta.getInteger(0, minAlpha);
        maxAlpha = ta.getInteger(1, maxAlpha);
        ta.recycle();
        // Allocates the alphas and one animator per dot before the first onDraw, which indexes
        // dotAlphas up to mDotCount.
        ensureDotCapacity(mDotCount);
        paint.setColor(dotColor);
        paint.setAntiAlias(true);
    }

    /**
     * Grows dotAlphas to at least dotCount entries, copying existing progress, and appends one
     * animator per new slot so list index and array index stay paired. A smaller count changes
     * nothing, so lowering the dot count leaves the spare animators and slots in place.
     */
    private void ensureDotCapacity(int dotCount) {
        if (dotAlphas.length < dotCount) {
            float[] newDots = new float[dotCount];
            for (int i = 0; i < dotAlphas.length; i++) {
                newDots[i] = dotAlphas[i];
            }
            for (int i = dotAlphas.length; i < newDots.length; i++) {
                ValueAnimator va = ValueAnimator.ofFloat(0, 1);
                va.addUpdateListener(this);
                animators.add(va);
            }
            dotAlphas = newDots;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        try {
            //获取当前动画的进度值，0-1之间
            int index = animators.indexOf(animation);
            dotAlphas[index] = (float) animation.getAnimatedValue();

            // 防止过于频繁地刷新View
            long invalidateTime = SystemClock.uptimeMillis();
            // After a redraw, the next one waits until uptime passes now + 22, so redraws come at
            // most about every 23 ms even though every animator ticks.
            if (lastInvalidateTime < invalidateTime) {
                lastInvalidateTime = invalidateTime + 22;
                invalidate();
            }
        } catch (Exception e) {
            Logger.e(TAG, "onAnimationUpdate err: ", e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A view attached while hidden does not start; it needs an explicit playAnim.
        if (mAutoPlay && getVisibility() == View.VISIBLE) {
            playAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int left = getPaddingLeft(), top = getPaddingTop();
        int radius = dotSize / 2;

        final float diff = maxAlpha - minAlpha;

        for (int i = 0; i < mDotCount; i++) {
            // Linear mapping: with range 0..255 and progress 0.5 the alpha is 127 after the int
            // cast truncates 127.5.
            paint.setAlpha((int) (minAlpha + (dotAlphas[i] * diff)));
            canvas.drawCircle(left + radius, top + radius, radius, paint);
            left += dotSize + mDotPadding;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width, height;
        int verticalPadding = dotSize + getPaddingTop() + getPaddingBottom();
        // Size comes from the dots and padding alone: with the defaults, 3 dots of 8dp and 2 gaps
        // of 4dp give 32dp plus left and right padding.
        int horizontalPadding = mDotPadding * (mDotCount - 1) + mDotCount * dotSize + getPaddingLeft() + getPaddingRight();

        width = MeasureSpec.makeMeasureSpec(horizontalPadding, MeasureSpec.EXACTLY);
        height = MeasureSpec.makeMeasureSpec(verticalPadding, MeasureSpec.EXACTLY);

        setMeasuredDimension(width, height);
    }

    /**
     * 播放动画
     */
    public void playAnim() {
        // A running set returns here, so animators added later by setDotCount only join once the
        // view is stopped and played again.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }

        if (animators == null || animators.size() <= 0) {
            return;
        }

        int size = animators.size();
        for (int i = 0; i < size; i++) {
            ValueAnimator va = (ValueAnimator) animators.get(i);
            va.setupStartValues();
            va.setDuration(period);
            // Starts are spread over one period: period 300 with 3 animators gives delays 0, 100
            // and 200 ms. size counts every animator, including any beyond mDotCount.
            va.setStartDelay(i * period / size);
            // REVERSE with INFINITE makes each dot go 0 to 1 and back until stopAnim.
            va.setRepeatMode(ValueAnimator.REVERSE);
            va.setRepeatCount(ValueAnimator.INFINITE);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * 设置动画的透明值范围
     */
    public void setAlphaAnim(int minAlpha, int maxAlpha) {
        this.minAlpha = minAlpha;
        this.maxAlpha = maxAlpha;
    }

    /**
     * 设置点的颜色
     */
    public void setDotColor(int dotColor) {
        if (this.dotColor == dotColor) {
            return;
        }
        this.dotColor = dotColor;
        paint.setColor(dotColor);
        invalidate();
    }

    /**
     * 设置点的个数
     */
    public void setDotCount(int dotCount) {
        // Counts below 1 throw; a new count changes the measured width, hence requestLayout.
        if (dotCount < 1) {
            throw new IllegalArgumentException("setDotCount MUST > 0: " + dotCount);
        }
        if (this.mDotCount == dotCount) {
            return;
        }
        ensureDotCapacity(dotCount);
        this.mDotCount = dotCount;
        requestLayout();
    }

    /**
     * 设置点之间的间距
     */
    public void setDotPadding(int dotPadding) {
        if (mDotPadding == dotPadding) {
            return;
        }
        mDotPadding = dotPadding;
        requestLayout();
    }

    /**
     * 设置点的大小
     */
    public void setDotSize(int dotSize) {
        if (this.dotSize == dotSize) {
            return;
        }
        this.dotSize = dotSize;
        requestLayout();
    }

    /**
     * 设置一轮动画的时长
     */
    public void setPeriod(int period) {
        // A running animation keeps its old duration until playAnim rebuilds the set after a stop.
        if (period >= 1) {
            this.period = period;
        } else {
            throw new IllegalArgumentException("setDotCount MUST > 0: " + period);
        }
    }

    /**
     * 停止动画
     */
    public void stopAnim() {
        if (animatorSet != null) {
            animatorSet.cancel();
            // Dropping the set lets the next playAnim build a fresh one instead of returning
            // early.
            animatorSet = null;
        }

        if (animators != null) {
            for (Animator ani : animators) {
                ani.cancel();
            }
        }
    }
}
