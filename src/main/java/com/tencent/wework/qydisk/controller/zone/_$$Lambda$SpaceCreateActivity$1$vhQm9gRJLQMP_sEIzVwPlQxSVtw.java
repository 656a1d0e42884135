/*
 * Single shared, stateless dialog listener whose onClick passes the dialog and the clicked button
 * to SpaceCreateActivityListener.ignoreDialogClick.
 */
package com.tencent.wework.qydisk.controller.zone;

import android.content.DialogInterface;

public final class _$$Lambda$SpaceCreateActivity$1$vhQm9gRJLQMP_sEIzVwPlQxSVtw implements DialogInterface.OnClickListener {
    public static final _$$Lambda$SpaceCreateActivity$1$vhQm9gRJLQMP_sEIzVwPlQxSVtw INSTANCE = new _$$Lambda$SpaceCreateActivity$1$vhQm9gRJLQMP_sEIzVwPlQxSVtw();

    private _$$Lambda$SpaceCreateActivity$1$vhQm9gRJLQMP_sEIzVwPlQxSVtw() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SpaceCreateActivityListener.ignoreDialogClick(dialogInterface, which);
    }
}
