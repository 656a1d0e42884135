/*
 * Dialog click listener that holds an activity and a contact item, and on each click passes both,
 * with the dialog and the clicked button index, to the static
 * CustomerTagContactsListActivity.onRemoveMenuClick.
 */
package com.tencent.wework.friends.controller;

import android.content.DialogInterface;

import com.tencent.wework.contact.api.IContactItem;

public final class _$$Lambda$CustomerTagContactsListActivity$1$0303dGBrWmrsgF_B_9ANQLSBadM implements DialogInterface.OnClickListener {
    private final CustomerTagContactsListActivity f$0;
    /**
     * The item is fixed at construction, so every click acts on the same contact.
     */
    private final IContactItem f$1;

    public _$$Lambda$CustomerTagContactsListActivity$1$0303dGBrWmrsgF_B_9ANQLSBadM(CustomerTagContactsListActivity customerTagContactsListActivity$1, IContactItem iContactItem) {
        this.f$0 = customerTagContactsListActivity$1;
        this.f$1 = iContactItem;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        CustomerTagContactsListActivity.onRemoveMenuClick(this.f$0, this.f$1, dialogInterface, which);
    }
}
