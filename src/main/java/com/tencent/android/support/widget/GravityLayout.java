package com.tencent.android.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for com.tencent.android.support.widget.GravityLayout (the maker's support-library additions):
 * a frame layout that places its children by their gravity.
 */
public class GravityLayout extends FrameLayout {
    public GravityLayout(Context context) {
        super(context);
    }

    public GravityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
