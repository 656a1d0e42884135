/*
 * An incoming variant of the document-confirmation card: it clips the content view with clip type
 * 2, uses the base layout, and reports view type 171.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public final class MessageListDocConfirmMsgIncomingItemView extends MessageListDocConfirmMsgBaseItemView {
    public static final MessageListDocConfirmMsgIncomingItemView.IncomingItemViewCompanion incomingCompanion = new MessageListDocConfirmMsgIncomingItemView.IncomingItemViewCompanion();

    public MessageListDocConfirmMsgIncomingItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        // The cast assumes the content view is a ClipController; a null view simply skips
        // clipping.
        ViewGroupLayoutHelper.ClipController clipHelper = (ViewGroupLayoutHelper.ClipController) this.getContentView2();
        if (clipHelper != null) {
            clipHelper.setClipType(2, true);
        }

    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    public int getType() {
        return 171;
    }

    public static final class IncomingItemViewCompanion {
        private IncomingItemViewCompanion() {
        }
    }
}
