/*
 * Resolves the registered IFuli implementation through MK.service; IFuli.get() calls this.
 */
package com.tencent.wework.fuli.api;

import com.tencent.wecomponent.MK;

public final class IFuli$_CC {
    public static IFuli get() {
        return MK.service(IFuli.class);
    }
}
