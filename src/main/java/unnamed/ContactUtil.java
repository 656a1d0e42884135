package unnamed;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.msg.api.IConversation;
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
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Set;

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

    /** The user ids of the conversation's members. */
    public static Collection<Long> toUserIds(Set<ConversationItem.ConversationMember> members) {
        List<Long> ids = new ArrayList<>();
        if (members != null) {
            for (ConversationItem.ConversationMember member : members) {
                if (member != null && member.getUser() != null) {
                    ids.add(member.getUser().getRemoteId());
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

    // ---- users by id, as the user manager and the detail screens fetch them

    public static void getUserByIdWithScene(long[] vids, int sceneType, long sceneId, IGetUserByIdCallback cb) {
        DepartmentService.getDepartmentService().GetUserByIdWithScene(vids, sceneType, sceneId, 0L, "", cb);
    }

    public static void getUserByIdWithScene(long[] vids, UserSceneType scene, IGetUserByIdCallback cb) {
        UserSceneType s = scene != null ? scene : new UserSceneType(0, 0L);
        DepartmentService.getDepartmentService().GetUserByIdWithScene(vids, s.getSceneType(), s.getId(), s.getId2(),
                s.getSceneString(), cb);
    }

    /** One user: the callback hears the first user returned, or null. */
    public static void getUserByIdWithScene(long vid, int sceneType, long sceneId, final IGetUserCallback cb) {
        getUserByIdWithScene(new long[]{vid}, sceneType, sceneId, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (cb != null) {
                    cb.onResult(errorCode, users != null && users.length > 0 ? users[0] : null);
                }
            }
        });
    }

    /** One field (4: scene of the detail page; field 1 mobile, 6 job, ...) of a limited user. */
    public static void getUserFieldByField(long vid, int sceneType, int field, IGetUserByIdCallback2 cb) {
        DepartmentService.getDepartmentService().GetUserFieldByField(vid, sceneType, field, cb);
    }

    /** The user with all the fields the list shows limited (field 0). */
    public static void getUserById(long vid, int sceneType, IGetUserByIdCallback2 cb) {
        getUserFieldByField(vid, sceneType, 0, cb);
    }

    public static void getUserCustomField(long vid, int sceneType, String fieldId, IGetUserByIdCallback2 cb) {
        DepartmentService.getDepartmentService().GetUserCustomField(vid, sceneType, fieldId, cb);
    }

    /** The scene a user is viewed in: self 7, same corp 4, circle corp 21 (group corp 26), else 11. */
    public static UserSceneType getUserSceneType(User user) {
        if (user == null) {
            return new UserSceneType(11, 0L);
        }
        if (IConversation.get().isSelf(user)) {
            return new UserSceneType(7, 0L);
        }
        if (IConversation.get().isSameCorp(user)) {
            return new UserSceneType(4, 0L);
        }
        if (user.isCircleCorpFriend()) {
            return new UserSceneType(user.isGroupCorpFriend() ? 26 : 21, 0L);
        }
        return new UserSceneType(11, 0L);
    }

    /** A conversation scene given by a bare conversation id (type 0) as the conversation scene 11. */
    public static UserSceneType convertSceneType(UserSceneType scene) {
        if (scene != null && scene.getSceneType() == 0 && scene.getId() > 0) {
            return new UserSceneType(11, scene.getId(), scene.getId2());
        }
        return scene;
    }

    /** Whether the corp limits what the login user may see of this user. */
    public static boolean isRestrictedUser(User user) {
        return user != null && DepartmentService.getDepartmentService().IsLimitSearchContact(user);
    }

    /** A limited user's job title may be fetched on request (getUserFieldByField, field 6). */
    public static boolean canFetchJobTitle(User user) {
        return isRestrictedUser(user) && !user.isWeixinXidUser();
    }

    /** The remote ids of the users, as an array. */
    public static long[] toUserIdList(Collection<User> users) {
        Collection<Long> ids = toUserIds(users);
        long[] out = new long[ids.size()];
        int i = 0;
        for (Long id : ids) {
            out[i++] = id;
        }
        return out;
    }

    private static final ContactUtil INSTANCE = new ContactUtil();

    public static ContactUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the online status of the users. The core has no online status request, so nothing
     * is fetched. (The user manager forwards here, so this must not call it back.)
     */
    public void requestOnlineStatus(Collection<User> users) {
        if (users != null && !users.isEmpty()) {
            Logger.d("ContactUtil", "requestOnlineStatus", users.size());
        }
    }

    public void requestOnlineStatus(User user, IFetchOnlineStatusCallback cb) {
        if (user != null) {
            requestOnlineStatus(java.util.Collections.singletonList(user));
        }
    }

    public void clearOnlineStatus() {
        supportOnlineStatus = false;
    }

    // ---- work condition (status code and text) of users, by remote id

    private static final Map<Long, Pair2<Integer, String>> sWorkConditions = new HashMap<>();

    /** Whether the corp shows work conditions; none is ever reported here, so none is shown. */
    public static boolean isWorkConditionEnabled(int type) {
        return !sWorkConditions.isEmpty();
    }

    public static Pair2<Integer, String> getWorkCondition(User user) {
        return getWorkCondition(user, false);
    }

    /** The user's known work condition, or (0, "") when none is known; nothing is fetched. */
    public static Pair2<Integer, String> getWorkCondition(User user, boolean needFetch) {
        Pair2<Integer, String> known = null;
        if (user != null) {
            synchronized (sWorkConditions) {
                known = sWorkConditions.get(user.getRemoteId());
            }
        }
        return known != null ? known : new Pair2<Integer, String>(0, "");
    }

    public void clearWorkConditionCache() {
        synchronized (sWorkConditions) {
            sWorkConditions.clear();
        }
    }

    /** True when the cache changed; there is no source of work conditions, so it never does. */
    public boolean updateWorkConditionCache() {
        return false;
    }

    // ---- scenes and users by scene

    public static UserSceneType analysisSceneType(long id) {
        return new UserSceneType(id);
    }

    public static UserSceneType analysisSceneType(long id, long otherId) {
        return new UserSceneType(0, id, otherId);
    }

    public static UserSceneType analysisSceneType(User user) {
        return getUserSceneType(user);
    }

    public static UserSceneType converToSceneType(int type, long id) {
        return new UserSceneType(type, id);
    }

    /** Whether a count of users may be used: at least one. */
    public static boolean checkUserCount(int count) {
        return count > 0;
    }

    /** Corps with special rules for editing user info: none is known, so no warning. */
    public static String getSpecialCorpUserInfoModificationWarning(int type, String field) {
        return "";
    }

    public static boolean isSpecialCorpUserInfoUneditable() {
        return false;
    }

    /** Why the user may be no longer valid; "" when there is no such sign. */
    public static String potentialInvalidUser(User user) {
        return "";
    }

    /** A user seen in a conversation (scene 11). */
    public static void getUserByIdWithConversation(long userId, long conversationId, IGetUserByIdCallback cb) {
        getUserByIdWithScene(new long[]{userId}, 11, conversationId, cb);
    }

    public static void getUserByIdWithConversation(long[] ids, int sceneType, long conversationId, IGetUserByIdCallback cb) {
        getUserByIdWithScene(ids, sceneType, conversationId, cb);
    }

    public static void getUserByIdWithScene(long[] vids, int sceneType, long sceneId, long sceneId2, IGetUserByIdCallback cb) {
        DepartmentService.getDepartmentService().GetUserByIdWithScene(vids, sceneType, sceneId, sceneId2, "", cb);
    }

    public static void getUserByIdWithScene(long[] vids, int sceneType, String sceneText, IGetUserByIdCallback cb) {
        DepartmentService.getDepartmentService().GetUserByIdWithScene(vids, sceneType, 0L, 0L, sceneText, cb);
    }

    /** The core fetches the users again on each request, so a refresh is a fetch. */
    public static void refreshUserByIdWithScene(long[] vids, int sceneType, long sceneId, IGetUserByIdCallback cb) {
        getUserByIdWithScene(vids, sceneType, sceneId, cb);
    }
}
