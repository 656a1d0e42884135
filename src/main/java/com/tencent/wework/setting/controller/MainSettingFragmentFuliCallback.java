/*
 * A stateless singleton data callback that forwards every result unchanged to the static
 * MainSettingFragment.onMarkFuliUploadResult, so no fragment instance is needed.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.foundation.callback.IFuLiDataCallback;

public final class MainSettingFragmentFuliCallback implements IFuLiDataCallback {
    /**
     * The private constructor leaves this as the only instance.
     */
    public static final MainSettingFragmentFuliCallback INSTANCE = new MainSettingFragmentFuliCallback();

    private MainSettingFragmentFuliCallback() {
    }

    @Override // com.tencent.wework.foundation.callback.IFuLiDataCallback
    public final void onResult(int seq, int errCode, long extid, String extData) {
        MainSettingFragment.onMarkFuliUploadResult(seq, errCode, extid, extData);
    }
}
