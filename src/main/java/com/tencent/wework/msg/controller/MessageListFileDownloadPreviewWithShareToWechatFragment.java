/*
 * Preview fragment that starts with disallowAutoPreview false; the parent's onDestroyView sets it
 * back to true.
 */
package com.tencent.wework.msg.controller;

public class MessageListFileDownloadPreviewWithShareToWechatFragment extends MessageListFileDownloadPreviewFragment {
    public MessageListFileDownloadPreviewWithShareToWechatFragment() {
        disallowAutoPreview = false;
    }
}
