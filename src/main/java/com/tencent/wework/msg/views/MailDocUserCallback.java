/*
 * Relays the result of a user lookup, meaning its error code and user, unchanged to the
 * showSenderName method of the item view captured at construction.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

public final class MailDocUserCallback implements IGetUserCallback {
    private final MessagelistMailDocBaseItemView view;

    public MailDocUserCallback(MessagelistMailDocBaseItemView itemView) {
        view = itemView;
    }

    public final void onResult(int errorCode, User user) {
        view.showSenderName(errorCode, user);
    }
}
