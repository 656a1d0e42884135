/*
 * Shows an enterprise-switch confirmation on the shared scan-login screen. launch builds the
 * intent from a Param, and initView swaps in this screen's icon, message and button label and
 * hides the cancel view. Confirming calls switchEnterprise.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class RtxScanEnterpriseSwitchActivity extends CommonScanQrLoginActivity {

    public static void launch(Context context, CommonScanQrLoginActivity.Param param) {
        Intent intent = obtainIntent(context, RtxScanEnterpriseSwitchActivity.class, param);
        ResourceUtil.launchIntent(context, intent);
    }

    @Override
    public String logTag() {
        return "RtxScanEnterpriseSwitchActivity";
    }

    @Override
    public void initView() {
        super.initView();

        // These settings run after super.initView, so they replace the parent's defaults.
        mIcon.setImageResource(2131235811);
        ViewUtils.setViewVisibility(cancelView, View.INVISIBLE);
        mText.setText(2131831769);
        confirmButton.setText(2131831768);
    }

    @Override
    protected void onConfirm() {
        switchEnterprise();
    }

    @Override
    protected void onCancel() {

    }

    private void switchEnterprise() {

    }
}
