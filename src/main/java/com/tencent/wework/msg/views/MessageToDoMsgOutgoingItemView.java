/*
 * Outgoing variant of the to-do card row: it uses the alternate list layout with type 97, and
 * isTitleShown is inherited rather than forced on.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class MessageToDoMsgOutgoingItemView extends MessageToDoMsgBaseItemView {
    public MessageToDoMsgOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494898;
    }

    @Override
    public int getType() {
        return 97;
    }

    @Override
    public void initView() {
        super.initView();

        // Clip type 3 here differs from the incoming row's 2. It is applied only when the content
        // container supports clipping.
        if (this.getContentView2() instanceof ViewGroupLayoutHelper.ClipController) {
            ViewGroupLayoutHelper.ClipController helper = (ViewGroupLayoutHelper.ClipController) this.getContentView2();
            helper.setClipType(3, true);
        }
    }
}
