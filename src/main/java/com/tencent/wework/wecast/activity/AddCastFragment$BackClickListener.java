/*
 * Back-button handler for AddCastFragment. A click pops the top entry off the fragment's back
 * stack, and does nothing when getFragmentManager() returns null, for example once the fragment is
 * detached.
 */
package com.tencent.wework.wecast.activity;

import android.view.View;

import android.support.v4.app.FragmentManager;
import kotlin.Metadata;

@Metadata
final class AddCastFragment$BackClickListener implements View.OnClickListener {
    final AddCastFragment fragment;

    AddCastFragment$BackClickListener(AddCastFragment addCastFragment) {
        this.fragment = addCastFragment;
    }

    public final void onClick(View it) {
        FragmentManager fragmentManager = this.fragment.getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }
}
