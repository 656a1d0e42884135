/*
 * Decoration for the search list; getItemOffsets leaves outRect unchanged, so items get no extra
 * spacing.
 */
package com.tencent.wework.msg.search

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

internal class SearchItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

    }
}
