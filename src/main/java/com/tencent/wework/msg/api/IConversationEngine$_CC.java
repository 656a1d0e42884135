/*
 * Returns the IConversationEngine implementation registered with MK.
 */
package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;

public final class IConversationEngine$_CC {
    public static IConversationEngine get() {
        return MK.service(IConversationEngine.class);
    }
}
