/*
 * Implements the contact user-manager interface by forwarding almost every call to ContactUtil,
 * either to its static methods or to the object returned by ContactUtil.getInstance().
 * Online-status requests and the work-condition cache go through that instance object, so clearing
 * or updating them affects every caller sharing it. The online-support flag is a static field on
 * ContactUtil that this class reads and writes directly. hasWechat over ids, toUserSet and toUsers
 * are computed here from the passed collections instead of being delegated.
 */
package com.tencent.wework.contact.plugin;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactUtil;
import unnamed.Pair2;

/**
 * Declares no fields, so every instance behaves identically and all state lives in ContactUtil.
 */
public class UserManagerApiImpl implements IUserManager {
    @Override
    public UserSceneType analysisSceneType(long id) {
        return ContactUtil.analysisSceneType(id);
    }

    @Override
    public UserSceneType analysisSceneType(long id, long otherId) {
        return ContactUtil.analysisSceneType(id, otherId);
    }

    @Override
    public UserSceneType analysisSceneType(User user) {
        return ContactUtil.analysisSceneType(user);
    }

    @Override
    public boolean checkUserCount(int count) {
        return ContactUtil.checkUserCount(count);
    }

    /**
     * Goes through the getInstance() object rather than a static call, so the cleared status
     * belongs to that shared object.
     */
    @Override
    public void clearOnlineStatus() {
        ContactUtil.getInstance().clearOnlineStatus();
    }

    @Override
    public void clearWorkConditionCache() {
        ContactUtil.getInstance().clearWorkConditionCache();
    }

    @Override
    public UserSceneType converToSceneType(int type, long id) {
        return ContactUtil.converToSceneType(type, id);
    }

    @Override
    public String getSpecialCorpUserInfoModificationWarning(int type, String time) {
        return ContactUtil.getSpecialCorpUserInfoModificationWarning(type, time);
    }

    @Override
    public void getUserByIdWithConversation(long userId, long conversationId, IGetUserByIdCallback callback) {
        ContactUtil.getUserByIdWithConversation(userId, conversationId, callback);
    }

    /**
     * Batch form: the ids array and an int type are passed through unchanged, and results arrive
     * through the callback rather than a return value.
     */
    @Override
    public void getUserByIdWithConversation(long[] ids, int type, long conversationId, IGetUserByIdCallback iGetUserByIdCallback) {
        ContactUtil.getUserByIdWithConversation(ids, type, conversationId, iGetUserByIdCallback);
    }

    @Override
    public void getUserByIdWithScene(long userId, int sceneType, long sceneId, IGetUserCallback callback) {
        ContactUtil.getUserByIdWithScene(userId, sceneType, sceneId, callback);
    }

    @Override
    public void getUserByIdWithScene(long[] ids, int scene, long sceneData, long extraData, IGetUserByIdCallback iGetUserByIdCallback) {
        ContactUtil.getUserByIdWithScene(ids, scene, sceneData, extraData, iGetUserByIdCallback);
    }

    @Override
    public void getUserByIdWithScene(long[] ids, int scene, long sceneData, IGetUserByIdCallback iGetUserByIdCallback) {
        ContactUtil.getUserByIdWithScene(ids, scene, sceneData, iGetUserByIdCallback);
    }

    /**
     * Same as the long sceneData overload except that the scene data is passed as a String, so the
     * caller picks the overload by the type of that argument.
     */
    @Override
    public void getUserByIdWithScene(long[] ids, int scene, String sceneData, IGetUserByIdCallback iGetUserByIdCallback) {
        ContactUtil.getUserByIdWithScene(ids, scene, sceneData, iGetUserByIdCallback);
    }

    @Override
    public void getUserByIdWithScene(long[] ids, UserSceneType sceneType, IGetUserByIdCallback iGetUserByIdCallback) {
        ContactUtil.getUserByIdWithScene(ids, sceneType, iGetUserByIdCallback);
    }

    @Override
    public void getUserFieldByField(long id, int field, int otherField, IGetUserByIdCallback2 iGetUserByIdCallback) {
        ContactUtil.getUserFieldByField(id, field, otherField, iGetUserByIdCallback);
    }

    @Override
    public UserSceneType getUserSceneType(User user) {
        return ContactUtil.getUserSceneType(user);
    }

    @Override
    public Pair2<Integer, String> getWorkCondition(User user) {
        return ContactUtil.getWorkCondition(user);
    }

