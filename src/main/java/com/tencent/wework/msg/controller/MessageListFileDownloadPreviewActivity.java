/*
 * Opens the file download preview with a MessageListFileDownloadPreviewFragment instead of the
 * default fragment.
 */
package com.tencent.wework.msg.controller;

public class MessageListFileDownloadPreviewActivity extends FileDownloadPreviewActivity {
    @Override
    protected FileDownloadPreviewBaseFragment createPreviewFragment() {
        return new MessageListFileDownloadPreviewFragment();
    }
}
