/*
 * Item decoration that reserves no space around list items, so rows sit directly against each
 * other.
 */
package com.tencent.wework.msg.search

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

internal class NoOpItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {}
}
