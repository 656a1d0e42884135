/*
 * Declares the user operations the contact module offers: turning contact items into users and
 * ids, online-status queries, user lookups tied to a scene or conversation, and work-condition
 * caching. Lookups return nothing directly and hand their results to the callback passed in.
 * Callers reach the implementation through the static get(), which delegates to IUserManager$_CC.
 * The @ImplApi annotation names the implementing class as a string rather than as a class
 * reference.
 */
package com.tencent.wework.contact.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import unnamed.Pair2;

@ImplApi(name = "com.tencent.wework.contact.plugin.UserManagerApiImpl")
public interface IUserManager extends IApi {
    /** The registered implementation, from MK. */
    static IUserManager get() {
        // Interface static methods cannot be replaced by an implementation, so every caller goes
        // through this one lookup path.
        return IUserManager$_CC.get();
    }


    /**
     * 是否支持在线状态
     */
    public boolean isSupportOnlineStatus();

    public Collection<User> toUsers(Collection<IContactItem> cellDatas);

    public boolean sIsSupportOnlineStatus();

    public Set<Long> toUserSet(Collection<IContactItem> cellDatas);

    public Collection<User> getWxFriendUsers(Collection<IContactItem> cellDatas);

    public Collection<User> getWwUsers(Collection<IContactItem> cellDatas);

    public Collection<Long> toUserIds(Collection<User> users);

    /**
     * Array counterpart of the collection overload above. Callers holding a User[] get a long[]
     * back without building a collection first.
     */
    public long[] toUserIds(User users[]);

    public boolean checkUserCount(int count);

    public boolean hasWechat(Collection<Long> userIds);

    public boolean hasWechat(List<User> users);

    public void setSupportOnlineStatus(boolean support);

    /**
     * 请求获取指定user的在线状态
     *
     * @param user
     * @param callback
     */
    public void requestOnlineStatus(final User user, IFetchOnlineStatusCallback callback);

    public void clearOnlineStatus();

    /**
     * 请求获取指定user的在线状态
     *
     * @param users
     */
    public void requestOnlineStatus(Collection<User> users);

    public String getSpecialCorpUserInfoModificationWarning(int field, String time);

    public boolean isSpecialCorpUserInfoUneditable();

    public boolean isGroupMemberListSupportOnlineStatus();

    /**
     * @param sceneType @see UserSceneType
     */
    public void getUserByIdWithScene(final long userId, final int sceneType, long sceneData, final IGetUserCallback cb);

    /**
     * @param sceneType @see UserSceneType
     */
    public void getUserByIdWithScene(final long userIds[], final int sceneType, long sceneData, final IGetUserByIdCallback cb);

    /**
     * Same lookup as the overload above, with one more long value passed on to the implementation.
     */
    public void getUserByIdWithScene(long userIds[], int sceneType, long sceneData, long extraData, IGetUserByIdCallback cb);

    public void getUserByIdWithScene(long userIds[], int sceneType, String sceneData, IGetUserByIdCallback cb);

    /**
     * Takes the scene as an enum instead of the int code plus its data. Other callers obtain that
     * enum from converToSceneType or analysisSceneType.
     */
    public void getUserByIdWithScene(long userIds[], UserSceneType sceneType, IGetUserByIdCallback cb);

    public void refreshUserByIdWithScene(final long userId[], final int down, long peerId, final IGetUserByIdCallback cb);

    /**
     * The single-id form still reports through IGetUserByIdCallback. The single-id scene lookup
     * uses IGetUserCallback instead.
     */
    public void getUserByIdWithConversation(long userId, long convId, final IGetUserByIdCallback cb);

    public void getUserByIdWithConversation(long userIds[], int flags, long convId, IGetUserByIdCallback cb);

    UserSceneType converToSceneType(int sceneType, long data);

    public UserSceneType analysisSceneType(long id);

    public UserSceneType analysisSceneType(long id, long flags);

    public UserSceneType analysisSceneType(User user);

    public UserSceneType getUserSceneType(User user);

    public void clearWorkConditionCache();

    public boolean updateWorkConditionCache();

    /**
     * The result pairs an Integer with a String. The two-argument overload below takes no lite
     * flag.
     */
    public Pair2<Integer, String> getWorkCondition(User user, boolean lite);

    public Pair2<Integer, String> getWorkCondition(User user);

    public boolean isWorkConditionEnabled(int appId);

    /**
     * Unlike the other lookups, this one reports through IGetUserByIdCallback2.
     */
    public void getUserFieldByField(long deptId, int field, int compress, IGetUserByIdCallback2 cb);

    public String potentialInvalidUser(User user);
}
