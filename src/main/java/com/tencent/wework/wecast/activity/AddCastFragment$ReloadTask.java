/*
 * Runnable that calls AddCastFragment.reload on its fragment, so a reload can be scheduled to run
 * later.
 */
package com.tencent.wework.wecast.activity;

import kotlin.Metadata;

@Metadata
final class AddCastFragment$ReloadTask implements Runnable {
    final AddCastFragment fragment;

    AddCastFragment$ReloadTask(AddCastFragment addCastFragment) {
        this.fragment = addCastFragment;
    }

    public final void run() {
        AddCastFragment.reload(this.fragment);
    }
}
