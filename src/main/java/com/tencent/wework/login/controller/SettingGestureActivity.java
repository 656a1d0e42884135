/*
 * Runs the gesture-lock pattern screen for the flow named by the "arg_page_state" extra: set a new
 * pattern (0 or 3, then 1 to confirm) or check the stored pattern (5). Each finished pattern from
 * the gesture view goes to onGestureComplete, which switches on pageState and changes it, so first
 * entry and confirmation happen on the same screen. Wrong entries mark the pattern as failed and
 * block input for QMGesture.resetDelayMillis. A check counts misses in retryCount and logs the
 * user out on the fifth. The shared fingerprint controller reports back through this class and is
 * stopped on pause and destroy.
 */
package com.tencent.wework.login.controller;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.EnterpriseImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.login.views.fingerprint.QMGesture;
import com.tencent.wework.login.views.fingerprint.QMGesturePasswordView;

import unnamed.FingerprintController;
import unnamed.FingerprintController.FingerprintListener;
import unnamed.FingerprintHelper;
import unnamed.GestureConfigHelper;
import unnamed.LogoutHelper;
import unnamed.ProfileHelper;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class SettingGestureActivity
        extends SuperWxAuthActivity implements FingerprintListener {

    ImageView backButton;
    QMGesturePasswordView passwordView;
    private QMGesture gestureView;

    EnterpriseImageView corpLogoView;

    TextView tipTextView;
    TopBarView topBarView;

    /**
     * First pattern of the setup flow; confirmPassword compares against it and clears it to empty
     * on a mismatch.
     */
    private String firstPassword = "";
    protected FingerprintController fingerprintHelper;
    private boolean hideTopBar = false;
    /**
     * Selects the flow: 0 and 3 take a first pattern, 1 confirms it, 5 checks the stored one;
     * setupTopBar also treats 7 as a checking page.
     */
    protected int pageState = 0;
    /**
     * Set only in onPasswordPassed; onDismiss reads it so a passed screen keeps its fingerprint
     * indicator on.
     */
    protected boolean passwordPassed = false;
    /**
     * Wrong attempts in this instance only; it starts at 0 on every launch and is kept apart from
     * the count stored through GestureConfigHelper.
     */
    private int retryCount = 0;

    /**
     * Builds the launch intent; initData reads "arg_page_state" from it, and since
     * "arg_hide_top_bar" is not put here it reads as false.
     */
    public static Intent createIntent(int pageState) {
        Intent intent = new Intent(ResourceUtil.appContext, SettingGestureActivity.class);
        intent.putExtra("arg_page_state", pageState);
        return intent;
    }

    public interface PasswordResultListener {
        void onPasswordResult();
    }

    /**
     * Clears the verifying flag before opening the setup flow in state 0 with a left slide
     * transition.
     */
    public static void start(Activity activity) {
        GestureConfigHelper.setVerifying(false);
        activity.startActivity(SettingGestureActivity.createIntent(0));
        activity.overridePendingTransition(R.anim.auth_slide_in_left, R.anim.auth_slide_out_left);
    }

    /**
     * Both branches hide the top bar; only the second shows the tip text, "verify" for states 5
     * and 7 and "set" otherwise, plus a back button that just finishes.
     */
    private void setupTopBar() {
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.white), true);
        if (hideTopBar) {
            topBarView.setVisibility(View.GONE);
        } else {
            topBarView.setVisibility(View.GONE);
            tipTextView.setVisibility(View.VISIBLE);
            if (pageState == 5 || pageState == 7) {
                tipTextView.setText(R.string.auth_verify_gesture);
            } else {
                tipTextView.setText(R.string.auth_set_gesture);
            }
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initFingerprint() {
        fingerprintHelper = FingerprintHelper.getInstance();
        fingerprintHelper.setListener(this);
    }

    /**
     * The gesture view is looked up inside passwordView, so bindView must have run first; only
     * onPasswordDone is acted on, passing the pattern and its too-short flag to onGestureComplete.
     */
    private void setupGestureListener() {
        gestureView = passwordView.findViewById(QMGesturePasswordView.ID_GESTURE);
        gestureView.setPasswordMinLength(4);
        gestureView.setOnRollingListener(new QMGesture.RollingListener() {

            @Override
            public void onBegin() {
            }

            @Override
            public void onPointSelected(int pointEncoding, String message) {
            }

            @Override
            public void onPasswordDone(String password, boolean isTooShort) {
                onGestureComplete(password, isTooShort);
            }

            @Override
            public void onReset() {
            }
        });
    }


    /**
     * Reached from the fingerprint controller on a successful scan: records the pass, returns the
     * passed result and closes.
     */
    public void onPasswordPassed() {
        passwordPassed = true;
        setResultPassed(true);
        finish();
    }

    /**
     * Every exit, including the back key and success, resets the stored retry count to 0.
     */
    @Override
    public void finish() {
        GestureConfigHelper.setRetryCount(0);
        super.finish();
    }

    /**
     * Input is disabled at once and enabled again after QMGesture.resetDelayMillis, so no new
     * pattern is taken during the delay; each caller marks the pattern failed with setPswFail just
     * before.
     */
    private void resetGestureAfterDelay() {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                gestureView.setEnabled(false);
            }
        });
        // 延时后恢复
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                gestureView.setEnabled(true);
            }
        }, QMGesture.resetDelayMillis);
    }

    /**
     * showMessage returns early on empty input, so clearing calls highlightDots directly.
     */
    private void clearMessage() {
        passwordView.highlightDots("");
    }

    private void showWrongPasswordAndClear() {
        passwordView.setTitleFromRes(R.string.auth_gesture_verify_wrong);
        clearMessage();
    }

    private void showErrorAndClear() {
        passwordView.setTitleFromRes(R.string.auth_gesture_set_error_hint);
        clearMessage();
    }

    /**
     * Clears the lock state (written only when a profile exists, see saveLockState), zeroes the
     * stored retry count and sets verifying before logging out; the checking flow calls it after
     * its fifth miss.
     */
    public static void logoutAndReset(Context context) {
        SettingGestureConfigActivity.saveLockState(false);
        GestureConfigHelper.setRetryCount(0);
        GestureConfigHelper.setVerifying(true);
        LogoutHelper.doLogout(context, 0);
    }

    /**
     * Second entry of setup: on a match the pattern is saved, the passed result set and the screen
     * closed; on a mismatch the flow returns to state 0 and shows the set-error hint.
     */
    private void confirmPassword(String password) {
        if (firstPassword.equals(password)) {
            gestureView.setFinishReset(false);
            savePassword(firstPassword);
            ToastUtil.showToast(
                    ResourceUtil.getString(R.string.auth_gesture_set_success),
                    1);
            setResultPassed(true);
            GestureConfigHelper.setNeedUnlock(false);
            finish(); // Auto-finish on successful setup
        } else {
            // 两次手势不一致，重置
            firstPassword = "";
            // Without this the next pattern would still go to confirmPassword and be compared with
            // the cleared firstPassword, so a non-empty pattern could never match.
            pageState = 0;
            gestureView.setPswFail(true, password);
            gestureView.postInvalidate();
            resetGestureAfterDelay();
            showErrorAndClear();
        }
    }

    private String getPwd() {
        return GestureConfigHelper.getPassword();
    }

    /**
     * Null or empty input leaves the dots as they are.
     */
    private void showMessage(String msg) {
        if (msg == null || msg.length() <= 0) {
            return;
        }
        passwordView.highlightDots(msg);
    }

    private void showSetupHint(String password) {
        passwordView.setTitleResId(R.string.auth_gesture_second_to_setup);
        showMessage(password);
    }

    /**
     * Turns the lock on, writes the pattern to the profile only when one exists, and zeroes both
     * the fail and retry counters so the new pattern starts with a full allowance.
     */
    private void savePassword(String password) {
        passwordView.setTitleResId(R.string.auth_gesture_set_success);
        showMessage(password);
        GestureConfigHelper.setGestureEnabled(true);

        if (ProfileHelper.isProfileExist()) {
            GestureConfigHelper.savePasswordToProfile(password);
        }
        GestureConfigHelper.setFailCount(0);
        GestureConfigHelper.setRetryCount(0);
    }

    // 最多允许 5 次尝试
    protected boolean isAttemptsExhausted(int newRetryCount) {
        // Counts the attempt being judged: with newRetryCount 4 (four earlier misses), 4 + 1 >= 5
        // holds, so the fifth wrong pattern ends checking.
        return newRetryCount + 1 >= 5;
    }

    protected void updateRetryCount(int newRetryCount) {
        // Stores the new count through GestureConfigHelper before showing the wrong-count title.
        GestureConfigHelper.setRetryCount(newRetryCount);
        passwordView.setTitle(String.format(getResources().getString(R.string.auth_gesture_verify_wrong_count)));
    }

    /**
     * Shows the exit toast and closes; the caller logs out afterwards.
     */
    protected void showFailAndExit() {
        ToastUtil.showToast(
                ResourceUtil.getString(R.string.auth_gesture_verify_fail_and_exit),
                1);
        finish();
    }

    // ==================== Password Verification ====================

    /**
     * 手势密码验证回调接口
     */
    public interface VerifyCallback {
        void onMatched();

        void onRetry(int newRetryCount);

        void onExhausted();  // 尝试次数用尽
    }

    /**
     * A null stored pattern never matches. Exhaustion is tested before the miss is drawn, so the
     * final miss goes straight to onExhausted; retryCount is not changed here, and onRetry
     * receives retryCount + 1.
     */
    protected void verifyPassword(String password, int retryCount, VerifyCallback callback) {
        String pwd = getPwd();
        if (pwd != null && pwd.equals(password)) {
            callback.onMatched();
        } else if (isAttemptsExhausted(retryCount)) {
            callback.onExhausted();
        } else {
            gestureView.setPswFail(true, password);
            gestureView.postInvalidate();
            resetGestureAfterDelay();
            int newCount = retryCount + 1;
            callback.onRetry(newCount);
        }
    }

    /**
     * Every finished pattern enters here; the switch on pageState makes it a first entry, a
     * confirmation or a check, and states with no case, such as 7, ignore it.
     */
    protected void onGestureComplete(String password, boolean isTooShort) {
        switch (pageState) {
            case 0:
            case 3:
                //首次输入密码，验证手势长度合法性
                if (isTooShort) {
                    gestureView.setPswFail(true, password);
                    gestureView.postInvalidate();
                    resetGestureAfterDelay();
                    showWrongPasswordAndClear();
                } else {
                    // Storing the pattern and moving to state 1 sends the next pattern to
                    // confirmPassword.
                    firstPassword = password;
                    pageState = 1;
                    showSetupHint(password);
                }
                break;
            case 1:
                //二次确认密码
                confirmPassword(password);
                break;
            case 5:
                //验证密码输入合法性
                if (isTooShort) {
                    showWrongPassword(password);
                } else {
                    verifyPassword(password, retryCount,
                            new VerifyCallback() {
                                @Override
                                public void onMatched() {
                                    // A correct pattern opens a new instance in state 3 to take a
                                    // new pattern, and this one finishes, so back does not return
                                    // to checking.
                                    Intent intent = SettingGestureActivity.createIntent(3);
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onRetry(int newRetryCount) {
                                    // Keeps the local counter in step, since verifyPassword only
                                    // gets it as an argument.
                                    retryCount = newRetryCount;
                                    updateRetryCount(newRetryCount);
                                }

                                @Override
                                public void onExhausted() {
                                    // The toast and finish come first; logout then clears the lock
                                    // state and the stored retry count.
                                    showFailAndExit();
                                    logoutAndReset(SettingGestureActivity.this);
                                }
                            });
                }
                break;
        }
    }

    protected void showWrongPassword(String password) {
        gestureView.setPswFail(true, password);
        gestureView.postInvalidate();
        resetGestureAfterDelay();
        passwordView.setTitleFromRes(R.string.auth_gesture_verify_wrong);
    }

    @Override
    public void bindView() {
        corpLogoView = this.findViewById(R.id.cigv_corp_logo);
        topBarView = this.findViewById(R.id.tv_top_bar);
        tipTextView = this.findViewById(R.id.tv_tip_text);
        backButton = this.findViewById(R.id.btn_back);
        passwordView = this.findViewById(R.id.dlg_gesture_password);
    }

    /**
     * Grid layout for first entries, and the checking layout with its title for state 5; state 1
     * keeps whatever layout is already shown, since it is reached on the same screen.
     */
    protected void setupPageType() {
        switch (pageState) {
            case 0:
            case 3:
                passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_GRID);
                break;
            case 1:
                break;
            case 5:
                passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_3);
                passwordView.setTitleResId(R.string.gesture_verify_title);
                break;
        }
    }

    /**
     * Shows the current corporation logo with a default image; the scale step is applied only when
     * the logo URL is non-empty.
     */
    protected void loadCorpLogo() {
        String corpLogo = MK.service(IEnterpriseMgr.class).getCurrentCorpLogoUrl();
        MK.service(IEnterpriseMgr.class).getCurrentCorpShortName();
        corpLogoView.setVisibility(View.VISIBLE);
        corpLogoView.setImage(corpLogo, R.drawable.cordlg_corp_default, true);

        if (!TextUtils.isEmpty(corpLogo)) {
            float desity = ResourceUtil.getScreenWidth() / 3f;
            corpLogoView.setScaleX(desity);
            corpLogoView.setScaleY(desity);
        }
    }

    /**
     * When fingerprint is available, scanning starts at once in mode 3 and the switch icon
     * restarts it on tap; otherwise, if the device is supported and enrolled but the controller is
     * not initialized, the user is asked to set it up.
     */
    protected void setupFingerprintEntry() {
        if (fingerprintHelper.isAvailable()) {
            View iconSwitch = passwordView.findViewById(QMGesturePasswordView.ID_SWITCH);
            if (iconSwitch != null) {
                iconSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fingerprintHelper.setFingerprintMode(3);
                        fingerprintHelper.startFingerprint(SettingGestureActivity.this);
                        passwordView.setFingerprintActive(true);
                    }
                });
            }
            fingerprintHelper.setFingerprintMode(3);
            fingerprintHelper.startFingerprint(SettingGestureActivity.this);
            passwordView.setFingerprintActive(true);
        } else if (fingerprintHelper.isSupported() && fingerprintHelper.isEnrolled() && !fingerprintHelper.isInitialized()) {
            fingerprintHelper.promptFingerprintSetup(this);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        final Bundle arguments = this.getIntent().getExtras();
        this.pageState = arguments.getInt("arg_page_state");
        this.hideTopBar = arguments.getBoolean("arg_hide_top_bar");
        Log.d("SettingGestureActivity", "page_type: " + this.pageState + ", hideTopbar: " + hideTopBar);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        this.setContentView(R.layout.auth_gesture_pw_input_layout);
        View view = null;
        return view;
    }

    @Override
    public void initView() {
        initFingerprint();
        setupPageType();
        setupGestureListener();
        setupTopBar();
    }

    /**
     * Returns RESULT_OK with "pwd_passed" to the launching activity.
     */
    protected void setResultPassed(boolean passed) {
        Intent result = new Intent();
        result.putExtra("pwd_passed", true);
        setResult(RESULT_OK, result);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        fingerprintHelper.stopFingerprint(this);
    }

    @Override
    public void onDismiss() {
        if (!this.passwordPassed && passwordView != null) {
            passwordView.setFingerprintActive(false);
        }
        fingerprintHelper.stopFingerprint(this);
    }

    @Override
    public void onError() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        onDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("SettingGestureActivity", "FingerprintAdapter render");
    }
}
