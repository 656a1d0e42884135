/*
 * Click listener bound to one ShowBigTextActivity; each click passes that activity and the clicked
 * view straight to the static ShowBigTextActivity.onClickTwo.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

public final class ShowBigTextClickListenerTwo implements View.OnClickListener {
    private final ShowBigTextActivity activity;

    public ShowBigTextClickListenerTwo(ShowBigTextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShowBigTextActivity.onClickTwo(this.activity, view);
    }
}
