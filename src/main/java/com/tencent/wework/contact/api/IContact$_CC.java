/*
 * Looks up the registered IContact implementation by passing IContact.class to MK.service.
 */
package com.tencent.wework.contact.api;

import com.tencent.wecomponent.MK;

public final class IContact$_CC {
    public static IContact get() {
        return MK.service(IContact.class);
    }
}
