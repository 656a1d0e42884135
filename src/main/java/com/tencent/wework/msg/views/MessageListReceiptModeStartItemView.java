/*
 * System-info row that can append a clickable hint after its text. The row's content, the
 * conversation's receipt state and a receipt cutoff value arrive separately through setContent,
 * bindConversationItem and setExtraState. Each of these stores its part and re-runs
 * refreshContent. A click on the hint, for extra content type 105, asks ConversationManager to
 * switch the conversation to receipt mode, with a progress dialog showing until the callback
 * returns.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Message;

import unnamed.TextFormatter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListReceiptModeStartItemView extends MessageListSystemInfoItemView {

    private CharSequence content;
    private long lastReceiptTime;
    /**
     * Boxed so that null can mean the state is not known yet; a null value keeps the hint off.
     */
    private Boolean receiptOpened;
    private Boolean showHint;

    private ICommonResultCallback resultCallback;

    public MessageListReceiptModeStartItemView(Context context) {
        super(context);
    }

    private void refreshContent() {
        // The appendix is added only when showHint is true, and it stays empty unless
        // shouldShowHint also agrees.
        if (content != null && showHint != null && showHint) {
            CharSequence appendix = "";
            if (shouldShowHint()) {
                appendix = TextUtils.concat(" ", TextFormatter.toLinkSpan(ResourceUtil.getString(2131823867)));
            }
            content = TextUtils.concat(content, appendix);
        }
        super.setContent(content);
    }

    private boolean shouldShowHint() {
        // The hint applies only to type 105 messages sent at or after lastReceiptTime, and only
        // when receipts are known to be off. For example, with sendTime 500 and lastReceiptTime
        // 400, the hint shows when receiptOpened is false.
        boolean isHint = extraContentType == 105;
        boolean afterReceipt = isHint && (sendTime >= lastReceiptTime);
        return afterReceipt && receiptOpened != null && !receiptOpened.booleanValue();
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem messageItem) {
        super.bindConversationItem(conversation, messageItem);
        receiptOpened = conversation.isReceiptOpened();
        refreshContent();
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String className) {
        Logger.d("MessageListReceiptModeStartItemView", new Object[]{"handleMessageIntentSpanClicked", "name", className});
        if (extraContentType == 105) {
            // The progress dialog is shown only if switchToReceiptMode returns true;
            // resultCallback, created in initData, dismisses it.
            if (ConversationManager.getInstance().switchToReceiptMode(getContext(), conversationLocalId, resultCallback)) {
                showProgress(ResourceUtil.getString(2131829914));
            }
        }

        // Returns true for every span click, so the click counts as handled even when the type is
        // not 105.
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Created once here and reused for every switch request from this row.
        resultCallback = new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                dismissProgress();
            }
        };
    }

    @Override
    public void setContent(CharSequence content) {
        // The raw text is shown first, then refreshContent may redraw it with the hint appended.
        super.setContent(content);
        this.content = content;
        refreshContent();
    }

    @Override
    public void setExtraState(int extraContentType, CharSequence name, boolean hideAvatar, boolean showMore, CharSequence extraContent, int unreadCount, Message msg, boolean showSendTime, int options, long lastMessageLocalIdCanSetReceipt, boolean messageContentMayContainLink, int minPhoneNumberLength, boolean improveHttpLink, boolean showImportantTag, boolean supportAlias) {
        super.setExtraState(extraContentType, name, hideAvatar, showMore, extraContent, unreadCount, msg, showSendTime, options, lastMessageLocalIdCanSetReceipt, messageContentMayContainLink, minPhoneNumberLength, improveHttpLink, showImportantTag, supportAlias);
        // The lastMessageLocalIdCanSetReceipt value is stored as the cutoff that shouldShowHint
        // compares against sendTime.
        lastReceiptTime = lastMessageLocalIdCanSetReceipt;
        refreshContent();
    }
}
