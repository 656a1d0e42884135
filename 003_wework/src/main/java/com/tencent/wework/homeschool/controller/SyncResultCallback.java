package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;

import unnamed.Logger2;
import unnamed.Keep2;

/**
 * Shared callback for the Sync started after room creation. It only logs the result, and nothing
 * waits on it.
 */
@Keep2
final class SyncResultCallback implements ICommonBooleanCallback2 {
    public static final SyncResultCallback instance = new SyncResultCallback();

    @Override
    public final void onResult(int errorCode, boolean result) {
        Logger2.d("HomeSchoolOrganizationInfoActivity", "addParentBtn clicked. Sync ->onResult:", errorCode, Boolean.valueOf(result));
    }
}
