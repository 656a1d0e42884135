/*
 * Supplies one shared ICommonStringCallback whose onResult has an empty body, so any error code
 * and message it receives are dropped.
 */
package com.tencent.wework.enterprise.todo.calendar.setting;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

import android.support.annotation.Keep;

@Keep
final class CalendarRemindDurationNoOpCallback implements ICommonStringCallback {
    public static final CalendarRemindDurationNoOpCallback INSTANCE = new CalendarRemindDurationNoOpCallback();

    @Override
    public final void onResult(int errorCode, String errMsg) {
    }
}
