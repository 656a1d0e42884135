package com.tencent.wework.qydisk.controller;

import com.tencent.wework.foundation.logic.QyDiskService;

import unnamed.Logger;
import unnamed.QyDiskItem;

/** Takes the answer of an operation on one item of a QyDiskFragment's list. */
final class QyDiskFragmentItemHandler {

    final QyDiskFragment fragment;

    QyDiskFragmentItemHandler(QyDiskFragment fragment) {
        this.fragment = fragment;
    }

    /** A failure is logged; a success reloads the list, which then shows the item as it now is. */
    static void handleItemResult(QyDiskFragmentItemHandler handler, QyDiskItem item, int errCode, byte[] data) {
        if (errCode != 0) {
            Logger.log("QyDiskFragment", "item result error=", Integer.valueOf(errCode), item == null ? "" : item.toDebugString());
            return;
        }
        QyDiskFragment fragment = handler.fragment;
        String parentId = fragment.objectId != null ? fragment.objectId : fragment.spaceId;
        QyDiskService.getService().GetFileList(fragment.spaceId, parentId, new FileListCallback(fragment));
    }
}
