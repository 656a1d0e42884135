/*
 * Stateless click listener shared through the single INSTANCE field; each click forwards only the
 * clicked view to the static ExternalGroupManagerActivity.onClickItem.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

public final class ExternalGroupManagerActivityClickListener implements View.OnClickListener {
    public static final ExternalGroupManagerActivityClickListener INSTANCE = new ExternalGroupManagerActivityClickListener();

    private ExternalGroupManagerActivityClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExternalGroupManagerActivity.onClickItem(view);
    }
}
