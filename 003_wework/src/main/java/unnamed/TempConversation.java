package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.User;

/**
 * A user as a chat knows it (IConversation.getUser and the like): the UserAbstract of the user,
 * whose user can be set once it has been loaded.
 */
public class TempConversation extends UserAbstract {

    public TempConversation() {
    }

    public TempConversation(User user) {
        super(user);
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** The corp of the user, 0 when no user is held. */
    public long getCorpId() {
        return user != null ? user.getCorpId() : 0L;
    }

    /** Whether the user is a contact from outside the corp. */
    public boolean isExternalContactConv() {
        return user != null && user.isOutFriend();
    }

    /** Whether the user's phone number is not shown (none is known). */
    public boolean isHiddenNumberConv() {
        return user == null || TextUtils.isEmpty(user.getMobilePhone());
    }
}
