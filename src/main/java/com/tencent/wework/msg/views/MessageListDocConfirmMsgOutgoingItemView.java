/*
 * An outgoing variant of the document-confirmation card: it clips the content view with clip type
 * 3, uses the alternate layout, and reports view type 170.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public final class MessageListDocConfirmMsgOutgoingItemView extends MessageListDocConfirmMsgBaseItemView {
    public static final MessageListDocConfirmMsgOutgoingItemView.OutgoingItemViewCompanion outgoingCompanion = new MessageListDocConfirmMsgOutgoingItemView.OutgoingItemViewCompanion();

    public MessageListDocConfirmMsgOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        // The cast assumes the content view is a ClipController; a null view simply skips
        // clipping.
        ViewGroupLayoutHelper.ClipController clipHelper = (ViewGroupLayoutHelper.ClipController) this.getContentView2();
        if (clipHelper != null) {
            clipHelper.setClipType(3, true);
        }

    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    public int getType() {
        return 170;
    }

    public static final class OutgoingItemViewCompanion {
        private OutgoingItemViewCompanion() {
        }
    }
}
