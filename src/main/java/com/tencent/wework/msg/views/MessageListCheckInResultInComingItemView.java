/*
 * Incoming variant of the check-in result row. It shows the title area, uses the base row layout
 * and its own content layout, reports type 61, and sets a background on the content view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListCheckInResultInComingItemView extends MessageListCheckInResultBaseItemView {
    public MessageListCheckInResultInComingItemView(Context context) {
        super(context);
    }

    @Override
    protected boolean isTitleShown() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494888;
    }

    @Override
    public int getType() {
        return 61;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after the parent's initView, so the content view is already available when its
        // background is set.
        getContentView2().setBackgroundResource(2131234809);
    }
}
