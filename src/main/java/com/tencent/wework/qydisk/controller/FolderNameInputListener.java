/*
 * Validates a folder name typed into the input dialog and starts folder creation; true lets the
 * dialog finish, false keeps it open. Cancel or empty input returns true and sends nothing. A
 * failed availability check returns false, as does a name containing a backslash or slash, after
 * an explanatory dialog.
 */
package com.tencent.wework.qydisk.controller;

import com.tencent.wework.foundation.logic.QyDiskService;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.ResourceUtil;
import unnamed.InputDialog.InputFinishListener;

class FolderNameInputListener implements InputFinishListener {
    final QyDiskFragment owner;

    FolderNameInputListener(QyDiskFragment qyDiskFragment) {
        this.owner = qyDiskFragment;
    }

    public boolean onInputFinish(boolean isCanceled, String input) {
        if (isCanceled || StringUtil.isNullOrEmpty(input)) {
            return true;
        }
        if (!FileTypeUtil.checkAvailable(this.owner.getActivity())) {
            return false;
        }
        if (input.contains("\\") || input.contains("/")) {
            DialogUtil.showDialog(this.owner.getContext(), null, ResourceUtil.getString(2131826282), ResourceUtil.getString(2131823994), null, (dialog, which) -> {
            });
            return false;
        }
        // Trims the ends and collapses runs of spaces, so "  a   b " becomes "a b".
        String normCollapseInput = input.trim().replaceAll(" +", " ");
        String fatherId = this.owner.spaceId;
        // At the space root the space id is the parent; otherwise the current folder's id is.
        if (!this.owner.isSpaceRoot()) {
            fatherId = this.owner.currentFolder.getObjectId();
        }
        QyDiskService.getService().CreateDir(normCollapseInput, this.owner.spaceId, fatherId, new CreateFolderCallback(this, fatherId));
        return true;
    }
}
