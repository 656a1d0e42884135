/*
 * Runs an RTX QR-code login from the scanned URL in pageParam. initView shows progress and starts
 * RtxLoginHelper.login right away. Confirm and cancel record a state with setLoginState and then
 * call loginWithType with type 1 or 2. Each attempt reports back to onQrLoginResult, which passes
 * the response result to requestLogin and finishes the screen on error, or on success when the
 * recorded state is 1.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.RtxLoginHelper;
import unnamed.RtxLoginHelper.RtxLoginCallback;
import unnamed.RtxLoginHelper.RtxLoginListener;
import unnamed.ToastUtil;

public class RtxScanQrLoginActivity extends CommonScanQrLoginActivity implements RtxLoginListener {

    /**
     * Written before each confirm/cancel request and read in onQrLoginResult; the initial login in
     * initView does not set it.
     */
    private RtxLoginHelper.RtxLoginState loginState = new RtxLoginHelper.RtxLoginState();

    public static void launch(Context context, CommonScanQrLoginActivity.Param param) {
        Intent intent = obtainIntent(context, RtxScanQrLoginActivity.class, param);
        ResourceUtil.launchIntent(context, intent);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

    }

    @Override
    public void initView() {
        super.initView();
        showProgress(ResourceUtil.getString(2131824120));
        RtxLoginHelper.login(pageParam.mUrl, this);
    }

    @Override
    protected void onConfirm() {
        showProgress(ResourceUtil.getString(2131824120));
        // State 1 is recorded together with type 1, matching the type sent to loginWithType.
        setLoginState(1, 1);
        RtxLoginHelper.loginWithType(pageParam.mUrl, 1, this);
    }

    @Override
    protected void onCancel() {
        showProgress(ResourceUtil.getString(2131824120));
        // Cancel records state 1 as well, but with type 2, which is the type sent in the request.
        setLoginState(1, 2);
        RtxLoginHelper.loginWithType(pageParam.mUrl, 2, this);
    }

    private void setLoginState(int state, int type) {
        loginState.state = state;
        loginState.mType = type;
    }

    @Override
    public void onQrLoginResult(final int code, final int subCode, final RTXReplaceProtocol.RTXQrLoginResp resp) {
        dismissProgress();
        // Outside publish builds the message also carries code and subCode, e.g. "<text> 3 12".
        String errorString = ResourceUtil.getString(2131831767);
        if (!AppConfig.IS_PUBLISH) {
            errorString += " " + code + " " + subCode;
        }
        if (resp == null) {
            DialogUtil.showDialog(this, null, errorString, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finish();
                    }
                }
            });
            ToastUtil.showToast(errorString);
            finish();
        } else {
            // requestLogin receives whatever state is stored when the response arrives.
            RtxLoginHelper.requestLogin(loginState.state, resp.result, new RtxLoginCallback() {
                @Override
                public void onResult(int resultCode, String errString) {
                    if (resultCode != 0) {
                        // A non-empty server message takes priority over the default error text.
                        String errorString = TextUtils.isEmpty(errString) ?
                                ResourceUtil.getString(2131831767) : errString;
                        if (!AppConfig.IS_PUBLISH) {
                            errorString += " " + code + " " + subCode + " " + resp.result;
                        }
                        ToastUtil.showToast(errorString);
                        finish();
                    } else {
                        // On success the screen closes only when state is 1, which setLoginState
                        // sets for both confirm and cancel.
                        if (loginState.state == 1) {
                            int type = loginState.mType;
                            finish();
                        }
                    }
                }
            });
        }
    }
}
