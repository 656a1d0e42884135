/*
 * Message-list variant of the default download preview fragment. downloadGeneralFile registers
 * fileId with DownloadManager before the parent download runs. suspendDownload ignores suspensions
 * the user did not ask for. onDestroyView sets disallowAutoPreview before the parent tears the
 * view down.
 */
package com.tencent.wework.msg.controller;

import unnamed.DownloadTaskPool;
import unnamed.DownloadManager;
import unnamed.Logger;

public class MessageListFileDownloadPreviewFragment extends FileDownloadPreviewDefaultFragment {
    @Override
    protected void downloadGeneralFile() {
        Logger.debug("MessageListFileDownloadPreviewFragment", new Object[]{"doGeneralDownload DownloadTask", DownloadManager.getInstance().getTaskInfo()});

        DownloadManager.getInstance().addTask(new DownloadTaskPool.Adapter.AdapterItem(fileId));

        super.downloadGeneralFile();
    }

    @Override
    protected void suspendDownload(boolean userCancel) {
        // With userCancel false nothing is passed to the parent, so only user cancels suspend.
        if (userCancel) {
            super.suspendDownload(userCancel);
        }
    }

    @Override
    public void initView() {
        super.initView();
        Logger.debug("MessageListFileDownloadPreviewFragment", new Object[]{"initView", DownloadManager.getInstance().getTaskInfo()});
    }

    @Override
    public void onDestroyView() {
        // Set before super.onDestroyView so the flag is already true during the parent's teardown.
        disallowAutoPreview = true;
        super.onDestroyView();
    }
}
