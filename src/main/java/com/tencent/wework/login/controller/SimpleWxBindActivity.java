/*
 * Runs a one-button page that binds Weixin to the account through the IEnterpriseMgr service and
 * reports the outcome to its caller as the activity result. bindView looks up the views, and
 * initView uses those fields to set up the top bar, show the bind tip, attach bindClickListener
 * and put the button in its idle state. A click checks the network, then calls doBindWeixin. Its
 * callback disables the button and finishes with RESULT_OK or RESULT_CANCELED, depending on the
 * error code.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class SimpleWxBindActivity extends SuperWxAuthActivity implements TopBarView.OnTopBarButtonClickListener {

    /**
     * These view fields stay null until bindView runs. initView, setupTopBar, showBindTip and
     * setProgressVisible dereference them, so bindView must come first.
     */
    private TopBarView mTopBarView = null;
    private Button wxBindButton = null;

    private TextView bindTipView = null;
    private TextView unbindTipView = null;
    private TextView bindHintView = null;

    /**
     * Created with the instance, so initView only has to attach it. Each click that passes the
     * network check starts its own bind request.
     */
    View.OnClickListener bindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a network only an alert is shown and no bind is started.
            if (!NetworkUtil.isNetworkConnected()) {
                DialogUtil.showAlertDialog(SimpleWxBindActivity.this, null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null);
                return;
            }

            MK.service(IEnterpriseMgr.class).doBindWeixin(SimpleWxBindActivity.this, false, new ILoginCallback() {
                @Override
                public void onLogin(int errorCode, int vid, int param3) {
                    Logger.d("SimpleWxBindActivity", "doBindWeixin()->onLogin:", errorCode, param3, vid);
                    // The button is disabled before finishing so it cannot fire again while the
                    // page closes.
                    setProgressVisible(true);
                    // errorCode 0 gives RESULT_OK. Any other code gives RESULT_CANCELED.
                    finishWithResult(errorCode == 0);
                }
            });
        }
    };

    /**
     * Needs no extras.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, SimpleWxBindActivity.class);
        return intent;
    }

    private void setupTopBar(){
        // Sets up top-bar button 1, the only id that onTopBarViewButtonClicked reacts to.
        this.mTopBarView.setButton(1, 2131236414, 0);
        this.mTopBarView.getButton(1).setBackgroundResource(0);
        this.mTopBarView.setBackgroundColor(getResources().getColor(2131101760));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Only the bind tip is shown. The unbind tip and the hint are hidden.
     */
    private void showBindTip() {
        this.bindTipView.setVisibility(View.VISIBLE);
        this.bindTipView.setText(2131829423);
        this.unbindTipView.setVisibility(View.GONE);
        this.bindHintView.setVisibility(View.GONE);
    }

    /**
     * The result is set before finish so the calling activity receives it. For example, errorCode
     * 0 gives true and then RESULT_OK, while errorCode 5 gives RESULT_CANCELED.
     */
    private void finishWithResult(boolean success) {
        if (success) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.wxBindButton = (Button) findViewById(2131296981);
        this.bindTipView = (TextView) findViewById(2131300835);
        this.unbindTipView = (TextView) findViewById(2131300836);
        this.bindHintView = (TextView) findViewById(2131300837);
    }

    public View initLayout(LayoutInflater inflater) {
        // This is the same layout resource SimpleWxAuthActivity uses.
        setContentView(2131495748);
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        setupTopBar();
        showBindTip();

        wxBindButton.setOnClickListener(bindClickListener);
        wxBindButton.setEnabled(true);
        // Leaves the page idle, with the normal label and the button enabled, until a bind result
        // arrives.
        setProgressVisible(false);
    }

    @Override
    protected void setProgressVisible(boolean visible) {
        // True shows the progress label and disables the button. False restores the normal label
        // and enables it again.
        if (visible) {
            wxBindButton.setText(2131829442);
            wxBindButton.setEnabled(false);
        } else {
            wxBindButton.setText(2131829428);
            wxBindButton.setEnabled(true);
        }
    }

    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Back always goes to onBackClick here. There is no logout path.
        if (buttonId == 1) {
            onBackClick();
        }
    }
}
