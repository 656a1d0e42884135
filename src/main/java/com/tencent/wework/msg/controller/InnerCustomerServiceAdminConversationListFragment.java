/*
 * Adapts the customer-service conversation list for admins: both ways of opening a conversation
 * start the admin message list activity, while work status is switched off and subtitle updates do
 * nothing.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

import unnamed.ConversationItem;
import unnamed.MessageItem;

public class InnerCustomerServiceAdminConversationListFragment extends InnerCustomerServiceConversationListFragment{
    
    @Override
    public void handleConvOpen(ConversationItem item, Message message, boolean doNavToChat){
        long convId = item.getId();
        // The conversation is opened by its id, with the message's id and the message itself
        // passed along.
        InnerCustomerServiceAdminMessageListActivity.startByConversation(convId, MessageItem.getMessageId(message), message);
    }

    @Override
    protected boolean isWorkStatusEnabled() {
        // The admin list never shows work status.
        return false;
    }

    /**
     * Leaving this empty without calling super means the base class's subtitle update never runs
     * here.
     */
    @Override
    protected void updateSubTitle() {
    }

    @Override
    protected void openConversation(Conversation conv) {
        // Routes to the admin message list rather than the base message list.
        InnerCustomerServiceAdminMessageListActivity.startActivityForConversation(ConversationItem.getConvsationId(conv), 1, false);
    }
    
}
