/*
 * Routes a dialog button press to the owning fragment's static retry, using the fragment reference
 * kept from the constructor.
 */
package com.tencent.wework.wecast.activity;

import android.content.DialogInterface;

import kotlin.Metadata;

@Metadata
final class MainFragment$RetryDialogListener implements DialogInterface.OnClickListener {
    final MainFragment fragment;

    MainFragment$RetryDialogListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    /**
     * Calls retry whichever dialog button was pressed.
     */
    public final void onClick(DialogInterface dialog, int which) {
        // retry is a static method on MainFragment that takes the fragment as its argument, not an
        // instance call.
        MainFragment.retry(this.fragment);
    }
}
