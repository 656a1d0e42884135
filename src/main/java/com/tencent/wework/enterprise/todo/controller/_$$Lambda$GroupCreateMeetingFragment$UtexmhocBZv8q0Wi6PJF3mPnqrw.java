/*
 * Click listener that passes the captured fragment and the clicked view to the static
 * GroupCreateMeetingFragment.invokeOnMeetingSwitchClicked.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$GroupCreateMeetingFragment$UtexmhocBZv8q0Wi6PJF3mPnqrw implements View.OnClickListener {
    private final GroupCreateMeetingFragment f$0;

    public _$$Lambda$GroupCreateMeetingFragment$UtexmhocBZv8q0Wi6PJF3mPnqrw(GroupCreateMeetingFragment groupCreateMeetingFragment) {
        this.f$0 = groupCreateMeetingFragment;
    }

    @Override
    public final void onClick(View view) {
        GroupCreateMeetingFragment.invokeOnMeetingSwitchClicked(this.f$0, view);
    }
}
