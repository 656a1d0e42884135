/*
 * Opens a conversation's message list, starting from the application context, with the admin inner
 * customer service fragment in place of the base one.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.wework.foundation.model.Message;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class InnerCustomerServiceAdminMessageListActivity extends MessageListActivity{
    
    /**
     * Any exception while building or starting the intent is logged and swallowed, so callers get
     * no signal of failure.
     */
    public static void startByConversation(long conversationId, long messageId, Message message){
        try {
            Intent intent = createIntent(conversationId, messageId, 0L, message, false, true, true);
            intent.setClass(ResourceUtil.appContext, InnerCustomerServiceAdminMessageListActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an
            // activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.appContext.startActivity(intent);
            Logger.debug("InnerCustomerServiceAdminMessageListActivity", new Object[] { "startActivityByConversation conversationId: ", conversationId, messageId });
        }
        catch (Exception ex) {
            Logger.error("InnerCustomerServiceAdminMessageListActivity", new Object[] { "startActivityByConversation: ", ex });
        }
    }

    @Override
    protected MessageListFragment getOrCreateFragment() {
        // Reuses messageListFragment when it is set. Otherwise each call that finds it null builds
        // a new admin fragment.
        MessageListFragment fragment = messageListFragment;
        if(fragment == null){
            fragment = new InnerCustomerServiceAdminMessageListFragment();
        }
        return fragment;
    }

}
