/*
 * Forwards the result of a user lookup by id to DocPreviewActivity$5$3.onSelectedUsersLoaded,
 * placing the owner and the string captured at construction before the result code and user array.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

public final class DocPreviewSelectResultCallback implements IGetUserByIdCallback {
    private final DocPreviewActivity$5$3 owner;
    private final String text;

    public DocPreviewSelectResultCallback(DocPreviewActivity$5$3 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public final void onResult(int code, User[] users) {
        DocPreviewActivity$5$3.onSelectedUsersLoaded(this.owner, this.text, code, users);
    }
}
