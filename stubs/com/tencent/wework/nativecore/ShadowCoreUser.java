package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.model.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native user: the signed-in account's user (CoreAccount) has the account's vid as its id; a user
 * shows the nickname given for the conversation, else the name its info holds.
 */
@Implements(User.class)
public class ShadowCoreUser {

    @RealObject
    private User user;

    @Implementation
    protected long nativeGetRemoteId(long handle) {
        return CoreAccount.isLoginUser(handle) ? CoreAccount.VID : 0;
    }

    @Implementation
    protected String nativeGetDisplayName(long handle) {
        return nameOr(null);
    }

    @Implementation
    protected String nativeGetDisplayName2(long handle, boolean useRealName) {
        return nameOr(null);
    }

    @Implementation
    protected String nativeGetDisplayName3(long handle, String conversationNick, boolean useRealName, int scene) {
        return nameOr(conversationNick);
    }

    @Implementation
    protected String nativeGetDisplayName5(long handle, String conversationNick, boolean useRealName, int scene,
            boolean showCorp, boolean showRemark) {
        return nameOr(conversationNick);
    }

    private String nameOr(String nick) {
        return nick != null && !nick.isEmpty() ? nick : user.getInfo() != null && user.getInfo().name != null
                ? user.getInfo().name : "";
    }
}
