package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentId;

import java.util.List;

/** Hears the read comments of a post: the latest read one (null for none) and all their ids. */
public interface CommentLoadCallback {

    void onCommentsLoaded(BBSPostId postId, PostCommentId latestRead, List<Long> replyIds);
}
