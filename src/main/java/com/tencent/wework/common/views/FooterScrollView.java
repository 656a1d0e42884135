/*
 * Scroll view that gives its last added child a minimum height equal to the height it is offered,
 * so short content still fills the viewport. After measuring, it enables the vertical fading edge
 * when that child is taller than the offered height, and otherwise turns the vertical scrollbar
 * off.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ScrollView;

public class FooterScrollView extends ScrollView {
    private View footerView;

    public FooterScrollView(Context context) {
        super(context);
    }

    public FooterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int size = MeasureSpec.getSize(heightMeasureSpec);
        if (footerView != null) {
            footerView.setMinimumHeight(size);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (footerView != null && footerView.getMeasuredHeight() > size) {
            setVerticalFadingEdgeEnabled(true);
        } else {
            setVerticalScrollBarEnabled(false);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // ScrollView accepts only one child, so this is the child whose minimum height onMeasure
        // adjusts.
        footerView = child;
    }
}
