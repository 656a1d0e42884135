/*
 * Relays a name card lookup result, with its two integer codes and the list, unchanged to the
 * onResult method of the item view given at construction.
 */
package com.tencent.wework.msg.views;

import java.util.List;

import unnamed.NameCardByIdCallback;

public final class NameCardResultCallback implements NameCardByIdCallback {
    private final MessageListNameCardContentItemView view;

    public NameCardResultCallback(MessageListNameCardContentItemView itemView) {
        view = itemView;
    }

    @Override
    public final void onResult(int result, int networkCallback, List namecard) {
        view.onResult(result, networkCallback, namecard);
    }
}
