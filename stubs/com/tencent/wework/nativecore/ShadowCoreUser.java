package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.model.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the native user: the signed-in account's user (CoreAccount) has the account's vid as its id. */
@Implements(User.class)
public class ShadowCoreUser {

    @Implementation
    protected long nativeGetRemoteId(long handle) {
        return CoreAccount.isLoginUser(handle) ? CoreAccount.VID : 0;
    }
}
