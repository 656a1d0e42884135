/*
 * Incoming variant of the link message item. It keeps all link behaviour from
 * MessageListLinkBaseItemView and adds only its type code, a shown title, the base outer layout
 * and its own content layout.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;

public class MessageListLinkIncomingItemView extends MessageListLinkBaseItemView {
    public MessageListLinkIncomingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    protected boolean isTitleShown() {
        return true;
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.ank;
    }
}
