/*
 * Builds the message-list file preview's download task through the shared DownloadManager from
 * fileUrl, passes suspend requests up only when the fragment is being destroyed, and turns off
 * auto preview before the view is torn down.
 */
package com.tencent.wework.msg.controller;

import unnamed.DownloadManager;
import unnamed.DownloadTaskPool;

public class MessageListWechatFileDownloadPreviewFragment extends WechatFileDownloadPreviewFragment {
    @Override
    protected DownloadTaskPool.Adapter createDownloadTask() {
        return DownloadManager.getInstance().createTask(new DownloadTaskPool.Adapter.AdapterItem(fileUrl));
    }
    @Override
    protected void suspendDownloadTask(boolean isOnDestroy) {
        if (isOnDestroy){
            super.suspendDownloadTask(isOnDestroy);
        }
    }

    @Override
    public void onDestroyView() {
        disallowAutoPreview = true;
        super.onDestroyView();
    }
}
