/*
 * Click listener holding a GroupSettingActivity; each click forwards it and the clicked view to
 * the static GroupSettingActivity.onClickThree, with no checks of its own.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

public final class GroupSettingClickListenerThree implements View.OnClickListener {
    private final GroupSettingActivity activity;

    public GroupSettingClickListenerThree(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupSettingActivity.onClickThree(this.activity, view);
    }
}
