/*
 * Focus listener whose only effect is logging the new focus state under the NameCardDetailActivity
 * tag; it changes no state.
 */
package com.tencent.wework.namecard.controller;

import android.view.View;

import unnamed.Logger;

class NameCardDetailActivity$ItemClickListener$3 implements View.OnFocusChangeListener {
    final NameCardDetailActivity.ItemClickListener itemClickListener;

    NameCardDetailActivity$ItemClickListener$3(NameCardDetailActivity.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void onFocusChange(View field, boolean hasFocus) {
        // The flag is concatenated into the single logged message.
        Logger.l("NameCardDetailActivity", new Object[]{"NameCardDetailActivity.onFocusChange " + hasFocus});
    }
}
