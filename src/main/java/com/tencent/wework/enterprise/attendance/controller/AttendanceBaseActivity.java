/*
 * Base for attendance screens that drive data refresh through a TimerHelper. The helper is created
 * in onCreate and destroyed in onDestroy, and the protected methods forward listener registration,
 * reload and timer start/stop to it. The helper field is null until onCreate runs, so subclasses
 * may call these methods only after super.onCreate.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.TimerHelper;

/**
 * 考勤模块基础Activity类，用来处理考勤数据刷新
 *
 */
public abstract class AttendanceBaseActivity
        extends SuperActivity
        implements Attendances.OnRefreshListener {
    private TimerHelper timerHelper = null;

    protected void addListener(Attendances.OnRefreshListener listener) {
        this.timerHelper.addListener(listener);
    }

    protected void reload() {
        this.timerHelper.reload();
    }

    /**
     * Empty default so subclasses override it only when they react to attendance changes.
     */
    @Override
    public void onAttendanceChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.timerHelper = new TimerHelper(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.timerHelper.destory();
    }

    protected void startTimer() {
        this.timerHelper.startTimer();
    }

    protected void stopTimer() {
        this.timerHelper.stopTimer();
    }
}
