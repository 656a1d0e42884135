/*
 * Exposes get(), which returns what MK.service yields for ICommonChoose.
 */
package com.tencent.wework.choosecontact.api;

import com.tencent.wecomponent.MK;

public final class ICommonChoose$_CC {
    public static ICommonChoose get() {
        return MK.service(ICommonChoose.class);
    }
}
