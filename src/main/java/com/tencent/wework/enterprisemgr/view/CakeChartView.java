package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart. Each slice's share is its value over the sum of all values, drawn clockwise from
 * twelve o'clock; a highlighted slice is pushed out from the centre along its middle.
 */
public class CakeChartView extends View {
    /** One slice: its value (any unit; the shares are relative), colour and highlight. */
    public static class CakeData {
        public long percent;
        public int color;
        public boolean highlighted;
    }

    private final List<CakeData> cakeData = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CakeChartView(Context context) {
        this(context, null);
    }

    public CakeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setCakeData(List<CakeData> data) {
        cakeData.clear();
        if (data != null) {
            cakeData.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long total = 0;
        for (CakeData data : cakeData) {
            total += Math.max(0, data.percent);
        }
        if (total <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        // Room for a highlighted slice to move out.
        float offset = size / 20f;
        float radius = size / 2f - offset;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;

        float start = -90f;
        for (CakeData data : cakeData) {
            if (data.percent <= 0) {
                continue;
            }
            float sweep = 360f * data.percent / total;
            float dx = 0f;
            float dy = 0f;
            if (data.highlighted && sweep < 360f) {
                double middle = Math.toRadians(start + sweep / 2f);
                dx = (float) (Math.cos(middle) * offset);
                dy = (float) (Math.sin(middle) * offset);
            }
            oval.set(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            paint.setColor(data.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
