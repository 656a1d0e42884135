/*
 * Returns whatever MK.service yields for IVote, and IVote.get delegates here.
 */
package com.tencent.wework.vote.api;

import com.tencent.wecomponent.MK;

public final class IVote$_CC {
    public static IVote get() {
        return MK.service(IVote.class);
    }
}
