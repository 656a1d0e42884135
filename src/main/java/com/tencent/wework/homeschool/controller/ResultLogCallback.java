/*
 * Shared callback for config saves: it only logs the result code under
 * HomeSchoolConcernsSettingActivity's tag, and the single INSTANCE is reused.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.callback.ICommonResultCallback;

import android.support.annotation.Keep;
import unnamed.Logger;

@Keep
final class ResultLogCallback implements ICommonResultCallback {
    public static final ResultLogCallback INSTANCE = new ResultLogCallback();

    ResultLogCallback() {
    }

    @Override
    public final void onResult(int it) {
        Logger.d(HomeSchoolConcernsSettingActivity.access$getTAG$cp(), new Object[]{Integer.valueOf(it)});
    }
}
