/*
 * Dialog click listener that hands the dialog and the clicked button index to the held activity's
 * onDeleteTagConfirmed, leaving any check of which button was pressed to that method.
 */
package com.tencent.wework.friends.controller;

import android.content.DialogInterface;

public final class _$$Lambda$CustomerTagContactsListActivity$eft9hbfhvCznZOAc5eHvXyySfYQ implements DialogInterface.OnClickListener {
    private final CustomerTagContactsListActivity f$0;

    public _$$Lambda$CustomerTagContactsListActivity$eft9hbfhvCznZOAc5eHvXyySfYQ(CustomerTagContactsListActivity customerTagContactsListActivity) {
        this.f$0 = customerTagContactsListActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        this.f$0.onDeleteTagConfirmed(dialogInterface, whichButton);
    }
}
