/*
 * Launches the file download preview for WeChat files. The static entry points put the URL and
 * auth key on an intent and pass everything else to the shared preview launcher. The activity then
 * supplies WechatFileDownloadPreviewFragment as its content.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;

public class WechatFileDownloadPreviewActivity extends FileDownloadPreviewActivity {
    public static void startPreview(Activity activity, long conversationId, long messageId, long remoteId, long senderId, int fileType, String fileName, long fileSize, String fileUrl, int fileFlags, String fileMd5, int fileSource, byte[] authKey, byte[] aesKey, Intent intent) {
        // Fixes the target class to this activity; a subclass can call startPreviewWithClass with
        // its own class instead.
        startPreviewWithClass(activity, WechatFileDownloadPreviewActivity.class, conversationId, messageId, remoteId, senderId, fileType, fileName, fileSize, fileUrl, fileFlags, fileMd5, fileSource, authKey, aesKey, intent);
    }

    protected static void startPreviewWithClass(Activity activity, Class<? extends FileDownloadPreviewActivity> cls, long conversationId, long messageId, long remoteId, long senderId, int fileType, String fileName, long fileSize, String fileUrl, int fileFlags, String fileMd5, int fileSource, byte[] authKey, byte[] aesKey, Intent intent) {
        // Extras already on a caller-supplied intent are kept; without one, a fresh intent is
        // used.
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra("extra_key_file_url", fileUrl);
        intent.putExtra("extra_key_auth_key", authKey);
        // Launcher slots with no matching argument here get 0, an empty string or empty byte
        // arrays, and aesKey fills the last key slot.
        FileDownloadPreviewActivity.openPreviewOfClass(activity, cls, conversationId, messageId, remoteId, senderId, fileType, fileName, fileSize, 0, "", fileFlags, fileMd5, fileSource, new byte[0], new byte[0], new byte[0], aesKey, intent);
    }

    @Override
    protected FileDownloadPreviewBaseFragment createPreviewFragment() {
        return new WechatFileDownloadPreviewFragment();
    }
}
