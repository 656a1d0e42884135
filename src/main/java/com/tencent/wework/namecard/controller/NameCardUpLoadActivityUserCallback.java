/*
 * Remembers the card item and value that started a contact search, then hands them back to the
 * upload activity with the error code, result tip and matched users, so each result can be matched
 * to its request.
 */
package com.tencent.wework.namecard.controller;

import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.model.User;

public final class NameCardUpLoadActivityUserCallback implements IGetUserByIdCallback2 {
    private final NameCardUpLoadActivity activity;
    private final BusinessCardItem item;
    private final String value;

    public NameCardUpLoadActivityUserCallback(NameCardUpLoadActivity activity, BusinessCardItem item, String value) {
        this.activity = activity;
        this.item = item;
        this.value = value;
    }

    public final void onResult(int errorCode, String resultTip, User[] users) {
        this.activity.onSearchContactResult(this.item, this.value, errorCode, resultTip, users);
    }
}
