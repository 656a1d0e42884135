/*
 * Reuses the app-message screen's two buttons and top bar as a leader management page. initView
 * sets the texts and click listeners. The top button, the bottom button and top-bar button 128
 * each map to a navigation helper that logs its destination.
 */
package com.tencent.wework.enterprise.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.view.View;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class ExternalCustomerServiceLeaderManagerActivity extends EnterpriseAppMessageActivity {

    /**
     * super.initView is not called here; the top bar and both buttons are set up directly.
     */
    @Override
    public void initView() {
        getTopBar().setDefaultStyle(ResourceUtil.getString(R.string.e6t));
        getTopBar().setButton(128, 0, ResourceUtil.getString(R.string.e6u));
        topButton.setText(ResourceUtil.getString(R.string.e6s));
        bottomButton.setText(ResourceUtil.getString(R.string.e6v));

        topButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
    }

    /**
     * A null param is replaced by a fresh Param before building the intent.
     */
    public static void launch(Context ctx, Param param) {
        final Param fixParams = (param == null ? new Param() : param);
        ResourceUtil.startActivity(ctx, obtainIntent(ctx, ExternalCustomerServiceLeaderManagerActivity.class, fixParams));
    }

    private void navToServiceRecord(){
        Logger.log(TAG, "navToServiceRecord");
    }

    private void navToMessage(){
        Logger.log(TAG, "navToMessage");
    }

    private void navToSetting(){
        Logger.log(TAG, "navToSetting");
    }

    @Override
    protected void onBottomButtonClicked() {
        navToSetting();
    }

    @Override
    protected void onTopButtonClicked() {
        navToMessage();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        // Only button id 128 is handled here; every other id keeps the parent's handling.
        if (id == 128) {
            navToServiceRecord();
        } else {
            super.onTopBarViewButtonClicked(view, id);
        }
    }

    @Override
    public String logTag() {
        return "ExternalCustomerServiceLeaderManagerActivity";
    }
}
