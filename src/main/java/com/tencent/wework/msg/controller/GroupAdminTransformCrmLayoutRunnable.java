/*
 * Runnable that stores an activity and a FrameLayout and, when run, hands both to the static
 * GroupAdminTransformCrmActivity.removeLayout; the layout is fixed at construction, not looked up
 * at run time.
 */
package com.tencent.wework.msg.controller;

import android.widget.FrameLayout;

public final class GroupAdminTransformCrmLayoutRunnable implements Runnable {
    private final GroupAdminTransformCrmActivity activity;
    private final FrameLayout layout;

    public GroupAdminTransformCrmLayoutRunnable(GroupAdminTransformCrmActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GroupAdminTransformCrmActivity.removeLayout(this.activity, this.layout);
    }
}
