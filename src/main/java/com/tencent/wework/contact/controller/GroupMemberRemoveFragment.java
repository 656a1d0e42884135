/*
 * Member list for removing people from a group; it uses MemberRemoveAdapter and hides members who
 * cannot be removed.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.api.IConversation$_CC;

import unnamed.ContactListAdapter;
import unnamed.MemberRemoveAdapter;
import unnamed.ConversationItem;

/**
 * 群管理移除人员
 */
public class GroupMemberRemoveFragment extends CommonSelectFragment {

    public GroupMemberRemoveFragment() {
        super();
    }

    public GroupMemberRemoveFragment(SuperActivity aty,
                                     CommonSelectFragment_CommonSelectParams params) {
        super(aty, params);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new MemberRemoveAdapter(getActivity());
    }

    @Override
    protected boolean isItemVisible(ContactItem item, boolean smoothIsOpen) {
        // When params is null, the lookup uses conversation id 0.
        final ConversationItem conversation = IConversation$_CC.get().getConversationItem(null == params ? 0 : params.conversationId);
        // True only for an open conversation whose creator or a sub-admin is this item's user; a
        // null item or user gives false.
        boolean isSelf = null != conversation && !conversation.isClosed() &&
                null != item && null != item.getUser() &&
                // 对方为群管理员或者创建者
                (conversation.getCreatorId() == item.getUser().getRemoteId() || conversation.isGroupSubAdmin(item.getUser().getRemoteId()));

        // Those members are always hidden, and every other member still goes through the base
        // visibility rule.
        return !isSelf && super.isItemVisible(item, smoothIsOpen);
    }
}
