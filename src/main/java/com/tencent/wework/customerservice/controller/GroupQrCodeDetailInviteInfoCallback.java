package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.wework.foundation.model.Conversation;

/**
 * Invite info callback that puts the two strings captured at construction ahead of the result
 * code, five result strings and conversation, then forwards all of them to the detail activity.
 */
public final /* synthetic */ class GroupQrCodeDetailInviteInfoCallback implements GetWxRoomInviteInfoCallback {
    private final /* synthetic */ GroupQrCodeDetailActivity activity;
    private final /* synthetic */ String text;
    private final /* synthetic */ String otherText;

    public /* synthetic */ GroupQrCodeDetailInviteInfoCallback(GroupQrCodeDetailActivity groupQrCodeDetailActivity, String str, String str2) {
        this.activity = groupQrCodeDetailActivity;
        this.text = str;
        this.otherText = str2;
    }

    public final void onResult(int i, String str, String str2, String str3, String str4, String str5, Conversation conversation) {
        this.activity.onCreateExternalGroupResult(this.text, this.otherText, i, str, str2, str3, str4, str5, conversation);
    }
}
