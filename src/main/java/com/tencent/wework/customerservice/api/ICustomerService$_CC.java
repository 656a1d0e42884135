/*
 * Returns the ICustomerService instance that MK.service gives for its class.
 */
package com.tencent.wework.customerservice.api;

import com.tencent.wecomponent.MK;

public final class ICustomerService$_CC {
    public static ICustomerService get() {
        return MK.service(ICustomerService.class);
    }
}
