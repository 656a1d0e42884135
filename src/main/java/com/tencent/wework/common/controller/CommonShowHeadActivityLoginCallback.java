/*
 * Singleton login callback that hands every onLogin result (state, vid, err) unchanged to
 * CommonShowHeadActivity.showWeixinResultToast; the private constructor leaves INSTANCE as the
 * only object.
 */
package com.tencent.wework.common.controller;

import com.tencent.wework.foundation.callback.ILoginCallback;

public final class CommonShowHeadActivityLoginCallback implements ILoginCallback {
    public final static CommonShowHeadActivityLoginCallback INSTANCE = new CommonShowHeadActivityLoginCallback();

    private CommonShowHeadActivityLoginCallback() {}

    @Override
    public void onLogin(int state, int vid, int err) {
        CommonShowHeadActivity.showWeixinResultToast(state, vid, err);
    }
}
