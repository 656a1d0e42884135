/*
 * Runnable that, when run, calls the static GroupAdminTransformCrmActivity.onTransformDone with
 * the activity supplied at construction.
 */
package com.tencent.wework.msg.controller;

public final class GroupAdminTransformCrmRunnable implements Runnable {
    private final GroupAdminTransformCrmActivity activity;

    public GroupAdminTransformCrmRunnable(GroupAdminTransformCrmActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GroupAdminTransformCrmActivity.onTransformDone(this.activity);
    }
}
