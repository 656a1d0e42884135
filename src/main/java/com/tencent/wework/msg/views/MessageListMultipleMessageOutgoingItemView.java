/*
 * Outgoing variant of the multiple-message list item, which keeps the base binding and changes
 * only the look: it clips the highlight layout, sets the picture-text mask margins, and uses the
 * alternate outer layout.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ResourceUtil;

public class MessageListMultipleMessageOutgoingItemView extends MessageListMultipleMessageBaseItemView {
    public MessageListMultipleMessageOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected void setupHighlight(BaseRelativeLayout baseRelativeLayout) {
        // A null highlight layout is skipped.
        if (baseRelativeLayout != null) {
            baseRelativeLayout.setClipType(3, true);
        }
    }

    @Override
    protected void setupPicTxtContent(MessageListPicTxtMessageContentView messageListPicTxtMessageContentView) {
        if (messageListPicTxtMessageContentView != null) {
            // The margins are set by writing x and y on the object the getter returns, so they
            // only take effect if that is the object the content view keeps.
            messageListPicTxtMessageContentView.getMaskLeftRightMargin().x = 0;
            messageListPicTxtMessageContentView.getMaskLeftRightMargin().y = ResourceUtil.getDimensionPixelSize(2131166377);
        }
    }

    @Override
    public int getType() {
        return 104;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }
}
