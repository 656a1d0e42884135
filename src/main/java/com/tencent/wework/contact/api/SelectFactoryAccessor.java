/*
 * Static shortcut returning MK.service's result for the ISelectFactory interface class.
 */
package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;

public final class SelectFactoryAccessor {

    public static ISelectFactory get() {
        return MK.service(ISelectFactory.class);
    }
}
