/*
 * Handles the server's reply to a folder-creation request sent from the folder-name dialog, always
 * dismissing the progress dialog first. On failure it shows the error message through the fragment
 * that owns the listener. On success it turns every returned entry into a list item, marks each
 * directory as selected and excluded, and appends or replaces the items in the fragment's list.
 */
package com.tencent.wework.qydisk.controller;

import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.QyDiskItem;
import unnamed.QyDiskProto.QyDiskFileInfo;

class CreateFolderCallback implements QyDiskService.IQyDiskFileListCallback {
    /**
     * Parent id the request was sent with; the reply is checked against it.
     */
    final String folderId;
    final FolderNameInputListener listener;

    CreateFolderCallback(FolderNameInputListener listener, String folderId) {
        this.listener = listener;
        this.folderId = folderId;
    }

    public void onResult(int status, String msg, QyDiskFileInfo[] infos) {
        Logger.log("QyDiskFragment", "onNewFolderClick CreateDir errorCode=", Integer.valueOf(status));
        DialogUtil.dismiss();
        // A nonzero status is a failure; with status 0, a null, empty or other-parent reply does
        // nothing, and only infos[0]'s parent id is compared.
        if (status != 0) {
            this.listener.owner.showErrorDialog(this.listener.owner.getActivity(), msg);
        } else if (infos != null && infos.length != 0 && StringUtil.isEqual(StringUtil.fromBytes(infos[0].fatherId), this.folderId)) {
            SS.e(79505456, "add_new_folder_success", 1);
            List<QyDiskItem> fileItems = new ArrayList<>();
            for (QyDiskFileInfo mWFileInfo : infos) {
                fileItems.add(QyDiskItem.from(mWFileInfo));
            }
            for (QyDiskItem item : fileItems) {
                if (item != null && item.isDirectory()) {
                    this.listener.owner.onFolderSelected(item);
                    this.listener.owner.excludedFileIds.add(item.getObjectId());
                }
            }
            this.listener.owner.appendOrReplaceData(fileItems, true);
        }
    }
}
