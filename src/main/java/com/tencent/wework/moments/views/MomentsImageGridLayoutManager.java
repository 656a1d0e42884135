package com.tencent.wework.moments.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;

@Keep
public final class MomentsImageGridLayoutManager extends GridLayoutManager {
    public MomentsImageGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MomentsImageGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children added without their own params get a fixed 100dp by 100dp cell, converted to
        // pixels by ResourceUtil.dp.
        return new GridLayoutManager.LayoutParams(ResourceUtil.dp(100.0f), ResourceUtil.dp(100.0f));
    }
}
