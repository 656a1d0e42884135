package unnamed;

import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSUserInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;

/**
 * A comment (reply) on a colleague post: its info, and its author and the user it answers once
 * they are loaded.
 */
public class BbsReply {

    public final PostCommentInfo replyInfo;
    /** The author, once fetchReplier has loaded it. */
    public User author;
    /** The user answered, once fetchReplyTo has loaded it. */
    public User replyTarget;

    public BbsReply(PostCommentInfo replyInfo) {
        this.replyInfo = replyInfo;
    }

    public long getCommentId() {
        return replyInfo == null || replyInfo.id == null ? 0 : replyInfo.id.commentId;
    }

    public boolean isAnonymous() {
        return replyInfo != null && replyInfo.isAnonymous;
    }

    public boolean isReplyTargetAnonymous() {
        return replyInfo != null && replyInfo.isReplyAnonymous;
    }

    public boolean canDelete() {
        return replyInfo != null && replyInfo.canDelete;
    }

    public long getReplierVid() {
        return replyInfo == null || replyInfo.userInfo == null ? 0 : replyInfo.userInfo.userId;
    }

    public long getReplyToVid() {
        return replyInfo == null || replyInfo.replyUserInfo == null ? 0 : replyInfo.replyUserInfo.userId;
    }

    public long getAuthorUserId() {
        return getReplierVid();
    }

    public long getReplyTargetUserId() {
        return getReplyToVid();
    }

    public boolean hasReplyTo() {
        return replyInfo != null && replyInfo.replyUserInfo != null;
    }

    /** The author's avatar: the loaded user's, else the one the comment carries. */
    public String getPhotoUrl() {
        if (author != null && !isAnonymous()) {
            return author.getHeadUrl();
        }
        return replyInfo == null || replyInfo.userInfo == null ? "" : replyInfo.userInfo.imageUrl;
    }

    public String getDisplayName() {
        return author == null ? "" : author.getDisplayName();
    }

    public String getReplyToName() {
        return replyTarget == null ? "" : replyTarget.getDisplayName();
    }

    /** Whether the author is the post's creator (given by the post's user info). */
    public boolean isAuthor(BBSUserInfo postCreator) {
        return postCreator != null && getReplierVid() != 0 && postCreator.userId == getReplierVid();
    }

    public boolean isReplyToAuthor(BBSUserInfo postCreator) {
        return postCreator != null && getReplyToVid() != 0 && postCreator.userId == getReplyToVid();
    }

    public int getFloor() {
        return replyInfo == null ? 0 : replyInfo.floor;
    }

    /** The comment's time as MM-dd HH:mm. */
    public String getTimeText() {
        return replyInfo == null ? "" : DateFormatter.format("MM-dd HH:mm", replyInfo.createTime * 1000L);
    }

    /** Loads the author (not for anonymous comments) and hands it to the callback. */
    public void fetchReplier(final Callback3<User> callback) {
        if (isAnonymous() || getReplierVid() == 0) {
            return;
        }
        loadUser(getReplierVid(), new Callback3<User>() {
            @Override
            public void call(User user) {
                author = user;
                callback.call(user);
            }
        });
    }

    /** Loads the user answered (not when anonymous) and hands it to the callback. */
    public void fetchReplyTo(final Callback3<User> callback) {
        if (!hasReplyTo() || isReplyTargetAnonymous() || getReplyToVid() == 0) {
            return;
        }
        loadUser(getReplyToVid(), new Callback3<User>() {
            @Override
            public void call(User user) {
                replyTarget = user;
                callback.call(user);
            }
        });
    }

    private static void loadUser(long vid, final Callback3<User> callback) {
        IUserManager.get().getUserByIdWithScene(vid, 4, 0, new IGetUserCallback() {
            @Override
            public void onResult(int errorCode, User user) {
                if (errorCode == 0 && user != null) {
                    callback.call(user);
                }
            }
        });
    }
}
