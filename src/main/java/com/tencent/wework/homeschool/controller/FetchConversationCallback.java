/*
 * Receives the conversation fetched for a class room after the room's info has loaded. On error
 * code 0 the conversation goes into the conversation cache and is stored on the owning activity,
 * where the QR invite click needs it. Any other code is only logged, and the activity keeps its
 * previous conversation.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.api.IConversation;

import unnamed.Logger;
import android.support.annotation.Keep;

@Keep
final class FetchConversationCallback implements ICreateConversationCallback {
    final GetClassRoomInfoCallback callback;

    FetchConversationCallback(GetClassRoomInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(int errorCode, Conversation me) {
        Logger.d("HomeSchoolOrganizationInfoActivity", "FecthConversation errorCode", errorCode);
        if (errorCode == 0) {
            IConversation.get().updateConversationCache(new Conversation[]{me});
            callback.activity.setConversation(me);
        }
    }
}
