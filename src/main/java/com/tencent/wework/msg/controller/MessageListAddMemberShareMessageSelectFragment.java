package com.tencent.wework.msg.controller;

import unnamed.MessageItem;

/**
 * Picks the chat history to share with the members being added to a group: the message select
 * screen, which reports each start of the pick.
 */
public class MessageListAddMemberShareMessageSelectFragment extends MessageListSelectFragment {

    @Override
    protected void updateSelectState(int state, boolean animate, MessageItem firstItem) {
        super.updateSelectState(state, animate, firstItem);
        if (state == 2) {
            mHandler.post(MessageListAddMemberShareMessageSelectFragment$onSwitchEditMode$runnable$1$1.INSTANCE);
        }
    }
}
