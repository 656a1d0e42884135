/*
 * Preview activity for WeChat files opened from a message list, showing a
 * MessageListWechatFileDownloadPreviewFragment.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;

public class MessageListWechatFileDownloadPreviewActivity extends WechatFileDownloadPreviewActivity {

    public static void startPreview(Activity activity, final long creatorVid, final long operatorVid,
                                    final long senderVid, final long convId, final int localMsgId,
                                    final String fileName, final long fileSize,
                                    final String filePathOfIpad, final int fileProgressInfo,
                                    final String fileType, final int materialDownStatus,
                                    final byte[] fileBuf, final byte[] broker, Intent intent) {
        // Passing this class to startPreviewWithClass, with every file argument forwarded
        // unchanged, ties startPreview to this subclass and so to its fragment.
        startPreviewWithClass(activity, MessageListWechatFileDownloadPreviewActivity.class,
                creatorVid, operatorVid, senderVid, convId, localMsgId, fileName, fileSize,
                filePathOfIpad, fileProgressInfo, fileType, materialDownStatus, fileBuf, broker, intent);
    }

    @Override
    protected FileDownloadPreviewBaseFragment createPreviewFragment() {
        return new MessageListWechatFileDownloadPreviewFragment();
    }
}
