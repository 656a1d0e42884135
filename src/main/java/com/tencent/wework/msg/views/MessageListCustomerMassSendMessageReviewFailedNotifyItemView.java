/*
 * A variant of the mass-send notify row that reports view type 156 and, on a content click, opens
 * the customer-service group-send detail screen with the bound item cast to
 * EnterpriseMassMessageItem; when no item is bound, the click does nothing.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.customerservice.api.ICustomerService$_CC;

import unnamed.EnterpriseMassMessageItem;

public class MessageListCustomerMassSendMessageReviewFailedNotifyItemView extends MessageListCustomerMassSendMessageNotifyItemView {
    public MessageListCustomerMassSendMessageReviewFailedNotifyItemView(Context context) {
        super(context);
    }

    @Override
    protected void onContentClick() {
        if (getMessageItem() != null) {
            ICustomerService$_CC.get().startCustomerServiceGroupSendCorpDetailActivity(getContext(), (EnterpriseMassMessageItem) getMessageItem());
        }
    }

    @Override
    public int getType() {
        return 156;
    }

}
