package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;

/** Hears the loading of a post: start, progress, the post loaded or updated, errors, the end. */
public interface PostLoadCallback {

    void onLoadStart();

    void onLoading();

    /** The post arrived; the return value is not used. */
    boolean onPostLoaded(BBSPostId postId, PostOpResult result);

    void onPostUpdated(BBSPostId postId, PostOpResult result);

    /** The post id of an origin id (a code in a link) was found. */
    void onPostIdResolved(String originPostId, BBSPostId postId);

    void onError(int errorCode);

    void onLoadFinished();
}
