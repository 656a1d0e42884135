/*
 * Outgoing random red-envelope message row: supplies its content layout, the message type code 37,
 * and the base view's alternate outer layout to MessageListRedEnvelopeBaseItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

/**
 * 手气红包 发出的消息
 */
public class MessageListRandomRedEnvelopeOutgoingItemView extends MessageListRedEnvelopeBaseItemView {

    public MessageListRandomRedEnvelopeOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495035;
    }

    @Override
    public int getType() {
        return 37;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

}
