/*
 * Draws a filled diagonal ribbon across the top-right corner of the view and writes a text label
 * along it at 45 degrees. setSloganData stores the colors, text and text size and builds the
 * paints, onSizeChanged sizes the ribbon from the smaller side, and onDraw paints nothing until
 * setSloganData has run.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class AppSloganView extends View {
    int mBackgroundColor = 0;
    int mTextColor = 0;
    String text = "";
    int mTextSize = 0;

    Paint backgroundPaint = null;
    Paint mTextPaint = null;

    Path mPath = null;

    /**
     * Ribbon offsets in pixels, 15% and 21% of the smaller side, set in onSizeChanged; both stay 0
     * until the first size change.
     */
    int cornerSize = 0;
    int cornerLength = 0;

    int mWidth = 0;
    int mHeight = 0;

    public AppSloganView(Context context) {
        super(context);
    }

    public AppSloganView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppSloganView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each paint and the path is built only while its field is null, so the paints keep the colors
     * and size from the first setSloganData call.
     */
    private void initPaints() {
        if (backgroundPaint == null) {
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setColor(mBackgroundColor);
        }
        if (mTextPaint == null) {
            mTextPaint = new Paint();
            mTextPaint.setAntiAlias(true);
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setColor(mTextColor);
            mTextPaint.setTextSize(mTextSize);
        }
        if (mPath == null) {
            mPath = new Path();
        }
    }

    /**
     * onDraw returns early while either paint is null, so this must be called before the ribbon
     * can appear; the text itself is read again on every draw.
     */
    public void setSloganData(int mBackgroundColor, int mTextColor, String text, int mTextSize) {
        this.mBackgroundColor = mBackgroundColor;
        this.mTextColor = mTextColor;
        this.text  = text;
        this.mTextSize = mTextSize;
        this.initPaints();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (mTextPaint == null || backgroundPaint == null) {
            return;
        }
        // move the origin near the top right corner, where the ribbon is drawn
        canvas.translate(mWidth - cornerSize, cornerSize);

        mPath.reset();
        // With cornerSize 15 and cornerLength 21, the four points land in view coordinates at
        // (w-36,0), (w-15,0), (w,15) and (w,36), a band joining the top edge to the right edge.
        mPath.moveTo(-(float)cornerLength, -(float)cornerSize);
        mPath.lineTo(0, -(float)cornerSize);
        mPath.lineTo(cornerSize, 0);
        mPath.lineTo(cornerSize, cornerLength);
        mPath.close();

        canvas.drawPath(mPath, backgroundPaint);

        // draw the text along the diagonal ribbon
        canvas.rotate(45);

        // Moving left by half the measured text width centers the label on the rotated origin
        // along the ribbon.
        int x = -(int) (mTextPaint.measureText(this.text))/2;

        double w = -Math.sqrt(2)/2*(this.cornerLength - this.cornerSize);

        // Subtracting ascent plus descent, a negative sum for typical fonts, moves the baseline so
        // the glyphs center vertically; the sum is truncated to int before the integer halving.
        // Example: a gap of 6 between the two sizes gives w of about -4.24.
        int y = (int) (w - (this.mTextPaint.ascent() + this.mTextPaint.descent())) / 2;

        canvas.drawText(this.text, x, y, this.mTextPaint);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 200x100 view gives cornerSize 15 and cornerLength 21.
        cornerSize = (int) (Math.min(w,h) * 0.15f);
        cornerLength = (int) (Math.min(w,h) * 0.21f);
        mWidth = w;
        mHeight = h;
    }
}
