package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

/** A post of a list of the colleague board: the post with its info under the list's name. */
public class PostItem extends ColleaguePost {

    public PostCompleteInfo postInfo;

    public PostItem(PostCompleteInfo postInfo) {
        super(postInfo);
        this.postInfo = postInfo;
    }

    /** When the user followed the post. */
    public int getFollowTime() {
        return postInfo == null ? 0 : postInfo.followTime;
    }

    /** The long-press menu of the post: delete, when canDelete and the user created the post. */
    public void showActionMenu(Activity activity, boolean canDelete) {
        showActions(activity, canDelete, false);
    }
}
