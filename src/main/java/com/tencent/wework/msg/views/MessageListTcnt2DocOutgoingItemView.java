/*
 * Concrete document card item that uses the alternate layout frame with content layout 2131495012
 * and view type 162; its card behaviour comes from MessagelistTcnt2DocBaseItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import android.support.annotation.Keep;

@Keep
public final class MessageListTcnt2DocOutgoingItemView extends MessagelistTcnt2DocBaseItemView {

    public MessageListTcnt2DocOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495012;
    }

    @Override
    public int getType() {
        return 162;
    }
}
