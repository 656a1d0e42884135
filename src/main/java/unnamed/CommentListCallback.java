package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears a page of comments on a cloud-disk object: whether the request worked, the comments, and
 * whether this is the last page. The engine calls onCommentList with whether more follow.
 */
public interface CommentListCallback {

    void onResult(boolean ok, List<CloudDiskCommentInfo> comments, boolean isLastPage);

    default void onCommentList(boolean ok, List<? extends CloudDiskCommentInfo> comments, boolean hasMore) {
        onResult(ok, comments == null ? new ArrayList<CloudDiskCommentInfo>() : new ArrayList<CloudDiskCommentInfo>(comments), !hasMore);
    }
}
