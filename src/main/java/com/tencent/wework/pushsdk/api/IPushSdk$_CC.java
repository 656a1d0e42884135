/*
 * Looks up the IPushSdk implementation through MK.service.
 */
package com.tencent.wework.pushsdk.api;

import com.tencent.wecomponent.MK;

public final class IPushSdk$_CC {

    public static IPushSdk get() {
        return MK.service(IPushSdk.class);
    }
}
