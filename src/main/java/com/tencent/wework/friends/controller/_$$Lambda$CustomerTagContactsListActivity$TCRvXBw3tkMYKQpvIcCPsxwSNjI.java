/*
 * Input-finish listener that forwards the cancelled flag and the entered text to the held
 * activity's onNameInputResult and returns that method's boolean result unchanged.
 */
package com.tencent.wework.friends.controller;

import unnamed.InputDialog.InputFinishListener;

public final class _$$Lambda$CustomerTagContactsListActivity$TCRvXBw3tkMYKQpvIcCPsxwSNjI implements InputFinishListener {
    private final CustomerTagContactsListActivity f$0;

    public _$$Lambda$CustomerTagContactsListActivity$TCRvXBw3tkMYKQpvIcCPsxwSNjI(CustomerTagContactsListActivity customerTagContactsListActivity) {
        this.f$0 = customerTagContactsListActivity;
    }

    public final boolean onInputFinish(boolean cancelled, String text) {
        return this.f$0.onNameInputResult(cancelled, text);
    }
}
