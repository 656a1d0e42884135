/*
 * Static accessor returning the ILaunch obtained by passing ILaunch.class to MK.service.
 */
package com.tencent.wework.launch.api;

import com.tencent.wecomponent.MK;

public final class ILaunch$_CC {
    public static ILaunch get() {
        return MK.service(ILaunch.class);
    }
}
