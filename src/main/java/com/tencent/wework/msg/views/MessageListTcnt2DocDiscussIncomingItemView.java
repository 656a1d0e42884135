/*
 * Concrete discussion card item that puts content layout 2131494939 into the base layout frame and
 * reports view type 176; the sibling class on the alternate frame reports 175.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import android.support.annotation.Keep;

@Keep
public final class MessageListTcnt2DocDiscussIncomingItemView extends MessageListTcnt2DocDiscussBaseItemView {

    public MessageListTcnt2DocDiscussIncomingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494939;
    }

    @Override
    public int getType() {
        return 176;
    }

}
