/*
 * Adapts a HomeSchoolWindowFragment to ICommonCallback2 by passing each total and unread result on
 * to its onFollowParentsCount.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.callback.ICommonCallback2;

public final class _$$Lambda$HomeSchoolWindowFragment$OHc8bB_tpmd_wFeApe8tvWMBjP8 implements ICommonCallback2 {
    private final HomeSchoolWindowFragment f$0;

    public _$$Lambda$HomeSchoolWindowFragment$OHc8bB_tpmd_wFeApe8tvWMBjP8(HomeSchoolWindowFragment homeSchoolWindowFragment) {
        this.f$0 = homeSchoolWindowFragment;
    }

    public final void onResult(int total, int unread) {
        this.f$0.onFollowParentsCount(total, unread);
    }
}
