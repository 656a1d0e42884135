package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;

/**
 * The card about a colleague who left and whose customers were handed over: it names the user
 * (the sender of the card) and his corp.
 */
public class LeaveInheritMessageItem extends MessageItem {

    private UserInfo profileInfo;

    /** The user the card is about: the sender, as known now (an empty user when not loaded yet). */
    public UserInfo getUserInfo() {
        if (profileInfo != null && profileInfo.mUser != null) {
            return profileInfo;
        }
        User user = ConversationManager.getInstance().getUserWithoutUpate(getSenderId());
        return new UserInfo(user);
    }

    /** The brief info of the user's corp; null when it is not known. */
    public GrandLogin.CorpBriefInfo getCorpInfo() {
        User user = getUserInfo().mUser;
        return user == null ? null : EnterpriseSelectionManager.getInstance().getBriefCorpInfo(user.getCorpId());
    }

    /** The card's title: the message's title. */
    public String getCardTitleText() {
        CharSequence title = getTitle();
        return title == null ? "" : title.toString();
    }

    /** Keeps the profile once it has been loaded. */
    public void setProfileInfo(UserInfo profileInfo) {
        this.profileInfo = profileInfo;
    }
}
