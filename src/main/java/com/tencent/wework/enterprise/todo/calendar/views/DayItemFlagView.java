/*
 * Draws a centred row of filled dots, one per event, sized from the view's height; setEventNum
 * sets the count and redraws.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceUtil;

public final class DayItemFlagView extends View {
    private final Paint paint = new Paint();
    /**
     * It defaults to 1, so a fresh view draws one centred dot, and a count of 0 draws nothing.
     */
    private int eventNum = 1;

    public DayItemFlagView(Context context) {
        super(context);
        init();
    }

    public DayItemFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayItemFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        // flag dot color resource
        paint.setColor(ResourceUtil.getColor(2131100259));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is 2 px less than half the height, leaving a small margin above and below
        // each dot.
        float radius = getHeight() / 2f - 2;

        if (eventNum == 2) {
            // 以两个点为中心线对称
            int gap = ResourceUtil.dpToPx(3.0f);
            // The left centre is (width - gap - 2r) / 2 and the right centre is 2r + gap further
            // along, so the pair's midpoint is exactly width / 2.
            float position = (getWidth() - gap - radius * 2) / 2;
            canvas.drawCircle(position, getHeight() / 2f, radius, paint);
            canvas.drawCircle(position + 2 * radius + gap, getHeight() / 2f, radius, paint);
        } else {
            for (int index = 0; index < eventNum; index++) {
                // Dots are spaced evenly at width * (i + 1) / (n + 1) using integer division; for
                // n = 3 and width 40, they fall at 10, 20 and 30.
                canvas.drawCircle(getWidth() * (index + 1) / (eventNum + 1), getHeight() / 2f, radius, paint);
            }
        }
    }

    public void setEventNum(int num) {
        eventNum = num;
        invalidate();
    }
}
