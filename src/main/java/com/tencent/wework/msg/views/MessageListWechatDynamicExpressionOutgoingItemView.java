/*
 * Outgoing animated expression item from WeChat, view type 121, that clamps its display size and
 * opens WechatExpressionPreviewActivity on tap.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Point;

import com.tencent.wework.msg.controller.WechatExpressionPreviewActivity;

public class MessageListWechatDynamicExpressionOutgoingItemView extends MessageListDynamicExpressionOutgoingItemView {
    public MessageListWechatDynamicExpressionOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected Point adjustSize(Point point) {
        // Sizing is delegated to clampSize in place of the base class's own adjustment.
        return clampSize(point);
    }

    @Override
    protected void onContentClick() {
        // Taps are ignored while the expression is still loading.
        if (getContentView().isLoading()) {
            return;
        }
        previewExpression(getContext(), WechatExpressionPreviewActivity.class, getMessageItem());
    }

    @Override
    public int getType() {
        return 121;
    }
}
