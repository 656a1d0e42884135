package unnamed;

import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a cloud-disk object as the cloud-disk screens show it: the comment message from
 * the native core (commentInfo), its text, who wrote it and whom it answers.
 */
public class CloudComment extends CloudDiskCommentInfo {

    public final CloudDiskComment commentInfo;

    public CloudComment(CloudDiskComment commentInfo) {
        this.commentInfo = commentInfo != null ? commentInfo : new CloudDiskComment();
        this.objectId.objectid = StringUtil.nullToEmpty(this.commentInfo.objectid);
    }

    /** The comments in order; empty for null. */
    public static List<CloudComment> fromArray(CloudDiskComment[] comments) {
        List<CloudComment> list = new ArrayList<>();
        if (comments != null) {
            for (CloudDiskComment comment : comments) {
                if (comment != null) {
                    list.add(new CloudComment(comment));
                }
            }
        }
        return list;
    }

    /** Whether the comment answers another member. */
    public boolean isReply() {
        return commentInfo.replyToVid != 0L;
    }

    /** The comment's text, from its rich message. */
    public CharSequence getContent() {
        if (commentInfo.richcontent == null || commentInfo.richcontent.length == 0) {
            return "";
        }
        return StringUtil.emptyIfNull(IMsg.get().parseRichMessage(0L, IMsg.get().parseRichMessage(commentInfo.richcontent), null));
    }

    /** Looks up the writer; callback hears the user (null when not found). */
    public void getFromUser(Callback3<User> callback) {
        loadUser(commentInfo.vid, callback);
    }

    /** Looks up the member answered; callback hears the user (null when not found). */
    public void getToUser(Callback3<User> callback) {
        loadUser(commentInfo.replyToVid, callback);
    }

    private static void loadUser(long vid, final Callback3<User> callback) {
        if (callback == null) {
            return;
        }
        IUserManager.get().getUserByIdWithScene(vid, 0, 0L, new IGetUserCallback() {
            @Override
            public void onResult(int errorCode, User user) {
                callback.call(user);
            }
        });
    }
}
