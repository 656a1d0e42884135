/*
 * RecyclerView whose height can be capped. When mMaxHeight is positive, onMeasure replaces the
 * parent's height spec with an AT_MOST spec of that value, so the list grows with its content up
 * to the cap.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * 0 by default, which means no cap is applied.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // Example: with mMaxHeight 600 and an EXACTLY 900 spec from the parent, the list is
            // measured at most 600; the parent's mode and size are discarded even when the parent
            // offers less.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // In pixels; no new layout is requested here, so the value applies from the next measure
        // pass.
        mMaxHeight = maxHeight;
    }
}
