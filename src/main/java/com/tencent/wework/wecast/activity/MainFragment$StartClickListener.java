/*
 * Start-button handler for MainFragment. A click stores the typed PIN on the fragment and sets its
 * state to 1, then takes one of two paths. When CustomStart is enabled, it starts directly with
 * the PIN, CustomStart's start mode and its intent; otherwise it requests authorization.
 */
package com.tencent.wework.wecast.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import unnamed.CustomStart;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
final class MainFragment$StartClickListener implements View.OnClickListener {
    final MainFragment fragment;

    MainFragment$StartClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    public final void onClick(View it) {
        EditText pinInput = MainFragment.getPinInput(this.fragment);
        if (pinInput == null) {
            Intrinsics.throwNpe();
        }
        MainFragment.setPin(this.fragment, pinInput.getText().toString());
        MainFragment.setState(this.fragment, 1);
        CustomStart custom = CustomStart.INSTANCE;
        if (custom.isEnabled()) {
            MainFragment mainFragment = this.fragment;
            String pin = MainFragment.getPin(mainFragment);
            int startMode = custom.getStartMode();
            Intent customIntent = custom.getIntent();
            // An enabled CustomStart with no intent throws NullPointerException here, after the
            // PIN and state have already been set.
            if (customIntent == null) {
                Intrinsics.throwNpe();
            }
            MainFragment.startWithIntent(mainFragment, pin, startMode, customIntent);
            return;
        }
        MainFragment.requestAuth(this.fragment);
    }
}
