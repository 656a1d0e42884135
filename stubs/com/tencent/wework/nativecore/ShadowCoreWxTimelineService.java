package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.WxTimelineService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native core's moments service: the posting limits it keeps from the server (the personal and
 * the group limit line) are an empty message, as no server has sent any here.
 */
@Implements(WxTimelineService.class)
public class ShadowCoreWxTimelineService {

    @Implementation
    protected byte[] nativeGetLimitLineData(long handle) {
        return new byte[0];
    }

    @Implementation
    protected byte[] nativeGetGroupLimitLineData(long handle) {
        return new byte[0];
    }
}
