package com.tencent.wework.qydisk.controller;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.QyDiskProto;
import unnamed.QyDiskSpace;
import unnamed.ResourceUtil;

/** Takes the answer of a space lookup for a QyDiskMemberAddCheckedActivity. */
final class QyDiskMemberAddCheckedActivityHandler {

    final QyDiskMemberAddCheckedActivity activity;

    QyDiskMemberAddCheckedActivityHandler(QyDiskMemberAddCheckedActivity activity) {
        this.activity = activity;
    }

    /** The first space of the answer becomes the screen's target; a failure is shown. */
    static void handleSpaceListResult(QyDiskMemberAddCheckedActivityHandler owner, int errorCode, String errorMsg,
            QyDiskProto.QyDiskSpaceInfo[] spaces) {
        Logger.log("QyDiskMemberAddCheckedActivity", "space list result=", Integer.valueOf(errorCode), errorMsg);
        if (errorCode != 0) {
            DialogUtil.showAlertDialog(owner.activity, null, errorMsg, ResourceUtil.getString(2131823994), null);
            return;
        }
        if (spaces != null && spaces.length > 0 && spaces[0] != null) {
            owner.activity.targetSpace = QyDiskSpace.fromSpaceInfo(spaces[0]);
        }
    }
}
