/*
 * Draws a circular record button: two translucent filled circles centred at outerSize / 2 with an
 * icon bitmap on top, pulsing while a press is held. When enabled, ACTION_DOWN calls the
 * listener's onRecordStart and starts two looping radius animators, and ACTION_UP or ACTION_CANCEL
 * calls onRecordStop and ends them. Each animator frame writes outerRadius or innerRadius and
 * calls invalidate, so onDraw only reads those fields. Touches do nothing until setEnable(true) is
 * called.
 */
package com.tencent.wework.setting.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ResourceUtil;
import unnamed.ColorUtil;

public class VoiceprintRecordButton extends View {
    /**
     * Sizes are in pixels and shared by every instance; the circle centre and the icon position
     * are both derived from outerSize.
     */
    private static final int outerSize, maxDiameter, baseDiameter, ringColorStrong, ringColorWeak, iconResId;
    // 波动扩散的圆半径
    private float outerRadius, innerRadius, radiusRatio;

    private Paint mPaint;
    private Bitmap mBitmap;
    private int iconSize;
    private boolean mEnable;
    private RecordButtonListener touchListener;
    private ValueAnimator outerAnimator;
    private ValueAnimator innerAnimator;

    static {
        outerSize = ResourceUtil.getDimensionPixelSize(2131167056);
        maxDiameter = ResourceUtil.dp(99);
        baseDiameter = ResourceUtil.dp(75);
        ringColorStrong = ColorUtil.parseColor("#802F7DCD");
        ringColorWeak = ColorUtil.parseColor("#1A2F7DCD");
        iconResId = 2131236535;
    }

    public VoiceprintRecordButton(Context context) {
        super(context);
        // Both rings start at the resting radius; baseDiameter / 2 is integer division, so a
        // baseDiameter of 225 px gives a radius of 112, not 112.5.
        innerRadius = outerRadius = baseDiameter / 2;
        radiusRatio = 0.5f;
        mEnable = false;
        initUI();
    }

    public VoiceprintRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerRadius = outerRadius = baseDiameter / 2;
        radiusRatio = 0.5f;
        mEnable = false;
        initUI();
    }

    // 动画
    private void startRingAnimation() {
        if (outerAnimator == null) {
            // Created once and reused on later presses, so listeners are attached only the first
            // time; the outer ring swings between the resting radius and maxDiameter / 2.
            outerAnimator = ValueAnimator.ofFloat(baseDiameter / 2, maxDiameter / 2);
            outerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    outerRadius = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            //无限重复
            outerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            //往返反向播放
            outerAnimator.setRepeatMode(ValueAnimator.REVERSE);
            //动画时间
            outerAnimator.setDuration(300);
            // Runs after end() has pushed its final value through the update listener, snapping
            // the ring back to the resting radius whatever phase the loop was in.
            outerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    outerRadius = baseDiameter / 2;
                    invalidate();
                }
            });
        }
        outerAnimator.start();

        if (innerAnimator == null) {
            // The inner ring swings from the same resting radius toward outerSize / 2, keeping
            // step with the outer ring because both use the same 300 ms reversing loop.
            innerAnimator = ValueAnimator.ofFloat(baseDiameter / 2, outerSize / 2);
            innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    innerRadius = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            //无限重复
            innerAnimator.setRepeatCount(ValueAnimator.INFINITE);
            //往返反向播放
            innerAnimator.setRepeatMode(ValueAnimator.REVERSE);
            //动画时间
            innerAnimator.setDuration(300);
            innerAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    innerRadius = baseDiameter / 2;
                    invalidate();
                }
            });
        }
        innerAnimator.start();
    }

    /**
     * The animators may not exist yet. They are created on the first ACTION_DOWN while enabled.
     */
    private void stopRingAnimation() {
        if (outerAnimator != null) {
            // end() reaches the onAnimationEnd listeners added in startRingAnimation, which
            // restore the resting radii and redraw.
            outerAnimator.end();
        }
        if (innerAnimator != null) {
            innerAnimator.end();
        }
    }

    private void initUI() {
        mPaint = new Paint();
        mBitmap = BitmapFactory.decodeResource(this.getResources(), iconResId);
        // The bitmap width serves as the icon's side length for both the source and destination
        // rectangles in onDraw.
        iconSize = mBitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(ringColorStrong);
        canvas.drawCircle(outerSize / 2, outerSize / 2, outerRadius, mPaint);

        // The second circle is painted after the first, so where they overlap this colour lies on
        // top.
        mPaint.setColor(ringColorWeak);
        canvas.drawCircle(outerSize / 2, outerSize / 2, innerRadius, mPaint);

        // The icon is centred by offsetting half of iconSize each way; with an odd iconSize such
        // as 45 the half is 22, so the drawn square is 44 px.
        canvas.drawBitmap(mBitmap, new Rect(0, 0, iconSize, iconSize), new Rect(outerSize / 2 - iconSize / 2, outerSize / 2 - iconSize / 2,
                outerSize / 2 + iconSize / 2, outerSize / 2 + iconSize / 2), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //判断是否是“ACTION_DOWN”动作
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Callbacks and animation run only while enabled; when disabled the press is still
            // consumed below.
            if (mEnable) {
                if (null != touchListener) {
                    touchListener.onRecordStart();
                }
                startRingAnimation();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mEnable) {
                if (null != touchListener) {
                    touchListener.onRecordStop();
                }
                stopRingAnimation();
            }
        }

        // Returning true claims the whole gesture, so the later ACTION_UP or ACTION_CANCEL reaches
        // this view even when ACTION_DOWN did nothing.
        super.onTouchEvent(event);
        return true;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setRecordButtonTouch(RecordButtonListener listener) {
        touchListener = listener;
    }

    public interface RecordButtonListener {
        void onRecordStart();

        void onRecordStop();
    }
}
