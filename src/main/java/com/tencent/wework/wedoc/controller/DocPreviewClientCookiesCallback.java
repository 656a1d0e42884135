/*
 * Adapts a session result callback onto DocPreviewActivity$5 by keeping an owner and a string from
 * construction and passing both, ahead of every result argument, to invokeOnClientCookies.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.callback.IWeDocGetSessionCallback;

public final class DocPreviewClientCookiesCallback implements IWeDocGetSessionCallback {
    private final DocPreviewActivity$5 owner;
    private final String text;

    public DocPreviewClientCookiesCallback(DocPreviewActivity$5 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public final void onResult(int code, int subCode, byte[] urlBytes, boolean needAdd) {
        DocPreviewActivity$5.invokeOnClientCookies(this.owner, this.text, code, subCode, urlBytes, needAdd);
    }
}
