package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface GetWxRoomInviteInfoCallback {
    void onResult(int errCode, String chatName, String chatId, String openChatId, String logoUrl, String jsApiTicket, Conversation conversation);
}
