/*
 * Insets every list item 15dp from the left and right edges, without setting top or bottom
 * offsets.
 */
package com.tencent.wework.appstore.controller

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import unnamed.ResourceUtil

class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = ResourceUtil.dip2px(15f)
        outRect.right = ResourceUtil.dip2px(15f)
    }

}
