/*
 * Click listener bound to one ExternalGroupSettingActivity that forwards each click, with the
 * clicked view, to the static ExternalGroupSettingActivity.handleClick.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

public final class ExternalGroupSettingClickListener implements View.OnClickListener {
    private final ExternalGroupSettingActivity activity;

    public ExternalGroupSettingClickListener(ExternalGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExternalGroupSettingActivity.handleClick(this.activity, view);
    }
}
