package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that is always as tall as it is wide.
 */
public class SquareShapeImageView extends ImageView {

    public SquareShapeImageView(Context context) {
        super(context);
    }

    public SquareShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
