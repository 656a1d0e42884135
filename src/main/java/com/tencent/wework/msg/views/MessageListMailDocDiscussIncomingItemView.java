/*
 * Incoming doc discussion card: it uses the base message layout with the incoming discussion
 * content layout and reports type 174. Binding and URL building come from the discussion base
 * class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.R;

import android.support.annotation.Keep;

@Keep
public final class MessageListMailDocDiscussIncomingItemView extends MessageListMailDocDiscussBaseItemView {

    public MessageListMailDocDiscussIncomingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_messagelist_mail_doc_discuss_incoming_text;
    }

    @Override
    public int getType() {
        return 174;
    }
}
