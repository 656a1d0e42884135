package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MeasureSpecExactlyLayout extends RelativeLayout {

    private OnSizeChangedListener sizeChangedListener;

    public MeasureSpecExactlyLayout(Context context) {
        super(context);
    }

    public MeasureSpecExactlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureSpecExactlyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        if (sizeChangedListener != null && params != null
                && params.width > 0 && params.height > 0) {
            sizeChangedListener.onSizeChanged(params.width, params.height);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }
}
