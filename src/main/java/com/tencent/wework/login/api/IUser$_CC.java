/*
 * Supplies IUser.get by returning what MK.service gives for IUser.class.
 */
package com.tencent.wework.login.api;

import com.tencent.wecomponent.MK;

public final class IUser$_CC {
    public static IUser get() {
        return MK.service(IUser.class);
    }
}
