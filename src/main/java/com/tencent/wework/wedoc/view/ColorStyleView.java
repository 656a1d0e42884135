package com.tencent.wework.wedoc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Colour swatch of the document tool panels: a filled circle in its colour, with a ring around it
 * while selected or pressed.
 */
public class ColorStyleView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean selected;
    protected boolean pressed;
    /** Width of the selection ring, in pixels. */
    protected float stroke;
    private int color;

    public ColorStyleView(Context context) {
        this(context, null);
    }

    public ColorStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics());
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        super.setSelected(selected);
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        super.setPressed(pressed);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - stroke;
        paint.setStyle(Paint.Style.FILL);
        // The ring needs room around the dot, so the dot is smaller than the view.
        canvas.drawCircle(cx, cy, outer - stroke * 2.5f, paint);
        if (selected || pressed) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawCircle(cx, cy, outer, paint);
        }
    }
}
