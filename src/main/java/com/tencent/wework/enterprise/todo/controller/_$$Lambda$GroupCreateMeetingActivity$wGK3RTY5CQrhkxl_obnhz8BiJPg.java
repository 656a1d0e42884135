/*
 * Click listener that calls onBackButtonClicked on the captured GroupCreateMeetingActivity with
 * the clicked view.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$GroupCreateMeetingActivity$wGK3RTY5CQrhkxl_obnhz8BiJPg implements View.OnClickListener {
    private final GroupCreateMeetingActivity f$0;

    public _$$Lambda$GroupCreateMeetingActivity$wGK3RTY5CQrhkxl_obnhz8BiJPg(GroupCreateMeetingActivity groupCreateMeetingActivity) {
        this.f$0 = groupCreateMeetingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onBackButtonClicked(view);
    }
}
