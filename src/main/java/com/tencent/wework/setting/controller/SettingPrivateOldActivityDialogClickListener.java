/*
 * Dialog button listener bound to one LoginDialogHandler; each click passes that handler, the
 * dialog and the which value to the static LoginDialogHandler.handleDialogClick.
 */
package com.tencent.wework.setting.controller;

import android.content.DialogInterface;

public final class SettingPrivateOldActivityDialogClickListener implements DialogInterface.OnClickListener {
    private final SettingPrivateOldActivity.LoginDialogHandler handler;

    public SettingPrivateOldActivityDialogClickListener(SettingPrivateOldActivity.LoginDialogHandler loginDialogHandler) {
        this.handler = loginDialogHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The handler goes in as the first argument because handleDialogClick is static and needs
        // the instance the click belongs to.
        SettingPrivateOldActivity.LoginDialogHandler.handleDialogClick(this.handler, dialog, which);
    }
}
