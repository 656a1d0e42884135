/*
 * Outgoing mail doc card: it pairs the alternate message layout with the outgoing content layout
 * and reports type 160, and all binding comes from MessagelistMailDocBaseItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.R;

public class MessageListMailDocOutgoingItemView extends MessagelistMailDocBaseItemView {


    public MessageListMailDocOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_messagelist_mail_doc_outgoing_text;
    }


    @Override
    public int getType() {
        return 160;
    }
}
