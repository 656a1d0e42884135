/*
 * Concrete document card item that uses the base layout frame with content layout 2131494941 and
 * view type 163; its card behaviour comes from MessagelistTcnt2DocBaseItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import android.support.annotation.Keep;

@Keep
public final class MessageListTcnt2DocIncomingItemView extends MessagelistTcnt2DocBaseItemView {

    public MessageListTcnt2DocIncomingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494941;
    }

    @Override
    public int getType() {
        return 163;
    }
}
