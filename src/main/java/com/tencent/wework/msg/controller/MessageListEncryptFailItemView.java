/*
 * Base for the encrypt-fail message item views. It supplies the encrypt-fail content layout and
 * shows the title. It returns 0 for both layout and type; the incoming and outgoing subclasses
 * override both values. bindConversationItem only defers to MessageListBaseItemView.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.R;
import com.tencent.wework.msg.views.MessageListBaseItemView;

import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListEncryptFailItemView extends MessageListBaseItemView {
    public MessageListEncryptFailItemView(Context context) {
        super(context);
    }

    public MessageListEncryptFailItemView(Context context,
                                          AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isRightMouseEnabled() {
        // Returning false turns the right-mouse action off for every encrypt-fail item, since
        // neither subclass overrides it.
        return false;
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem,
                                     MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.view_message_list_encrypt_fail_element;
    }

    @Override
    public boolean isTitleShown() {
        return true;
    }

    @Override
    public int getType() {
        return 0;
    }
}
