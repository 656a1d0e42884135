/*
 * Incoming mail doc card: it pairs the base message layout with the incoming content layout and
 * reports type 161, and all binding comes from MessagelistMailDocBaseItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.R;

public class MessageListMailDocIncomingItemView extends MessagelistMailDocBaseItemView {


    public MessageListMailDocIncomingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_messagelist_mail_doc_incoming_text;
    }

    @Override
    public int getType() {
        return 161;
    }
}
