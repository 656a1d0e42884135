package unnamed

import com.tencent.wework.foundation.model.pb.Wxtimeline

/** A comment of a post, with its place among the post's comments. */
class CommentData(private val commentInfo: Wxtimeline.SnsCommentInfo, private val index: Int) {
    fun getCommentInfo(): Wxtimeline.SnsCommentInfo = commentInfo

    fun getIndex(): Int = index
}
