/*
 * Scrolls like a LinearLayoutManager, but smoothScrollToPosition builds its own
 * LinearSmoothScroller whose distance rule follows mSnapMode. The mode is read each time the
 * scroller computes a distance, so setSnapMode can be called before or between scrolls.
 */
package com.tencent.android.support.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Stand-in for com.tencent.android.support.view.recycler.SnappingLinearLayoutManager (the maker's support-library additions):
 * a LinearLayoutManager whose smooth
 * scroll stops with the target item at the top (-1), in the middle (0) or at the bottom (1).
 */
public class SnappingLinearLayoutManager extends LinearLayoutManager {
    /**
     * Negative aligns the target to the start edge, positive to the end edge, and zero centres it.
     * The default of -1 aligns to the start.
     */
    private int mSnapMode = -1;

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSnapMode(int snapMode) {
        mSnapMode = snapMode;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // The snapPreference the scroller passes in is ignored; only mSnapMode picks the
                // rule.
                if (mSnapMode < 0) {
                    return boxStart - viewStart;
                }
                if (mSnapMode > 0) {
                    return boxEnd - viewEnd;
                }
                // Box centre minus view centre: for box 0..1000 and view 1200..1400 this gives 500
                // - 1300 = -800.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        // A new scroller is made for each call, so each scroll uses the mode set at that time.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
