/*
 * Shared, stateless result handler for the sync started after a class room is created. It only
 * logs the error code and the boolean result and changes nothing.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;

import unnamed.Logger;
import android.support.annotation.Keep;

@Keep
final class SyncResultCallback implements ICommonBooleanCallback2 {
    public static final SyncResultCallback instance = new SyncResultCallback();

    @Override
    public final void onResult(int errorCode, boolean result) {
        Logger.d("HomeSchoolOrganizationInfoActivity", "addParentBtn clicked. Sync ->onResult:", errorCode, Boolean.valueOf(result));
    }
}
