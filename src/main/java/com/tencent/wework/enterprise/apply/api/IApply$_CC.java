/*
 * Returns the IApply instance that MK.service yields for the interface.
 */
package com.tencent.wework.enterprise.apply.api;

import com.tencent.wecomponent.MK;

public final class IApply$_CC {
    public static IApply get() {
        return MK.service(IApply.class);
    }
}
