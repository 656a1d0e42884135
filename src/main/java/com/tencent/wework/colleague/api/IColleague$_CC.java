package com.tencent.wework.colleague.api;

import com.tencent.wecomponent.MK;

/**
 * A static accessor that returns the IColleague service registered with MK.
 */
public final class IColleague$_CC {
    public static IColleague get() {
        return MK.service(IColleague.class);
    }
}
