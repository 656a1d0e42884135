/*
 * Click listener that holds one User and, on click, passes it and the clicked view to the static
 * CalendarEventDetailActivity$14.invokeStartContactDetail. It keeps no activity reference.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

import com.tencent.wework.foundation.model.User;

public final class _$$Lambda$CalendarEventDetailActivity$14$bhm_SWuBwj4_z4Vorpc_FFTAJNs implements View.OnClickListener {
    private final User f$0;

    public _$$Lambda$CalendarEventDetailActivity$14$bhm_SWuBwj4_z4Vorpc_FFTAJNs(User user) {
        this.f$0 = user;
    }

    @Override
    public final void onClick(View view) {
        CalendarEventDetailActivity$14.invokeStartContactDetail(this.f$0, view);
    }
}
