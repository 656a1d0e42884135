/*
 * Shows a full-screen prompt during login that asks the user to pass an extra verification step,
 * driven by a serialized VerifyInfo and a need_auth flag carried in the intent. createIntent packs
 * these extras. onCreate and onNewIntent unpack them through readIntentExtras and redraw through
 * updateViews, which shows either the verification layout or a plain layout that only closes. The
 * action button calls startVerify, which either sends a captcha at once or first fetches verify
 * info, and that fetch's callback can then go on to send the captcha. The captcha callback opens
 * LoginThirdPartAuthStep2Activity on success and shows the hint text otherwise. The fields
 * verifyInfo, authType, authInfo and useCaptcha are shared by both callbacks and the view methods.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.model.pb.Security.VerifyInfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ActivityConfig;
import unnamed.DialogUtil;
import unnamed.EncryptSwitch;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * The back key is consumed and the close button is shown only when verification is needed, so this
 * screen ends through the action button, the logout confirmation, or one of the subscribed events.
 */
@ActivityConfig(1)
public class LoginThirdPartAuthActivity extends SuperActivity {
    private ImageView mIcon;
    private ConfigurableTextView titleView, hintView;
    private LinearLayout containerLayout;
    private TextView actionButton;
    private TextView subHintView;
    private ImageView closeButton;

    /**
     * authType and authInfo mirror verifyInfo.type and its info bytes as text; with no VerifyInfo
     * supplied they stay at type 0 and an empty string.
     */
    private int authType = 0;
    private String authInfo = "";
    private VerifyInfo verifyInfo;
    /**
     * needAuth picks the layout; useCaptcha starts true and is recomputed only when the
     * verification layout is drawn, and it decides which request startVerify sends.
     */
    private boolean needAuth = false;
    private boolean useCaptcha = true;

    /**
     * Receives the result of EncryptSwitch.SendCaptcha and first closes the progress shown before
     * the request.
     */
    private SendCaptchaCallback sendCaptchaCallback = new SendCaptchaCallback() {
        @Override
        public void onResult(int errCode, boolean check_verify_info, byte[] sdk_verify_info) {
            dismissProgress();
            VerifyInfo sdkVerifyInfo = null;
            try {
                // If parsing fails, sdkVerifyInfo stays null, and the branches below treat that as
                // no usable returned info.
                sdkVerifyInfo = VerifyInfo.parseFrom(sdk_verify_info);
            } catch (Throwable e) {
                Logger.exception("LoginThirdPartAuthActivity", "mSendCaptchaCallback ", e);
            }
            int srctype = 0;
            if (LoginThirdPartAuthActivity.this.verifyInfo != null) {
                srctype = LoginThirdPartAuthActivity.this.verifyInfo.type;
            }
            String verifyinfo = (LoginThirdPartAuthActivity.this.verifyInfo == null) ? "" : StringUtil.fromBytes(LoginThirdPartAuthActivity.this.verifyInfo.info);
            Logger.debug("LoginThirdPartAuthActivity", "mSendCaptchaCallback", "SendCaptcha errorCode: ", errCode,
                    " srctype: ", srctype, verifyinfo, " check_verify_info: ", check_verify_info,
                    sdkVerifyInfo == null ? "" : sdkVerifyInfo.type, sdkVerifyInfo == null ? "" : StringUtil.fromBytes(sdkVerifyInfo.info));

            // Result code 3 shows a toast with the code appended to the message, then finishes the
            // screen.
            if (3 == errCode) {
                ToastUtil.show(ResourceUtil.getString(2131825403) + errCode);
                finish();
            }

            // When the result asks for the verify info to be checked, only a returned type other
            // than 0 and 1 replaces the stored info. For example, a returned type 1 keeps the old
            // authType, shows the hint, and returns without opening the next step.
            if (check_verify_info) {
                if (sdkVerifyInfo != null && sdkVerifyInfo.type != 0 && sdkVerifyInfo.type != 1) {
                    LoginThirdPartAuthActivity.this.verifyInfo = sdkVerifyInfo;
                    LoginThirdPartAuthActivity.this.authType = LoginThirdPartAuthActivity.this.verifyInfo.type;
                    LoginThirdPartAuthActivity.this.authInfo = StringUtil.fromBytes(LoginThirdPartAuthActivity.this.verifyInfo.info);
                } else {
                    LoginThirdPartAuthActivity.this.updateHintText();
                    return;
                }
            }
            // On success the next step receives the current authType and authInfo, which may have
            // just been replaced above.
            if (errCode == 0) {
                SS.reportCount(SS.EmCountReportItem.EncryptAuthInput, 1);

                Intent intent = LoginThirdPartAuthStep2Activity.newIntent(LoginThirdPartAuthActivity.this, authType, authInfo);
                ResourceUtil.startActivity(LoginThirdPartAuthActivity.this, intent);
            } else {
                LoginThirdPartAuthActivity.this.updateHintText();
            }
        }
    };

