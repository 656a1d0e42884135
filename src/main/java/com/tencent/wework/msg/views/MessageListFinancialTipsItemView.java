/*
 * A system-info item whose span click sends a financial guideline into its conversation.
 * onIntentSpanClicked consumes only spans whose action equals a fixed resource string.
 * sendFinancialGuideLine counts the click, then sends only when the conversation, its inner
 * conversation, the message and its info are all present, and the callback's error code picks a
 * success or a failure toast.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.MessageItem;
import unnamed.ToastUtil;

public class MessageListFinancialTipsItemView extends MessageListSystemInfoItemView {

    private final static String ACTION_TEXT = ResourceUtil.getString(2131827115);

    public MessageListFinancialTipsItemView(Context context) {
        super(context);
    }

    @Override
    public boolean onIntentSpanClicked(Intent intent, String action) {
        // Any other action returns false, meaning the click is not handled here.
        if (TextUtils.equals(action, ACTION_TEXT)) {
            sendFinancialGuideLine();
            return true;
        }
        return false;
    }

    @Override
    public int getType() {
        return 149;
    }

    private void sendFinancialGuideLine() {
        // The count report is sent even when the checks that follow skip the send.
        SS.countReport(SS.EmCountReportItem.FINANCE_OVER5_SEND, 1);
        final ConversationItem conversation = ConversationManager.getInstance().findConversation(conversationLocalId);
        if (conversation != null && conversation.getConversation() != null && getMessage() != null && getMessage().getInfo() != null) {
            ConversationService.getService().SendFinancialGuideLine(conversation.getConversation(), new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    // Error code 0 means success; any other code shows the failure toast.
                    if (0 == errorCode) {
                        ToastUtil.showToast(ResourceUtil.getString(2131832096),0);
                    } else {
                        ToastUtil.showToast(ResourceUtil.getString(2131832092),0);
                    }
                }
            });
        }
    }

    @Override
    public void bindConversationItem(ConversationItem item, MessageItem messageItem) {
        super.bindConversationItem(item, messageItem);
    }
}
