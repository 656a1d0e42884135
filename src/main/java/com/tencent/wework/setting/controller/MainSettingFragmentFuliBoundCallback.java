package com.tencent.wework.setting.controller;

import com.tencent.wework.foundation.callback.IFuLiDataCallback;

/**
 * Keeps the fragment it was created for and passes it, with each result, to the static handler.
 */
public final class MainSettingFragmentFuliBoundCallback implements IFuLiDataCallback {
    private final MainSettingFragment fragment;

    public MainSettingFragmentFuliBoundCallback(MainSettingFragment mainSettingFragment) {
        this.fragment = mainSettingFragment;
    }

    @Override // com.tencent.wework.foundation.callback.IFuLiDataCallback
    public final void onResult(int i, int i2, long j, String str) {
        this.fragment.onFuliEntryInfoResult(i, i2, j, str);
    }
}
