/*
 * Shows the system line for a revoked message. While the revoke is under 300 seconds old, it
 * appends a clickable re-edit link and schedules a refresh for when that window ends. Clicking the
 * link counts the action and publishes a message-item operation event carrying this context's hash
 * and the message ID.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.statistics.SS;

import unnamed.TextFormatter;
import unnamed.ResourceUtil;
import unnamed.ScheduledMessageManager;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.IntentSpanListener;

public class MessageListRevokedMessageItemView extends MessageListSystemInfoItemView implements IntentSpanListener {
    private MessageItem messageItem;

    public MessageListRevokedMessageItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        // Stored before the superclass bind, so that a setContent call made during that bind can
        // already use it.
        this.messageItem = messageItem;
        super.bindConversationItem(conversationItem, messageItem);
    }

    @Override
    public boolean onIntentSpanClick(Intent intent, String text) {
        SS.addCount(SS.EmCountReportItem.REEDIT_REVOKE_TXT_MSG, 1);
        ResourceUtil.getEventDispatcher().publish("event_topic_message_item_operation", 108, 0, getContext().hashCode(), getMessageID());
        return true;
    }

    @Override
    protected boolean canShowCheckBox() {
        return true;
    }

    @Override
    public int getType() {
        return 114;
    }

    @Override
    public void initView() {
        super.initView();
        // Makes this view the intent-span listener of the content view, which routes a tap on the
        // appended link to onIntentSpanClick.
        getContentItemView().setAutoLinkMask(256);
        getContentItemView().setMessageIntentSpanClickLisener(this);
    }

    @Override
    public void setContent(CharSequence content) {
        CharSequence sb = new StringBuilder(content);
        if (this.messageItem != null) {
            // Absolute gap, so a skew in either direction counts the same; for a gap of 120, the
            // refresh is scheduled (300 - 120) * 1000 = 180000 ms later, at the end of the window.
            long abs = Math.abs(ConversationManager.estimateCurrentServerTime() - this.messageItem.getRevokeTime());

            if (abs < 300) {
                // 撤回未满 5 分钟时, 显示重新编辑入口.
                ScheduledMessageManager.getInstance().scheduleUpdate(this.messageItem.getLocalId(), (300 - abs) * 1000);

                ((StringBuilder) sb).append(' ');
                ((StringBuilder) sb).append(TextFormatter.toClickableSpan(ResourceUtil.getString(R.string.bxp)));
            }
        }
        super.setContent(sb);
    }

    @Override
    protected void setContentMargins(Integer num) {
        // The passed margin is ignored, and a fixed dimension resource is used instead.
        super.setContentMargins(ResourceUtil.getDimensionPixelSize(R.dimen.acm));
    }
}
