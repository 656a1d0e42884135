package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CustomerModel;

/**
 * An inner customer service account: the user and the info the core keeps of it (its profile:
 * name, nick name, description, the url of its page).
 */
public class CustomerServiceUser {

    private final User user;
    private final CustomerModel.FwIdInfo info;

    public CustomerServiceUser(User user, CustomerModel.FwIdInfo info) {
        this.user = user;
        this.info = info == null ? new CustomerModel.FwIdInfo() : info;
        if (this.info.profile == null) {
            this.info.profile = new CustomerModel.FwIdProfile();
        }
    }

    public User getUser() {
        return user;
    }

    public long getId() {
        return user == null ? info.fwId : user.getRemoteId();
    }

    /** The core's info of the account, with its profile. */
    public CustomerModel.FwIdInfo getPublicPlatformInfo() {
        return info;
    }

    public CustomerModel.FwIdInfo getUserInfo() {
        return info;
    }

    public String getNickName() {
        return StringUtil.nullToEmpty(info.profile.nickName);
    }

    public String getDisplayName() {
        if (user != null) {
            return StringUtil.nullToEmpty(user.getDisplayName());
        }
        return StringUtil.nullToEmpty(info.profile.name);
    }

    public String getDescription() {
        return StringUtil.nullToEmpty(info.profile.description);
    }

    /** The line under the account's name in a chat's title: its description. */
    public String getSubTitle() {
        return getDescription();
    }

    /** The title of the account's menu tab: its name. */
    public String getMenuTitle() {
        return StringUtil.nullToEmpty(info.profile.name);
    }

    /** Whether the profile field (a bit of its changeable fields) may be changed by the login user. */
    public boolean hasFlag(int field) {
        return (info.profile.kfrepChangeableFields & field) != 0;
    }
}
