/*
 * Static accessor that returns the IWeb implementation registered with MK.
 */
package com.tencent.wework.common.web.api;

import com.tencent.wecomponent.MK;

public final class IWeb$_CC {
    public static IWeb get() {
        return MK.service(IWeb.class);
    }
}
