/*
 * Adapts the OnUrlReady callback so that a ready URL is passed, with the item view captured at
 * construction, to that view class's second static URL handler.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.wedoc.model.api.OnUrlReady;

public final class MailDocUrlReadySecondCallback implements OnUrlReady {
    private final MessagelistMailDocBaseItemView view;

    public MailDocUrlReadySecondCallback(MessagelistMailDocBaseItemView itemView) {
        view = itemView;
    }

    @Override
    public final void onReady(String url) {
        MessagelistMailDocBaseItemView.handleSecondUrlReady(view, url);
    }
}
