/*
 * Carries a business card through an asynchronous user lookup: when the lookup finishes, the edit
 * activity gets that same card with the error code and user to show its repeated-card dialog.
 */
package com.tencent.wework.namecard.controller;

import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;

public final class NameCardEditActivityUserCallback implements IGetUserCallback {
    private final NameCardEditActivity activity;
    private final BusinessCard card;

    public NameCardEditActivityUserCallback(NameCardEditActivity activity, BusinessCard card) {
        this.activity = activity;
        this.card = card;
    }

    public final void onResult(int errorCode, User user) {
        this.activity.showRepeatedCardDialog(this.card, errorCode, user);
    }
}
