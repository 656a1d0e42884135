package unnamed;

import com.tencent.wework.foundation.model.User;

/**
 * A user as a list or chat shows it: the user, and the name, picture and kind taken from it.
 * Null when no user is held: the user, the picture and the names; the id is then 0.
 */
public class UserAbstract {

    protected User user;

    public UserAbstract() {
    }

    public UserAbstract(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public long getUserId() {
        return user != null ? user.getRemoteId() : 0L;
    }

    /** The corp of the user, 0 when no user is held. */
    public long getCorpId() {
        return user != null ? user.getCorpId() : 0L;
    }

    /** Whether a user is held. */
    public boolean isValid() {
        return user != null;
    }

    public String getPhotoUrl() {
        return user != null ? user.getHeadUrl() : null;
    }

    public String getDisplayName() {
        return user != null ? user.getDisplayName() : null;
    }

    public String getDisplayName(boolean useRealName) {
        return user != null ? user.getDisplayName(useRealName) : null;
    }

    /** The user's job title; "" without a user. */
    public String getJob() {
        return user != null ? user.getJob() : "";
    }

    /** The user's name; "" without a user. */
    public String getName() {
        return user != null ? StringUtil.nullToEmpty(user.getName()) : "";
    }

    /** The user's nick (English) name; "" without a user. */
    public String getNickName() {
        return user != null ? StringUtil.nullToEmpty(user.getEnglishName()) : "";
    }

    /** Whether the user is a WeChat user. */
    public boolean isWechat() {
        return user != null && user.isWeixinXidUser();
    }
}
