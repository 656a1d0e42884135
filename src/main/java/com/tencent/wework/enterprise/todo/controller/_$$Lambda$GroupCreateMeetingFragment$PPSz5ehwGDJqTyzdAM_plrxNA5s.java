/*
 * IGetUserByIdCallback that forwards the error value and User array, together with the captured
 * fragment, to the static GroupCreateMeetingFragment.invokeOnMembersLoadedForSummary.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

public final class _$$Lambda$GroupCreateMeetingFragment$PPSz5ehwGDJqTyzdAM_plrxNA5s implements IGetUserByIdCallback {
    private final GroupCreateMeetingFragment f$0;

    public _$$Lambda$GroupCreateMeetingFragment$PPSz5ehwGDJqTyzdAM_plrxNA5s(GroupCreateMeetingFragment groupCreateMeetingFragment) {
        this.f$0 = groupCreateMeetingFragment;
    }

    @Override
    public final void onResult(int error, User[] userArr) {
        // The array is handed on without a check, so a null or empty result reaches the target
        // unchanged.
        GroupCreateMeetingFragment.invokeOnMembersLoadedForSummary(this.f$0, error, userArr);
    }
}
