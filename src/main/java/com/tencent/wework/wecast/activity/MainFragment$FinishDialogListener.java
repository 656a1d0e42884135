/*
 * Dialog listener that finishes MainFragment's host activity for any button, since which is
 * ignored. Nothing happens once the fragment is no longer attached to an activity.
 */
package com.tencent.wework.wecast.activity;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import kotlin.Metadata;

@Metadata
final class MainFragment$FinishDialogListener implements DialogInterface.OnClickListener {
    final MainFragment fragment;

    MainFragment$FinishDialogListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
