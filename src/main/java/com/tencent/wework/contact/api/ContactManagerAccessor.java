/*
 * Static shortcut returning MK.service's result for the IContactManager interface class.
 */
package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;

public final class ContactManagerAccessor {

    public static IContactManager get() {
        return MK.service(IContactManager.class);
    }
}
