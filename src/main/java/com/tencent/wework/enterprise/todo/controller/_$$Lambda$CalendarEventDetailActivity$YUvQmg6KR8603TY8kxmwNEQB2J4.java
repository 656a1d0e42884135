/*
 * IGetUserByIdCallback that adds a boolean fixed at construction to the code and User array it
 * receives, and passes all of them with the captured activity to the static
 * CalendarEventDetailActivity.onAttendeeUsersLoaded.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

public final class _$$Lambda$CalendarEventDetailActivity$YUvQmg6KR8603TY8kxmwNEQB2J4 implements IGetUserByIdCallback {
    private final CalendarEventDetailActivity f$0;
    private final boolean f$1;

    public _$$Lambda$CalendarEventDetailActivity$YUvQmg6KR8603TY8kxmwNEQB2J4(CalendarEventDetailActivity calendarEventDetailActivity, boolean check) {
        this.f$0 = calendarEventDetailActivity;
        this.f$1 = check;
    }

    @Override
    public final void onResult(int code, User[] users) {
        // The users array is handed on unchecked, so an empty or null array reaches the target as
        // is.
        CalendarEventDetailActivity.onAttendeeUsersLoaded(this.f$0, this.f$1, code, users);
    }
}
