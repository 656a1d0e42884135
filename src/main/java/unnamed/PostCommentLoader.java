package unnamed;

import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.logic.ColleagueBbsService.BothwardGetPostCommentListCallBack;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the comments of a post, a page at a time, through the board service: a range, the page
 * on either side of a comment, or the comments after one.
 */
public class PostCommentLoader {

    private static final int PAGE_SIZE = 20;

    private static PostCommentId commentId(BBSPostId postId, long commentId) {
        PostCommentId id = new PostCommentId();
        id.postId = postId;
        id.commentId = commentId;
        return id;
    }

    /** count comments from the comment startCommentId on. */
    public void loadRange(BBSPostId postId, long startCommentId, int count, BothwardGetPostCommentListCallBack callback) {
        if (postId == null || count <= 0) {
            return;
        }
        ColleagueBbsService.getService().getPostCommentList(commentId(postId, startCommentId), count, 0, false, callback);
    }

    /** A page on each side of the anchor, from the device's store when fromLocal. */
    public void loadAround(PostCommentId anchor, boolean fromLocal, BothwardGetPostCommentListCallBack callback) {
        if (anchor == null) {
            return;
        }
        ColleagueBbsService.getService().getPostCommentList(anchor, PAGE_SIZE, PAGE_SIZE, fromLocal, callback);
    }

    /** The comments after startCommentId: a page when loadMore, else only the next one. */
    public void loadFrom(BBSPostId postId, long startCommentId, boolean loadMore, BothwardGetPostCommentListCallBack callback) {
        if (postId == null) {
            return;
        }
        ColleagueBbsService.getService().getPostCommentList(commentId(postId, startCommentId), loadMore ? PAGE_SIZE : 1, 0, false, callback);
    }

    /**
     * The comments already on the device count as read: hands on the newest of them (null when
     * there is none) and all their ids.
     */
    public void loadReadComments(final BBSPostId postId, final CommentLoadCallback callback) {
        if (postId == null) {
            return;
        }
        ColleagueBbsService.getService().getPostCommentListFromLocal(commentId(postId, 0), Integer.MAX_VALUE,
                new BothwardGetPostCommentListCallBack() {
                    @Override
                    public void onResult(int errorcode, PostCommentId start, List<PostCommentInfo> before, boolean beforeEnd,
                            List<PostCommentInfo> after, boolean afterEnd) {
                        List<Long> ids = new ArrayList<>();
                        PostCommentId latest = null;
                        if (errorcode == 0) {
                            List<PostCommentInfo> all = new ArrayList<>();
                            if (before != null) {
                                all.addAll(before);
                            }
                            if (after != null) {
                                all.addAll(after);
                            }
                            for (PostCommentInfo info : all) {
                                if (info == null || info.id == null) {
                                    continue;
                                }
                                ids.add(info.id.commentId);
                                if (latest == null || info.id.commentId > latest.commentId) {
                                    latest = info.id;
                                }
                            }
                        }
                        callback.onCommentsLoaded(postId, latest, ids);
                    }
                });
    }
}
