/*
 * Supplies a RecyclerView item decoration that leaves each row's offsets unchanged, adding no
 * space between search rows.
 */
package com.tencent.wework.msg.search

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class SearchAllSpacingDecoration : RecyclerView.ItemDecoration() {
    // 不添加额外间距
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    }
}
