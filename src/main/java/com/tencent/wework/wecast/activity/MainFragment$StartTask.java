/*
 * Runnable that calls MainFragment.startEngine on its fragment, so engine start-up can be queued
 * to run later.
 */
package com.tencent.wework.wecast.activity;

import kotlin.Metadata;

@Metadata
final class MainFragment$StartTask implements Runnable {
    final MainFragment fragment;

    MainFragment$StartTask(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    public final void run() {
        MainFragment.startEngine(this.fragment);
    }
}
