package com.tencent.wework.enterprise.todo.calendar.setting;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

import unnamed.Keep2;

/**
 * Shared callback for reminder saves that discards both the error code and the string.
 */
@Keep2
final class CalendarNormalScheduleNoOpCallback implements ICommonStringCallback {
    public static final CalendarNormalScheduleNoOpCallback INSTANCE = new CalendarNormalScheduleNoOpCallback();

    @Override
    public final void onResult(int errorCode, String str) {
    }
}
