package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetCorpInviteContentRespCallback {
    void onResult(int errorCode, String inviteUrl, String inviteTitle, String inviteContent, String inviteHeadUrl, byte[] jpegThumbData);
}
