/*
 * Stores fetched permission info on the apply activity and redraws it, logging errCode without
 * branching on it, so a null result is stored too. States 1 and 3 each record their own statistics
 * event; a null info counts as state 0 and records none.
 */
package com.tencent.wework.qydisk.controller;

import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.QyDiskProto.PermissionInfo;
import android.support.annotation.Keep;

@Keep
public final class GetFilePermissionCallback implements QyDiskService.IQyDiskFilePermissonInfoCallback {
    final QyDiskFileAuthApplyActivity activity;

    GetFilePermissionCallback(QyDiskFileAuthApplyActivity $qyDiskFileAuthApplyActivity) {
        this.activity = $qyDiskFileAuthApplyActivity;
    }

    public void onResult(int errCode, String errMsg, PermissionInfo permissionInfo) {
        Logger.d(QyDiskFileAuthApplyActivity.companion.getTAG(), "GetFilePermissonInfo()->onResult:", Integer.valueOf(errCode), errMsg, this.activity.getStoreId());
        this.activity.setPermissionInfo(permissionInfo);
        if ((permissionInfo != null ? permissionInfo.state : 0) == 1) {
            SS.e(79505456, "wedrive_file_apply_for_access", 1);
        } else {
            if ((permissionInfo != null ? permissionInfo.state : 0) == 3) {
                SS.e(79505456, "wedrive_file_no_access", 1);
            }
        }
        this.activity.refreshView();
    }
}
