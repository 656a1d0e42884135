/*
 * Adapts the foundation layer's data callback to one MainSettingFragment, passing each result's
 * four arguments unchanged to that fragment's onFuliEntryInfoResult.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.foundation.callback.IFuLiDataCallback;

public final class MainSettingFragmentFuliBoundCallback implements IFuLiDataCallback {
    /**
     * Fixed at construction and held for as long as this callback lives.
     */
    private final MainSettingFragment fragment;

    public MainSettingFragmentFuliBoundCallback(MainSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.tencent.wework.foundation.callback.IFuLiDataCallback
    public final void onResult(int seq, int errCode, long extid, String extData) {
        this.fragment.onFuliEntryInfoResult(seq, errCode, extid, extData);
    }
}
