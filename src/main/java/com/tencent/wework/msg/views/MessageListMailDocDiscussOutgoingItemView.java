/*
 * Outgoing doc discussion card: it uses the alternate message layout with the outgoing discussion
 * content layout and reports type 173. Binding and URL building come from the discussion base
 * class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.R;

import android.support.annotation.Keep;

@Keep
public final class MessageListMailDocDiscussOutgoingItemView extends MessageListMailDocDiscussBaseItemView {

    public MessageListMailDocDiscussOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_messagelist_mail_doc_discuss_outgoing_text;
    }

    @Override
    public int getType() {
        return 173;
    }
}
