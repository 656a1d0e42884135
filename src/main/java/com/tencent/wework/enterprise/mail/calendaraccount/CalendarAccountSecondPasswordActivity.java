/*
 * Reuses the password screen to collect a second password for an account. Depending on the
 * operation extra, it either creates a new profile or modifies an existing one. It inherits
 * parsing, view setup and the next-button flow from the base activity. It overrides
 * confirmPassword so the entered text goes into the account's qqmailInfo.secondPassword instead of
 * the main password field. Success and error handling match the base class: RESULT_OK and close on
 * success, a toast otherwise.
 */
package com.tencent.wework.enterprise.mail.calendaraccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public final class CalendarAccountSecondPasswordActivity extends CalendarAccountPasswordActivity {
    /**
     * The value 2 selects the modify path in confirmPassword. Any other value, including the
     * default 1, creates a profile.
     */
    private int operationType = 1;
    private final String TAG = "CalendarAccountSecondPassword";

    /**
     * Has a distinct name because the inherited static launcher still starts the base activity,
     * not this one.
     */
    public static final Launcher launcher2 = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Activity context, byte[] accountConfig, int operation) {
            Intent intent = new Intent(context, CalendarAccountSecondPasswordActivity.class);
            intent.putExtra("operation_type", operation);
            intent.putExtra("account_config", accountConfig);
            context.startActivityForResult(intent, 10001);
        }
    }


    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Runs after the base parse, so the account settings are already in place. A missing extra
        // keeps operation 1.
        operationType = (getIntent() != null && getIntent().hasExtra("operation_type")) ? getIntent().getIntExtra("operation_type", 1) : 1;
    }

    @Override
    public void initView() {
        super.initView();

        ConfigurableTextView switchTv = findViewById(R.id.dw6);
        switchTv.setText(ResourceUtil.getString(R.string.has));

        // Hides this view, so the base checkbox state cannot be changed here.
        findViewById(R.id.x9).setVisibility(View.GONE);
    }

    @Override
    public void confirmPassword(String password) {
        // Replaces the base flow entirely. The password never goes into the main password field,
        // and createProfile is not run, so the mailType 2 host and ActiveSync changes do not apply
        // here.
        showProgress();
        Logger.d(TAG, "##########createByConfigInfo: email:", StringUtil.bytesToString(getAccountInfo().email),
                "username", StringUtil.bytesToString(getAccountInfo().username),
                "host", StringUtil.bytesToString(getAccountInfo().host),
                "port", getAccountInfo().port,
                "accountType", getAccountInfo().accountType,
                "mailType", getAccountInfo().mailType,
                "sslSupport",getAccountInfo().sslSupport);

        if (operationType != 2) {
            if (getAccountInfo().qqmailInfo == null) {
                // Creates the nested block only when it is missing, so other fields already in it
                // are kept.
                getAccountInfo().qqmailInfo = new WwCalendarProtocol.QQMailAccountInfo();
            }
            getAccountInfo().qqmailInfo.secondPassword = StringUtil.utf8Bytes(password);
            // Passes false as the second argument, whatever mChoosed holds.
            CalendarProtocolService.getService().CreateProfile(getAccountInfo(), false, new CalendarProtocolService.ProfileCallback() {
                @Override
                public void onGetProfile(WwCalendarProtocol.CalendarAccountInfo accountConfigInfo, int error) {
                    dismissProgress();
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
                        ToastUtil.showToast(R.string.fas, 1);
                    }
                }
            });
        } else {
            WwCalendarProtocol.CalendarAccountInfo info;
            try {
                // Serializing and parsing again gives an independent deep copy. The current
                // settings can then go to ModifyProfile as the old value, unchanged, with the copy
                // carrying the new second password.
                info = WwCalendarProtocol.CalendarAccountInfo.parseFrom(WwCalendarProtocol.CalendarAccountInfo.toByteArray(getAccountInfo()).clone());
            } catch (Exception ex) {
                throw rethrow(ex);
            }
            if (info.qqmailInfo == null) {
                info.qqmailInfo = new WwCalendarProtocol.QQMailAccountInfo();
            }
            info.qqmailInfo.secondPassword = StringUtil.utf8Bytes(password);
            // This callback returns only an error code, so success is just a zero error.
            CalendarProtocolService.getService().ModifyProfile(getAccountInfo(), info, new ISuccessCallback() {
                @Override
                public void onResult(int error) {
                    dismissProgress();
                    if (error == 0) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (error == 158) {
                        ToastUtil.showToast(R.string.fek, 1);
                    } else if (error == 70) {
                        ToastUtil.showToast(R.string.cpj, 1);
                    } else {
                        ToastUtil.showToast(R.string.fas, 1);
                    }
                }
            });
        }

    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // A private copy of the base helper, because the base version is private and not visible
        // here.
        throw (T) thrown;
    }
}
