/*
 * Stop-check handler for NetworkCheckFragment. It stops the engine's network check and clears the
 * checking flag without testing whether a check was running, then refreshes the view; the last
 * result text is kept.
 */
package com.tencent.wework.wecast.activity;

import android.view.View;

import com.tencent.tcd.sender.TCDEngineSender;

import kotlin.Metadata;

@Metadata
final class NetworkCheckFragment$StopCheckClickListener implements View.OnClickListener {
    final NetworkCheckFragment fragment;

    NetworkCheckFragment$StopCheckClickListener(NetworkCheckFragment networkCheckFragment) {
        this.fragment = networkCheckFragment;
    }

    public final void onClick(View it) {
        TCDEngineSender.getInstance().stopCheckNetwork();
        NetworkCheckFragment.setChecking(this.fragment, false);
        NetworkCheckFragment.updateView(this.fragment);
    }
}
