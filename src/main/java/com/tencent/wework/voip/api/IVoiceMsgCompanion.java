/*
 * Looks up the registered IVoiceMsg implementation through MK.service on each call.
 */
package com.tencent.wework.voip.api;

import com.tencent.wecomponent.MK;

public final class IVoiceMsgCompanion {
    public static IVoiceMsg get() {
        return MK.service(IVoiceMsg.class);
    }
}
