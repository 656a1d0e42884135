package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

/**
 * Where the reader of a post had got to: the comment at the top of the view (a comment id of 0
 * for none), or else how far the post had been scrolled, in pixels.
 */
public class PostViewPosition {
    public ColleagueBbsProtocol.PostCommentId anchorComment = new ColleagueBbsProtocol.PostCommentId();
    public int distance;
}
