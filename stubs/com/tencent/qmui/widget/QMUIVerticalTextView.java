// Stand-in for com.tencent.qmui.widget.QMUIVerticalTextView (the maker's QMUI widget library):
// a text view that can set its text in a column, one character under the other.
package com.tencent.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class QMUIVerticalTextView extends TextView {
    private boolean mVerticalMode = true;

    public QMUIVerticalTextView(Context context) {
        super(context);
    }

    public QMUIVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerticalMode(boolean verticalMode) {
        if (mVerticalMode != verticalMode) {
            mVerticalMode = verticalMode;
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mVerticalMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        CharSequence text = getText();
        float widest = 0;
        for (int i = 0; i < text.length(); i++) {
            widest = Math.max(widest, getPaint().measureText(text, i, i + 1));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(lineHeight * text.length()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mVerticalMode) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        CharSequence text = getText();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float y = getPaddingTop() - fm.ascent;
        for (int i = 0; i < text.length(); i++) {
            float w = paint.measureText(text, i, i + 1);
            canvas.drawText(text, i, i + 1, centerX - w / 2f, y, paint);
            y += lineHeight;
        }
    }
}
