/*
 * RecyclerView decoration that adds a bottom gap of 5 dp, converted to pixels once at
 * construction, below every item whose adapter position is 3 or more.
 */
package com.tencent.wework.homeschool.controller

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import unnamed.ResourceUtil

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    private val spacingPx: Int

    init {
        spacingPx = ResourceUtil.dip2px(5.0f)
    }

    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing: Int = spacingPx
        // A view with no adapter position yields -1 (RecyclerView.NO_POSITION), so it gets no
        // offset, and positions 0 to 2 also keep the rect unchanged.
        val childPosition: Int = parent.getChildAdapterPosition(view)
        // only items from the fourth position on get bottom spacing
        if (childPosition >= 3) {
            outRect.set(0, 0, 0, spacing)
        }
    }
}
