/*
 * Single shared, stateless dialog listener whose onClick passes the dialog and the clicked button
 * to SpaceCreateActivity.ignoreDialogClick.
 */
package com.tencent.wework.qydisk.controller.zone;

import android.content.DialogInterface;

public final class _$$Lambda$SpaceCreateActivity$fEUd2AzV8iI0fbZNVOMcHdjI1Js implements DialogInterface.OnClickListener {
    public static final _$$Lambda$SpaceCreateActivity$fEUd2AzV8iI0fbZNVOMcHdjI1Js INSTANCE = new _$$Lambda$SpaceCreateActivity$fEUd2AzV8iI0fbZNVOMcHdjI1Js();

    private _$$Lambda$SpaceCreateActivity$fEUd2AzV8iI0fbZNVOMcHdjI1Js() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SpaceCreateActivity.ignoreDialogClick(dialogInterface, which);
    }
}
