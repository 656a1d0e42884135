/*
 * Start-check handler for NetworkCheckFragment. It starts a network check on the shared TCD
 * engine, marks the fragment as checking, clears the previous result text and refreshes the view.
 */
package com.tencent.wework.wecast.activity;

import android.view.View;

import com.tencent.tcd.sender.TCDEngineSender;

import kotlin.Metadata;

@Metadata
final class NetworkCheckFragment$StartCheckClickListener implements View.OnClickListener {
    final NetworkCheckFragment fragment;

    NetworkCheckFragment$StartCheckClickListener(NetworkCheckFragment networkCheckFragment) {
        this.fragment = networkCheckFragment;
    }

    public final void onClick(View it) {
        // A check that is already running is stopped first, so a repeated click stops the current
        // check before it starts a new one.
        if (NetworkCheckFragment.isChecking(this.fragment)) {
            TCDEngineSender.getInstance().stopCheckNetwork();
            NetworkCheckFragment.setChecking(this.fragment, false);
        }
        TCDEngineSender.getInstance().startCheckNetwork();
        NetworkCheckFragment.setChecking(this.fragment, true);
        NetworkCheckFragment.setResultText(this.fragment, "");
        NetworkCheckFragment.updateView(this.fragment);
    }
}
