/*
 * Static shortcut that returns the IFriends instance given by MK.service.
 */
package com.tencent.wework.friends.api;

import com.tencent.wecomponent.MK;

public final class IFriends$_CC {
    public static IFriends get() {
        return MK.service(IFriends.class);
    }
}
