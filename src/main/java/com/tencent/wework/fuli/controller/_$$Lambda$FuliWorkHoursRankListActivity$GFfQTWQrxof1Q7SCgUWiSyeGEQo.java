/*
 * Adapts a FuliWorkHoursRankListActivity to IGetUserByIdCallback: it keeps the activity given to
 * its constructor and passes each onResult error code and user array, unchanged, to that
 * activity's onUsersLoaded.
 */
package com.tencent.wework.fuli.controller;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

public final /* synthetic */ class _$$Lambda$FuliWorkHoursRankListActivity$GFfQTWQrxof1Q7SCgUWiSyeGEQo implements IGetUserByIdCallback {
    private final /* synthetic */ FuliWorkHoursRankListActivity activity;

    public /* synthetic */ _$$Lambda$FuliWorkHoursRankListActivity$GFfQTWQrxof1Q7SCgUWiSyeGEQo(FuliWorkHoursRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int errorCode, User[] users) {
        this.activity.onUsersLoaded(errorCode, users);
    }
}
