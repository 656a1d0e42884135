/*
 * Adapts a ConfirmCallback so that confirming calls
 * PstnContactSelectFragment.onConfirmCallWithItem with the fragment, contact item and phone
 * captured at construction.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.model.ContactItem;

import unnamed.ConfirmCallback;

public final class _$$Lambda$PstnContactSelectFragment$OM8l1ngYrcxk3WJXZ2x5FItGSJM implements ConfirmCallback {
    /**
     * Held strongly, so the fragment stays reachable while this callback is retained.
     */
    private final PstnContactSelectFragment fragment;
    private final ContactItem item;
    private final String phone;

    /**
     * phone is captured at construction; confirming later acts on that value, not on a newer one.
     */
    public _$$Lambda$PstnContactSelectFragment$OM8l1ngYrcxk3WJXZ2x5FItGSJM(PstnContactSelectFragment pstnContactSelectFragment, ContactItem contactItem, String phone) {
        this.fragment = pstnContactSelectFragment;
        this.item = contactItem;
        this.phone = phone;
    }

    @Override // unnamed.ConfirmCallback
    public final void onConfirm() {
        // Passes the stored values through unchanged and checks none of them for null.
        PstnContactSelectFragment.onConfirmCallWithItem(this.fragment, this.item, this.phone);
    }
}
