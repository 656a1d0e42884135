/*
 * Captures a fragment, contact item, phone, region and id when a confirmation is set up, and
 * passes them to PstnContactSelectFragment.onConfirmCallForItem when the user confirms. The fields
 * are final, so the values passed are the ones supplied at construction.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.model.ContactItem;

import unnamed.ConfirmCallback;

public final class _$$Lambda$PstnContactSelectFragment$OAAee50uSYtb7YyUnQ_akRdXYOE implements ConfirmCallback {
    private final PstnContactSelectFragment fragment;
    private final long id;
    private final ContactItem item;
    private final String phone;
    private final String region;

    /**
     * Phone and region are both strings and are stored by position, so swapping them at the call
     * site would still compile.
     */
    public _$$Lambda$PstnContactSelectFragment$OAAee50uSYtb7YyUnQ_akRdXYOE(PstnContactSelectFragment pstnContactSelectFragment, ContactItem contactItem, String phone, String region, long id) {
        this.fragment = pstnContactSelectFragment;
        this.item = contactItem;
        this.phone = phone;
        this.region = region;
        this.id = id;
    }

    @Override // unnamed.ConfirmCallback
    public final void onConfirm() {
        // Runs on every confirm; the fragment is passed explicitly because the target method is
        // static.
        PstnContactSelectFragment.onConfirmCallForItem(this.fragment, this.item, this.phone, this.region, this.id);
    }
}
