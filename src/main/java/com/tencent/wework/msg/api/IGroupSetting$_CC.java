/*
 * Returns whatever MK.service yields for IGroupSetting.class.
 */
package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;

public final class IGroupSetting$_CC {
    public static IGroupSetting get() {
        return MK.service(IGroupSetting.class);
    }
}
