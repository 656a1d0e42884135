/*
 * Implements the string-result callback with an empty onResult, so errorCode and errMsg are
 * dropped. The shared INSTANCE is passed when reminder settings are saved.
 */
package com.tencent.wework.enterprise.todo.calendar.setting;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

import android.support.annotation.Keep;

@Keep
final class CalendarNormalScheduleNoOpCallback implements ICommonStringCallback {
    public static final CalendarNormalScheduleNoOpCallback INSTANCE = new CalendarNormalScheduleNoOpCallback();

    @Override
    public final void onResult(int errorCode, String errMsg) {
    }
}
