/*
 * Incoming vote card row. It keeps the base class's binding and click handling and only supplies
 * its type code and its two layout resources.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListVoteInComingItemView extends MessageListVoteBaseItemView {

    public MessageListVoteInComingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 93;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494899;
    }
}
