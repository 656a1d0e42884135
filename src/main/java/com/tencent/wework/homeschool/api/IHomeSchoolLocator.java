/*
 * Fetches the IHomeSchool implementation from MK.service, keyed by the interface class.
 */
package com.tencent.wework.homeschool.api;

import com.tencent.wecomponent.MK;

public final class IHomeSchoolLocator {
    public static IHomeSchool get() {
        return MK.service(IHomeSchool.class);
    }
}
