/*
 * Looks up the INameCard service by passing its interface class to MK.service.
 */
package com.tencent.wework.namecard.api;

import com.tencent.wecomponent.MK;

public final class INameCard$_CC {
    public static INameCard get() {
        return MK.service(INameCard.class);
    }
}
