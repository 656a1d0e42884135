/*
 * Incoming RTX SMS row spanning the full width. On bind it fills MessageListRtxSmsContentView from
 * an RtxSmsMessageItem and decides whether a reply button appears. The button shows only when the
 * enterprise manager's check returns true and the message is replyable. Pressing it counts the
 * click and opens the send-SMS screen with this message's conversation and message IDs. Copy puts
 * the message content on the clipboard and shows a toast.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.view.View;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.RtxSmsMessageItem;

public class MessageListRtxSmsIncomingItemView extends MessageListBaseItemView<RtxSmsMessageItem>
        implements MessageListRtxSmsContentView.ButtonListener {
    private MessageListRtxSmsContentView contentView;

    public MessageListRtxSmsIncomingItemView(Context context) {
        super(context);
    }

    private void replySms() {
        // Both IDs come from the currently bound item, so the send-SMS screen replies to that
        // message.
        ConversationID conversationID = getMessageItem().getConversationID();
        MessageID messageID = getMessageItem().getMessageID();
        Logger.info("MessageListBaseItemView", "onReplay mMessageID", messageID, "mConversationID", conversationID);
        ResourceUtil.startActivity(getContext(), ISetting$_CC.get().obtainIntent_RtxSendSmsActivity(getContext(), conversationID, messageID));
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        // Other item types leave the card as the superclass bind left it.
        if (messageItem instanceof RtxSmsMessageItem) {
            RtxSmsMessageItem rtxSmsMessageItem = (RtxSmsMessageItem) messageItem;
            this.contentView.setTitle(rtxSmsMessageItem.getTitle());
            this.contentView.setContent(rtxSmsMessageItem.getContent());
            this.contentView.setDescription(rtxSmsMessageItem.getDescription());

            MessageListRtxSmsContentView messageListRtxSmsContentView = this.contentView;

            // Non-replyable messages get a left icon on the title; replyable ones pass 0, which
            // clears it.
            messageListRtxSmsContentView.setTitlePrefixIcon(
                    rtxSmsMessageItem.isReplyable() ? 0 : R.drawable.bh4
            );

            MessageListRtxSmsContentView smsContentView = this.contentView;
            // Passing null hides the card's button, so both conditions must hold for a reply to be
            // offered.
            MessageListRtxSmsContentView.ButtonListener listener = IEnterpriseMgr$_CC.get().isTencent()
                    && rtxSmsMessageItem.isReplyable() ? this : null;
            smsContentView.setButtonListener(listener);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        // getContentView2 must return a MessageListRtxSmsContentView or the cast throws;
        // bindConversationItem uses this field, so it must be set before a bind.
        this.contentView = (MessageListRtxSmsContentView) getContentView2();
    }

    @Override
    protected boolean shouldFullWidth() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.iq;
    }

    @Override
    protected boolean isLongClickEnabled() {
        return true;
    }

    @Override
    public void onButtonClick(View view) {
        SS.addCount(SS.EmCountReportItem.MESG_FOLDER_RECEIVE_CLICK, 1);
        replySms();
    }

    @Override
    public int getType() {
        return 101;
    }

    @Override
    public int[] getMoreOperationTypes() {
        return new int[]{113, 109};
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onCopy() {
        SS.addCount(SS.EmCountReportItem.MESG_FOLDER_COPY_CLICK, 1);
        if (getMessageItem() != null) {
            // The content goes through toSafeString and is copied under the label "rtx_sms";
            // without a bound item, nothing is copied and no toast appears.
            ResourceUtil.copyToClipboard("rtx_sms", StringUtil.toSafeString(getMessageItem().getContent()));
            ToastUtil.showToast(R.string.b6k);
        }
    }
}
