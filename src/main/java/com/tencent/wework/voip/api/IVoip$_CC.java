/*
 * Static get() hands out whatever MK.service returns for IVoip.class, unchanged.
 */
package com.tencent.wework.voip.api;

import com.tencent.wecomponent.MK;

public final class IVoip$_CC {
    public static IVoip get() {
        return MK.service(IVoip.class);
    }
}
