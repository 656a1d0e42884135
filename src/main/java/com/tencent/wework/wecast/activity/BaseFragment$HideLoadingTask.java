/*
 * Runnable that holds a BaseFragment and calls its hideLoading() when run, so the call can be
 * deferred.
 */
package com.tencent.wework.wecast.activity;

import kotlin.Metadata;

@Metadata
final class BaseFragment$HideLoadingTask implements Runnable {
    final BaseFragment fragment;

    BaseFragment$HideLoadingTask(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    public final void run() {
        this.fragment.hideLoading();
    }
}
