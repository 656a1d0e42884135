/*
 * Returns whatever MK.service yields for IOpenApi.class.
 */
package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;

public final class IOpenApi$_CC {
    public static IOpenApi get() {
        return MK.service(IOpenApi.class);
    }
}
