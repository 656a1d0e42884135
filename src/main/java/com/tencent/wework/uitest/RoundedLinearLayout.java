/*
 * Makes a LinearLayout clip itself and its children to a rounded rectangle. Radii come from XML
 * attributes through parseCorners, defaulting to zero. CornerRadiusHelper rebuilds the path on
 * each size change or setCorners call. draw and dispatchDraw apply that path as a clip around the
 * normal drawing.
 */
package com.tencent.wework.uitest;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.AttrIds;
import unnamed.CornerRadiusData;
import unnamed.CornerRadiusHelper;

public final class RoundedLinearLayout extends LinearLayout {
    /**
     * Shared by reference through getCornerRadiusData; editing it there leaves the path stale
     * until setCorners or a resize.
     */
    private final CornerRadiusData cornerRadius;
    private final Path path;
    /**
     * Zero-sized until the first onSizeChanged, so setCorners before layout builds a path from
     * empty bounds.
     */
    private RectF bounds;

    public RoundedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bounds = new RectF(0f, 0f, 0f, 0f);
        path = new Path();

        CornerRadiusData parsed = null;
        // Without attributes, or when parseCorners returns null, every radius falls back to 0.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.roundedLinearLayout, 0, 0);
            parsed = CornerRadiusHelper.INSTANCE.parseCorners(array);
            // The array is released right after parseCorners has read it.
            array.recycle();
        }

        CornerRadiusData radiusData = parsed;
        if (radiusData == null) {
            radiusData = new CornerRadiusData(0f, 0f, 0f, 0f);
        }
        cornerRadius = radiusData;
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedLinearLayout(Context context) {
        this(context, null, 0);
    }

    private void updatePath() {
        CornerRadiusHelper.INSTANCE.buildPath(cornerRadius, bounds, path);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Replaced on every size change with a rectangle from the origin to the new width and
        // height, then the path is rebuilt.
        bounds = new RectF(0f, 0f, w, h);
        updatePath();
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip is confined between save and restoreToCount so it does not leak into later
        // drawing on the canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        // Children are clipped with the same path as the view's own drawing.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    public final CornerRadiusData getCornerRadiusData() {
        return cornerRadius;
    }

    /**
     * Order is top-left, top-right, bottom-right, bottom-left; each value is stored into the
     * shared radius object before the path is rebuilt.
     */
    public final void setCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornerRadius.setTopLeft(topLeft);
        cornerRadius.setTopRight(topRight);
        cornerRadius.setBottomRight(bottomRight);
        cornerRadius.setBottomLeft(bottomLeft);
        updatePath();
    }
}
