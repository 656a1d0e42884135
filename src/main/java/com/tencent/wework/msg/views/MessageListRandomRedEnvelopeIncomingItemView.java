/*
 * Registers incoming random red-envelope rows as type 38, pairing the aip content layout with the
 * shared base row layout.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;

/**
 * Only fixes the row type and layouts. All behaviour comes from
 * MessageListRedEnvelopeBaseItemView.
 */
public class MessageListRandomRedEnvelopeIncomingItemView extends MessageListRedEnvelopeBaseItemView {
    public MessageListRandomRedEnvelopeIncomingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        // Each row class returns its own type, as the disk card returns 178.
        return 38;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aip;
    }

    @Override
    protected int getLayoutRes() {
        // The disk card uses secondaryLayoutRes instead.
        return ViewIds.baseLayoutRes;
    }
}
