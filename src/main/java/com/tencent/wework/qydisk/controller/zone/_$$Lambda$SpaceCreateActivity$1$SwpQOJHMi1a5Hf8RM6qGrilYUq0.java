/*
 * Callback that carries a space name and member list into a space-list request and, when
 * QyDiskService answers, passes them with the error code, message and spaces to
 * handleSpaceListResult on the stored SpaceCreateActivityListener.
 */
package com.tencent.wework.qydisk.controller.zone;

import com.tencent.wework.foundation.logic.QyDiskService;

import java.util.List;

import unnamed.QyDiskProto.QyDiskSpaceInfo;

public final class _$$Lambda$SpaceCreateActivity$1$SwpQOJHMi1a5Hf8RM6qGrilYUq0 implements QyDiskService.IQyDiskSpaceListCallback {
    private final SpaceCreateActivityListener f$0;
    private final String f$1;
    private final List f$2;

    public _$$Lambda$SpaceCreateActivity$1$SwpQOJHMi1a5Hf8RM6qGrilYUq0(SpaceCreateActivityListener outer, String name, List members) {
        this.f$0 = outer;
        this.f$1 = name;
        this.f$2 = members;
    }

    @Override // com.tencent.wework.foundation.logic.QyDiskService.IQyDiskSpaceListCallback
    public final void onResult(int errCode, String errMsg, QyDiskSpaceInfo[] spaces) {
        this.f$0.handleSpaceListResult(this.f$1, this.f$2, errCode, errMsg, spaces);
    }
}
