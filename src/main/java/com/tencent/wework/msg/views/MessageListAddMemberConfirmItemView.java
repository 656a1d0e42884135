/*
 * A group-session system-info row for an add-member confirmation. It appends the item's confirm
 * action text to the normalized content and registers itself as the intent-span listener of the
 * content view. A click on the span opens either the external-group or the regular confirm screen
 * for this message.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.msg.controller.AddMemberConfirmActivity;
import com.tencent.wework.msg.controller.ExternalGroupAddMemberConfirmActivity;

import unnamed.StringUtil;
import unnamed.ConversationItem;
import unnamed.GroupSession;

public class MessageListAddMemberConfirmItemView extends MessageListSystemInfoItemView<GroupSession> {
    public MessageListAddMemberConfirmItemView(Context context) {
        super(context);
    }

    @Override
    protected CharSequence formatContent(CharSequence content) {
        // With no message item, an empty string is appended, so only the normalized content is
        // shown.
        return TextUtils.concat(new CharSequence[]{StringUtil.normalize(content), getMessageItem() == null ? "" : getMessageItem().getConfirmActionText()});
    }

    @Override
    public boolean onMessageIntentSpanClick(Intent intent, String intentSpanName) {
        AddMemberConfirmActivity.Param param = new AddMemberConfirmActivity.Param();
        // Assumes a message item exists; unlike formatContent, this does not check for null.
        param.messageId = getMessageItem().getMessageID();
        ConversationItem conversationItem = getConversationItem();
        if (conversationItem != null && conversationItem.isExternalGroup()){
            ExternalGroupAddMemberConfirmActivity.startActivity(getContext(), param);
        } else {
            AddMemberConfirmActivity.startActivity(getContext(), param);
        }
        // Always returns true, reporting the intent span click as handled after the screen is
        // opened.
        return true;
    }

    @Override
    protected void refreshContentViews() {
        super.refreshContentViews();
        if (getMessageItem() != null) {
            getContentItemView().setLeftInfoIcon(getMessageItem().getLeftInfoIcon());
        }
    }

    @Override
    public int getType() {
        return 107;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered after super.initView(), which this registration relies on to have set up the
        // content item view.
        getContentItemView().setMessageIntentSpanClickLisener(this);
    }
}
