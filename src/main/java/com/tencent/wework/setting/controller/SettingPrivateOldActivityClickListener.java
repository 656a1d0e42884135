/*
 * Click listener bound to one SettingPrivateOldActivity; it forwards the clicked view to that
 * activity's onObtainContactsItemClicked.
 */
package com.tencent.wework.setting.controller;

import android.view.View;

public final class SettingPrivateOldActivityClickListener implements View.OnClickListener {
    /**
     * Target activity, fixed at construction.
     */
    private final SettingPrivateOldActivity activity;

    public SettingPrivateOldActivityClickListener(SettingPrivateOldActivity settingPrivateOldActivity) {
        this.activity = settingPrivateOldActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onObtainContactsItemClicked(view);
    }
}
