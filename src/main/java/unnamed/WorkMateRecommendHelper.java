package unnamed;

import android.content.Context;

import com.tencent.wework.contact.controller.WorkMateRecommendActivity;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;

/**
 * Fetches the WeChat friends recommended as colleagues and shows them once in
 * WorkMateRecommendActivity.
 */
public class WorkMateRecommendHelper {
    public static final WorkMateRecommendHelper instance = new WorkMateRecommendHelper();

    /** The most recommendations the screen lists. */
    private static final int TOP_COUNT = 8;

    private User[] topUsers;
    private Contact.TopRecommWxFriendExtra topExtra;

    /** Fetches the recommendations; the callback gets the error code and how many came. */
    public void checkTopRecommandWXFriendsData(final ICommonCallback2 callback) {
        ContactService.getService().GetTopRecommandWXFriends(TOP_COUNT, new IGetTopRecommandWXFriendsCallback() {
            @Override
            public void onResult(int errorCode, User[] users, boolean hasMore, byte[] body) {
                topUsers = errorCode == 0 ? users : null;
                topExtra = null;
                if (errorCode == 0 && body != null && body.length > 0) {
                    try {
                        topExtra = Contact.TopRecommWxFriendExtra.parseFrom(body);
                    } catch (Exception e) {
                        Logger.w("WorkMateRecommendHelper", "bad extra", e.getMessage());
                    }
                }
                if (callback != null) {
                    callback.onResult(errorCode, topUsers == null ? 0 : topUsers.length);
                }
            }
        });
    }

    /**
     * Shows the fetched recommendations unless the screen was shown before; otherwise the callback
     * gets (-1, 0) at once.
     */
    public void checkAndShowWorkMateRecommendUI(Context context, ICommonCallback2 callback) {
        if (topUsers == null || topUsers.length == 0 || ContactService.getService().HasShowWXRelationChainRecommendUI()) {
            if (callback != null) {
                callback.onResult(-1, 0);
            }
            return;
        }
        WorkMateRecommendActivity.show(context, true, topUsers, false, topExtra, callback);
    }
}
