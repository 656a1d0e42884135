// Stand-in for com.tencent.mm.api.IdKey_78503230 (the maker's WeChat mini-program SDK):
// report keys of mini-program launches.
package com.tencent.mm.api;

public class IdKey_78503230 {
    /** Where a mini-program was opened from. */
    public enum FromScene {
        NULL, PROFILE, WORKSPACE, CONVERSATION, BIZ, DEBUG
    }
}
