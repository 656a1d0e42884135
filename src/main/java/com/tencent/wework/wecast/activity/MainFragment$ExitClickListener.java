/*
 * Exit-button handler for MainFragment. It stops the shared TCD engine first and then finishes the
 * host activity; the engine is stopped even when the fragment has no activity.
 */
package com.tencent.wework.wecast.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tencent.tcd.sender.TCDEngineSender;

import kotlin.Metadata;

@Metadata
final class MainFragment$ExitClickListener implements View.OnClickListener {
    final MainFragment fragment;

    MainFragment$ExitClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    public final void onClick(View it) {
        TCDEngineSender.getInstance().stopTCDEngine();
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
