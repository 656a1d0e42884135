/*
 * Looks up the IPrint implementation through MK.service.
 */
package com.tencent.wework.print.api;

import com.tencent.wecomponent.MK;

public final class IPrint$_CC {
    public static IPrint get() {
        return MK.service(IPrint.class);
    }
}
