/*
 * Outgoing document item: it uses the alternate message layout with its own content layout,
 * reports view type 135, and inherits all rendering and click handling.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListDocumentOutgoingItemView extends
        MessageListDocumentBaseItemView {

    public MessageListDocumentOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495003;
    }

    @Override
    public int getType() {
        return 135;
    }
}
