/*
 * Static get() hands out whatever MK.service returns for ISilkPlayer.class, unchanged.
 */
package com.tencent.wework.voip.api;

import com.tencent.wecomponent.MK;

public final class ISilkPlayer$_CC {
    public static ISilkPlayer get() {
        return MK.service(ISilkPlayer.class);
    }
}
