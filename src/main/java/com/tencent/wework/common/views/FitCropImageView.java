/*
 * Scales the drawable uniformly with its own matrix. When the drawable is relatively wider than
 * the padded view area, it fills the height and is centered horizontally. Otherwise it fills the
 * width, stays top-aligned and is cropped at the bottom. The matrix is recomputed once the view
 * has a frame, whenever a drawable is set, and when the current drawable's intrinsic size changes.
 * The scale type is pinned to MATRIX so ImageView applies this matrix.
 */
package com.tencent.wework.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

@SuppressLint("AppCompatCustomView")
public class FitCropImageView extends ImageView {
    /**
     * Stays false until the first setFrame, because width and height are not meaningful before
     * layout.
     */
    private boolean mHaveFrame = false;

    private Matrix mDrawMatrix = new Matrix();
    /**
     * Intrinsic size used for the last matrix; -1 until one is computed.
     */
    private int mDrawableWidth = -1;
    private int mDrawableHeight = -1;

    private void updateDrawableMatrix(Drawable d) {
        if (null == d || !mHaveFrame) return;

        mDrawableWidth = d.getIntrinsicWidth();
        mDrawableHeight = d.getIntrinsicHeight();

        int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int vheight = getHeight() - getPaddingTop() - getPaddingBottom();

        float scale;
        float dx = 0;
        float dy = 0;

        mDrawMatrix.reset();

        // Compares aspect ratios by cross-multiplying instead of dividing. Example: a 200x100
        // drawable in a 100x100 area gives 20000 > 10000, so scale = 100/100 = 1 and dx = (100 -
        // 200) * 0.5 = -50, which centers the overflow.
        if (mDrawableWidth * vheight > vwidth * mDrawableHeight) {
            scale = (float) vheight / (float) mDrawableHeight;
            dx = (vwidth - mDrawableWidth * scale) * 0.5f;
        } else {
            scale = (float) vwidth / (float) mDrawableWidth;
        }

        mDrawMatrix.setScale(scale, scale);
        mDrawMatrix.postTranslate(Math.round(dx), Math.round(dy));

        final Matrix curMatrix = getImageMatrix();
        // The current matrix is captured before setImageMatrix replaces it, so invalidate runs
        // only when the applied matrix actually changes.
        boolean different = !mDrawMatrix.equals(curMatrix);
        setImageMatrix(mDrawMatrix);
        if (different)
            invalidate();
    }

    public FitCropImageView(Context context) {
        super(context);
        init();
    }

    public FitCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FitCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);

        setImageMatrix(mDrawMatrix);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Only a size change on the drawable being shown triggers a recompute, for example when a
        // drawable's intrinsic size changes after it was set.
        if (drawable == getDrawable() && null != drawable) {
            final int dwidth = drawable.getIntrinsicWidth();
            final int dheight = drawable.getIntrinsicHeight();

            if ((dwidth != mDrawableWidth) || (dheight != mDrawableHeight))
                updateDrawableMatrix(drawable);
        }

        super.invalidateDrawable(drawable);
    }


    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Set after super.setFrame, so getWidth and getHeight already reflect the new bounds when
        // the matrix is computed.
        mHaveFrame = true;

        updateDrawableMatrix(getDrawable());

        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Uses the incoming drawable's size before handing it to ImageView. A null drawable leaves
        // the matrix unchanged.
        updateDrawableMatrix(drawable);

        super.setImageDrawable(drawable);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Ignores the requested type, including any set from XML in the superclass constructor, so
        // the custom matrix is always honored.
        super.setScaleType(ScaleType.MATRIX);
    }
}