    /**
     * Used when no captcha could be sent yet: it stores whatever verify info comes back and
     * redraws, so updateAuthViews recomputes useCaptcha. If that is now true, it chains straight
     * into SendCaptcha.
     */
    private GetSdkVerifyInfoCallback getSdkVerifyInfoCallback = new GetSdkVerifyInfoCallback() {
        @Override
        public void onResult(int errCode, byte[] sdk_verify_info) {
            dismissProgress();
            VerifyInfo sdkVerifyInfo = null;
            try {
                sdkVerifyInfo = VerifyInfo.parseFrom(sdk_verify_info);
            } catch (Throwable e) {
                Logger.exception("LoginThirdPartAuthActivity", "mGetSdkVerifyInfoCallback ", e);
            }
            Logger.debug("LoginThirdPartAuthActivity", "mGetSdkVerifyInfoCallback", errCode, "has sdkVerifyInfo", sdkVerifyInfo != null);
            // Assigned even when null, so a failed parse clears the stored info and
            // isCaptchaAvailable then reports false.
            verifyInfo = sdkVerifyInfo;
            updateViews();
            if (useCaptcha) {
                EncryptSwitch.SendCaptcha(LoginThirdPartAuthActivity.this.sendCaptchaCallback);
            }
        }
    };

    /**
     * With verification needed the button starts the request; otherwise it only closes the screen.
     */
    View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (needAuth) {
                startVerify();
            } else {
                finish();
            }
        }
    };

    /**
     * verify_info is added only for a non-null VerifyInfo, so readIntentExtras keeps any info it
     * already holds when the extra is absent.
     */
    public static Intent createIntent(Context context, VerifyInfo verifyInfo, boolean needAuth) {
        Intent intent = new Intent(context, LoginThirdPartAuthActivity.class);
        if (verifyInfo != null) {
            intent.putExtra("verify_info", VerifyInfo.toByteArray(verifyInfo));
        }
        intent.putExtra("need_auth", needAuth);
        intent.putExtra("popupAnimation", true);
        return intent;
    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up its views.
        setContentView(2131493137);
        bindViews();
        // These topics must match the list unsubscribed in onDestroy, or events keep arriving
        // after destruction.
        ResourceUtil.getEventCenter().subscribe(this, new String[]{
                "wework.msg.captcha.event",
                "topic_activity_state"});
        // Extras are read before updateViews because needAuth and verifyInfo choose the layout and
        // the texts.
        readIntentExtras(getIntent());
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101677)));
        updateViews();
        // useCaptcha can only be false here if the verification layout was drawn and found no
        // captcha target.
        if (!useCaptcha) {
            SS.reportCount(SS.EmCountReportItem.EncryptAuthNoData, 1);
        }
        closeButton.setVisibility(needAuth ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDialog(LoginThirdPartAuthActivity.this,
                        ResourceUtil.getString(2131826597),
                        null,
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button logs out; any other choice just closes
                                // the dialog and keeps the screen.
                                if (which == DialogInterface.BUTTON_POSITIVE)
                                    doExit();
                            }
                        });
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
        updateViews();
        closeButton.setVisibility(needAuth ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unsubscribe(new String[]{
                        "wework.msg.captcha.event",
                        "topic_activity_state"},
                this);
        Logger.debug("LoginThirdPartAuthActivity", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY onDestroy: ",
                MK.service(IAccount.class).getCorpId());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("LoginThirdPartAuthActivity", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY onPause: ",
                MK.service(IAccount.class).getCorpId());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("LoginThirdPartAuthActivity", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY onResume: ",
                MK.service(IAccount.class).getCorpId());
    }

    @Override
    public void onTPFEvent(String topic, int worldId, int reqId, int errCode, Object data) {
        super.onTPFEvent(topic, worldId, reqId, errCode, data);
        // Either topic finishes the screen only for its specific worldId, 2 for the captcha event
        // and 100 for the activity-state event; all other values are ignored.
        if ("wework.msg.captcha.event".equals(topic)) {
            if (2 == worldId) {
                finish();
            }
        } else if ("topic_activity_state".equals(topic)) {
            if (100 == worldId) {
                this.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so it cannot dismiss the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindViews() {
        mIcon = (ImageView) findViewById(R.id.activity_login_third_part_auth_icon);
        titleView = (ConfigurableTextView) findViewById(R.id.activity_login_third_part_auth_title);
        hintView = (ConfigurableTextView) findViewById(R.id.activity_login_third_part_auth_hint);
        containerLayout = (LinearLayout) findViewById(R.id.activity_login_third_part_auth_layout);
        actionButton = (TextView) findViewById(R.id.activity_login_third_part_button);
        actionButton.setOnClickListener(actionClickListener);
        subHintView = (TextView) findViewById(R.id.activity_login_third_part_auth_sub_hint);
        closeButton = (ImageView) findViewById(R.id.activity_login_third_part_close);
    }

    private void updateViews() {
        if (needAuth) {
            updateAuthViews();
        } else {
            updateNoAuthViews();
        }
    }

    private void updateAuthViews() {
        // Values are copied only from a present verifyInfo, so authType and authInfo set by the
        // captcha callback survive a redraw when verifyInfo is null.
        if (verifyInfo != null) {
            authInfo = StringUtil.fromBytes(verifyInfo.info);
            authType = verifyInfo.type;
        }
        // This must follow the copy above, because isCaptchaAvailable tests the authInfo just
        // assigned.
        useCaptcha = isCaptchaAvailable();
        titleView.setText(ResourceUtil.getString(2131829377));
        // Types outside 0 to 3 leave the hint text unchanged.
        if (authType == 2) {
            hintView.setText(ResourceUtil.getString(2131829375, ResourceUtil.getString(2131832376)));
        } else if (authType == 3) {
            hintView.setText(ResourceUtil.getString(2131829375, ResourceUtil.getString(2131832389)));
        } else if (authType == 0) {
            hintView.setText(ResourceUtil.getString(2131829375, ResourceUtil.getString(2131829382)));
        } else if (authType == 1) {
            hintView.setText(ResourceUtil.getString(2131829383));
        }
        // The hint and the sub-hint are mutually exclusive, switched by useCaptcha.
        hintView.setVisibility(useCaptcha ? View.GONE : View.VISIBLE);
        actionButton.setText(2131829374);
        subHintView.setText(ResourceUtil.getString(2131829376));
        subHintView.setVisibility(useCaptcha ? View.VISIBLE : View.GONE);
    }

    private void updateNoAuthViews() {
        titleView.setText(ResourceUtil.getString(2131829377));
        hintView.setVisibility(View.GONE);
        subHintView.setVisibility(View.GONE);
        actionButton.setText(2131824089);
    }

    /**
     * Returns true only for a present verifyInfo whose type is neither 0 nor 1 and a non-empty
     * authInfo; type 2 with empty info gives false. It also overwrites authType as a side effect.
     */
    private boolean isCaptchaAvailable() {
        if (verifyInfo == null) {
            return false;
        }
        authType = verifyInfo.type;
        // types 0 and 1 cannot receive a captcha
        if (authType == 0 || authType == 1) {
            return false;
        }
        if (!StringUtil.isEmpty(authInfo)) {
            return true;
        }
        return false;
    }

    /**
     * The progress dialog shown here is closed by whichever of the two callbacks answers.
     */
    private void startVerify() {
        Logger.debug("LoginThirdPartAuthActivity", "doVerify");
        showProgress(ResourceUtil.getString(2131824120));
        if (useCaptcha) {
            // Only types 2 and 3 are counted before the captcha is sent.
            if (authType == 2) {
                SS.reportCount(SS.EmCountReportItem.EncryptAuthMail, 1);
            } else if (authType == 3) {
                SS.reportCount(SS.EmCountReportItem.EncryptAuthMobile, 1);
            }
            EncryptSwitch.SendCaptcha(sendCaptchaCallback);
        } else {
            // Without a captcha target, verify info is fetched first, and its callback may send
            // the captcha afterwards.
            EncryptSwitch.getSdkVerifyInfo(getSdkVerifyInfoCallback);
        }
    }

    /**
     * Picks the same text as updateAuthViews but always makes the hint visible, regardless of
     * useCaptcha.
     */
    private void updateHintText() {
        if (authType == 2) {
            hintView.setText(ResourceUtil.getString(2131829375, ResourceUtil.getString(2131832376)));
        } else if (authType == 3) {
            hintView.setText(ResourceUtil.getString(2131829375, ResourceUtil.getString(2131832389)));
        } else if (authType == 0) {
            hintView.setText(ResourceUtil.getString(2131829375, ResourceUtil.getString(2131829382)));
        } else if (authType == 1) {
            hintView.setText(ResourceUtil.getString(2131829383));
        }
        hintView.setVisibility(View.VISIBLE);
    }

    /**
     * A null intent changes nothing; a parse failure is logged and keeps the previous verifyInfo.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            byte[] array = intent.getByteArrayExtra("verify_info");
            if (array != null) {
                try {
                    VerifyInfo verifyInfo = VerifyInfo.parseFrom(array);
                    this.verifyInfo = verifyInfo;
                } catch (Exception e) {
                    Logger.error("LoginThirdPartAuthActivity", "Security.VerifyInfo parse error");
                }
            }
            needAuth = intent.getBooleanExtra("need_auth", false);
        }
    }

    /**
     * Logs out through the enterprise manager; the callback notifies the account service, starts
     * the login screen, and finishes this one, ignoring any error thrown by finish.
     */
    private void doExit() {
        ToastUtil.showDebug("doExit");
        MK.service(IEnterpriseMgr.class).doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                MK.service(IAccount.class).notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(ResourceUtil.appContext, true, false);
                try {
                    finish();
                } catch (Throwable e) {
                }
            }
        });
    }
}
