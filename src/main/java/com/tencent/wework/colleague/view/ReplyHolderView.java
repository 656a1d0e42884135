/*
 * Draws a fixed-height reply row made of flat shapes: a rounded square in the avatar position, a
 * short heading bar and rows of text bars, all in one fill colour, with borders drawn by a
 * BorderDrawer. All sizes are set in the constructor. onMeasure forces the height, and onDraw
 * places the shapes from the padding.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtil;
import unnamed.BorderConfigurable;
import unnamed.BorderDrawer;

public class ReplyHolderView extends View implements BorderConfigurable {
    /**
     * Reused on every draw instead of allocating a new rect per frame.
     */
    private RectF bounds;
    private BorderDrawer borderDrawer;
    private int mContentHeight;
    private Paint mPaint;
    private int mTitleWidth;
    private int avatarSize;
    private int cornerRadius;
    private int lineHeight;
    private int lineGap;
    private int lastLineWidth;
    private int leftInset;
    /**
     * Number of text bars under the heading; all but the last reach the right padding.
     */
    private int lineCount;

    public ReplyHolderView(Context context) {
        this(context, null);
    }

    public ReplyHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bounds = new RectF();
        this.mPaint = new Paint();
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(-920843);
        this.mContentHeight = DisplayUtil.dp2px(context, 60);
        this.avatarSize = getResources().getDimensionPixelSize(2131166080);
        this.cornerRadius = getResources().getDimensionPixelSize(2131165995);
        this.lineHeight = DisplayUtil.dp2px(context, 11);
        this.lineGap = DisplayUtil.dp2px(context, 13);
        this.mTitleWidth = DisplayUtil.dp2px(context, 84);
        this.lastLineWidth = DisplayUtil.dp2px(context, 70);
        this.leftInset = DisplayUtil.dp2px(context, 11);
        this.lineCount = 2;
        this.borderDrawer = new BorderDrawer(context);
        setBackgroundColor(ContextCompat.getColor(context, 2131101460));
        int topPadding = DisplayUtil.dp2px(context, 16);
        int padding = getResources().getDimensionPixelSize(2131165854);
        setPadding(padding, topPadding, padding, padding);
    }

    /**
     * Passes the border sizes to the drawer and redraws.
     */
    public void setSize(int topBorder, int bottomBorder) {
        this.borderDrawer.setSize(topBorder, bottomBorder);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int width = getWidth();
        int paddingRight = getPaddingRight();
        this.bounds.set(paddingLeft, paddingTop, this.avatarSize + paddingLeft, this.avatarSize + paddingTop);
        canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.mPaint);
        // With the constructor values, the heading bar runs from paddingTop to paddingTop plus 11
        // dp. The first text bar starts 24 dp (11 + 13) below paddingTop, and each later bar
        // starts 24 dp further down.
        int bodyTop = this.lineHeight + this.lineGap + paddingTop;
        int barLeft = paddingLeft + this.avatarSize + this.leftInset;
        canvas.drawRect(barLeft, paddingTop, this.mTitleWidth + barLeft, bodyTop - this.lineGap, this.mPaint);
        int barTop = bodyTop;
        // With lineCount 2 this loop draws one full-width bar; the short bar of lastLineWidth
        // follows after the loop.
        for (int line = 0; line < this.lineCount - 1; line++) {
            canvas.drawRect(barLeft, barTop, width - paddingRight, this.lineHeight + barTop, this.mPaint);
            barTop += this.lineHeight + this.lineGap;
        }
        canvas.drawRect(barLeft, barTop, barLeft + this.lastLineWidth, this.lineHeight + barTop, this.mPaint);
        // Borders are drawn last so they sit on top of the shapes.
        this.borderDrawer.draw(canvas, getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always top padding plus 60 dp plus bottom padding, whatever the parent's
        // height spec; for example, 16 dp top padding gives 76 dp plus the bottom padding. The
        // width still follows the parent's spec.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(getPaddingBottom() + this.mContentHeight + getPaddingTop(), View.MeasureSpec.EXACTLY));
    }

    @Override
    public void setBorderConfig(int showLeftLine, int leftLineXPos, int lineColor, int dataSourceType, boolean showRightLine, boolean showTopLine) {
        // Forwards the border settings unchanged and redraws.
        this.borderDrawer.setBorderConfig(showLeftLine, leftLineXPos, lineColor, dataSourceType, showRightLine, showTopLine);
        invalidate();
    }
}
