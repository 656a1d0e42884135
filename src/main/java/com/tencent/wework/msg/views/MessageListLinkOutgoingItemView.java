/*
 * Outgoing variant of the link message item. It adds only a type code, the alternate outer layout
 * and its own content layout to the shared link behaviour, and keeps the inherited isTitleShown.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;

public class MessageListLinkOutgoingItemView extends MessageListLinkBaseItemView {
    public MessageListLinkOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 17;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.anv;
    }
}
