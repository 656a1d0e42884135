/*
 * Outgoing vote card row. It keeps the base class's binding and click handling and differs from
 * the incoming row only in type code and layouts.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListVoteOutgoingItemView extends MessageListVoteBaseItemView {

    public MessageListVoteOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 92;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494901;
    }
}
