/*
 * Opens the customer-service version of the message list and supplies its own fragment type.
 * startByConversation builds the base intent, retargets it to this class and starts it from the
 * application context. FLAG_ACTIVITY_NEW_TASK is needed because that context is not an activity.
 * Failures are logged, not thrown.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.wework.foundation.model.Message;

import unnamed.ResourceUtil;
import unnamed.Logger;

public class InnerCustomerServiceMessageListActivity extends MessageListActivity {

    public static void startByConversation(long conversationId, long messageId, Message firstUnread) {
        try {
            Intent intent = createIntent(conversationId, messageId, 0L, firstUnread, false, true, true);
            intent.setClass(ResourceUtil.appContext, InnerCustomerServiceMessageListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.appContext.startActivity(intent);
            Logger.debug("InnerCustomerServiceMessageListActivity", "startActivityByConversation conversationId: ", conversationId, messageId);
        } catch (Exception e) {
            Logger.error("InnerCustomerServiceMessageListActivity", "startActivityByConversation: ", e);
        }
    }

    @Override
    protected MessageListFragment getOrCreateFragment() {
        MessageListFragment fragment;
        // A new InnerCustomerServiceMessageListFragment is created only when none is held yet;
        // otherwise the existing one is reused.
        if (this.messageListFragment == null) {
            fragment = new InnerCustomerServiceMessageListFragment();
        } else {
            fragment = this.messageListFragment;
        }
        return fragment;
    }

}
