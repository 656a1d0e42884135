/*
 * Runs mail-account verification and binding, picking one flow from the integer "func" extra that
 * onCreate reads into funcType. Most flows host an input fragment in a container layout. Other
 * flows use no layout: one verifies the corporate default mail, and one starts a quick login whose
 * results reach quickLoginListener through onActivityResult. Business-mail password checks may
 * answer with a picture code, shown in a reusable dialog whose buttons run runnables kept in
 * fields. Success paths meet in onMailBindResultOk and then finishWithMailResult, which sets
 * RESULT_OK and finishes. Many failure paths finish only when the fragment back stack is empty, so
 * a stacked fragment stays on screen.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.GoogleMailHelper;
import com.tencent.wework.common.views.VerifyInputView;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.callback.VerifyBizmailCodePasswordCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;

import oicq.wlogin_sdk.devicelock.DevlockInfo;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.request.WtloginListener;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

import unnamed.CommonCallback;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.CommonDialog;
import unnamed.BuildFlags;
import unnamed.MailHelper;

/**
 * One activity instance holds all flow state in fields. Server and login callbacks use these
 * fields, so a repeated call updates shared dialogs instead of creating new ones.
 */
public class MailVerifyActivity extends SuperActivity {

    /**
     * Created lazily by showProgress and reset to null by dismissProgress, so each show after a
     * dismiss builds a fresh dialog.
     */
    private Dialog progressDialog;
    /**
     * Resend countdown for the SMS dialog. It is set from DevlockInfo.TimeLimit or from smsLimit
     * in OnRefreshSMSData, and read only when the SMS dialog is shown with an errType other than
     * 100.
     */
    private int mTimeLimit;
    /**
     * Picture-code dialog, built on the first showVerifyInputDialog call and reused after that.
     * getImageCode reads its input only while it is showing.
     */
    private CommonDialog mDialog;
    /**
     * Built together with smsCodeInputView on the first showSmsCodeInputDialog call, so the view
     * is non-null whenever this dialog is.
     */
    private CommonDialog smsCodeDialog;
    private VerifyInputView smsCodeInputView;
    /**
     * Inflated content of mDialog. Every button, label and input lookup for the picture dialog
     * goes through this view.
     */
    private View verifyDialogView;
    /**
     * These two runnables are read at click time by listeners installed once. Each
     * showVerifyInputDialog call replaces them, so the buttons always act on the latest server
     * state, such as a new code key.
     */
    private Runnable mConfirmButtonAction;
    private Runnable mChangeCodeButtonAction;

    /**
     * Comes from the "func" extra, with -1 when it is absent. It selects the flow in onCreate, the
     * auth type in getAuthType and the exit animation in finish.
     */
    private int funcType;

    /**
     * A null context does nothing. args are copied after "func" is written, so a bundle that
     * carries its own "func" key replaces funcType.
     */
    public static void start(Context context, Bundle args, int funcType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MailVerifyActivity.class);
        intent.putExtra("func", funcType);
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    /**
     * Only "func" is passed. Flows that read other extras, such as "extra_key_mail" in
     * finishWithMailResult, find nothing.
     */
    public static void startForResult(Activity context, int funcType, int requestCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MailVerifyActivity.class);
        intent.putExtra("func", funcType);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Hides the dialog but keeps the instance, so the next showSmsCodeInputDialog reuses it.
     */
    private void dismissSmsCodeDialog() {
        if (smsCodeDialog != null) {
            smsCodeDialog.dismiss();
        }
    }

    /**
     * Only writes a debug log; no dialog is built here.
     */
    private void showSecondPasswdInputDialog(final String account, int errType) {
        Logger.d("MailVerifyActivity", "showSecondPasswdInputDialog");
    }

    /**
     * Shows the SMS code dialog, creating it on the first call. Every call clears the input and
     * resets the countdown. errType 100 comes from a failed check in OnCheckSMSAndGetSt and shows
     * an error message. errType 0 comes from OnRefreshSMSData and starts the resend timer from
     * mTimeLimit.
     */
    private void showSmsCodeInputDialog(final String uin, final int errType) {
        if (smsCodeDialog == null) {
            smsCodeDialog = new CommonDialog(this);
            smsCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            smsCodeDialog.setCanceledOnTouchOutside(false);
            smsCodeDialog.setCancelable(true);
            smsCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            smsCodeDialog.setCanceledOnTouchOutside(false);
            smsCodeDialog.setCancelable(true);
            smsCodeInputView = new VerifyInputView(this);
            smsCodeInputView.setTitle(ResourceUtil.getString(2131829306));
            smsCodeDialog.setContentView(smsCodeInputView, new ViewGroup.LayoutParams(ResourceUtil.getDimensionPixelSize(2131165858), ViewGroup.LayoutParams.WRAP_CONTENT));
            // Installed only once, when the dialog is built. The uin and errType captured here are
            // the ones from the first call, even on later reuse.
            smsCodeInputView.setVerifyLisener(new VerifyInputView.VerifyListener() {
                @Override
                public void onCodeRequested(VerifyInputView verifyInputView, String code, boolean isRealCode) {
                    // A true flag closes the dialog and ends the activity when no fragment is
                    // stacked. Otherwise the typed code is submitted below.
                    if (isRealCode) {
                        dismissSmsCodeDialog();
                        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                            finish();
                        }
                        return;
                    }
                    // The keyboard is hidden and progress is shown before the asynchronous check.
                    // OnCheckSMSAndGetSt later either continues or reopens this dialog.
                    ResourceUtil.hideSoftInput(smsCodeInputView);
                    showProgress();
                    // An empty uin falls back to the cached quick-login account. The signature
                    // info always comes from the cached quick-login parameters. String.getBytes()
                    // with no argument uses the platform default charset.
                    Application.getInstance().GetWtloginHelper().CheckSMSAndGetSt((TextUtils.isEmpty(uin) ? MailAuthHelper.getQuickLoginParam(null).userAccount : uin), code.getBytes(),
                            (MailAuthHelper.getQuickLoginParam(null).userSigInfo));
                }

                @Override
                public boolean canResend(VerifyInputView verifyInputView) {
                    Application.getInstance().GetWtloginHelper().RefreshSMSData(MailAuthHelper.getQuickLoginParam(null).userAccount, 10, ((MailAuthHelper.getQuickLoginParam(null).userSigInfo)));
                    return true;
                }
            });
        } else {
            // A dialog that is already visible is refreshed in place below. A hidden one is
            // dismissed before being shown again.
            if (smsCodeDialog.isShowing()) {
                Logger.d("MailVerifyActivity", "showSmsCodeInputDialog isShowing", funcType, errType);
            } else {
                smsCodeDialog.dismiss();
            }
        }

