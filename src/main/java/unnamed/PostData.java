package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.colleague.controller.ColleagueBbsManager;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSUserInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteExtraInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostLinkInfo;

import java.util.Collections;
import java.util.List;

/**
 * The post shown on a detail screen: its id, the post once known, and its loading through the
 * board service (by id, or by an origin id from a link). Loaded posts also go to the manager's
 * lists.
 */
public class PostData {

    private static final String TAG = "PostData";

    private BBSPostId postId;
    private ColleaguePost post;
    private PostLoadCallback callback;

    public void clear() {
        postId = null;
        post = null;
    }

    public ColleaguePost getPost() {
        return post;
    }

    /** Takes the post; a null post leaves the id as it is. */
    public void setPost(ColleaguePost post) {
        this.post = post;
        if (post != null && post.getPostId() != null) {
            postId = post.getPostId();
        }
    }

    public BBSPostId getPostId() {
        return postId;
    }

    public String getPostIdForLog() {
        return postId == null ? "null" : postId.corpId + ":" + postId.postId;
    }

    public PostCompleteInfo getPostInfo() {
        return post == null ? null : post.info;
    }

    /** The link the post carries, or null. */
    public PostLinkInfo getLinkInfo() {
        PostCompleteInfo info = getPostInfo();
        if (info == null || info.extraInfo == null || info.extraInfo.length == 0) {
            return null;
        }
        try {
            return PostCompleteExtraInfo.parseFrom(info.extraInfo).getExtension(ColleagueBbsProtocol.pOSTLINKINFO);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.e(TAG, "getLinkInfo", e);
            return null;
        }
    }

    /** Takes new info of the post (null is ignored). */
    public void updatePostInfo(PostCompleteInfo info) {
        if (info == null) {
            return;
        }
        if (post == null) {
            setPost(ColleaguePost.fromInfo(info));
        } else {
            post.setInfo(info);
        }
    }

    /** Loads the user's anonymous profile for the post, if not loaded yet. */
    public void loadAnonyInfo() {
        if (post == null) {
            return;
        }
        post.getAnonyInfo(new ColleagueBbsService.GetAnonyInfoCallback() {
            @Override
            public void onResult(int errorCode, BBSUserInfo info) {
                Logger.d(TAG, "loadAnonyInfo", errorCode);
            }
        });
    }

    /** Loads the post of the id, telling the callback. */
    public void load(final BBSPostId id, final PostLoadCallback callback) {
        this.callback = callback;
        if (id != null) {
            postId = id;
        }
        callback.onLoadStart();
        callback.onLoading();
        request(false);
    }

    /** Finds the post id of the origin id (a code from a link), then loads the post. */
    public void loadByOriginId(final String originId, final PostLoadCallback callback) {
        this.callback = callback;
        callback.onLoadStart();
        ColleagueBbsService.getService().getPostIDByCode(originId, new ColleagueBbsService.GetPostIDCallback() {
            @Override
            public void onResult(int errorCode, BBSPostId id) {
                if (errorCode != 0 || id == null) {
                    callback.onError(errorCode);
                    return;
                }
                callback.onPostIdResolved(originId, id);
                postId = id;
                callback.onLoading();
                request(false);
            }
        });
    }

    /** Loads the post again; the last load's callback hears it as an update. */
    public void update() {
        if (callback != null) {
            request(true);
        }
    }

    private void request(final boolean isUpdate) {
        final PostLoadCallback cb = callback;
        final BBSPostId id = postId;
        if (id == null) {
            cb.onError(-1);
            return;
        }
        List<BBSPostId> ids = Collections.singletonList(id);
        ColleagueBbsService.getService().getPostInfoDetail(ids, new ColleagueBbsService.GetPostListCallBack() {
            @Override
            public void onResult(int errorCode, List<PostCompleteInfo> list) {
                if (errorCode != 0 || list == null || list.isEmpty() || list.get(0) == null) {
                    cb.onError(errorCode != 0 ? errorCode : -1);
                    return;
                }
                PostCompleteInfo info = list.get(0);
                updatePostInfo(info);
                ColleagueBbsManager.INSTANCE.updatePost(post);
                PostOpResult result = new PostOpResult(errorCode, info);
                if (isUpdate) {
                    cb.onPostUpdated(id, result);
                } else {
                    cb.onPostLoaded(id, result);
                    cb.onLoadFinished();
                }
            }
        });
    }
}
