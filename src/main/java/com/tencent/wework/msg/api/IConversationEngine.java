/*
 * Service interface with two user calls: updateUsers takes a set of ids, a scene type and a
 * callback and returns a boolean, and getUser returns one User by id.
 */
package com.tencent.wework.msg.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import java.util.Collection;

interface IConversationEngine extends IApi {
    boolean updateUsers(Collection<Long> userIds, UserSceneType scene, IGetUserByIdCallback callback);
    User getUser(long userId);
}
