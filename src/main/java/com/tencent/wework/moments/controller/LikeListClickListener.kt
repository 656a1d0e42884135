package com.tencent.wework.moments.controller

import android.view.View
import com.tencent.wework.foundation.model.pb.Wxtimeline
import com.tencent.wework.moments.views.MomentContentCardItemView

internal class LikeListClickListener(private val contentView: MomentContentCardItemView,
                                      private val cell: MomentDetailFragment.ContentCell,
                                      private val cardView: MomentContentCardItemView) : View.OnClickListener {
    override fun onClick(v: View) {
        // The like state is read from the cell's like list at click time, not when the listener
        // was built.
        applyLike(
            cell.fragment,
            contentView,
            cell.data,
            hasLiked(cell.fragment, cell.data?.likeList)
        )
    }
}

/** Likes the post on the fragment's screen, or takes the like back when liked. */
internal fun applyLike(fragment: MomentDetailFragment, view: MomentContentCardItemView, info: Wxtimeline.SnsInfo?, liked: Boolean) {
    fragment.applyLike(view, info, liked)
}

/** Whether the current user is among the likes, as the fragment counts them. */
internal fun hasLiked(fragment: MomentDetailFragment, likeList: Array<Wxtimeline.SnsLikeInfo>?): Boolean {
    return fragment.isLikedByMe(likeList)
}
