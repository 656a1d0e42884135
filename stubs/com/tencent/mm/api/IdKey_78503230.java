// Stand-in for com.tencent.mm.api.IdKey_78503230 (WeChat mini-program SDK, outside SDK, not served by a
// registry): report keys of mini-program launches.
package com.tencent.mm.api;

public class IdKey_78503230 {
    /** Where a mini-program was opened from. */
    public enum FromScene {
        NULL, PROFILE, WORKSPACE, CONVERSATION, BIZ, DEBUG
    }
}
