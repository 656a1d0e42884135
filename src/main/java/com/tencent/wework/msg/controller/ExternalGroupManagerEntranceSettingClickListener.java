/*
 * Click listener bound to one ExternalGroupManagerEntranceSettingActivity; each click passes that
 * activity and the clicked view to the static onSettingClick, so one listener instance can serve
 * several views.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

public final class ExternalGroupManagerEntranceSettingClickListener implements View.OnClickListener {
    private final ExternalGroupManagerEntranceSettingActivity activity;

    public ExternalGroupManagerEntranceSettingClickListener(ExternalGroupManagerEntranceSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExternalGroupManagerEntranceSettingActivity.onSettingClick(this.activity, view);
    }
}
