/*
 * Mutes one conversation for an hour from a notification action, without showing any UI. It reads
 * the conversation id and cancels that notification. Unless the conversation is missing or
 * inactive, it asks the conversation service to shield it with 3600 seconds remaining. It finishes
 * at once, while the shield callback runs later and cancels the notification again.
 */
package com.tencent.wework.msg.controller;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class NoDisturbActivity extends SuperActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent; the id is cast to int to serve as the
        // notification id, the same cast the callback uses.
        long conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0);
        ResourceUtil.getNotificationManager().cancel((int) conversationId);
        ConversationItem conv = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conv != null) {
            Conversation conversation = conv.getConversation();
            if (conversation != null) {
                if (conv.isInactive()) {
                    Logger.d("SHIELD", "NoDisturbActivity ignore by inactive!");
                } else {
                    // 3600 seconds is one hour of remaining shield time.
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().SetShieldWithRemainTime(conversation, 3600, new ISetShieldCallback() {
                        public void onResult(int result, Conversation csd) {
                            if (result != 0) {
                                Logger.e("SHIELD", "set dont notification fail", csd.toString());
                            }
                            // Runs on both success and failure, so the notification is gone either
                            // way.
                            ResourceUtil.getNotificationManager().cancel((int) conversationId);
                        }
                    });
                }
            }
        }
        // Finishes without waiting for the shield callback.
        finish();
    }
}
