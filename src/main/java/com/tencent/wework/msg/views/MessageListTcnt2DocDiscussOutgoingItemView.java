/*
 * Concrete discussion card item that puts content layout 2131495010 into the alternate layout
 * frame and reports view type 175; the sibling class on the base frame reports 176.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import android.support.annotation.Keep;

@Keep
public final class MessageListTcnt2DocDiscussOutgoingItemView extends MessageListTcnt2DocDiscussBaseItemView {

    public MessageListTcnt2DocDiscussOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495010;
    }

    @Override
    public int getType() {
        return 175;
    }

}
