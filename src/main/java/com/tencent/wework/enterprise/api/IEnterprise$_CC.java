/*
 * Static accessor that returns whatever MK.service yields for the IEnterprise interface.
 */
package com.tencent.wework.enterprise.api;

import com.tencent.wecomponent.MK;

public final class IEnterprise$_CC
{

    public static IEnterprise get()
    {
        return MK.service(IEnterprise.class);
    }
}
