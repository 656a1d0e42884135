/*
 * Login callback bound to one LoginDialogHandler; each onLogin result is passed, with its three
 * codes unchanged, to the static LoginDialogHandler.handleLogin.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.foundation.callback.ILoginCallback;

public final class SettingPrivateOldActivityLoginCallback implements ILoginCallback {
    private final SettingPrivateOldActivity.LoginDialogHandler handler;

    public SettingPrivateOldActivityLoginCallback(SettingPrivateOldActivity.LoginDialogHandler loginDialogHandler) {
        this.handler = loginDialogHandler;
    }

    @Override // com.tencent.wework.foundation.callback.ILoginCallback
    public final void onLogin(int errCode, int resultCode, int param) {
        // The handler goes in first, so the result is applied to the handler that created this
        // callback.
        SettingPrivateOldActivity.LoginDialogHandler.handleLogin(this.handler, errCode, resultCode, param);
    }
}
