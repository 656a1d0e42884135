/*
 * Routes taps on disk list rows to the owning fragment's menus, selection and navigation. The
 * action is chosen from fragment state read at tap time: editMode, the scene code mScene, whether
 * the current space has type 3, and the item's lock, directory and upload flags. For plain files,
 * the menu path first asks the document service for share info. The file menu is shown only when
 * that reply arrives, after canModifyShareAuth is stored on the fragment.
 */
package com.tencent.wework.qydisk.controller;

import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.logic.TcntDocService2;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.QyDiskManager;
import unnamed.QyDiskListAdapter.ItemActionListener;
import unnamed.QyDiskItem;
import unnamed.ResourceUtil;

class FileItemListener implements ItemActionListener {
    final QyDiskFragment owner;

    FileItemListener(QyDiskFragment qyDiskFragment) {
        this.owner = qyDiskFragment;
    }

    /**
     * Runs when GetShareInfo replies, without checking errorCode; if parsing fails,
     * canModifyShareAuth keeps its earlier value and the menu is still shown.
     */
    private void onShareInfoResult(QyDiskItem item, int errorCode, byte[] data) {
        try {
            Tcntdoc.ShareCodeInfo info = Tcntdoc.ShareCodeInfo.parseFrom(data);
            this.owner.canModifyShareAuth = info.enableModifyShareAuth;
        } catch (Exception e) {
            Logger.log("QyDiskFragment", new Object[]{e});
        }
        this.owner.showFileMenu(item, true, false);
    }

    public void onItemCheckClick(QyDiskItem qyDiskItem) {
        this.owner.toggleSelection(qyDiskItem);
    }

    /**
     * Does nothing outside editMode 0. In a type-3 space every item gets the trash menu, and scene
     * 4 does nothing. Otherwise locked items are ignored, folders and uploading, failed or pending
     * items get their menus, and other files get the file menu with its last argument true.
     */
    public void onItemClick(QyDiskItem qyDiskItem) {
        if (qyDiskItem == null) {
            return;
        }
        if (this.owner.editMode != 0) {
            return;
        }
        if (this.owner.currentSpace != null && this.owner.currentSpace.type == 3) {
            this.owner.showTrashMenu(qyDiskItem);
        } else if (this.owner.mScene == 4) {
        } else {
            if (qyDiskItem.isLocked()) {
                return;
            }
            if (qyDiskItem.isDirectory()) {
                this.owner.showFolderMenu(qyDiskItem, true);
            } else if (qyDiskItem.isUploading() || qyDiskItem.isUploadFailed() || qyDiskItem.isUploadPending()) {
                this.owner.showItemActionMenu(qyDiskItem);
            } else {
                this.owner.showFileMenu(qyDiskItem, true, true);
            }
        }
    }

    /**
     * In editMode 1 a tap toggles selection, in editMode 0 it opens or acts on the item, and any
     * other editMode does nothing.
     */
    public void onItemSelectClick(QyDiskItem qyDiskItem) {
        if (qyDiskItem == null) {
            return;
        }
        if (this.owner.editMode == 1) {
            this.owner.toggleSelection(qyDiskItem);
        } else if (this.owner.editMode == 0) {
            // Scenes 1, 3, 5 and 9 accept only directories that are neither unavailable nor
            // restricted; every other item is ignored.
            if (this.owner.mScene == 1 || this.owner.mScene == 3 || 5 == this.owner.mScene || this.owner.mScene == 9) {
                if (!qyDiskItem.isDirectory()) {
                    return;
                }
                if (qyDiskItem.isUnavailable() || qyDiskItem.isRestricted()) {
                    return;
                }
            }
            if (this.owner.currentSpace != null && this.owner.currentSpace.type == 3) {
                // In a type-3 space the item menu opens only when the auth space id is non-empty
                // and GetSpaceAuthById returns 2 or 3.
                if (!StringUtil.isEmpty(qyDiskItem.getAuthSpaceId())) {
                    int authId = QyDiskService.getService().GetSpaceAuthById(qyDiskItem.getAuthSpaceId());
                    if (authId == 3 || authId == 2) {
                        onItemMenuClick(qyDiskItem);
                    }
                }
            } else if (qyDiskItem.isUnavailable()) {
                DialogUtil.showDialog(this.owner.getActivity(), null, ResourceUtil.getString(2131823415), ResourceUtil.getString(2131823994), null, null);
            } else if (qyDiskItem.isDirectory()) {
                if (this.owner.mScene == 4) {
                    // In scene 4, tapping the folder that QyDiskManager holds as target does
                    // nothing.
                    QyDiskItem targetFolder = QyDiskManager.getInstance().getTargetFolder();
                    if (targetFolder != null && qyDiskItem.getObjectId().equals(targetFolder.getObjectId())) {
                        return;
                    }
                }
                // Search results open in the item's own space with the from-search flag true;
                // otherwise the fragment's space id and its isFromSearch flag are passed.
                if (this.owner.isSearchMode) {
                    QyDiskFragment fragment = this.owner;
                    fragment.openChildItem(qyDiskItem, fragment.mScene, qyDiskItem.getSpaceId(), this.owner.currentSpace, true);
                    return;
                }
                QyDiskFragment fragment = this.owner;
                fragment.openChildItem(qyDiskItem, fragment.mScene, this.owner.spaceId, this.owner.currentSpace, this.owner.isFromSearch);
            } else if (qyDiskItem.isUploading() || qyDiskItem.isUploadFailed() || qyDiskItem.isUploadPending()) {
                Logger.log("QyDiskFragment", "onItemClick ignore upload file: ", qyDiskItem.toDebugString());
                this.owner.showItemActionMenu(qyDiskItem);
            } else if (qyDiskItem.getFileInfo() != null) {
                this.owner.openFile(qyDiskItem, false);
            }
        }
    }

    /**
     * Menu taps give the trash menu in a type-3 space, the folder menu for directories and pause
     * handling for uploading items; anything else triggers an async share-info request.
     */
    public void onItemMenuClick(QyDiskItem item) {
        if (item == null) {
            return;
        }
        if (this.owner.currentSpace != null && this.owner.currentSpace.type == 3) {
            this.owner.showTrashMenu(item);
            return;
        }
        SS.e(79505456, "file_menu_show_list", 1);
        if (item.isDirectory()) {
            this.owner.showFolderMenu(item, false);
        } else if (item.isUploading()) {
            // An uploading item goes to handleUploadPause instead of a menu.
            this.owner.handleUploadPause(item);
        } else {
            TcntDocService2.getService().GetShareInfo(StringUtil.bytesToString(item.getFileInfo().fileId), (errorCode, data) -> onShareInfoResult(item, errorCode, data));
        }
    }
}
