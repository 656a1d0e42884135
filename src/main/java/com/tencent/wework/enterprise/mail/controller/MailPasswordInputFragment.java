/*
 * Shows a password screen inside MailVerifyActivity and uses the entered password to verify or
 * bind a mail address. onCreateView reads the "func" and optional "mail_config" arguments, then
 * picks mode 5 or 6 from whether the address passes MailHelper.isAccountMail, and only then builds
 * the UI. Submitting requires a network connection and a non-empty password. With a parsed config
 * it runs MailService.Auth, and its result goes to the activity's bind callback, an alert, or
 * MailConfigActivity. Without a config, mode 5 hands off to the activity's verifyBizMailPassword
 * and mode 6 goes to verifyAccount.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;

import oicq.wlogin_sdk.request.WUserSigInfo;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.MailHelper;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;

public class MailPasswordInputFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView;
    private WUserSigInfo sigInfo;
    /**
     * Stays -1 when the arguments cannot be read, so onCreateView finishes the screen.
     */
    private int funcType = -1;
    /**
     * 5 by default and 6 for account mail; it selects the label and hint texts and, without a
     * config, the submit path.
     */
    private int mType;
    /**
     * Null when "mail_config" is absent or cannot be parsed; when non-null, every submit goes
     * through authMailConfig.
     */
    private MailConfig.MailConfigInfo mailConfig;

    public MailPasswordInputFragment() {
        this.sigInfo = new WUserSigInfo();
        this.mType = 5;
        this.mailConfig = null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
            // layout; any failure is ignored.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Throwable th) {
        }
        this.mRootView = inflater.inflate(2131494832, null);
        try {
            // Bundle.getInt yields 0 for a missing key, which also leads to finish(); null
            // arguments throw here and leave -1.
            this.funcType = getArguments().getInt("func");
        } catch (Throwable th) {
        }
        try {
            this.mailConfig = MailConfig.MailConfigInfo.parseFrom(getArguments().getByteArray("mail_config"));
        } catch (Throwable th) {
        }
        // Returning early skips initUI, so no listeners are attached to the inflated views.
        if (this.funcType <= 0) {
            finish();
            return this.mRootView;
        }
        // Must follow the funcType read, because getMailAddress branches on funcType.
        if (MailHelper.isAccountMail(getMailAddress())) {
            this.mType = 6;
        }
        initUI();
        return this.mRootView;
    }

    public void onTopBarViewButtonClicked(View view, int id) {
        if (id == 1) {
            onBackClick();
        }
    }

    private void showProgress() {
        try {
            ((MailVerifyActivity) getActivity()).showProgress();
        } catch (Exception e) {
        }
    }

    public void dismissProgress() {
        try {
            ((MailVerifyActivity) getActivity()).dismissProgress();
        } catch (Exception e) {
        }
    }

    private void onSubmitClicked() {
        // Offline submits stop here with a toast and send no request.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131829642, 1);
            return;
        }
        String mailAddr = getMailAddress();
        EditText passwardEdt = (EditText) this.mRootView.findViewById(R.id.bgf);
        // The image code is held by the host activity, and the cast assumes that host is
        // MailVerifyActivity.
        String code = ((MailVerifyActivity) getActivity()).getImageCode();
        Logger.d("mail_pass", "verify", Integer.valueOf(this.funcType), mailAddr, code);
        // A parsed config takes priority over mType, so mode 5 or 6 only matters when there is no
        // config.
        if (this.mailConfig != null) {
            authMailConfig(passwardEdt.getText().toString());
        } else if (this.mType == 5) {
            ((MailVerifyActivity) getActivity()).verifyBizMailPassword(mailAddr, passwardEdt.getText().toString(), code, "");
        } else if (this.mType == 6) {
            verifyAccount(mailAddr, passwardEdt.getText().toString(), code);
        }
    }

    private void verifyAccount(String name, String pass, String image) {
    }

    private String getMailAddress() {
        // Func 1, 2 and 6 take the address from arguments and 3 takes the logged-in user's name;
        // for example, func 4 yields "".
        if (this.funcType == 1 || this.funcType == 2 || this.funcType == 6) {
            return getArguments().getString("mail_addr");
        }
        if (this.funcType == 3) {
            return MK.service(IAccount.class).getLoginUserInfo(null).userName;
        }
        return "";
    }

    private void initUI() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(R.id.f1p);
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131829733);
        this.mTopBarView.setOnButtonClickedListener(this);
        // Only func 1, 2, 3 and 6 set the label texts; other values keep whatever the layout
        // defines.
        if (this.funcType == 1 || this.funcType == 2 || this.funcType == 6) {
            ((TextView) this.mRootView.findViewById(R.id.f1t)).setText(this.mType == 6 ? 2131829666 : 2131829665);
            ((TextView) this.mRootView.findViewById(R.id.f1u)).setText(" ");
        } else if (this.funcType == 3) {
            ((TextView) this.mRootView.findViewById(R.id.f1t)).setText(this.mType == 6 ? 2131829668 : 2131829667);
            TextView titleView = (TextView) this.mRootView.findViewById(R.id.f1u);
            try {
                // The returned userName fills the field at once; if the callback later delivers
                // non-null info, its userName replaces it.
                titleView.setText(MK.service(IAccount.class).getLoginUserInfo(new UserInfoCallback() {
                    public void onUserInfo(User user, UserInfo info) {
                        try {
                            if (info != null && titleView != null) {
                                titleView.setText(info.userName);
                            }
                        } catch (Throwable th) {
                        }
                    }
                }).userName);
            } catch (Throwable th) {
            }
        }
        ((TextView) this.mRootView.findViewById(R.id.f1v)).setText(" ");
        TextView submitView = (TextView) this.mRootView.findViewById(R.id.bbc);
        submitView.setText(2131823994);
        final EditText passwardEdt = (EditText) this.mRootView.findViewById(R.id.bgf);
        passwardEdt.setHint(this.mType == 6 ? 2131829664 : 2131829663);
        passwardEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwardEdt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled exactly when the field holds at least one character.
                submitView.setEnabled(passwardEdt.getText() != null && passwardEdt.getText().length() > 0);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the initial state, since the watcher only reacts to later edits.
        submitView.setEnabled(passwardEdt.getText() != null && passwardEdt.getText().length() > 0);
        submitView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MailPasswordInputFragment.this.onSubmitClicked();
            }
        });
        ResourceUtil.showSoftInput(passwardEdt);
        Logger.d("mail_pass", "init", Integer.valueOf(this.funcType));
    }

    private void authMailConfig(String code) {
        // Without both a receive host and a send host, no Auth is attempted; the user is sent to
        // MailConfigActivity with defaults and the typed password instead.
        if (TextUtils.isEmpty(this.mailConfig.recvHost) || TextUtils.isEmpty(this.mailConfig.sendHost)) {
            Intent intent = MailConfigActivity.createIntentWithDefaults(getActivity(), getMailAddress(), code);
            if (intent == null) {
                return;
            }
            // Forwards this fragment's arguments, such as "func", to the config screen, whose
            // result returns under request code 2.
            intent.putExtras(getArguments());
            getActivity().startActivityForResult(intent, 2);
            return;
        }
        // The parameter holds the password text and is stored in the config before serialization.
        this.mailConfig.pwd = code;
        showProgress();
        boolean newAdd = MailHelper.isDifferntEmail(this.mailConfig.emailAddress, null);
        try {
            WwUser.UserExtras extras = MK.service(IAccount.class).getLoginUserInfo(null).mUser.getInfo().extras;
            if (extras != null) {
                Logger.d("bindStatus", Integer.valueOf(extras.bindEmailStatus));
                // A bind status of 5 forces newAdd to true even when the address is not considered
                // different.
                if (extras.bindEmailStatus == 5) {
                    newAdd = true;
                }
            }
        } catch (Exception e) {
        }
        // A final copy is needed because newAdd is reassigned above and the anonymous callback can
        // only capture an effectively final value.
        final boolean bindForce = newAdd;
        MailService.getService().Auth(MessageNano.toByteArray(this.mailConfig), newAdd, 0, new MailAuthCallback() {
            public void onResult(int errorCode) {
                int resId;
                Logger.v("mail_pass", "onResult errorCode: " + errorCode);
                // Progress is dismissed before the attachment check so it is cleared even when the
                // fragment has gone; dismissProgress swallows the failing cast.
                MailPasswordInputFragment.this.dismissProgress();
                if (!MailPasswordInputFragment.this.isAdded() || MailPasswordInputFragment.this.getActivity() == null) {
                    return;
                }
                // 0 is success and goes to onMailBindResultOk; 101 and 103 get dedicated alerts;
                // every other code opens the config screen.
                if (errorCode == 0) {
                    ((MailVerifyActivity) MailPasswordInputFragment.this.getActivity()).onMailBindResultOk(MailPasswordInputFragment.this.getMailAddress(), 2, bindForce);
                } else if (errorCode == 101) {
                    DialogUtil.showAlert(MailPasswordInputFragment.this.getActivity(), ResourceUtil.getString(2131829538), ResourceUtil.getString(2131829537), MailPasswordInputFragment.this.getString(2131823994), null);
                } else if (errorCode == 103) {
                    DialogUtil.showAlert(MailPasswordInputFragment.this.getActivity(), ResourceUtil.getString(2131829539), ResourceUtil.getString(2131829536), MailPasswordInputFragment.this.getString(2131823994), null);
                } else {
                    resId = 2131829534;
                    // Only error 2 picks the message by server type; for example, error 2 with
                    // type 3 picks 2131829535, while error 7 keeps 2131829534 for any type.
                    if (errorCode == 2) {
                        if (MailPasswordInputFragment.this.mailConfig.type == 1) {
                            resId = 2131829532;
                        } else if (MailPasswordInputFragment.this.mailConfig.type == 3) {
                            resId = 2131829535;
                        } else {
                            resId = MailPasswordInputFragment.this.mailConfig.type == 4 ? 2131829531 : 2131829534;
                        }
                    }
                    // Opens the config screen prefilled with the current config; the chosen
                    // message appears only as a toast when no intent is available.
                    Intent intent = MailConfigActivity.obtainIntent(MailPasswordInputFragment.this.getActivity(), MailPasswordInputFragment.this.mailConfig);
                    if (intent == null) {
                        ToastUtil.show(resId, 0);
                        return;
                    }
                    intent.putExtras(MailPasswordInputFragment.this.getArguments());
                    MailPasswordInputFragment.this.getActivity().startActivityForResult(intent, 2);
                }
            }
        });
    }
}
