/*
 * Gives callers the IHomeSchool service by looking up its interface class through MK.
 */
package com.tencent.wework.homeschool.api;

import com.tencent.wecomponent.MK;

public final class IHomeSchool$_CC {
    public static IHomeSchool get() {
        return MK.service(IHomeSchool.class);
    }
}
