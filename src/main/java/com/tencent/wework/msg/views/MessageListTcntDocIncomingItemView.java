/*
 * Concrete document card item that uses the base layout frame with content layout 2131494950 and
 * view type 152; binding, opening and highlighting come from MessageListTcntDocBaseItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListTcntDocIncomingItemView extends MessageListTcntDocBaseItemView {

    public MessageListTcntDocIncomingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494950;
    }

    @Override
    public int getType() {
        return 152;
    }
}
