/*
 * Adapts the OnUrlReady callback so that a ready URL goes, with the item view captured at
 * construction, to that view class's first static URL handler.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.wedoc.model.api.OnUrlReady;

public final class MailDocUrlReadyFirstCallback implements OnUrlReady {
    private final MessagelistMailDocBaseItemView view;

    public MailDocUrlReadyFirstCallback(MessagelistMailDocBaseItemView itemView) {
        view = itemView;
    }

    @Override
    public final void onReady(String url) {
        MessagelistMailDocBaseItemView.handleFirstUrlReady(view, url);
    }
}
