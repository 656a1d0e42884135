/*
 * Forwards a user-by-id lookup result to the name card detail activity, passing the error code and
 * user array through unchanged for it to handle.
 */
package com.tencent.wework.namecard.controller;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

public final class NameCardDetailActivityUserByIdCallback implements IGetUserByIdCallback {
    private final NameCardDetailActivity activity;

    public NameCardDetailActivityUserByIdCallback(NameCardDetailActivity activity) {
        this.activity = activity;
    }

    public final void onResult(int errorCode, User[] users) {
        this.activity.onUsersLoaded(errorCode, users);
    }
}
