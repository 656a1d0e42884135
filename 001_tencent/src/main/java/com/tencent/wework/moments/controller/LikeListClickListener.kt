package com.tencent.wework.moments.controller

import android.view.View
import com.tencent.wework.foundation.model.pb.Wxtimeline
import com.tencent.wework.moments.views.MomentContentCardItemView

internal class LikeListClickListener(private val contentView: MomentContentCardItemView,
                                      private val cell: ContentCell,
                                      private val cardView: MomentContentCardItemView) : View.OnClickListener {
    override fun onClick(v: View) {
        // The like state is read from the cell's like list at click time, not when the listener
        // was built.
        applyLike(
            cell.fragment,
            contentView,
            (cell.data as Wxtimeline.SnsInfo?),
            hasLiked(cell.fragment, (cell.data as Wxtimeline.SnsInfo?)?.likeList)
        )
    }
}
