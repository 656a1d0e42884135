/*
 * Static accessor returning the IMeeting instance from MK.service.
 */
package com.tencent.wework.meeting.api;

import com.tencent.wecomponent.MK;

public final class IMeeting$_CC {
    public static IMeeting get() {
        return MK.service(IMeeting.class);
    }
}
