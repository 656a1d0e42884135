package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One row of a comment list: the comment shown and the key the list knows it by. */
public class CommentItem {

    public final CloudDiskCommentInfo commentInfo;
    public final Object key;

    public CommentItem(CloudDiskCommentInfo commentInfo, Object key) {
        this.commentInfo = commentInfo;
        this.key = key;
    }

    /** The server id of the comment (0 when it has none). */
    public static Long keyOf(CloudDiskCommentInfo info) {
        return info instanceof CloudComment ? ((CloudComment) info).commentInfo.commentid : 0L;
    }

    /** One item per comment, in order; empty for null. */
    public static List<CommentItem> fromList(List<? extends CloudDiskCommentInfo> infos) {
        List<CommentItem> items = new ArrayList<>();
        if (infos != null) {
            for (CloudDiskCommentInfo info : infos) {
                items.add(new CommentItem(info, keyOf(info)));
            }
        }
        return items;
    }

    /** The comment's text. */
    public CharSequence getContent() {
        return commentInfo instanceof CloudComment ? ((CloudComment) commentInfo).getContent() : "";
    }

    /** The writer of the comment, to reply to; null when unknown. */
    public CommentUser getUser() {
        if (!(commentInfo instanceof CloudComment)) {
            return null;
        }
        CloudDiskComment comment = ((CloudComment) commentInfo).commentInfo;
        return new CommentUser(comment.vid, comment.corpId);
    }
}
