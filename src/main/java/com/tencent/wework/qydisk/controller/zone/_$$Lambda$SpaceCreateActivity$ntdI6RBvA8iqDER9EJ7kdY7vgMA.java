/*
 * Space-list callback bound to one SpaceCreateActivity; it passes the error code, message and
 * returned spaces unchanged to that activity's onCreateSpaceResult.
 */
package com.tencent.wework.qydisk.controller.zone;

import com.tencent.wework.foundation.logic.QyDiskService;

import unnamed.QyDiskProto.QyDiskSpaceInfo;

public final class _$$Lambda$SpaceCreateActivity$ntdI6RBvA8iqDER9EJ7kdY7vgMA implements QyDiskService.IQyDiskSpaceListCallback {
    private final SpaceCreateActivity f$0;

    public _$$Lambda$SpaceCreateActivity$ntdI6RBvA8iqDER9EJ7kdY7vgMA(SpaceCreateActivity spaceCreateActivity) {
        this.f$0 = spaceCreateActivity;
    }

    @Override // com.tencent.wework.foundation.logic.QyDiskService.IQyDiskSpaceListCallback
    public final void onResult(int errorCode, String errorMsg, QyDiskSpaceInfo[] spaces) {
        this.f$0.onCreateSpaceResult(errorCode, errorMsg, spaces);
    }
}
