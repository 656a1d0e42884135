/*
 * Runnable that calls insertCalendarEvent on the captured GroupCreateMeetingFragment each time it
 * runs.
 */
package com.tencent.wework.enterprise.todo.controller;

public final class _$$Lambda$GroupCreateMeetingFragment$23wgj_VJVRUTeIBc4uM_z8hXa4w implements Runnable {
    private final GroupCreateMeetingFragment f$0;

    public _$$Lambda$GroupCreateMeetingFragment$23wgj_VJVRUTeIBc4uM_z8hXa4w(GroupCreateMeetingFragment groupCreateMeetingFragment) {
        this.f$0 = groupCreateMeetingFragment;
    }

    @Override
    public final void run() {
        this.f$0.insertCalendarEvent();
    }
}
