/*
 * Click listener that hands the captured fragment and the clicked view to the static
 * GroupCreateMeetingFragment.invokeOnMeetingRowClicked.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$GroupCreateMeetingFragment$YaZaLn1cgj9z7_ZI5S7Fz2DXTnc implements View.OnClickListener {
    private final GroupCreateMeetingFragment f$0;

    public _$$Lambda$GroupCreateMeetingFragment$YaZaLn1cgj9z7_ZI5S7Fz2DXTnc(GroupCreateMeetingFragment groupCreateMeetingFragment) {
        this.f$0 = groupCreateMeetingFragment;
    }

    @Override
    public final void onClick(View view) {
        GroupCreateMeetingFragment.invokeOnMeetingRowClicked(this.f$0, view);
    }
}
