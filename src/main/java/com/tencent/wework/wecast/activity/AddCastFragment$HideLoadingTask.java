/*
 * Runnable that calls hideLoading() on the AddCastFragment it holds, so that hiding the loading
 * view can be deferred.
 */
package com.tencent.wework.wecast.activity;

import kotlin.Metadata;

@Metadata
final class AddCastFragment$HideLoadingTask implements Runnable {
    final AddCastFragment fragment;

    AddCastFragment$HideLoadingTask(AddCastFragment addCastFragment) {
        this.fragment = addCastFragment;
    }

    public final void run() {
        this.fragment.hideLoading();
    }
}
