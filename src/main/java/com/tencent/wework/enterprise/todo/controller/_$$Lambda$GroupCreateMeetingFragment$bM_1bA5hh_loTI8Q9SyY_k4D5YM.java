/*
 * IGetUserByIdCallback that forwards the error value and User array, with the captured fragment,
 * to the static GroupCreateMeetingFragment.invokeOnUsersLoadedForSelect.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

public final class _$$Lambda$GroupCreateMeetingFragment$bM_1bA5hh_loTI8Q9SyY_k4D5YM implements IGetUserByIdCallback {
    private final GroupCreateMeetingFragment f$0;

    public _$$Lambda$GroupCreateMeetingFragment$bM_1bA5hh_loTI8Q9SyY_k4D5YM(GroupCreateMeetingFragment groupCreateMeetingFragment) {
        this.f$0 = groupCreateMeetingFragment;
    }

    @Override
    public final void onResult(int error, User[] userArr) {
        // No filtering happens here, so null or empty arrays pass through as received.
        GroupCreateMeetingFragment.invokeOnUsersLoadedForSelect(this.f$0, error, userArr);
    }
}
