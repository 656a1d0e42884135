/*
 * Outgoing variant of the check-in result message row: it supplies its own outer and content
 * layouts and type code 62, and gives the content view a fixed background once the base view is
 * built.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListCheckInResultOutgoingItemView extends
        MessageListCheckInResultBaseItemView {

    public MessageListCheckInResultOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494888;
    }

    @Override
    public int getType() {
        return 62;
    }

    @Override
    public void initView() {
        super.initView();
        getContentView2().setBackgroundResource(2131234876);
    }

}
