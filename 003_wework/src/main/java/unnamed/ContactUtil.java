package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetHttpUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.HttpUser;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Helpers for the user manager and the contact screens: department ids and names, and users
 * picked out of contact items.
 */
public final class ContactUtil {

    /** Whether the server lets this client show colleagues' online status. */
    public static boolean supportOnlineStatus;

    private ContactUtil() {
    }

    public static boolean isSupportOnlineStatus() {
        return supportOnlineStatus;
    }

    public static boolean isGroupMemberListSupportOnlineStatus() {
        return isSupportOnlineStatus();
    }

    public static long getRemoteId(Department department) {
        return department == null ? 0L : department.getRemoteId();
    }

    public static long getDepartmentId(Department department) {
        return getRemoteId(department);
    }

    public static long getDeptId(Department department) {
        return getRemoteId(department);
    }

    /** The id under which the sub-admin authorization of the department is kept. */
    public static long toAuthorizationDepartment(Department department) {
        return getRemoteId(department);
    }

    /** The department's name as lists show it, "" when unknown. */
    public static String getDepartmentDisplayName(Department department) {
        WwDepartment.Department info = department == null ? null : department.getInfo();
        return info == null || info.name == null ? "" : info.name;
    }

    public static Collection<Long> toUserIds(Collection<User> users) {
        List<Long> ids = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    ids.add(user.getRemoteId());
                }
            }
        }
        return ids;
    }

    public static long[] toUserIds(User[] users) {
        if (users == null) {
            return new long[0];
        }
        long[] ids = new long[users.length];
        for (int i = 0; i < users.length; i++) {
            ids[i] = users[i] == null ? 0L : users[i].getRemoteId();
        }
        return ids;
    }

    /** Whether one of the users is a WeChat user. */
    public static boolean hasWechat(List<User> users) {
        if (users != null) {
            for (User user : users) {
                if (user != null && user.isWeixinXidUser()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The users of the items that are not WeChat users. */
    public static Collection<User> getWwUsers(Collection<IContactItem> items) {
        return pickUsers(items, false);
    }

    /** The users of the items that are WeChat users. */
    public static Collection<User> getWxFriendUsers(Collection<IContactItem> items) {
        return pickUsers(items, true);
    }

    private static Collection<User> pickUsers(Collection<IContactItem> items, boolean wechat) {
        List<User> users = new ArrayList<>();
        if (items != null) {
            for (IContactItem item : items) {
                User user = item == null ? null : item.getUser();
                if (user != null && user.isWeixinXidUser() == wechat) {
                    users.add(user);
                }
            }
        }
        return users;
    }

    /** The users of the items, WeChat or not. */
    public static Collection<User> toUsers(List<? extends IContactItem> items) {
        List<User> users = new ArrayList<>();
        if (items != null) {
            for (IContactItem item : items) {
                if (item != null && item.getUser() != null) {
                    users.add(item.getUser());
                }
            }
        }
        return users;
    }

    /** Fetches the users by id for the scene and hands them on as HttpUser rows. */
    public static void getUserByIdWithScene(long[] userIds, int sceneType, long sceneData,
            final IGetHttpUserByIdCallback callback) {
        IUserManager.get().getUserByIdWithScene(userIds, sceneType, sceneData, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (callback == null) {
                    return;
                }
                List<HttpUser> result = new ArrayList<>();
                if (users != null) {
                    for (User user : users) {
                        if (user != null) {
                            result.add(new HttpUser(user));
                        }
                    }
                }
                callback.onResult(errorCode == 0, errorCode, errorCode, 0, result.toArray(new HttpUser[0]));
            }
        });
    }

    /** A user row for the fetched user, in the given department and with the given extra label when set. */
    public static ContactItem createContactItem(HttpUser httpUser, Department department, String extraLabel, int sceneType) {
        User user = httpUser.user != null ? httpUser.user : User.getTemp(httpUser.userID);
        ContactItem item = new ContactItem(1, user, false);
        if (department != null) {
            item.mDepartment = department;
        }
        if (extraLabel != null) {
            item.extraLabel = extraLabel;
        }
        return item;
    }

    /** The department's name: style 0 its display name, 1 its parent chain name when known. */
    public static String getDepartmentName(Department department, int style) {
        if (department == null || department.getInfo() == null) {
            return "";
        }
        if (style == 1 && department.mParentChainName != null && !department.mParentChainName.isEmpty()) {
            return department.mParentChainName;
        }
        return getDepartmentDisplayName(department);
    }
}
