/*
 * Looks up the IRedenvelope implementation registered with MK and returns it.
 */
package com.tencent.wework.enterprise.redenvelopes.api;

import com.tencent.wecomponent.MK;

public final class IRedenvelope$_CC {
    public static IRedenvelope get() {
        return MK.service(IRedenvelope.class);
    }
}
