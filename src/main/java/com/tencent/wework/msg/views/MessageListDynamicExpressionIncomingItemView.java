/*
 * Incoming-message item for animated emoji: reports item type 33, shows the title, and supplies
 * its own frame and content layout resources to the base item view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListDynamicExpressionIncomingItemView extends MessageListDynamicExpressionBaseItemView {

    private static final String TAG = MessageListDynamicExpressionIncomingItemView.class.getName();

    public MessageListDynamicExpressionIncomingItemView(Context context) {
        super(context);
    }

    @Override
    protected boolean isTitleShown() {
        return true;
    }

    @Override
    public int getType() {
        return 33;
    }

    @Override
    protected int getLayoutRes() {
        return 2131494936;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494912;
    }
}
