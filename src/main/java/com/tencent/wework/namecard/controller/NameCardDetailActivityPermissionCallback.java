/*
 * Adapts a conversation-permission check to the name card detail screen: once the check reports
 * success, the held activity's chat handler runs.
 */
package com.tencent.wework.namecard.controller;

import unnamed.ConversationPermissionCallback;

public final class NameCardDetailActivityPermissionCallback implements ConversationPermissionCallback {
    private final NameCardDetailActivity activity;

    public NameCardDetailActivityPermissionCallback(NameCardDetailActivity activity) {
        this.activity = activity;
    }

    public final void onConversationPermissionCheckedOk() {
        this.activity.onChatClicked();
    }
}
