package unnamed;

import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

/**
 * One member of a disk space in the member-rights list: the member as sent to the native core
 * (memberInfo: a user, department or whole corp, with its rights), and the name, picture and
 * subtitle shown for it once loaded.
 */
public class QyDiskMemberEntry {

    public static final int TYPE_DEPARTMENT = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_CORP = 3;
    public static final int AUTH_OWNER = 3;

    public final WwCloudDisk.ZoneMember memberInfo;
    public String displayName = "";
    public String photoUrl = "";
    public String subTitle = "";
    /** The department, once looked up (departments only). */
    public Department mDepartment;
    public String parentDepartmentName = "";
    private User user;

    public QyDiskMemberEntry(WwCloudDisk.ZoneMember memberInfo) {
        this.memberInfo = memberInfo != null ? memberInfo : new WwCloudDisk.ZoneMember();
    }

    /** The entry of a space member: its role gives its rights. */
    public static QyDiskMemberEntry from(QyDiskProto.MemberInfo info) {
        WwCloudDisk.ZoneMember member = new WwCloudDisk.ZoneMember();
        member.id = info.id;
        member.type = info.type;
        member.auth = info.role;
        return new QyDiskMemberEntry(member);
    }

    public int getMemberType() {
        return memberInfo.type;
    }

    public long getCorpId() {
        return memberInfo.corpid;
    }

    /** The rights the member has in the space. */
    public int getDefaultAuth() {
        return memberInfo.auth;
    }

    public boolean isDepartment() {
        return memberInfo.type == TYPE_DEPARTMENT;
    }

    public boolean isUser() {
        return memberInfo.type == TYPE_USER;
    }

    /** The member stands for a whole corp. */
    public boolean isCorpMember() {
        return memberInfo.type == TYPE_CORP;
    }

    /** The member belongs to another corp than the user's. */
    public boolean isCrossCorp() {
        return memberInfo.corpid != 0L && memberInfo.corpid != IAccount.get().getCorpId();
    }

    public boolean isOwner() {
        return memberInfo.auth == AUTH_OWNER;
    }

    public boolean isSameVid(long vid) {
        return isUser() && memberInfo.id == vid;
    }

    /** A user no longer valid in the corp (known once loaded). */
    public boolean isLocked() {
        return user != null && user.getInfo() != null && !user.getInfo().isValid;
    }

    /** A user the contact list does not show (known once loaded). */
    public boolean isHidden() {
        return user != null && user.isFilterUser();
    }

    public int getDefaultPhotoRes() {
        return isUser() ? com.tencent.wework.R.drawable.default_head : com.tencent.wework.R.drawable.icon_user_group_head;
    }

    public String getDisplayName(String objectId) {
        return displayName;
    }

    /** A user's job, a department's parent department. */
    public String getSubTitle(String objectId) {
        return isDepartment() ? parentDepartmentName : subTitle;
    }

    /** The name of the rights, as the rights menu offers them; "" for none. */
    public String getDescription(int auth) {
        switch (auth) {
            case 1:
                return ResourceUtil.getString(2131826263);
            case 2:
                return ResourceUtil.getString(2131823543);
            case AUTH_OWNER:
                return ResourceUtil.getString(2131823537);
            default:
                return "";
        }
    }

    /** Loads a user member's name, picture and job; other members have none to load (-1). */
    public void loadDetails(final MemberEntryCallback callback) {
        if (!isUser()) {
            callback.onResult(-1, this);
            return;
        }
        IUserManager.get().getUserByIdWithScene(new long[]{memberInfo.id}, 0, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (errorCode == 0 && users != null && users.length > 0 && users[0] != null) {
                    user = users[0];
                    displayName = user.getDisplayName();
                    photoUrl = user.getHeadUrl();
                    subTitle = user.getJob();
                    callback.onResult(0, QyDiskMemberEntry.this);
                } else {
                    callback.onResult(errorCode != 0 ? errorCode : -1, QyDiskMemberEntry.this);
                }
            }
        });
    }
}
