/*
 * Renders a corporate payment acknowledgement as a system-info line in the message list.
 * setItemData reads the ack message from the item. For extension type 101 it swaps the raw
 * highlighted text in the full message for its formatted form, and it installs a span listener
 * that opens the payment detail fragment. Every other type shows the plain text content. Any
 * throwable thrown while binding is caught and logged under this view's tag.
 */
package com.tencent.wework.qypay;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwCorppayment;
import com.tencent.wework.msg.views.MessageListSystemInfoItemView;

import unnamed.ResourceUtil;
import unnamed.IntentSpanListener;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.TextFormatter;
import unnamed.StringUtil;

public class QYPayMessageListPayAckItemView extends MessageListSystemInfoItemView {
    public QYPayMessageListPayAckItemView(Context context) {
        this(context, null);
    }

    public QYPayMessageListPayAckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoLinkMask(256);
    }

    @Override
    public int getLinkForegroundColor() {
        return ResourceUtil.getColor(2131100770);
    }

    @Override
    public int getType() {
        return 79;
    }

    @Override
    public void initView() {
        super.initView();
        // Registers this view as the span click handler; setItemData swaps in a detail-page
        // listener for type-101 messages.
        getContentItemView().setMessageIntentSpanClickLisener(this);
    }

    public void setItemData(final MessageItem model) {
        // Resets the listener to this view first, so a recycled row does not keep the detail-page
        // listener from an earlier type-101 message.
        getContentItemView().setMessageIntentSpanClickLisener(this);
        // 高亮的名字和全文，要比较一下才可以交给绿插
        WwCorppayment.WWCorpPaymentAckMsg info = model.getCorpPaymentAckMsg();
        try {
            if (info.extType == 101) {
                WwCorppayment.C2BPayAckMsg c2bPayMsg =
                        info.getExtension(WwCorppayment.c2BPAYACK);
                // With no extension it returns before setContent, so the row keeps whatever
                // content it already had.
                if (c2bPayMsg == null) {
                    return;
                }
                String hmsg = TextFormatter.formatNickname(c2bPayMsg.highlightmsg);
                String fullmsg = c2bPayMsg.fullmsg;

                // Both the formatted highlight and the full text must be non-empty; otherwise it
                // returns without setting content or a listener.
                if (!StringUtil.isEmpty(hmsg) && !StringUtil.isEmpty(fullmsg)) {

                    // Replaces every occurrence of the raw highlight with its formatted version.
                    // For example, with highlightmsg "X" formatted as "Y", the text "X paid"
                    // becomes "Y paid".
                    fullmsg = fullmsg.replace(c2bPayMsg.highlightmsg, hmsg);

                    if (StringUtil.isEmpty(fullmsg)) {
                        return;
                    }

                    setContent(fullmsg);

                    // Only projectid and year are copied, so the detail fragment receives just
                    // these two fields.
                    WwCorppayment.C2BMsgInfo msgInfo = new WwCorppayment.C2BMsgInfo();
                    msgInfo.projectid = c2bPayMsg.projectid;
                    msgInfo.year = c2bPayMsg.year;
                    // The click handler casts getActivity() to SuperActivity, so the host activity
                    // must be one. It returns true to mark the span click as handled.
                    getContentItemView().setMessageIntentSpanClickLisener(new IntentSpanListener() {
                        @Override
                        public boolean handleIntentSpan(Intent referIntent, String referContent) {
                            // open the payment detail page
                            QYPayDetailFragment fragment = new QYPayDetailFragment();
                            fragment.setFragmentContainer(2131494441);
                            fragment.setMsgInfo(msgInfo);
                            ((SuperActivity) getActivity()).addFragment(fragment,
                                    2131299883);
                            return true;
                        }
                    });
                } else
                    return;
            } else {
                // A null textContent becomes empty, and empty text leaves the previous content in
                // place.
                String text = StringUtil.nullToEmpty(info.textContent);
                if (!StringUtil.isEmpty(text)) {
                    setContent(text);
                }
            }
        } catch (Throwable dummy) {
            // Only the tag is logged; the exception itself is dropped.
            Logger.e("QYPayMessageListPayAckItemView", new Object[]{ });
        }
    }
}
