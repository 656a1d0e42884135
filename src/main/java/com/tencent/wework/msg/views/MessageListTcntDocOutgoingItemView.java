/*
 * Concrete document card item that uses the alternate layout frame with content layout 2131495018
 * and view type 151; binding, opening and highlighting come from MessageListTcntDocBaseItemView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListTcntDocOutgoingItemView extends MessageListTcntDocBaseItemView {

    public MessageListTcntDocOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495018;
    }

    @Override
    public int getType() {
        return 151;
    }

}
