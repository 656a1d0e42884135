/*
 * Runnable that calls dismiss on the AttendanceFaceCheckFragment it holds, so the dismissal can be
 * deferred to whenever it runs.
 */
package com.tencent.wework.enterprise.attendance.controller;

import unnamed.hmt;

@hmt
final class DismissRunnable implements Runnable {
    DismissRunnable(AttendanceFaceCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.dismiss();
    }

    final AttendanceFaceCheckFragment fragment;
}