    /**
     * needFetch is forwarded as given; the single-argument overload above lets ContactUtil pick
     * its own behaviour.
     */
    @Override
    public Pair2<Integer, String> getWorkCondition(User user, boolean needFetch) {
        return ContactUtil.getWorkCondition(user, needFetch);
    }

    @Override
    public Collection<User> getWwUsers(Collection<IContactItem> contactItemCollection) {
        return ContactUtil.getWwUsers(contactItemCollection);
    }

    @Override
    public Collection<User> getWxFriendUsers(Collection<IContactItem> contactItemCollection) {
        return ContactUtil.getWxFriendUsers(contactItemCollection);
    }

    /**
     * Scans the ids in order and returns true at the first one User.isWeixinXidUser accepts, so
     * later ids are never checked; an empty collection returns false. For ids [a, b] where only b
     * qualifies, both are tested and the result is true.
     */
    @Override
    public boolean hasWechat(Collection<Long> wxids) {
        for (Long aLong : wxids) {
            if (User.isWeixinXidUser(aLong.longValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the id-collection overload, this check over User objects is delegated whole to
     * ContactUtil.
     */
    @Override
    public boolean hasWechat(List<User> users) {
        return ContactUtil.hasWechat(users);
    }

    @Override
    public boolean isGroupMemberListSupportOnlineStatus() {
        return ContactUtil.isGroupMemberListSupportOnlineStatus();
    }

    @Override
    public boolean isSpecialCorpUserInfoUneditable() {
        return ContactUtil.isSpecialCorpUserInfoUneditable();
    }

    @Override
    public boolean isSupportOnlineStatus() {
        return ContactUtil.isSupportOnlineStatus();
    }

    @Override
    public boolean isWorkConditionEnabled(int type) {
        return ContactUtil.isWorkConditionEnabled(type);
    }

    @Override
    public String potentialInvalidUser(User user) {
        return ContactUtil.potentialInvalidUser(user);
    }

    @Override
    public void refreshUserByIdWithScene(long[] ids, int scene, long sceneId, IGetUserByIdCallback callback) {
        ContactUtil.refreshUserByIdWithScene(ids, scene, sceneId, callback);
    }

    /**
     * Single-user request with a callback for the result; the collection overload below takes no
     * callback.
     */
    @Override
    public void requestOnlineStatus(final User item, final IFetchOnlineStatusCallback callback) {
        ContactUtil.getInstance().requestOnlineStatus(item, callback);
    }

    @Override
    public void requestOnlineStatus(Collection<User> list) {
        ContactUtil.getInstance().requestOnlineStatus(list);
    }

    /**
     * Reads the static ContactUtil.supportOnlineStatus field directly instead of calling
     * isSupportOnlineStatus(), so it reports exactly what setSupportOnlineStatus last stored.
     */
    @Override
    public boolean sIsSupportOnlineStatus() {
        return ContactUtil.supportOnlineStatus;
    }

    /**
     * Writes a static field, so the new value is seen by every instance and every other reader of
     * ContactUtil.supportOnlineStatus.
     */
    @Override
    public void setSupportOnlineStatus(boolean supported) {
        ContactUtil.supportOnlineStatus = supported;
    }

    @Override
    public Collection<Long> toUserIds(Collection<User> list) {
        return ContactUtil.toUserIds(list);
    }

    @Override
    public long[] toUserIds(User[] list) {
        return ContactUtil.toUserIds(list);
    }

    @Override
    public Set<Long> toUserSet(Collection<IContactItem> list) {
        // Always returns a new set, so a null input yields an empty set rather than null.
        Set<Long> userSet = new HashSet<>();
        if (list != null) {
            for (IContactItem item : list) {
                // Skips null items and items with no user; getUser() is called again for the id.
                // Repeated remote ids collapse, so items for users 5, 5 and 7 give {5, 7}.
                if (item != null && item.getUser() != null) {
                    userSet.add(Long.valueOf(item.getUser().getRemoteId()));
                }
            }
        }
        return userSet;
    }

    @Override
    public Collection<User> toUsers(Collection<IContactItem> list) {
        // HashSet removes duplicates by User equality and does not keep the input order.
        Set<User> users = new HashSet<>();
        if (list != null) {
            for (IContactItem item : list) {
                // Same filtering as toUserSet: null items and items whose getUser() is null are
                // dropped, and a null list returns an empty set.
                if (item != null && item.getUser() != null) {
                    users.add(item.getUser());
                }
            }
        }
        return users;
    }

    @Override
    public boolean updateWorkConditionCache() {
        // Returns the instance object's own result for whether the cache update took place.
        return ContactUtil.getInstance().updateWorkConditionCache();
    }
}
