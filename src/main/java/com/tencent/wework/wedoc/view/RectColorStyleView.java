/*
 * Draws a filled rectangle inset from the view's edges and, while the view is selected or pressed,
 * a stroked outline around it, using the paint and flags it inherits from ColorStyleView.
 */
package com.tencent.wework.wedoc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectColorStyleView extends ColorStyleView {
    private int strokeWidth = 5;

    public RectColorStyleView(Context context) {
        super(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // With the 5-pixel inset the fill runs from (5, 5) to (width - 10, height - 10), so a 100
        // x 60 view is filled from (5, 5) to (90, 50).
        Rect rect = new Rect(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth * 2, getMeasuredHeight() - strokeWidth * 2);
        canvas.drawRect(rect, paint);
        if (selected || pressed) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            // The outline starts at the origin and stops 5 pixels short of the right and bottom
            // edges, so it encloses the filled rectangle.
            canvas.drawRect(new Rect(0, 0, (getMeasuredWidth() - strokeWidth), (getMeasuredHeight() - strokeWidth)), paint);
        }
    }
}
