/*
 * Customizes the message list for SMS conversations with a fixed layout and fixed mode flags. Its
 * settings action opens the SMS settings screen instead of the group settings.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.msg.api.ConversationID;

import unnamed.ConversationItem;
import unnamed.ConversationService;
import unnamed.Logger;

public class RtxSmsMessageListFragment extends MessageListFragment {
    @Override
    protected void navToGroupSetting() {
        // Looks up the item for the current conversation, and nothing opens if none is found. The
        // ID passed on comes from the item itself.
        final ConversationItem conversationItem = ConversationService.getInstance().findConversationItem(conversationId);
        Logger.log("RtxSmsMessageListFragment", "navToGroupSetting", conversationItem);
        if (conversationItem == null) {
            return;
        }

        final ConversationID conversationId = conversationItem.getConversationId();
        RtxSmsMessageListSettingActivity.startSettings(this, conversationId);
    }

    @Override
    protected int getLayoutType() {
        return 2131236421;
    }

    @Override
    protected boolean isNormalMode() {
        return true;
    }

    @Override
    protected boolean canShowVoipButton() {
        return true;
    }

    @Override
    protected boolean isTopAreaVisible() {
        return true;
    }

}
