/*
 * Click listener holding a GroupSettingActivity; each click forwards it and the clicked view to
 * the static GroupSettingActivity.onClickTwo, with no checks of its own.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

public final class GroupSettingClickListenerTwo implements View.OnClickListener {
    private final GroupSettingActivity activity;

    public GroupSettingClickListenerTwo(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupSettingActivity.onClickTwo(this.activity, view);
    }
}
