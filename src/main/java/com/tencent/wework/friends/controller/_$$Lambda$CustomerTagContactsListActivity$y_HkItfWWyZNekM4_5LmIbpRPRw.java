/*
 * Stateless cancel listener shared through INSTANCE, which hands the cancelled dialog to the
 * static CustomerTagContactsListActivity.onDialogDismissed.
 */
package com.tencent.wework.friends.controller;

import android.content.DialogInterface;

public final class _$$Lambda$CustomerTagContactsListActivity$y_HkItfWWyZNekM4_5LmIbpRPRw implements DialogInterface.OnCancelListener {
    public static final _$$Lambda$CustomerTagContactsListActivity$y_HkItfWWyZNekM4_5LmIbpRPRw INSTANCE = new _$$Lambda$CustomerTagContactsListActivity$y_HkItfWWyZNekM4_5LmIbpRPRw();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private _$$Lambda$CustomerTagContactsListActivity$y_HkItfWWyZNekM4_5LmIbpRPRw() {
    }

    public final void onCancel(DialogInterface dialogInterface) {
        CustomerTagContactsListActivity.onDialogDismissed(dialogInterface);
    }
}
