/*
 * Collects the password for a calendar mail account and submits it to create a calendar profile.
 * The launcher passes the serialized account settings as an intent extra. initData parses them,
 * and initView finishes at once if they are missing. Otherwise initView wires the password field,
 * the next button and a checkbox whose state is kept in mChoosed. Tapping next checks the network,
 * copies the password into the account settings, shows a progress dialog and calls CreateProfile.
 * The callback either returns RESULT_OK and closes the screen, or shows an error toast and leaves
 * the screen open for another try.
 */
package com.tencent.wework.enterprise.mail.calendaraccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.nio.charset.StandardCharsets;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol;
import com.tencent.wework.setting.api.ISetting;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TopBarStyler;

public class CalendarAccountPasswordActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private final String TAG = "CalendarAccountPassword";

    /**
     * Parsed account settings, changed in place before submission. It is null when the intent had
     * no account extra.
     */
    private WwCalendarProtocol.CalendarAccountInfo mAccountConfigInfo;
    private String mAccountName = "";
    private Dialog mProgressDialog;
    /**
     * Mirrors the checkbox, which initView checks by default, and is passed as the second argument
     * of CreateProfile.
     */
    private boolean mChoosed = true;

    public static final Launcher launcher = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Activity context, byte[] accountConfig) {
            Intent intent = new Intent(context, CalendarAccountPasswordActivity.class);
            intent.putExtra("account_config", accountConfig);
            // Request code 10001 is what the calling activity sees in onActivityResult, together
            // with RESULT_OK on success.
            context.startActivityForResult(intent, 10001);
        }
    }

    /**
     * Gives subclasses the same mutable instance, so their edits change what this screen holds.
     */
    protected final WwCalendarProtocol.CalendarAccountInfo getAccountInfo() {
        return mAccountConfigInfo;
    }

    /**
     * The dialog is created lazily and reused until dismissProgress clears it. Touches outside it
     * do not cancel it, so the user cannot leave it while a request is running.
     */
    protected final void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtil.createProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        try {
            mProgressDialog.show();
        } catch (Exception ex) {
            Logger.t(TAG, "checkAndShowProgress err", ex);
        }
    }

    public final void dismissProgress() {
        if (null != mProgressDialog) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception ex) {
            } finally {
                // Clearing the field in finally means the next showProgress builds a fresh dialog,
                // even if dismiss threw.
                mProgressDialog = null;
            }
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        mAccountConfigInfo = null;
        // A missing extra leaves the settings null, which makes initView close the screen.
        if (getIntent() != null && getIntent().hasExtra("account_config")) {
            byte[] accountByteString = getIntent().getByteArrayExtra("account_config");
            try {
                mAccountConfigInfo = WwCalendarProtocol.CalendarAccountInfo.parseFrom(accountByteString);
            } catch (Exception ex) {
                // A parse failure is thrown on unchanged, so the activity fails instead of running
                // with bad settings.
                throw rethrow(ex);
            }
        }

        // Falls back to an empty string when there are no settings or no email.
        mAccountName = mAccountConfigInfo != null && mAccountConfigInfo.email != null ? StringUtil.bytesToString(mAccountConfigInfo.email) : "";
    }

    @Override
    public void initView() {
        // Returns before any view lookup, so the rest of this method can assume the settings
        // exist.
        if (mAccountConfigInfo == null) {
            finish();
            return;
        }

        initTopBarView();

        ClearableEditText editText = findViewById(R.id.bhf);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ConfigurableTextView nextButton = findViewById(R.id.bhg);
                nextButton.setEnabled(editText.getText() != null && editText.getText().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ConfigurableTextView nextButton = findViewById(R.id.bhg);
        // Sets the initial state, because the watcher only fires on later edits.
        nextButton.setEnabled(editText.getText() != null && editText.getText().length() > 0);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });

        ResourceUtil.showSoftInput(editText);

        if (mAccountConfigInfo != null) {
            // The username sent with the profile is the account's email.
            mAccountConfigInfo.username = mAccountConfigInfo.email;
        }

        //默认选择存到电脑上面
        final CheckBox checkBox = findViewById(R.id.account_pc_selected);
        checkBox.setChecked(true);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checkbox changes mChoosed, so its value when the user taps next is what
                // gets submitted.
                mChoosed = isChecked;
            }
        });

    }

    private void initTopBarView() {
        TopBarView topBarView = findViewById(R.id.bxx);
        topBarView.setDefaultStyle(R.string.f8o);
        topBarView.setOnButtonClickedListener(this);

        TopBarStyler.setupTopBar(findViewById(R.id.bxx), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs.
        setContentView(R.layout.i_);

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // Other top bar button types are ignored.
        if (buttonType == 1) {
            finish();
        }
    }

    private void submitPassword() {
        // Offline, a toast is shown and nothing is sent. The password field stays as typed.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.fas, 1);
            return;
        }

        if (mAccountConfigInfo == null) {
            return;
        }

        ClearableEditText editText = findViewById(R.id.bhf);
        String pwd = editText.getText().toString();

        confirmPassword(pwd);
    }

    public void confirmPassword(String password) {
        if (mAccountConfigInfo != null) {
            // The password is stored as UTF-8 bytes. Subclasses that override this method may
            // store it elsewhere.
            mAccountConfigInfo.password = StringUtil.utf8Bytes(password);
        }

        showProgress();
        createProfile();
    }

    private void createProfile() {
        // For mailType 2 only, the host may be replaced and an ActiveSync block is added. Other
        // types are sent as parsed.
        if (mAccountConfigInfo != null && mAccountConfigInfo.mailType == 2) {
            if (ISetting.get().isSupportBizMail()) {
                {
                    if (mAccountConfigInfo != null) {
                        // Replaces the parsed host with a fixed address, but only when the setting
                        // reports business mail support.
                        mAccountConfigInfo.host = "203.0.113.10".getBytes(StandardCharsets.UTF_8);
                    }
                }
            }

            if (mAccountConfigInfo != null) {
                // Always replaces any parsed ActiveSync block with a new one, whose auth type is
                // then set to 6.
                mAccountConfigInfo.activesyncInfo = new WwCalendarProtocol.ActiveSyncAccountInfo();
            }

            if (mAccountConfigInfo != null && mAccountConfigInfo.activesyncInfo != null) {
                mAccountConfigInfo.activesyncInfo.authtype = 6;
            }
        }

        Logger.d(TAG, "##########createByConfigInfo: email:", StringUtil.bytesToString(mAccountConfigInfo.email),
                "username", StringUtil.bytesToString(mAccountConfigInfo.username),
                "host", StringUtil.bytesToString(mAccountConfigInfo.host),
                "port", mAccountConfigInfo.port,
                "accountType", mAccountConfigInfo.accountType,
                "mailType", mAccountConfigInfo.mailType,
                "sslSupport",mAccountConfigInfo.sslSupport,
                "mChoosed:", mChoosed);

        CalendarProtocolService.getService().CreateProfile(mAccountConfigInfo, mChoosed, new CalendarProtocolService.ProfileCallback() {
            @Override
            public void onGetProfile(WwCalendarProtocol.CalendarAccountInfo accountConfigInfo, int error) {
                // The dialog is dismissed on every outcome before the result is handled.
                dismissProgress();
                // Success needs both a zero error and returned settings. A zero error with null
                // settings falls through to the generic toast.
                if (error == 0 && accountConfigInfo != null) {
                    setResult(Activity.RESULT_OK);
                    finish();

                    Logger.d(TAG, "##########CreateProfile: email:", StringUtil.bytesToString(accountConfigInfo.email),
                            "username", StringUtil.bytesToString(accountConfigInfo.username),
                            "host", StringUtil.bytesToString(accountConfigInfo.host),
                            "port", accountConfigInfo.port,
                            "accountType", accountConfigInfo.accountType,
                            "mailType", accountConfigInfo.mailType);
                } else if (error == 158) {
                    ToastUtil.showToast(R.string.fek, 1);
                } else if (error == 70) {
                    ToastUtil.showToast(R.string.cpj, 1);
                } else {
                    // Any other error shows the same message as the offline case in
                    // submitPassword.
                    ToastUtil.showToast(R.string.fas, 1);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Hides the keyboard from the password field before closing, on both the success and back
        // paths.
        ResourceUtil.hideSoftInput((ClearableEditText) findViewById(R.id.bhf));

        super.finish();
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast is unchecked, so a checked exception escapes without being
        // wrapped. The RuntimeException return type lets callers write "throw rethrow(ex)", so the
        // compiler sees that path as ending.
        throw (T) thrown;
    }
}
