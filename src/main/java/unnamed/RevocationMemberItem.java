package unnamed;

import com.tencent.wework.foundation.model.User;

/**
 * A member of a chat that can be taken out of it: the user, shown with his avatar and name, and
 * marked as a WeChat contact or as someone outside the company.
 */
public class RevocationMemberItem extends BaseItemData {
    private final User user;

    public RevocationMemberItem(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    /** The user's remote id, which revoking takes. */
    public long getId() {
        return user == null ? 0L : user.getRemoteId();
    }

    public String getImage() {
        return user == null ? null : user.getHeadUrl();
    }

    public String getTitle() {
        return user == null ? "" : user.getDisplayName();
    }

    public boolean isWechat() {
        return user != null && user.isWeixinXidUser();
    }

    public boolean isExternal() {
        return user != null && user.isOutFriend();
    }

    public long getCorpId() {
        return user == null ? 0L : user.getCorpId();
    }
}
