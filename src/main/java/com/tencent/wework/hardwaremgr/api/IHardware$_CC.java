/*
 * Static accessor that returns the IHardware implementation looked up through MK.service.
 */
package com.tencent.wework.hardwaremgr.api;

import com.tencent.wecomponent.MK;

public final class IHardware$_CC {
    public static IHardware get() {
        return MK.service(IHardware.class);
    }
}
