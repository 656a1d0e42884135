/*
 * Adapts the invite-info callback to the activity by putting the two strings captured at
 * construction ahead of the seven values it receives, then passing all nine to
 * onCreateExternalGroupResult in a fixed order.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.wework.foundation.model.Conversation;

public final /* synthetic */ class GroupQrCodeDetailInviteInfoCallback implements GetWxRoomInviteInfoCallback {
    private final /* synthetic */ GroupQrCodeDetailActivity activity;
    private final /* synthetic */ String text;
    private final /* synthetic */ String otherText;

    /**
     * groupName becomes the first forwarded argument and ownerAvatar the second, so this order
     * must match the parameters of the activity method.
     */
    public /* synthetic */ GroupQrCodeDetailInviteInfoCallback(GroupQrCodeDetailActivity activity, String groupName, String ownerAvatar) {
        this.activity = activity;
        this.text = groupName;
        this.otherText = ownerAvatar;
    }

    public final void onResult(int errorCode, String content, String title, String linkUrl, String imageUrl, String errorText, Conversation conversation) {
        this.activity.onCreateExternalGroupResult(this.text, this.otherText, errorCode, content, title, linkUrl, imageUrl, errorText, conversation);
    }
}
