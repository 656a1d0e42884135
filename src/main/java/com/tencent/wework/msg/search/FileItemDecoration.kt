/*
 * Item decoration for the file search list; getItemOffsets leaves outRect unchanged, so it adds no
 * spacing around items.
 */
package com.tencent.wework.msg.search

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

internal class FileItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    }
}
