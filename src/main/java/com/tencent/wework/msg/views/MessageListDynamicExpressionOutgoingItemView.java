/*
 * Outgoing-message item for animated emoji, reporting item type 34 and its own frame layout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import unnamed.DebugFlags;

public class MessageListDynamicExpressionOutgoingItemView extends MessageListDynamicExpressionBaseItemView {
    public MessageListDynamicExpressionOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 34;
    }

    @Override
    protected int getLayoutRes() {
        return 2131495008;
    }

    @Override
    protected int getContentLayoutRes() {
        int layoutres = 2131494917;
        // With DebugFlags.isDebug set, a different content layout is returned.
        if (DebugFlags.isDebug) {
            layoutres = 2131494913;
        }
        return layoutres;
    }
}
