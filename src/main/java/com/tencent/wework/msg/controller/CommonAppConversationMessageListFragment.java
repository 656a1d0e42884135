/*
 * Message list for app conversations that always uses normal mode, allows the VoIP button,
 * supplies its own layout type, and opens the app-conversation detail screen for group settings.
 */
package com.tencent.wework.msg.controller;

import unnamed.ResourceUtil;

public class CommonAppConversationMessageListFragment extends MessageListFragment {
    @Override
    protected void navToGroupSetting() {
        ResourceUtil.startActivity(CommonAppConversationDetailActivity.newIntent(getContext(), null, this.conversationId));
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
}
