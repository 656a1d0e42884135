/*
 * Incoming document item: it uses the base message layout with its own content layout, reports
 * view type 136, and inherits all rendering and click handling.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListDocumentInComingItemView extends
        MessageListDocumentBaseItemView {

    public MessageListDocumentInComingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494932;
    }

    @Override
    public int getType() {
        return 136;
    }
}
