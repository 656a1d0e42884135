/*
 * Draws a stack of recording-volume bars, one per level from 1 to 6, each drawn higher and longer
 * than the one below it. setLevel clamps the new level and, when no change is under way, starts a
 * step loop. Every onDraw then advances animLevel toward targetLevel through getAnimUp or
 * getAnimDown, which re-post an invalidate every 70 ms until the step passes the target, then
 * store it as level and mark the view idle.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;

public class VoiceRecordAnim extends View {
    private int stroke = 0;
    private int gap = 0;
    private int offsetX = 0;
    private int offsetY = 0;
    private int centerX = 0;
    private int centerY = 0;
    private Context mContext = null;
    private float barY = 0;
    private Paint mPaint = null;

    /*
     * 录音的声音强度级别（1-6）
     */
    private int level = 1;

    private int targetLevel = 1;

    /**
     * Gate for setLevel: a level that arrives while a change is still animating is dropped, not
     * queued.
     */
    private Boolean idle = true;

    private Boolean movingDown = true;
    private int animLevel = 1;

    public VoiceRecordAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        stroke = this.getResources().getDimensionPixelSize(
                R.dimen.voice_record_anim_bar_stroke);
        gap = this.getResources().getDimensionPixelSize(
                R.dimen.voice_record_anim_bar_gap);
        offsetX = this.getResources().getDimensionPixelSize(
                R.dimen.voice_record_anim_bar_offset_x);
        offsetY = this.getResources().getDimensionPixelSize(
                R.dimen.voice_record_anim_bar_offset_y);
        centerX = this.getResources().getDimensionPixelSize(
                R.dimen.voice_record_anim_center_x);
        centerY = this.getResources().getDimensionPixelSize(
                R.dimen.voice_record_anim_center_y);
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBars(canvas);
    }

    private void drawBars(Canvas canvas) {
        // Bar i spans from offsetX to centerX + i*gap/3 at height centerY - i*gap. The bar count
        // follows targetLevel rather than animLevel, so the drawn bars jump straight to the target
        // and the steps only pace the redraws.
        int cnt = targetLevel >= 6 ? 6 : targetLevel;
        for (int i = 0; i < cnt; i++) {
            canvas
                    .drawLine(offsetX,
                            centerY - i * gap,
                            centerX + i * gap / 3,
                            centerY - i * gap,
                            mPaint);
        }

        if (movingDown) {
            getAnimDown();
        } else {
            getAnimUp();
        }

    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(this.getResources().getDimensionPixelSize(
                R.dimen.voice_record_anim_bar_stroke));
    }

    private void getAnimUp() {
        if (animLevel <= targetLevel) {
            barY = (float) (centerY - stroke / 2 - (animLevel - 1) * gap);
            animLevel++;
            postDelayed(invalidateRunnable, 70);
        }
        else {
            level = targetLevel;
            idle = true;
        }

    }

    Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    private void getAnimDown() {
        // Mirror of getAnimUp: it steps down while the target is at or below animLevel. Once the
        // change has settled, a later redraw lands in the else branch again and just marks the
        // view idle once more.
        if (targetLevel <= animLevel) {
            barY = (float) (centerY - stroke / 2 - (animLevel - 1) * gap);
            animLevel--;
            postDelayed(invalidateRunnable, 70);
        }
        else {
            level = targetLevel;
            idle = true;
        }
    }

    private void initView() {
        initPaint();
        barY = centerY - stroke / 2;
    }

    /*
     * 设置当前录音的声音强度级别
     */
    public void setLevel(int newLevel) {
        int clampedLevel = newLevel > 6 ? 6 : (newLevel <= 1 ? 1 : newLevel);
        if (!idle) {
            return;
        }

        idle = false;
        targetLevel = clampedLevel;
        // From level 2, setLevel(5) starts animLevel at 3. The first step and two later draws
        // raise it to 6, each posting an invalidate, and the fourth check finds 6 above 5 and
        // settles level at 5. Going from 5 down to 2 likewise takes three redraws.
        if (clampedLevel < level) {
            movingDown = true;
            animLevel = level - 1;
            getAnimDown();
        }
        else {
            // Also taken when clampedLevel equals level: animLevel starts above target, so getAnimUp returns
            // to idle at once without a redraw.
            movingDown = false;
            animLevel = level + 1;
            getAnimUp();
        }
    }

}
