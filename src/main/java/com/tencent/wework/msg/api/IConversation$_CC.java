/*
 * Returns the IConversation implementation registered with MK.
 */
package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;

public final class IConversation$_CC {
    public static IConversation get() {
        return MK.service(IConversation.class);
    }
}
