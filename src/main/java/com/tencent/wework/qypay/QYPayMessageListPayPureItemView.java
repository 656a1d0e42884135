/*
 * Shows an incoming corporate payment message as a text bubble with a fixed avatar. setItemData
 * dispatches on content type. Type 61 renders the payment detail with intent spans that start the
 * linked intent. Type 1024 shows a fallback string only when the ack is invalid. Any other type
 * shows the fallback string. bindConversationItem installs this view's own span handler, which
 * consumes clicks, and setItemCorpData may later replace it; whichever listener is set last takes
 * effect.
 */
package com.tencent.wework.qypay;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.IntentSpanListener;
import unnamed.IntentUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class QYPayMessageListPayPureItemView extends MessageListIncomingTextItemView implements IntentSpanListener {
    private String TAG = "QYPayMessageListPayPureItemView";

    private PhotoImageView photoView;

    public QYPayMessageListPayPureItemView(Context context) {
        super(context);
        // Each construction calls updateRedEnvelopeCorpRemain, so every new row repeats that call.
        IRedenvelope redEnvelopeApi = IRedenvelope.get();
        redEnvelopeApi.updateRedEnvelopeCorpRemain();
    }

    private void setItemCorpAckData(final WwCorppayment.WWCorpPaymentAckMsg msg) {
        // A valid ack leaves the text view untouched, so it keeps any text set by an earlier
        // binding.
        if (!MessageItem.isValid(msg)) {
            getMessageContentTV().setText(ResourceUtil.getString(2131830010));
        }
    }

    private void setItemCorpData(WwCorppayment.WWCorpPaymentMsg msg) {
        if (MessageItem.isValid(msg)) {
            String contentData = StringUtil.nullToEmpty(msg.contentDetail);

            // If the converted text is empty, nothing is set, and the view keeps its previous text
            // rather than the fallback.
            CharSequence spanableInfo = MessageItem.replaceLinkHtmlByIntentSpan(contentData, true);

            if (!StringUtil.isEmpty(spanableInfo)) {
                getMessageContentTV().setLinkifyMask(256);
                // Valid payment detail gets the listener that starts the span's intent.
                getMessageContentTV().setOnMessageIntentSpanLisener(intentClickListener);
                getMessageContentTV().setText(spanableInfo);
            }
        } else {
            getMessageContentTV().setText(ResourceUtil.getString(2131830010));
        }
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        // After the base binding, clicks go to this view's handler, which does nothing but return
        // true.
        getMessageContentTV().setOnMessageIntentSpanLisener(this);
    }

    @Override
    public boolean isRightMouseEnabled() {
        return false;
    }

    @Override
    public int getType() {
        return 3;
    }

    public void setItemData(MessageItem model) {
        setTime(model.getTimeDesc());

        // The avatar is looked up on every bind and always set to the same drawable resource.
        photoView = findViewById(2131301618);
        photoView.setImageResource(2131230920);

        // Only types 61 and 1024 reach the inner checks, and a message has one type, so at most
        // one of them runs.
        if (model.getContentType() == 61 || model.getContentType() == 1024) {
            if (model.getContentType() == 61) {
                setItemCorpData(model.getCorpPaymentMsg());
            }
            if (model.getContentType() == 1024) {
                setItemCorpAckData(model.getCorpPaymentAckMsg());
            }
        } else {
            getMessageContentTV().setText(ResourceUtil.getString(2131830010));
        }
    }

    private IntentSpanListener intentClickListener = new IntentSpanListener() {
        @Override
        public boolean handleIntentSpan(Intent referIntent, String referContent) {
            Logger.d(TAG, new Object[] {"handleMessageIntentSpanClicked ", referContent});
            final Context context = getContext();

            boolean handled = false;
            // A span without an intent returns false; otherwise the intent is started and true is
            // returned.
            if (referIntent != null) {
                IntentUtil.startIntent(context, referIntent);
                handled = true;
            }

            return handled;
        }
    };

    @Override
    public boolean handleIntentSpan(Intent referIntent, String referContent) {
        // Consumes every span click without acting on it.
        return true;
    }
}
