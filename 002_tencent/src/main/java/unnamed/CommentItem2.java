package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;

/** A comment row of a post's detail: the reply with its info under the detail screen's name. */
public class CommentItem2 extends BbsReply {

    public final PostCommentInfo commentInfo;

    public CommentItem2(PostCommentInfo commentInfo) {
        super(commentInfo);
        this.commentInfo = commentInfo;
    }
}
