/*
 * Returns the ICustomerManager implementation registered with MK.
 */
package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;

public final class ICustomerManager$_CC {
    public static ICustomerManager get() {
        return MK.service(ICustomerManager.class);
    }
}
