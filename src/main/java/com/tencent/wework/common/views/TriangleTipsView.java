/*
 * Draws a tip bubble: a filled rounded rectangle with a triangular pointer on one side, both in
 * one color, with child views inside the rectangle. Gravity 1, 2, 3 and 4 put the pointer on the
 * left, top, right and bottom; other values draw nothing. onMeasure adds triangleSize along the
 * pointer's axis and works out how far the pointer may slide from the center, onLayout moves
 * children off a left or top pointer, and onDraw clamps the offsets and draws. The background
 * setters do nothing, so the drawn shape is the only background.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ResourceUtil;
import unnamed.StyleableAttrs;

public class TriangleTipsView extends FrameLayout {
    /**
     * Screen width in pixels, read once when the class loads; onMeasure caps the width at this
     * whatever the parent offers.
     */
    private static final int MAX_WIDTH = (int) (((double) Resources.getSystem().getDisplayMetrics().widthPixels) * 1.0d);
    private int color;
    private int cornerRadius;
    /**
     * Largest pointer shift either way from the center; Integer.MAX_VALUE until the first measure,
     * so offsets are not limited before then.
     */
    private int maxOffsetX;
    private int maxOffsetY;
    private Path path;
    private Paint mPaint;
    private RectF rect;
    private int offsetX;
    private int offsetY;
    private int triangleGravity;
    private int triangleHalfWidth;
    private int triangleSize;

    public TriangleTipsView(Context context) {
        super(context);
        // Flag 1 turns on anti-aliasing for the bubble edges.
        this.mPaint = new Paint(1);
        this.rect = new RectF();
        this.path = new Path();
        this.triangleGravity = 2;
        this.cornerRadius = ResourceUtil.dp2px(8.0f);
        this.triangleSize = ResourceUtil.dp2px(8.0f);
        this.color = ResourceUtil.getColor(2131100024);
        this.offsetX = 0;
        this.offsetY = 0;
        this.maxOffsetX = Integer.MAX_VALUE;
        this.maxOffsetY = Integer.MAX_VALUE;
        init(context);
    }

    public TriangleTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mPaint = new Paint(1);
        this.rect = new RectF();
        this.path = new Path();
        this.triangleGravity = 2;
        this.cornerRadius = ResourceUtil.dp2px(8.0f);
        this.triangleSize = ResourceUtil.dp2px(8.0f);
        this.color = 2131100024;
        this.offsetX = 0;
        this.offsetY = 0;
        this.maxOffsetX = Integer.MAX_VALUE;
        this.maxOffsetY = Integer.MAX_VALUE;
        // Each attribute falls back to the value just set, so an absent attribute keeps the
        // default: pointer on top, 8dp corners, an 8dp pointer and zero offsets.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TriangleTipsView);
        this.triangleGravity = a.getInt(5, this.triangleGravity);
        this.cornerRadius = a.getDimensionPixelSize(0, this.cornerRadius);
        this.triangleSize = a.getDimensionPixelSize(4, this.triangleSize);
        this.offsetX = a.getDimensionPixelSize(1, this.offsetX);
        this.offsetY = a.getDimensionPixelSize(2, this.offsetY);
        // The color falls back to the resolved resource color.
        this.color = a.getColor(3, ResourceUtil.getColor(2131100024));
        a.recycle();
        init(context);
    }

    public TriangleTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mPaint = new Paint(1);
        this.rect = new RectF();
        this.path = new Path();
        this.triangleGravity = 2;
        this.cornerRadius = ResourceUtil.dp2px(8.0f);
        this.triangleSize = ResourceUtil.dp2px(8.0f);
        this.color = 2131100024;
        this.offsetX = 0;
        this.offsetY = 0;
        this.maxOffsetX = Integer.MAX_VALUE;
        this.maxOffsetY = Integer.MAX_VALUE;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TriangleTipsView);
        this.triangleGravity = a.getInt(5, this.triangleGravity);
        this.cornerRadius = a.getDimensionPixelSize(0, this.cornerRadius);
        this.triangleSize = a.getDimensionPixelSize(4, this.triangleSize);
        this.offsetX = a.getDimensionPixelSize(1, this.offsetX);
        this.offsetY = a.getDimensionPixelSize(2, this.offsetY);
        this.color = a.getColor(3, ResourceUtil.getColor(2131100024));
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        // A FrameLayout skips onDraw by default; clearing that flag lets the bubble be drawn.
        setWillNotDraw(false);
        // The pointer's base runs triangleHalfWidth either side of its tip, so it is twice as wide
        // as it is deep, e.g. 8dp deep and 16dp wide.
        this.triangleHalfWidth = this.triangleSize;
    }

    public int getTriangleGravity() {
        return this.triangleGravity;
    }

    /**
     * Gravity changes the measured size and where children sit, so it needs a new layout, not just
     * a redraw.
     */
    public void setTriangleGravity(int gravity) {
        this.triangleGravity = gravity;
        requestLayout();
    }

    public final void setBackgroundColor(int color) {
    }

    public final void setBackgroundResource(int resid) {
    }

    public final void setBackground(Drawable background) {
    }

    /**
     * Only a redraw is needed; the value is clamped at draw time against limits from the last
     * measure.
     */
    public void setOffSetX(int offSetX) {
        this.offsetX = offSetX;
        invalidate();
    }

    public void setOffSetY(int offSetY) {
        this.offsetY = offSetY;
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setColor(this.color);
        drawTriangle(canvas);
    }

    private void drawTriangle(Canvas canvas) {
        // The path is reused across draws, so it must be emptied or old triangles would stay in
        // it.
        this.path.reset();
        int offsetX = clampOffsetX();
        int offsetY = clampOffsetY();
        switch (this.triangleGravity) {
            case 1:
                drawLeftTriangle(canvas, offsetY);
                return;
            case 2:
                drawTopTriangle(canvas, offsetX);
                return;
            case 3:
                drawRightTriangle(canvas, offsetY);
                return;
            case 4:
                drawBottomTriangle(canvas, offsetX);
                return;
            default:
                return;
        }
    }

    /**
     * The rectangle leaves the bottom triangleSize strip free; the tip sits on the bottom edge at
     * the horizontal center and the base lies on the rectangle's bottom edge. The fill closes the
     * three-point path, and the offset slides it sideways.
     */
    private void drawBottomTriangle(Canvas canvas, int offsetX) {
        int left = getPaddingLeft() + (((getWidth() - getPaddingLeft()) - getPaddingRight()) / 2);
        int top = getHeight() - getPaddingBottom();
        this.rect.set((float) getPaddingLeft(), (float) getPaddingTop(), (float) (getWidth() - getPaddingRight()), (float) ((getHeight() - getPaddingBottom()) - this.triangleSize));
        canvas.drawRoundRect(this.rect, (float) this.cornerRadius, (float) this.cornerRadius, this.mPaint);
        this.path.moveTo((float) left, (float) top);
        this.path.lineTo((float) (left - this.triangleHalfWidth), (float) (top - this.triangleSize));
        this.path.lineTo((float) (this.triangleHalfWidth + left), (float) (top - this.triangleSize));
        this.path.offset((float) offsetX, 0.0f);
        canvas.drawPath(this.path, this.mPaint);
    }

    /**
     * Mirror of the left case: the rectangle stops triangleSize short of the right edge and the
     * tip points right from the vertical center, moved up or down by the offset.
     */
    private void drawRightTriangle(Canvas canvas, int offsetY) {
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop() + (((getHeight() - getPaddingTop()) - getPaddingBottom()) / 2);
        this.rect.set((float) getPaddingLeft(), (float) getPaddingTop(), (float) ((getWidth() - getPaddingRight()) - this.triangleSize), (float) (getHeight() - getPaddingBottom()));
        canvas.drawRoundRect(this.rect, (float) this.cornerRadius, (float) this.cornerRadius, this.mPaint);
        this.path.moveTo((float) right, (float) top);
        this.path.lineTo((float) (right - this.triangleSize), (float) (top - this.triangleHalfWidth));
        this.path.lineTo((float) (right - this.triangleSize), (float) (this.triangleHalfWidth + top));
        this.path.offset(0.0f, (float) offsetY);
        canvas.drawPath(this.path, this.mPaint);
    }

    /**
     * The rectangle starts triangleSize below the top padding; the tip touches the top padding at
     * the horizontal center and the base meets the rectangle's top edge.
     */
    private void drawTopTriangle(Canvas canvas, int offsetX) {
        int left = getPaddingLeft() + (((getWidth() - getPaddingLeft()) - getPaddingRight()) / 2);
        int top = getPaddingTop();
        this.rect.set((float) getPaddingLeft(), (float) (this.triangleSize + getPaddingTop()), (float) (getWidth() - getPaddingRight()), (float) (getHeight() - getPaddingBottom()));
        canvas.drawRoundRect(this.rect, (float) this.cornerRadius, (float) this.cornerRadius, this.mPaint);
        this.path.moveTo((float) left, (float) top);
        this.path.lineTo((float) (left - this.triangleHalfWidth), (float) (this.triangleSize + top));
        this.path.lineTo((float) (this.triangleHalfWidth + left), (float) (top + this.triangleSize));
        this.path.offset((float) offsetX, 0.0f);
        canvas.drawPath(this.path, this.mPaint);
    }

    private void drawLeftTriangle(Canvas canvas, int offsetY) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + (((getHeight() - getPaddingTop()) - getPaddingBottom()) / 2);
        this.rect.set((float) (this.triangleSize + getPaddingLeft()), (float) getPaddingTop(), (float) (getWidth() - getPaddingRight()), (float) (getHeight() - getPaddingBottom()));
        canvas.drawRoundRect(this.rect, (float) this.cornerRadius, (float) this.cornerRadius, this.mPaint);
        this.path.moveTo((float) left, (float) top);
        this.path.lineTo((float) (this.triangleSize + left), (float) (top - this.triangleHalfWidth));
        this.path.lineTo((float) (left + this.triangleSize), (float) (this.triangleHalfWidth + top));
        this.path.offset(0.0f, (float) offsetY);
        canvas.drawPath(this.path, this.mPaint);
    }

    private int clampOffsetY() {
        // Clamps into [-max, max], e.g. with a max of 40 an offset of 100 gives 40 and -100 gives
        // -40. Negating Integer.MAX_VALUE does not overflow, so before any measure the offset
        // passes through unchanged.
        return Math.min(this.maxOffsetY, Math.max(-this.maxOffsetY, this.offsetY));
    }

    private int clampOffsetX() {
        return Math.min(this.maxOffsetX, Math.max(-this.maxOffsetX, this.offsetX));
    }

    /**
     * FrameLayout has placed children inside the padding; for a left or top pointer they are
     * shifted by triangleSize so they sit in the rectangle. A right or bottom pointer needs no
     * shift, since its strip lies after the children.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                switch (this.triangleGravity) {
                    case 1:
                        child.offsetLeftAndRight(this.triangleSize);
                        break;
                    case 2:
                        child.offsetTopAndBottom(this.triangleSize);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE is the AT_MOST mode bits, so children are measured with the screen
        // width as a ceiling, ignoring the parent's width spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MAX_WIDTH, Integer.MIN_VALUE), heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Top and bottom pointers add height, left and right add width, matching the strip the
        // draw methods leave for the triangle.
        if (this.triangleGravity == 2 || this.triangleGravity == 4) {
            height += this.triangleSize;
        } else {
            width += this.triangleSize;
        }
        // Both limits are computed whatever the gravity. E.g. width 200, height 60, no padding, a
        // top pointer, 16px corners and a 16px pointer: height becomes 76, maxOffsetX is 100 - 32
        // = 68 and maxOffsetY is 38 - 32 = 6. A shift of 68 leaves the base edge 16px from the
        // side, clear of the corner curve.
        int maxOffsetHalfWidth = Math.max(0, (((width - getPaddingLeft()) - getPaddingRight()) / 2) - (this.cornerRadius + this.triangleHalfWidth));
        this.maxOffsetY = Math.max(0, (((height - getPaddingTop()) - getPaddingBottom()) / 2) - (this.cornerRadius + this.triangleHalfWidth));
        this.maxOffsetX = maxOffsetHalfWidth;
        setMeasuredDimension(width, height);
    }
}
