/*
 * Click listener bound to one ShowBigTextActivity; each click passes that activity and the clicked
 * view straight to the static ShowBigTextActivity.onClickSix.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

public final class ShowBigTextClickListenerSix implements View.OnClickListener {
    private final ShowBigTextActivity activity;

    public ShowBigTextClickListenerSix(ShowBigTextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShowBigTextActivity.onClickSix(this.activity, view);
    }
}
