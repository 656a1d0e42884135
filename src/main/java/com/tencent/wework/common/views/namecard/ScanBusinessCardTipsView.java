/*
 * Draws a hint string centered inside a rounded pill box and, while animating, a small card
 * outline with three sliding lines to the left of the text. drawContent recomputes all geometry on
 * each draw from the text's measured bounds and the view size. It stores that geometry in fields,
 * which the animator listener reads to place the lines. playAnim starts a repeating 0-to-1
 * ValueAnimator whose updates move the lines and request a redraw; stopAnim, also run on detach,
 * tears it down and redraws without the outline. Redraws go through invalidate or postInvalidate
 * depending on the calling thread.
 */
package com.tencent.wework.common.views.namecard;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class ScanBusinessCardTipsView extends View {

    private Paint textPaint;
    private Paint strokePaint;
    private Paint boxPaint;

    private String hintWords;

    private int textPadding = 18;
    private int verticalPadding = 18;
    private int horizontalPadding = 12;
    private int boxLeft;
    private int boxTop;
    private int boxWidth;
    private int boxHeight;
    private int textX;
    private int textY;

    private int lineBaseX;
    private int textHeight;
    private int contentHeight;
    private int centerY;

    /**
     * 动画使用
     */
    private int line1StartX;
    private int line1EndX;
    private int line1Y;

    private int line2StartX;
    private int line2EndX;
    private int line2Y;

    private int line3StartX;
    private int line3EndX;
    private int line3Y;

    private ValueAnimator animator;
    private boolean isAnimating = false;

    public ScanBusinessCardTipsView(Context context) {
        super(context);
        initUI();
    }

    public ScanBusinessCardTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void drawContent(Canvas canvas) {
        Rect hintBounds = new Rect();
        // hintWords must be set by setCenterHintWords before the first draw, since it is measured
        // here.
        textPaint.getTextBounds(hintWords, 0, hintWords.length(), hintBounds);

        // 动画的高度即字高*n
        textHeight = hintBounds.height();
        contentHeight = (int) (textHeight * 1.3);

        boxHeight = contentHeight + verticalPadding * 2;
        // Half the box height serves as both the side padding and the corner radius, so the
        // rounded ends fit the padding. For example, textHeight 40 gives contentHeight 52,
        // boxHeight 88 and padding 44.
        horizontalPadding = boxHeight / 2;

        // The width always reserves a textHeight-wide slot for the outline plus textPadding, even
        // when not animating.
        boxWidth = textHeight + textPadding + hintBounds.width() + horizontalPadding * 2;
        boxLeft = getWidth() / 2 - boxWidth / 2;
        // The box starts verticalPadding above the center, so the content band runs from centerY
        // to centerY + contentHeight, and the outline is drawn in that band.
        boxTop = getHeight() / 2 - verticalPadding;

        lineBaseX = boxLeft + horizontalPadding;
        centerY = getHeight() / 2;

        // When idle, the text shifts left into the outline's slot.
        textX = lineBaseX + (isAnimating ? textHeight : 0) + textPadding;
        // This baseline centers the glyphs on the band's middle, centerY + contentHeight / 2.
        // Ascent is negative, so subtracting the average of descent and ascent moves the baseline
        // down.
        textY = (int) (centerY + contentHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2);

        boxRect.set(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxHeight);
        canvas.drawRoundRect(boxRect, boxHeight / 2, boxHeight / 2, boxPaint);

        if (isAnimating) {
            // The lines sit at the quarter points of the content band.
            line1Y = centerY + contentHeight / 4;
            line2Y = centerY + contentHeight * 2 / 4;
            line3Y = centerY + contentHeight * 3 / 4;

            strokeRect.set(lineBaseX, centerY, lineBaseX + textHeight, centerY + contentHeight);
            canvas.drawRoundRect(strokeRect, textHeight / 6f, textHeight / 6f, strokePaint);
            canvas.drawLine(line1StartX, line1Y, line1EndX, line1Y, strokePaint);
            canvas.drawLine(line2StartX, line2Y, line2EndX, line2Y, strokePaint);
            canvas.drawLine(line3StartX, line3Y, line3EndX, line3Y, strokePaint);
        }

        canvas.drawText(hintWords, textX, textY, textPaint);
    }

    private int clamp(int min, int max, int v) {
        return v < min ? min : (v > max ? max : v);
    }

    AnimatorUpdateListener mAnimatorUpdateListener = new AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Uses lineBaseX and textHeight from the most recent draw; before any draw both are 0.
            float value = (float) animation.getAnimatedValue();

            // Line ends are kept 6 px inside the outline's left and right edges.
            int minLine1X = lineBaseX + 6;
            int maxLine1X = lineBaseX + textHeight - 6;

            line3EndX = lineBaseX + (int) ((textHeight + textHeight / 2) * value);
            line3StartX = line3EndX - textHeight / 2;

            line2EndX = value == 0 ? 0 : lineBaseX + (int) ((textHeight + textHeight / 2) * value * 1.2);
            line2StartX = line2EndX - textHeight / 2;

            line1EndX = value == 0 ? 0 : lineBaseX + (int) ((textHeight + textHeight / 2) * value * 1.4);
            line1StartX = line1EndX - textHeight / 2;

            line1StartX = clamp(minLine1X, maxLine1X, line1StartX);
            line1EndX = clamp(minLine1X, maxLine1X, line1EndX);
            line2StartX = clamp(minLine1X, maxLine1X, line2StartX);
            line2EndX = clamp(minLine1X, maxLine1X, line2EndX);
            line3StartX = clamp(minLine1X, maxLine1X, line3StartX);
            line3EndX = clamp(minLine1X, maxLine1X, line3EndX);

            postRedraw();
        }
    };

    private void postRedraw() {
        // invalidate only works on the UI thread; other threads use postInvalidate, which queues
        // the redraw there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void initUI() {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ResourceUtil.dp2px(14.0F));

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setAntiAlias(true);

        boxPaint = new Paint();
        boxPaint.setColor(ResourceUtil.getColor(2131100825));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.v(ScanBusinessCardTipsView.class.getSimpleName(), "onDetachedFromWindow " + animator + ", " + this);
        // Without this, the repeating animator would keep running after the view leaves the
        // window.
        stopAnim();
    }

    private RectF boxRect = new RectF();
    private RectF strokeRect = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    public void playAnim() {
        // Stopping first ensures only one animator drives the listener.
        stopAnim();
        isAnimating = true;
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.addUpdateListener(mAnimatorUpdateListener);
        // -1 is ValueAnimator.INFINITE, so the 1400 ms cycle restarts from 0 until stopAnim.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1400);
        animator.start();
    }


    public void setCenterHintWords(String words) {
        hintWords = words;
        postRedraw();
    }

    public void stopAnim() {
        isAnimating = false;
        if (animator != null) {
            // Listeners are removed before end(), so the final update it delivers neither moves
            // the lines nor requests a redraw. isAnimating is already false, so the redraw below
            // drops the outline and moves the text back.
            animator.removeUpdateListener(mAnimatorUpdateListener);
            animator.removeAllUpdateListeners();
            // pause is only available from API 19 (KITKAT).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            }
            animator.end();
            animator.cancel();
            animator = null;
            postRedraw();
        }
    }
}
