package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.callback.ICommonResultCallback;

import unnamed.Keep2;
import unnamed.Logger2;

/**
 * A stateless shared instance that only logs the save result code; it does not retry and shows
 * nothing to the user.
 */
@Keep2
final class ResultLogCallback implements ICommonResultCallback {
    public static final ResultLogCallback INSTANCE = new ResultLogCallback();

    ResultLogCallback() {
    }

    @Override
    public final void onResult(int it) {
        Logger2.d(HomeSchoolConcernsSettingActivity.access$getTAG$cp(), new Object[]{Integer.valueOf(it)});
    }
}
