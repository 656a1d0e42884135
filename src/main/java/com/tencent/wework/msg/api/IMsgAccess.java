/*
 * Static accessor that returns whatever MK.service gives for IMsg.class.
 */
package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;

public final class IMsgAccess {

    /** 获取接口 */
    public static IMsg get() {
        return MK.service(IMsg.class);
    }
}
