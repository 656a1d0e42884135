/*
 * Collection card variant using the alternate outer layout, a separate content layout and view
 * type 140, so the list can tell it apart from the 141 variant.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListCollectionOutgoingItemView extends MessageListCollectionBaseItemView {


    public MessageListCollectionOutgoingItemView(Context context) {
        super(context);
    }
    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494891;
    }

    @Override
    public int getType() {
        return 140;
    }
}
