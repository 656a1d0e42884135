package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;

/** A comment row of a post's detail: the reply with its info under the detail screen's name. */
public class PostCommentItem extends BbsReply {

    public final PostCommentInfo commentInfo;

    public PostCommentItem(PostCommentInfo commentInfo) {
        super(commentInfo);
        this.commentInfo = commentInfo;
    }
}
