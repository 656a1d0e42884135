/*
 * Checks a gesture password the user draws and acts on the integer pageState it was launched with.
 * Only states 4, 7 and 8 have branches here. buildIntent stores the state under arg_page_state,
 * and the inherited pageState field drives every branch. On a match, state 7 opens the gesture
 * settings screen, state 4 clears the saved lock and reports success, and state 8 clears the
 * need-unlock flag and closes. State 8 also hides and blocks back navigation, and states 4 and 8
 * add a forget-password dialog and a fingerprint entry.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.tencent.wework.login.views.fingerprint.QMGesturePasswordView;

import unnamed.DialogUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.GestureConfigHelper;

/**
 * 手势密码输入视图(验证手势密码)
 */
public class SettingGesturePwdActivity extends SettingGestureActivity {

    /**
     * Looked up and wired only in states 4 and 8, so it stays null in every other state.
     */
    private View forgotButton;

    /**
     * Set once a password passes, so that a later onDismiss or onError does not switch the view
     * out of fingerprint mode.
     */
    protected boolean pwdSubmitted = false;

    /**
     * 跳转手势设置页面并关闭本页面。
     */
    private void openConfigAndFinish(){
        startActivity(SettingGestureConfigActivity.createIntent());
        finish();
    }

    private void closeActivity(){
        // Clears the helper's need-unlock flag before closing. Only the state 8 success paths call
        // this.
        GestureConfigHelper.setNeedUnlock(false);
        finish();
    }

    /**
     * 在某个页面启动手势密码页面
     */
    public static Intent buildIntent(Activity activity, int pageState)
    {
        Context context = activity;
        // With no activity, the application context is used instead.
        if(activity == null)
        {
            context = ResourceUtil.appContext;
        }

        Intent intent = new Intent(context, SettingGesturePwdActivity.class);
        intent.putExtra("arg_page_state", pageState);

        // For example, buildIntent(a, 8) carries arg_page_state=8 and arg_hide_top_bar=true, while
        // buildIntent(a, 7) carries only the state.
        if(pageState == 4 || 8 == pageState)
        {
            intent.putExtra("arg_hide_top_bar", true);
        }
        return intent;
    }

    @Override
    protected void onGestureComplete(String userPwd, boolean inputWrong) {
        // Input that breaks the gesture rules is rejected before any comparison with the stored
        // password.
        if (inputWrong) {
            // 密码不符合规则
            showWrongPassword(userPwd);
            return;
        }
        // 判断是否和设置密码一致,
        verifyPassword(userPwd, GestureConfigHelper.getGesturePassword(), new VerifyCallback() {
            @Override
            public void onRetry(int errorCount) {
                updateRetryCount(errorCount);
            }

            @Override
            public void onExhausted() {
                // 失败退出
                if(8 != pageState && (pageState == 4 || 7 == pageState))
                {
                    showFailAndExit();
                    // The failure is shown first, then the account is logged out and reset.
                    logoutAndReset(SettingGesturePwdActivity.this);
                }
            }

            @Override
            public void onMatched() {

                // A state outside 4, 7 and 8 gets no action on a match.
                if(7 == pageState)
                {
                    openConfigAndFinish();
                }
                else if(pageState == 4)
                {
                    SettingGestureConfigActivity.saveLockState(false);
                    setResultPassed(true);
                    finish();
                }
                else if(8 == pageState)
                {
                    closeActivity();
                }
            }
        });
    }

    @Override
    public void bindView() {
        // initView hides this again in state 8.
        super.bindView();

        // 回退按钮显示
        ViewUtils.setVisibility(backButton, View.VISIBLE);
    }

    @Override
    protected void setupPageType()
    {
        super.setupPageType();

        if(pageState == 4 || 8 == pageState)
        {
            if(8 == pageState)
            {
                passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_BOLD_TITLE);
                loadCorpLogo();
            }
            else
            {
                passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_4);
            }

            // States 4 and 8 share one title and the forget-password button; only their page type
            // differs.
            passwordView.setTitleResId(2131832366);

            forgotButton = passwordView.findViewById(QMGesturePasswordView.ID_FORGET);
            forgotButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showConfirmDialog(SettingGesturePwdActivity.this, ResourceUtil.getString(2131832340), ResourceUtil.getString(2131832322), ResourceUtil.getString(2131830678), ResourceUtil.getString(2131823222), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button logs out. Any other button just dismisses
                            // the dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                logoutAndReset(SettingGesturePwdActivity.this);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            });
        }
        else if(7 == pageState)
        {
            // State 7 gets no forget-password handler.
            passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_3);
            passwordView.setTitleResId(2131832349);
        }
    }

    @Override
    public void onPasswordPassed() {
        pwdSubmitted = true;

        // Unlike onMatched, every state other than 4 and 8, not just 7, falls through to the
        // settings screen.
        if(8 == pageState)
        {
            closeActivity();
        }
        else if(pageState == 4)
        {
            // The lock state is cleared before the parent's success handling runs.
            SettingGestureConfigActivity.saveLockState(false);

            // 调用父类的校验成功函数
            super.onPasswordPassed();

        }
        else
        {
            openConfigAndFinish();
        }
    }

    @Override
    public void initView()
    {
        super.initView();

        // Back here only closes the page, with no logout or state change.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(8 == pageState)
        {
            ViewUtils.setVisibility(backButton, View.GONE);
        }
    }

    public boolean isLoginActivity() {
        return false;
    }

    public boolean isSwipeBackSupported() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // In state 8, back presses are swallowed so the page cannot be dismissed.
        if(8 != pageState)
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public void onDismiss() {
        // Falls back from fingerprint mode only while no password has passed.
        if (!passwordPassed && passwordView != null && !pwdSubmitted) {
            passwordView.setFingerprintMode(false);
        }

        // Detaches even after a successful match.
        this.fingerprintHelper.detach(this);
    }

    @Override
    public void onError() {
        if (!passwordPassed && passwordView != null && !pwdSubmitted) {
            passwordView.setFingerprintMode(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean consumed = false;
        // Trace: KEYCODE_BACK in state 4 runs onBackClick and returns true. Any key in state 8
        // returns false unhandled. Other keys in non-8 states go to the parent.
        if(keyCode == KeyEvent.KEYCODE_BACK
                && 8 != pageState)
        {
            this.onBackClick();
            consumed = true;
        }

        if(8 == pageState)
        {
            return false;
        }

        if(!consumed)
        {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard again 500 ms after resuming, after the window has settled.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                ResourceUtil.hideKeyboard(SettingGesturePwdActivity.this);
            }
        }, 500);

        // Only the states with a forget-password flow offer the fingerprint entry.
        if(this.pageState == 4 || this.pageState == 8)
        {
            setupFingerprintEntry();
        }

    }

    public boolean shouldDisallowFloatingView() {
        return true;
    }
}
