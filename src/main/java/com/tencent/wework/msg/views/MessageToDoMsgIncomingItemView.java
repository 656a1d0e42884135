/*
 * Incoming variant of the to-do card row: it uses the base list layout with a visible title and
 * type 96.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class MessageToDoMsgIncomingItemView extends MessageToDoMsgBaseItemView {
    public MessageToDoMsgIncomingItemView(Context context) {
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
        return 2131494898;
    }

    @Override
    public int getType() {
        return 96;
    }

    @Override
    public void initView() {
        super.initView();

        // Clip type 2 is applied only when the content container supports clipping, and any other
        // container is left as it is.
        if (this.getContentView2() instanceof ViewGroupLayoutHelper.ClipController) {
            ViewGroupLayoutHelper.ClipController helper = (ViewGroupLayoutHelper.ClipController) this.getContentView2();
            helper.setClipType(2, true);
        }
    }
}
