/*
 * Returns whatever MK.service yields for the IUserManager class.
 */
package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;

public final class IUserManager$_CC {
    public static IUserManager get() {
        return MK.service(IUserManager.class);
    }
}
