/*
 * Adapts the group member screen for inner customer service. It supplies InnerGroupMemberAdapter
 * for the list and treats a member as self when its positive item id equals the current
 * conversation's service id; otherwise it falls back to the inherited check.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.contact.api.IContactItem;

import unnamed.GroupMemberListAdapter;
import unnamed.InnerGroupMemberAdapter;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class InnerCustomerServiceGroupMemberActivity extends GroupMemberActivity {

    @Override
    protected boolean isSelfItem(IContactItem item) {
        ConversationItem conversationItem = null;
        boolean isSelfItem = false;

        if (item != null) {
            conversationItem = ConversationManager.getInstance().getConversationItemById(conversationId);
            if (conversationItem != null) {
                // Ids of 0 or below never count here; a null item or an unknown conversation
                // leaves the decision to super.isSelfItem.
                if (item.getItemId() > 0 && item.getItemId() == conversationItem.getConversationServiceId()) {
                    isSelfItem = true;
                }
            }
        }

        isSelfItem = isSelfItem || super.isSelfItem(item);

        return isSelfItem;
    }

    @Override
    protected GroupMemberListAdapter createMemberAdapter() {
        return new InnerGroupMemberAdapter(this);
    }
}
