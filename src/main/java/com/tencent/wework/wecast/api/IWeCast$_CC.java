/*
 * Static get() hands out whatever MK.service returns for IWeCast.class, unchanged.
 */
package com.tencent.wework.wecast.api;

import com.tencent.wecomponent.MK;

public final class IWeCast$_CC {
    public static IWeCast get() {
        return MK.service(IWeCast.class);
    }
}