        smsCodeInputView.resetCountdown();
        smsCodeInputView.setInputText("");
        // Example: a wrong code makes OnCheckSMSAndGetSt pass 100, so the message is set and the
        // countdown is not restarted. A fresh SMS passes 0, so the message is cleared and
        // setResendTime(mTimeLimit) runs.
        if (errType == 100) {
            smsCodeInputView.setMessage(ResourceUtil.getString(2131829403), true);
        } else {
            smsCodeInputView.setMessage("", false);
            smsCodeInputView.setResendTime(mTimeLimit);
        }
        // Showing a dialog can throw once the activity window is gone, as with BadTokenException.
        // The failure is only logged.
        try {
            if (!smsCodeDialog.isShowing()) {
                smsCodeDialog.show();
            }
        } catch (Exception e) {
            Logger.t("MailVerifyActivity", e.getMessage());
        }
    }

    /**
     * Set as the login helper's listener in onActivityResult for requests 1201 and 1202. Its
     * callbacks chain further helper requests until a zero result leads to retryQuickLoginAuth, or
     * a failure ends the activity.
     */
    private WtloginListener quickLoginListener = new WtloginListener() {
        @Override
        public void OnGetStWithPasswd(String uin, long dwSrcAppId, int dwSubDstAppId, long dwMainSigMap, String userAct, WUserSigInfo userSig, int ret, ErrMsg errMsg) {
            Logger.d("MailVerifyActivity", "OnGetStWithPasswd", ret, errMsg);
            handleResult(uin, ret, errMsg);
        }

        @Override
        public void OnException(ErrMsg errMsg, int type, WUserSigInfo wUserSigInfo) {
            Logger.v("MailVerifyActivity", "quickLogin OnException");
            dismissProgress();
            ToastUtil.showToast(2131829744, 1);

            if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                finish();
            }
        }

        @Override
        public void OnRefreshPictureData(String userAccount, WUserSigInfo userSig, byte[] pictureData, int ret, ErrMsg errMsg) {
            Logger.d("MailVerifyActivity", "OnRefreshPictureData err: " + ret, errMsg);
            if (ret == 0) {
                byte[] img_data = Application.getInstance().GetWtloginHelper().GetPictureData(userAccount);
                if (img_data != null && img_data.length > 0) {
                    final Bitmap img_bitmap = BitmapUtil.decodeBitmap(img_data, 290.0f, null);
                    // errCode 0 keeps the flush label hidden. The runnables repeat the ones in
                    // handleResult case 2, so the buttons act the same whichever callback drew the
                    // picture.
                    showVerifyInputDialog(2, img_bitmap, 0, new Runnable() {
                        @Override
                        public void run() {
                            // getImageCode runs at click time, so the text typed at that moment is
                            // sent. The reply comes back through OnCheckPictureAndGetSt.
                            Application.getInstance().GetWtloginHelper().CheckPictureAndGetSt(MailAuthHelper.getQuickLoginParam(null).userAccount, getImageCode().getBytes(), MailAuthHelper.getQuickLoginParam(null).userSigInfo);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            Application.getInstance().GetWtloginHelper().RefreshPictureData(MailAuthHelper.getQuickLoginParam(null).userAccount, MailAuthHelper.getQuickLoginParam(null).userSigInfo);
                        }
                    });
                } else {
                    // The server message is preferred; a fixed resource string is used when errMsg
                    // is null or its message is empty.
                    if (errMsg != null && !TextUtils.isEmpty(errMsg.getMessage())) {
                        ToastUtil.showTextToast(errMsg.getMessage(), 1);
                    } else {
                        ToastUtil.showToast(2131829642, 1);
                    }
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                        finish();
                    }
                }
            }
        }

        @Override
        public void OnCheckPictureAndGetSt(String uin, byte[] passwd, WUserSigInfo userSig, int ret, ErrMsg errMsg) {
            Logger.d("MailVerifyActivity", "OnCheckPictureAndGetSt err: " + ret, errMsg);
            handleResult(uin, ret, errMsg);
        }

        @Override
        public void OnRefreshSMSData(String uin, long appId, WUserSigInfo userSig, int smsCnt, int smsLimit, int ret, ErrMsg errMsg) {
            Logger.d("MailVerifyActivity", "remainMsgCnt:" + smsCnt + " timeLimit:" + smsLimit, ret, errMsg);
            dismissProgress();
            if (ret == 0 && smsCnt > 0) {
                mTimeLimit = smsLimit;
                showSmsCodeInputDialog(uin, 0);
            } else {
                ToastUtil.showTextToast(errMsg.getMessage(), 0);
                if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    finish();
                }
            }
        }

        @Override
        public void OnCheckSMSAndGetSt(final String uin, byte[] passwd, WUserSigInfo userSig, int ret, ErrMsg errMsg) {
            Logger.d("MailVerifyActivity", "OnCheckDevLockSms:" + ret, errMsg);
            if (ret == 0) {
                retryQuickLoginAuth(uin);
            } else {
                dismissProgress();
                showSmsCodeInputDialog(uin, 100);
            }
        }

        @Override
        public void onQuickLogin(String uin, WtloginHelper.QuickLoginParam param, int ret, ErrMsg errMsg) {
            Logger.v("MailVerifyActivity", "quickLogin Result");
            handleResult(uin, ret, errMsg);
        }

        // Shared dispatcher for login results. 0 starts mail authentication, 2 shows the picture
        // dialog, 160 starts SMS verification, and any other value ends the flow.
        private void handleResult(final String uin, int ret, ErrMsg errMsg) {
            Logger.d("MailVerifyActivity", "handleResult:", uin, ret, errMsg);
            final WtloginHelper helper = Application.getInstance().GetWtloginHelper();
            // 2: a picture captcha is required, 160: device lock SMS verification is required
            switch (ret) {
                case 0: {
                    // retryQuickLoginAuth authenticates the cached quick-login account, whatever
                    // uin the callback reported.
                    retryQuickLoginAuth(uin);
                    break;
                }
                case 2: {
                    dismissProgress();
                    // The picture is fetched with the callback's uin, while the dialog buttons use
                    // the cached quick-login account.
                    final byte[] img_data = helper.GetPictureData(uin);
                    if (img_data != null && img_data.length > 0) {
                        final Bitmap imgBitmap = BitmapUtil.decodeBitmap(img_data, 290.0f, null);
                        showVerifyInputDialog(2, imgBitmap, 0, new Runnable() {
                            @Override
                            public void run() {
                                Application.getInstance().GetWtloginHelper().CheckPictureAndGetSt(MailAuthHelper.getQuickLoginParam(null).userAccount, getImageCode().getBytes(), MailAuthHelper.getQuickLoginParam(null).userSigInfo);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                Application.getInstance().GetWtloginHelper().RefreshPictureData(MailAuthHelper.getQuickLoginParam(null).userAccount, MailAuthHelper.getQuickLoginParam(null).userSigInfo);
                            }
                        });
                    } else {
                        if (errMsg != null && !TextUtils.isEmpty(errMsg.getMessage())) {
                            ToastUtil.showTextToast(errMsg.getMessage(), 1);
                        } else {
                            ToastUtil.showToast(2131829642, 1);
                        }

                        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                            finish();
                        }
                        Logger.d("MailVerifyActivity", "handleResult: img_data empty");
                    }
                    break;
                }
                case 160: {
                    // The picture dialog is closed before the SMS step so that both dialogs are
                    // never visible together.
                    dismissVerifyInputDialog();
                    DevlockInfo devlockInfo = helper.GetDevLockInfo(uin);
                    if (devlockInfo != null) {
                        Logger.d("MailVerifyActivity", "DevlockInfo countrycode:" + devlockInfo.CountryCode + " mobile:" + devlockInfo.Mobile + " smscodestatus:" + devlockInfo.MbItemSmsCodeStatus + " availablemsgcnt:" + devlockInfo.AvailableMsgCount + " timelimit:" + devlockInfo.TimeLimit);
                        // Mobile type 0 is used when the device-lock info carries a phone number,
                        // and 1 when it does not.
                        if (!TextUtils.isEmpty(devlockInfo.Mobile)) {
                            helper.SetDevlockMobileType(0);
                        } else {
                            helper.SetDevlockMobileType(1);
                        }
                        // Stored now because RefreshSMSData answers asynchronously. Progress stays
                        // visible until OnRefreshSMSData dismisses it.
                        mTimeLimit = devlockInfo.TimeLimit;
                        helper.RefreshSMSData(uin, 10, MailAuthHelper.getQuickLoginParam(null).userSigInfo);
                    } else {
                        // Without device-lock info the SMS step cannot begin, so the flow ends.
                        Logger.d("MailVerifyActivity", "handleResult: devlockInfo empty");
                        dismissProgress();
                        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                            finish();
                        }
                    }
                    break;
                }
                default: {
                    // Both dialogs close so that no stale input stays on screen after the failure
                    // toast.
                    dismissProgress();
                    ToastUtil.showToast(2131829662, 1);
                    dismissVerifyInputDialog();
                    dismissSmsCodeDialog();
                    // For results that util.shouldKick flags, stored login data for uin is cleared
                    // under the same numeric app id that onCreate passes to quickLogin.
                    if (true == util.shouldKick(ret)) {
                        helper.ClearUserLoginData(uin, 756044602L);
                    }
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                        finish();
                    }
                    break;
                }
            }

        }
    };

    private void onAuthFinished() {

    }

    /**
     * Returns "" when the dialog was never built or is hidden. Otherwise it returns the current
     * text of the code input.
     */
    public String getImageCode() {
        if (mDialog != null && mDialog.isShowing()) {
            return ((EditText) verifyDialogView.findViewById(2131304991)).getText().toString();
        }
        return "";
    }

    /**
     * Shows or refreshes the picture-code dialog. The runnables are stored before anything else,
     * because listeners bound on the first call read these fields when clicked. Each call clears
     * the input and sets the flush label from errCode.
     */
    public void showVerifyInputDialog(int verifyType, Bitmap imgBitmap, final int errCode, final Runnable confirmButtonAction, final Runnable changeCodeButtonAction) {
        Logger.d("MailVerifyActivity", "showVerifyInputDialog", funcType, errCode, mDialog, imgBitmap);
        mConfirmButtonAction = confirmButtonAction;
        mChangeCodeButtonAction = changeCodeButtonAction;

        // This block runs once per activity. The button listeners run the confirm and refresh
        // runnables from the latest call; later calls also update the picture, text and label
        // state.
        if (mDialog == null) {
            mDialog = new CommonDialog(this);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(true);
            verifyDialogView = LayoutInflater.from(this).inflate(2131495866, null);
            mDialog.setContentView(verifyDialogView, new ViewGroup.LayoutParams(ResourceUtil.getDimensionPixelSize(2131165858), ViewGroup.LayoutParams.WRAP_CONTENT));

            // Closing from this button ends the activity only when no fragment is stacked.
            // Otherwise the fragment underneath stays.
            verifyDialogView.findViewById(2131297539).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();

                    if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                        finish();
                    }
                }
            });

            // Reads the field at click time rather than capturing the first runnable.
            verifyDialogView.findViewById(2131298024).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mConfirmButtonAction != null) {
                        mConfirmButtonAction.run();
                    }
                }
            });

            // The same id is used as the ImageView that gets the bitmap below, so tapping the
            // picture itself runs the change-code action.
            verifyDialogView.findViewById(2131304984).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mChangeCodeButtonAction != null) {
                        mChangeCodeButtonAction.run();
                    }
                }
            });
        } else {
            // A visible dialog is updated in place. A hidden one is dismissed first and then shown
            // again at the end.
            if (mDialog.isShowing()) {
                Logger.d("MailVerifyActivity", "showVerifyInputDialog isShowing", funcType, errCode);
            } else {
                mDialog.dismiss();
            }
        }

        // 设置验证码
        if (imgBitmap != null) {
            ((ImageView) verifyDialogView.findViewById(2131304984)).setImageBitmap(imgBitmap);
        }

        final EditText codeInput = ((EditText) verifyDialogView.findViewById(2131304991));
        // The watcher enables confirm only while text is present. Once a character is typed, it
        // also hides the flush label and restores the normal background, undoing the errCode 100
        // state set below.
        codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                View confirmBtn = verifyDialogView.findViewById(2131298024);
                confirmBtn.setEnabled(codeInput.getText() != null && codeInput.getText().length() > 0);

                if (codeInput.getText() != null && codeInput.getText().length() > 0) {
                    verifyDialogView.findViewById(2131304989).setVisibility(View.GONE);
                    verifyDialogView.findViewById(2131300954).setBackgroundColor(ResourceUtil.getColor(2131101191));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing fires the watcher with empty text, which only disables confirm. The label and
        // background are left for the errCode branch below.
        codeInput.setText("");

        // The input is always empty after the reset, so confirm starts disabled until the user
        // types.
        View confirmBtn = verifyDialogView.findViewById(2131298024);
        confirmBtn.setEnabled(codeInput.getText() != null && codeInput.getText().length() > 0);

        TextView flushBtn = (TextView) verifyDialogView.findViewById(2131304989);
        // Business-mail callers pass the server ret as errCode. Example: ret 100 shows the
        // disabled label with its error text and the alternate background; any other value hides
        // the label.
        if (errCode == 100) {
            flushBtn.setText(2131829403);
            flushBtn.setEnabled(false);
            flushBtn.setVisibility(View.VISIBLE);
            verifyDialogView.findViewById(2131300954).setBackgroundColor(ResourceUtil.getColor(2131101190));
        } else {
            flushBtn.setText(2131829589);
            flushBtn.setEnabled(true);
            flushBtn.setVisibility(View.GONE);
            verifyDialogView.findViewById(2131300954).setBackgroundColor(ResourceUtil.getColor(2131101191));
        }

        // Keyboard display is requested whether the dialog was just shown or already visible. A
        // failure to show is only logged.
        try {
            if (!mDialog.isShowing()) {
                mDialog.show();
                ResourceUtil.showSoftInput(codeInput);
            } else {
                ResourceUtil.showSoftInput(codeInput);
            }
        } catch (Exception e) {
            Logger.t("MailVerifyActivity", e.getMessage());
        }
    }

    /**
     * Keeps the instance, so showVerifyInputDialog can reuse it and its listeners.
     */
    public void dismissVerifyInputDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Common success exit. When the intent carries a Mail under "extra_key_mail", the compose
     * screen opens with all the original extras. Otherwise funcType 3 gets a success toast. The
     * activity then returns RESULT_OK.
     */
    public void finishWithMailResult() {
        MailAuthHelper.refreshUserInfo();

        Mail mail = getIntent().getParcelableExtra("extra_key_mail");
        if (null != mail) {
            // It is started from the application context rather than an activity, which Android
            // allows only with FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(ResourceUtil.appContext, ComposeMailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(getIntent());
            intent.putExtra("extra_key_mail", mail);
            ResourceUtil.startActivity(intent);
        } else if (funcType == 3) {
            ToastUtil.showIconToast(ResourceUtil.getString(2131829583), 2131234364);
        }

        MailAuthHelper.refreshUserInfo();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The reference is cleared in finally, so a dismiss that throws still lets the next
     * showProgress build a new dialog. The exception is ignored.
     */
    public void dismissProgress() {
        if (null != progressDialog) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            } finally {
                progressDialog = null;
            }
        }
    }

    /**
     * Reuses an existing dialog and only shows it again. The show is guarded because it throws
     * when the window is no longer valid.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.createProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        try {
            progressDialog.show();
        } catch (Exception e) {
            Logger.t("MailPasswordInputFragment", "checkAndShowProgress err", e);
        }
    }

    /**
     * Used only by funcType 4, which has no layout. Success goes to finishWithMailResult. On
     * failure only funcType 4 finishes, with a toast; other types stay open.
     */
    void verifyDefaultCorpMail() {
        showProgress();
        String mail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail();
        Logger.d("MailVerifyActivity", "verifyDefaultCorpMail", mail);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().VerifyCorpDefaultMail(mail, new ICommonCallback() {
            @Override
            public void call(int ret, long i32SrvId, long securityKey, byte[] pstrCorpInfo) {
                Logger.d("MailVerifyActivity", "verifyDefaultCorpMail onResult", ret);
                dismissProgress();
                if (ret == 0) {
                    finishWithMailResult();
                } else {
                    ToastUtil.showToast(2131827920, 0);
                    if (funcType == 4) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Only funcType 6 yields a non-zero value. Example: funcType 6 with corp mail already verified
     * gives 2, so onMailBindResultOk skips server binding; unverified gives 1; funcType 3 gives 0.
     * The value is also passed to Auth, VerifyBizmailPassword and SetEmailBind.
     */
    public int getAuthType() {
        switch (funcType) {
            case 6:
                return MailHelper.isCorpMailVerified() || IEnterpriseMgr.get().shouldInterruptMailModify() ? 2 : 1;
            default:
                break;
        }
        return 0;
    }

    @Override
    public void finish() {
        super.finish();
        if (funcType == 4) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Authenticates an account after quick login. Both dialogs are closed, the server config is
     * queried, the config is forced to type 6 with the account and password, the different-address
     * check runs, and then Auth is called. Its result leads to binding, a second-password fragment
     * or a failure exit.
     */
    public void authMailAccount(final String uin, final String password) {
        dismissVerifyInputDialog();
        dismissSmsCodeDialog();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().QueryMailConfig(uin, new ICommonCallback() {
            @Override
            public void call(int ret, long i32SrvId, long securityKey, byte[] pstrMailConfig) {
                Logger.d("MailVerifyActivity", "QueryMailConfig result", ret, i32SrvId, securityKey);
                // Server callbacks can arrive after the activity is destroyed, and touching its UI
                // then would fail, so the callback stops here.
                if (isDestroyed()) {
                    return;
                }

                // A one-element array gives the nested callbacks a final reference whose content
                // can still be assigned.
                final MailConfig.MailConfigInfo[] mailConfig = new MailConfig.MailConfigInfo[]{
                        null
                };
                try {
                    // A null or malformed payload throws here. Any Throwable is logged and the
                    // default protocol info for the account replaces the missing config.
                    mailConfig[0] = MailConfig.MailConfigInfo.parseFrom(pstrMailConfig);
                } catch (Throwable throwable) {
                    Logger.d("MailVerifyActivity", "QueryMailConfig", throwable);
                }
                if (mailConfig[0] == null) {
                    mailConfig[0] = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetDefaultProtocolInfo(uin);
                }
                // This path uses type 6. verifyBizMailPassword uses 5, and the generic branch in
                // onCreate fills 1 only when the type is 0.
                mailConfig[0].type = 6;
                mailConfig[0].user = uin;
                mailConfig[0].emailAddress = uin;
                mailConfig[0].pwd = password;
                MailHelper.isDifferntEmail(uin, new CommonCallback() {
                    @Override
                    public void commonCallback(final int differentFlag, int code, int subCode, String message, Object data) {
                        // differentFlag is 1 when MailHelper reports a different address. The same
                        // boolean goes to Auth and to the binding step.
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().Auth(MessageNano.toByteArray(mailConfig[0]), differentFlag == 1, getAuthType(), new MailAuthCallback() {
                            @Override
                            public void onResult(int ret) {
                                Logger.d("MailVerifyActivity", "Auth result", ret);
                                dismissProgress();
                                if (isDestroyed()) {
                                    return;
                                }
                                // 100 or 2 asks for a second password through
                                // MailPassword2InputFragment. When that fragment is already on
                                // top, only a toast is shown, so a duplicate is never stacked.
                                if (ret == 100 || ret == 2) {
                                    if (getTopFragment() instanceof MailPassword2InputFragment) {
                                        ToastUtil.showToast(2131829655, 1);
                                        return;
                                    }

                                    // The quick-login and Gmail branches of funcType 3 return from
                                    // onCreate before setContentView, so the container layout must
                                    // be set before a fragment can be added.
                                    if (funcType == 3) {
                                        setContentView(2131494441);
                                    }

                                    SuperFragment fragment = new MailPassword2InputFragment();
                                    // Copies the intent extras and adds "mail_account", so the
                                    // fragment sees the original arguments plus the account.
                                    Bundle args = new Bundle(getIntent().getExtras());
                                    args.putString("mail_account", uin);
                                    fragment.setFragmentContainer(2131494441);
                                    fragment.setArguments(args);
                                    addFragment(fragment, 2131299883);
                                } else if (ret == 0) {
                                    onAuthFinished();
                                    onMailBindResultOk(uin, 0, differentFlag == 1);
                                } else if (ret == 2) {
                                    showSecondPasswdInputDialog(uin, 100);
                                } else {
                                    // For any other result the activity finishes only when no
                                    // fragment is stacked; a fragment that is open keeps the user
                                    // on its screen.
                                    ToastUtil.showToast(2131829642, 1);
                                    onAuthFinished();
                                    if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                                        finish();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sends the mail password with an optional picture answer and code key. 107 shows an alert,
     * and 99 shows a toast; both close the picture dialog. 104, 105 and 106 lead to the
     * second-password fragment. 0 goes on to config query and Auth. Other results reopen the
     * picture dialog when the server returned a picture.
     */
    public void verifyBizMailPassword(final String mailAddress, final String password, final String answer, final String codeKey) {
        showProgress();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().VerifyBizmailPassword(mailAddress, password, answer, codeKey, getAuthType(), new VerifyBizmailCodePasswordCallback() {
            @Override
            public void onResult(int ret, byte[] pic, final String resultCodeKey) {
                Logger.d("MailVerifyActivity", "verifyBizMail onResult", ret);
                if (ret == 107) {
                    dismissProgress();
                    DialogUtil.showAlertDialog(MailVerifyActivity.this, null, ResourceUtil.getString(2131829533), ResourceUtil.getString(2131823994), null);
                    dismissVerifyInputDialog();
                } else if (ret == 99) {
                    dismissProgress();
                    ToastUtil.showToast(2131829661, 1);
                    dismissVerifyInputDialog();
                } else if (ret == 104 || ret == 105 || ret == 106) {
                    dismissProgress();
                    // With the second-password fragment already on top, 106 asks for confirmation
                    // and goes back on the positive button. 104 and 105 only show a toast.
                    if (getTopFragment() instanceof MailPassword2InputFragment) {
                        if (ret == 106) {
                            DialogUtil.showConfirmDialog(MailVerifyActivity.this, null, ResourceUtil.getString(2131829653), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        onBackClick();
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showToast(2131829654, 1);
                        }
                        return;
                    }

                    // The fragment gets the address, password and picture answer, so it can resend
                    // them along with the second password.
                    SuperFragment fragment = new MailPassword2InputFragment();
                    Bundle args = new Bundle(getIntent().getExtras());
                    args.putString("mail_account", mailAddress);
                    args.putString("mail_img_code", answer);
                    args.putString("mail_img_psw", password);
                    fragment.setFragmentContainer(2131494441);
                    fragment.setArguments(args);

                    addFragment(fragment, 2131299883);
                } else {
                    if (ret == 0) {
                        // Success queries the server config, then calls Auth with type 5. Progress
                        // stays visible until Auth answers.
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().QueryMailConfig(mailAddress, new ICommonCallback() {
                            @Override
                            public void call(int ret, long i32SrvId, long securityKey, byte[] pstrMailConfig) {
                                Logger.d("MailVerifyActivity", "QueryMailConfig result", ret, i32SrvId, securityKey);
                                if (isDestroyed()) {
                                    return;
                                }
                                final MailConfig.MailConfigInfo[] mailConfig = new MailConfig.MailConfigInfo[]{
                                        null
                                };
                                try {
                                    mailConfig[0] = MailConfig.MailConfigInfo.parseFrom(pstrMailConfig);
                                } catch (Throwable throwable) {
                                    Logger.d("MailVerifyActivity", "QueryMailConfig", throwable);
                                }
                                if (mailConfig[0] == null) {
                                    mailConfig[0] = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetDefaultProtocolInfo(mailAddress);
                                }
                                mailConfig[0].type = 5;
                                mailConfig[0].user = mailAddress;
                                mailConfig[0].emailAddress = mailAddress;
                                mailConfig[0].pwd = password;

                                // With a null callback this returns the result directly. A
                                // bindEmailStatus of 5 in the logged-in user's extras forces true.
                                // Any exception while reading the extras keeps the first value.
                                boolean isDifferentEmail = MailHelper.isDifferntEmail(mailAddress, null);
                                try {
                                    WwUser.UserExtras extras = MK.service(IAccount.class).getLoginUserInfo(null).mUser.getInfo().extras;
                                    if (extras != null) {
                                        Logger.d("bindStatus", extras.bindEmailStatus);
                                        if (extras.bindEmailStatus == 5) {
                                            isDifferentEmail = true;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // A final copy, because the Auth callback below needs the value
                                // and isDifferentEmail is reassigned above.
                                final boolean finalIsDifferentEmail = isDifferentEmail;
                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().Auth(MessageNano.toByteArray(mailConfig[0]), isDifferentEmail, getAuthType(), new MailAuthCallback() {
                                    @Override
                                    public void onResult(int ret) {
                                        dismissProgress();
                                        // A failed Auth only shows a toast; the activity stays
                                        // open for another try.
                                        if (ret == 0) {
                                            onMailBindResultOk(mailAddress, 0, finalIsDifferentEmail);
                                        } else {
                                            ToastUtil.showToast(2131829642, 1);
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        dismissProgress();
                        // When the server returned a picture, the dialog opens with ret as
                        // errCode.
                        if (pic != null && pic.length > 0) {
                            final Bitmap imgBitmap = BitmapUtil.decodeBitmap(pic, 290.0f, null);

                            // Both actions pass on resultCodeKey from the response.
                            showVerifyInputDialog(1, imgBitmap, ret, new Runnable() {
                                @Override
                                public void run() {
                                    verifyBizMailPassword(mailAddress, password, getImageCode(), resultCodeKey);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    changeVerifyCode(mailAddress, password, getImageCode(), resultCodeKey);
                                }
                            });
                        } else {
                            // Without a picture, the failure toast is the only feedback and the
                            // current screen stays.
                            ToastUtil.showToast(2131829642, 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches a new picture by calling VerifyBizmailPassword with an empty answer and the current
     * code key. No progress dialog is shown. Any response with a decodable picture redraws the
     * dialog with the new code key in both runnables. Otherwise a toast is shown and the old
     * picture stays.
     */
    public void changeVerifyCode(final String mailAddress, final String password, final String answer, final String codeKey) {
        Logger.d("MailVerifyActivity", "changeCode", funcType, mailAddress);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().VerifyBizmailPassword(mailAddress, password, "", codeKey, getAuthType(), new VerifyBizmailCodePasswordCallback() {
            @Override
            public void onResult(int ret, byte[] pic, final String resultCodeKey) {
                Logger.d("MailVerifyActivity", "changeCode onResult", funcType, ret);
                if (pic != null && pic.length > 0) {
                    Bitmap imgBitmap = BitmapUtil.decodeBitmap(pic, 290.0f, null);
                    if (imgBitmap != null) {
                        showVerifyInputDialog(1, imgBitmap, ret, new Runnable() {
                            @Override
                            public void run() {
                                verifyBizMailPassword(mailAddress, password, getImageCode(), resultCodeKey);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                changeVerifyCode(mailAddress, password, getImageCode(), resultCodeKey);
                            }
                        });
                    } else {
                        ToastUtil.showToast(2131829590, 1);
                    }
                } else {
                    ToastUtil.showToast(2131829590, 1);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("MailVerifyActivity", "onActivityResult", requestCode, resultCode);
        boolean hasException = false;
        try {
            getTopFragment().onActivityResult(requestCode, resultCode, data);
        } catch (Throwable e) {
            hasException = true;
        }
        // Request code 1 is also the last argument passed to startWebViewForGmailLogin in
        // onCreate. A "code" extra binds "mailaddr" with bindType 2, and the "clear" flag is
        // passed as differentEmail, defaulting to false.
        if (requestCode == 1) {
            if (data != null && data.hasExtra("code")) {
                onMailBindResultOk(data.getStringExtra("mailaddr"), 2, data.getBooleanExtra("clear", false));
            } else if (hasException) {
                finish();
            }
        }

        // Requests 2 and 3 pass RESULT_OK through and always finish, whatever the result.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }

        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }

        // Quick-login results. The listener is set first, so callbacks raised by
        // onQuickLoginActivityResultData reach quickLoginListener. Only a return of -1001 keeps
        // the activity open with progress shown. Example: 0 logs a failure and finishes when no
        // fragment is stacked.
        if (requestCode == 1201 || requestCode == 1202) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    String uin = Application.getInstance().GetWtloginHelper().getUserAccountFromQuickLoginResultData(data);
                    Logger.e(getPackageName(), "onQuickLoginActivityResultData uin " + uin);
                    Application.getInstance().GetWtloginHelper().SetListener(quickLoginListener);
                    int ret = Application.getInstance().GetWtloginHelper().onQuickLoginActivityResultData(MailAuthHelper.getQuickLoginParam(null), data);
                    if (-1001 != ret) {
                        Logger.e(getPackageName(), "onQuickLoginActivityResultData failed " + ret);
						if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
							finish();
						}
                        break;
                    }
                    showProgress();
                    break;
                // A cancelled or failed quick login ends the activity unless a fragment is
                // stacked.
                default:
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                        finish();
                    }
                    break;
            }
        }

    }

    /**
     * Chooses the flow from funcType. 1, 2 and 6 host MailInfoInputFragment. 3 depends on
     * BuildFlags.mailBindEnabled and the mail kind. 4 verifies the corp default mail without a
     * layout. 5 hosts MailDefaultCorpFragment. Anything else finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() == null) {
            finish();
            return;
        }

        funcType = getIntent().getIntExtra("func", -1);
        // A missing extra reads as -1, so a start without "func", or with zero or a negative
        // value, closes at once.
        if (funcType <= 0) {
            finish();
            return;
        }

        SuperFragment fragment = null;
        switch (funcType) {
            case 1:
            case 2:
            case 6: {
                fragment = new MailInfoInputFragment();
                fragment.setArguments(getIntent().getExtras());
            }
            break;

            case 3: {
                if (BuildFlags.mailBindEnabled) {
                    if (MailHelper.isGmail()) {
                        // Gmail opens web login and returns without a layout. The outcome comes
                        // back through onActivityResult.
                        GoogleMailHelper.INSTANCE.startWebViewForGmailLogin(this, MK.service(IAccount.class).getLoginUserInfo(null).email, 1);
                        return;
                    } else if (MailHelper.isQQMail()) {
                        // Quick login returns without a layout. Its outcome comes back through
                        // onActivityResult with request 1201 or 1202 and then quickLoginListener.
                        Application.getInstance().GetWtloginHelper().quickLogin(this, 756044602L, 2L, ResourceUtil.getVersionName(), MailAuthHelper.getQuickLoginParam(MK.service(IAccount.class).getLoginUserInfo(null).email));
                        return;
                    } else if (MailHelper.isCorpMail()) {
                        fragment = new MailPasswordInputFragment();
                        fragment.setArguments(getIntent().getExtras());
                    } else {
                        // Other providers query the server config first and add the fragment from
                        // the callback. Returning here skips the shared setContentView below.
                        showProgress();
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().QueryMailConfig(MK.service(IAccount.class).getLoginUserInfo(null).email, new ICommonCallback() {
                            @Override
                            public void call(int ret, long i32SrvId, long securityKey, byte[] pstrMailConfig) {
                                Logger.d("MailVerifyActivity", "QueryMailConfig result", ret, i32SrvId, securityKey);
                                // Progress is dismissed before the destroyed check, so the dialog
                                // is closed even when the rest of the callback is skipped.
                                dismissProgress();

                                if (isDestroyed()) {
                                    return;
                                }

                                final MailConfig.MailConfigInfo[] mailConfig = new MailConfig.MailConfigInfo[]{
                                        null
                                };
                                // The reply is parsed only for ret 0. Otherwise, or on a parse
                                // error, an empty config is used and filled below.
                                if (ret == 0) {
                                    try {
                                        mailConfig[0] = MailConfig.MailConfigInfo.parseFrom(pstrMailConfig);
                                    } catch (Throwable throwable) {
                                        Logger.d("MailVerifyActivity", "QueryMailConfig", throwable);
                                    }
                                }

                                if (mailConfig[0] == null) {
                                    mailConfig[0] = new MailConfig.MailConfigInfo();
                                }

                                // Blank fields get the logged-in email, and a type of 0 becomes 1,
                                // so the fragment always receives a usable address and a non-zero
                                // type.
                                if (TextUtils.isEmpty(mailConfig[0].user)) {
                                    mailConfig[0].user = MK.service(IAccount.class).getLoginUserInfo(null).email;
                                }
                                if (TextUtils.isEmpty(mailConfig[0].emailAddress)) {
                                    mailConfig[0].emailAddress = MK.service(IAccount.class).getLoginUserInfo(null).email;
                                }
                                if (mailConfig[0].type == 0) {
                                    mailConfig[0].type = 1;
                                }
                                SuperFragment fragment = new MailPasswordInputFragment();
                                Bundle args = new Bundle(getIntent().getExtras());
                                args.putString("mail_addr", MK.service(IAccount.class).getLoginUserInfo(null).email);
                                try {
                                    // If serialization fails, "mail_config" is left out of the
                                    // arguments and only "mail_addr" is added.
                                    args.putByteArray("mail_config", MessageNano.toByteArray(mailConfig[0]));
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                fragment.setArguments(args);
                                setContentView(2131494441);
                                fragment.setFragmentContainer(2131494441);
                                addFragment(fragment, 2131299883);
                            }
                        });
                        return;
                    }
                } else {
                    fragment = new MailPasswordInputFragment();
                    fragment.setArguments(getIntent().getExtras());
                }
            }
            break;
            case 4: {
                // Enter animation off and a drawable as window background, with no layout. finish
                // removes the exit animation for the same funcType.
                overridePendingTransition(0, 0);
                getWindow().setBackgroundDrawable(getResources().getDrawable(2131236469));
                verifyDefaultCorpMail();
                return;
            }
            case 5: {
                fragment = new MailDefaultCorpFragment();
                fragment.setArguments(getIntent().getExtras());
            }
            break;
            default:
                break;
        }

        // Reached for unknown funcType values that the switch does not map to a fragment.
        if (fragment == null) {
            finish();
            return;
        }

        // The layout is set before the fragment is added, so its container view exists when the
        // fragment is placed.
        setContentView(2131494441);
        fragment.setFragmentContainer(2131494441);
        addFragment(fragment, 2131299883);
    }

    /**
     * Binds the verified address on the server. When getAuthType is 2, the binding call is skipped
     * and the activity finishes with the result. bindType 1 uses SetUserEmail; other values use
     * SetEmailBind with differentEmail and the auth type.
     */
    public void onMailBindResultOk(String newAddr, int bindType, boolean differentEmail) {
        Logger.d("MailVerifyActivity", "onResultOk", newAddr, bindType, differentEmail, funcType);

        if (getAuthType() == 2) {
            dismissProgress();
            finishWithMailResult();
            return;
        }

        showProgress();
        if (bindType == 1) {
            // Both callbacks finish with RESULT_OK whatever ret is, so a binding error still
            // closes the flow as a success.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SetUserEmail(newAddr, false, bindType, new SetUserEmailCallback() {
                @Override
                public void onResult(int ret, int mailStatus, String mailAddress) {
                    dismissProgress();
                    finishWithMailResult();
                }
            });
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SetEmailBind(newAddr, bindType, true, differentEmail, getAuthType(), new SetUserEmailCallback() {
                @Override
                public void onResult(int ret, int mailStatus, String mailAddress) {
                    dismissProgress();
                    finishWithMailResult();
                }
            });
        }
    }

    /**
     * Authenticates the cached quick-login account with an empty password, whatever uin the
     * callback gave.
     */
    public void retryQuickLoginAuth(final String uin) {
        String cachedAccount = MailAuthHelper.getQuickLoginParam(null).userAccount;
        authMailAccount(cachedAccount, "");
    }
}
