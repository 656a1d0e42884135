/*
 * Wraps LinearLayoutManager so that any Exception thrown while laying out children is logged and
 * swallowed instead of reaching the RecyclerView.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.Logger;

public class SafeLinearLayoutManager extends LinearLayoutManager {
    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SafeLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override // android.support.v7.widget.LinearLayoutManager
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // On an exception this pass stops where the super call stopped and the method returns
            // normally.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger.log("SafeLinearLayoutManager", "", e);
        }
    }
}
