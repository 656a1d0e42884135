/*
 * Click listener tied to one GroupRobotEditActivity; each click sends that activity and the
 * clicked view to the static GroupRobotEditActivity.handleClick.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

public final class GroupRobotEditClickListener implements View.OnClickListener {
    private final GroupRobotEditActivity activity;

    public GroupRobotEditClickListener(GroupRobotEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupRobotEditActivity.handleClick(this.activity, view);
    }
}
