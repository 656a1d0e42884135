/*
 * Picture-and-text card item that reports type code 113, uses an alternate outer layout and its
 * own content layout, and sets a background on the second content view after the parent's initView
 * has run.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;

public class MessageListPicTxtCardWithHeadOutgoingItemView extends MessageListPicTxtCardItemView {
    @Override
    public int getType() {
        return 113;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.zp;
    }

    public MessageListPicTxtCardWithHeadOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        getContentView2().setBackgroundResource(R.drawable.ko);
    }
}
