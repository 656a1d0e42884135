/*
 * Drives the step that checks a verification code for a new phone number and then submits the
 * number change. onCreate reads the type, source page, country code and number from the intent
 * built by newIntent, sets up the top bar and starts a 60-second countdown that hides the resend
 * link. A Timer posts a tick to mHandler once a second, and the handler updates the countdown text
 * on the main thread and brings the resend link back at zero. Submitting calls ModifyMobileNumber
 * with this activity as its callback. Resending calls GetVerifyCode through SendCodeCallback,
 * which restarts the countdown when it succeeds.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetVerifyCodeCallback;
import com.tencent.wework.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.Logger;
import unnamed.ToastUtil;
import com.tencent.wework.common.web.JsWebLauncher;

public class PhoneNumberModifyVerifyCodeActivity extends SuperActivity implements TextWatcher, View.OnClickListener, TopBarView.OnTopBarButtonClickListener, IModifyMobileNumberCallback
{
    /**
     * Main-thread handler for the timer's ticks (message what 1); it is assigned in the
     * constructor.
     */
    private Handler mHandler = null;
    /**
     * Seconds left to show. startCountdown resets it to 60, and each tick decrements it after
     * displaying it.
     */
    private int mCountdownSec = 60;
    // 验证码回调
    private SendCodeCallback verifyCodeCallback = null;
    /**
     * startCountdown replaces this with a new Timer each time it runs, and stopCountdown cancels
     * the current one.
     */
    private Timer mTimer = null;
    /**
     * Country calling code and number taken from the launching intent. They appear in the label
     * and are sent as bytes in both the resend request and the modify request.
     */
    private String internationalCode;
    private String phoneNumber;

    private ViewHolder views = new ViewHolder();
    private LaunchState state = new LaunchState();

    /**
     * Launch options that onCreate fills from the intent extras.
     */
    static final class LaunchState
    {
        /** 手机号修改类型，默认为 1 */
        int type = 1;

        /** 打开页面的场景 */
        int fromPage = 0;

        private LaunchState()
        {
        }
    }

    /**
     * Views looked up once in initUI; every field is null until initUI runs.
     */
    static final class ViewHolder
    {
        /**
         * 顶栏
         */
        TopBarView topBarView;

        /**
         * 手机号码
         */
        TextView phoneLabel;

        /**
         * 验证码
         */
        EditText codeInput;

        /**
         * 重发按钮
         */
        TextView resendView;

        /**
         * 计时器倒数时间
         */
        TextView countdownView;

        private ViewHolder()
        {
        }
    }

    /**
     * Runs before onCreate, so the handler and the resend callback exist before any timer or
     * request can use them. The no-argument Handler binds to the looper of the thread that creates
     * the activity, so the ticks are handled there.
     */
    public PhoneNumberModifyVerifyCodeActivity()
    {
        mTimer = null;
        verifyCodeCallback = new SendCodeCallback();
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                final int msgId = msg.what;

                // Only message 1, the countdown tick, is handled; any other message is ignored.
                if (msgId == 1)
                {
                    // Trace: the timer fires at once, so the ticks show 60, 59 and so on. The 61st
                    // tick, about 60 s after the start, finds 0, stops the timer and swaps the
                    // countdown for the resend link. It still writes 0 before decrementing.
                    if (mCountdownSec == 0)
                    {
                        stopCountdown();
                    }

                    views.countdownView.setText(getString(R.string.kross_verify_retry_btn_text, mCountdownSec));
                    mCountdownSec--;
                }
            }
        };
    }

    /**
     * The extra keys here must match the ones onCreate reads; there, a missing type falls back to
     * 1 and a missing source page to 0.
     */
    public static Intent newIntent(Context context, int type, String internationalCode, String phoneNumber, int fromPage)
    {
        Intent intent = new Intent();

        intent.setClass(context, PhoneNumberModifyVerifyCodeActivity.class);
        intent.putExtra("INTENT_KEY_TYPE", type);
        intent.putExtra("INTENT_KEY_INTERNATIONAL_CODE", internationalCode);
        intent.putExtra("INTENT_KEY_PHONE_NUMBER", phoneNumber);
        intent.putExtra("extra_key_from_page", fromPage);
        return intent;
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /**
     * Enables action 32, the submit button set up in initUI, while the field holds any text.
     * Whitespace-only input enables it, but the submit path trims the input and shows a hint
     * instead of sending.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (s.toString().equals(""))
        {
            views.topBarView.setButtonEnabled(32, false);
        }
        else
        {
            views.topBarView.setButtonEnabled(32, true);
        }
    }

    /**
     * initUI must run before startCountdown, because startCountdown changes the visibility of the
     * resend and countdown views that initUI looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.kross_activity_phone_modify_verify);

        state.type = getIntent().getIntExtra("INTENT_KEY_TYPE", 1);
        state.fromPage = getIntent().getIntExtra("extra_key_from_page", 0);
        internationalCode = getIntent().getStringExtra("INTENT_KEY_INTERNATIONAL_CODE");
        phoneNumber = getIntent().getStringExtra("INTENT_KEY_PHONE_NUMBER");

        initUI();

        ResourceUtil.showSoftInput(views.codeInput);

        startCountdown();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels the timer so no further ticks are posted once the activity is destroyed.
        stopCountdown();
    }

    /**
     * Receives the ModifyMobileNumber result. Codes 0 and 10 count as success: the change event is
     * dispatched, a toast is shown, onPhoneModified lets subclasses react, result 1 is set, the
     * keyboard is hidden and the page closes. Code 103 with non-null country data hands off to the
     * account module's mobile-verify screen and closes with RESULT_OK. Any other code, including
     * 103 without data, keeps the page open with an error toast.
     */
    @Override
    public void onResult(int errorCode, byte[] countryInfo)
    {
        Logger.d("PhoneNumberModifyVerifyCodeActivity:kross", "validate onResult errorCode:" + errorCode);

        // Closes the progress dialog opened at submit, before the result code is checked in any
        // branch.
        dismissProgress();

        if (errorCode == 0 || errorCode == 10)
        {
            // 手机号修改成功
            ResourceUtil.getEventCenter().dispatch("mobile_phone_number_modify_success", 0, 0, 0, null);
            Toast.makeText(this, getString(R.string.kross_modify_phone_number_success), Toast.LENGTH_SHORT).show();

            onPhoneModified();

            setResult(1);

            ResourceUtil.hideSoftInput(this);

            finish();
        }
        else if (errorCode == 103 && countryInfo != null)
        {
            startActivity(MK.service(IAccount.class).obtainIntent_LoginMobileVerifyActivity(1, 0, internationalCode, phoneNumber, "", countryInfo, 0));
            setResult(Activity.RESULT_OK);
            finish();
        }
        else
        {
            Logger.d("PhoneNumberModifyVerifyCodeActivity:kross", "validate code error");
            Toast.makeText(this, getString(R.string.kross_error_verify_code), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a list dialog; the item ids 0 (resend) and 1 (help) must match the cases in the switch
     * below.
     */
    private void showOptionsDialog()
    {
        List<ListItem> items = new ArrayList<ListItem>();
        items.add(new ListItem(ResourceUtil.getString(R.string.re_send_verify_code), 0));
        items.add(new ListItem(ResourceUtil.getString(R.string.verify_code_has_no_receive_help), 1));

        DialogUtil.showListDialog(this, null, items, new ListItemClickListener()
        {
            @Override
            public void onListItemClick(ListItem item)
            {
                if (item == null) return;

                switch (item.id)
                {
                case 0: // 重发验证码
                    requestVerifyCode();
                    break;
                case 1: // 查看帮助
                    openVerifyHelpPage2();
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * Opens the verification-code help article in the in-app web page, using the help title
     * string.
     */
    private void openVerifyHelpPage2()
    {
        Logger.d("PhoneNumberModifyVerifyCodeActivity:kross", "openVerifyHelpPage()");

        String title = getString(R.string.title_verifycode_help);
        String url = "https://help.example/help?person_id=0&doc_id=13129";
        JsWebLauncher.open(title, url);
    }

    /**
     * Action 1 is the back button set in initUI and cancels. Action 32 first checks the network
     * and a non-blank trimmed code, then sends the trimmed code together with the stored number to
     * ModifyMobileNumber, with this activity as the callback.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int action)
    {
        switch (action)
        {
            case 1:
            {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
            break;
            case 32:
            {
                if (!NetworkUtil.isNetworkConnected())
                {
                    ToastUtil.showRes(R.string.common_network_error_message, Toast.LENGTH_SHORT);
                    return;
                }

                if (views.codeInput.getText().toString().trim().equals(""))
                {
                    Toast.makeText(this, R.string.retry_verifycode_hint, Toast.LENGTH_SHORT).show();
                    return;
                }

                Common.PhoneItem phoneItem = new Common.PhoneItem();

                phoneItem.phoneNumber = phoneNumber.getBytes();
                phoneItem.internationalCode = internationalCode.getBytes();

                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ModifyMobileNumber(false, phoneItem,
                                                                                                                                                views.codeInput
                                                                                                                                                    .getText()
                                                                                                                                                    .toString()
                                                                                                                                                    .trim(),
                                                                                                                                                this);

                // The progress dialog stays up until onResult dismisses it.
                showProgress(getString(R.string.progressbar_modify_phone_number));
            }
            break;
            default:
                break;
        }
    }

    /**
     * Only the resend link is registered with this listener, in initUI.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.tv_resend_verify_code)
        {
            showOptionsDialog();
        }
    }

    /* 倒计时开始 */
    private void startCountdown()
    {
        // The first run has zero delay, so 60 is displayed immediately, followed by one tick every
        // 1000 ms. The resend link is the only way to reach a restart, and it is visible only
        // after stopCountdown, so the timer replaced here has already been cancelled.
        mCountdownSec = 60;
        mTimer = new Timer();
        mTimer.schedule(new CountdownTask(), 0L, 1000L);
        views.resendView.setVisibility(View.GONE);
        views.countdownView.setVisibility(View.VISIBLE);
    }

    /* 倒计时停止 */
    private void stopCountdown()
    {
        // cancel stops any further runs and purge drops cancelled tasks from the timer's queue;
        // the resend link is then shown again in place of the countdown.
        mTimer.cancel();
        mTimer.purge();
        views.resendView.setVisibility(View.VISIBLE);
        views.countdownView.setVisibility(View.GONE);
    }

    /* 请求验证码 */
    private void requestVerifyCode()
    {
        // Asks for a new code for the same number. SendCodeCallback closes this progress dialog
        // and restarts the countdown on success.
        Common.PhoneItem phoneItem = new Common.PhoneItem();

        phoneItem.phoneNumber = phoneNumber.getBytes();
        phoneItem.internationalCode = internationalCode.getBytes();

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetVerifyCode(phoneItem, verifyCodeCallback);

        showProgress(getString(R.string.progressbar_common_loading));
    }

    /**
     * Sets up the top bar: back (1), a second button whose label depends on type (1 gives "next",
     * 2 gives "finish", any other type sets nothing), and submit (32), which starts disabled until
     * text is typed.
     */
    private void initUI()
    {
        views.topBarView = (TopBarView) findViewById(R.id.inputphone_topbar);
        views.topBarView.setOnButtonClickedListener(this);
        views.topBarView.setButton(1, R.drawable.topbar_back_selector, 0);

        if (state.type == 1)
        {
            views.topBarView.setButton(2, 0, getString(R.string.wechat_host_login_btn_next));
        }
        else if (state.type == 2)
        {
            views.topBarView.setButton(2, 0, getString(R.string.title_common_finish));
        }

        views.topBarView.setButton(32, 0, getString(R.string.finish_exit_title));
        views.topBarView.setButtonEnabled(32, false);

        views.phoneLabel = (TextView) findViewById(R.id.tv_phone_number);
        // The label text is a plus sign, the country code, a space and the number, formatted into
        // a string resource.
        views.phoneLabel.setText(getString(R.string.kross_verify_phone_label, "+" + internationalCode + " " + phoneNumber));

        views.resendView = (TextView) findViewById(R.id.tv_resend_verify_code);
        views.resendView.setOnClickListener(this);

        views.codeInput = (EditText) findViewById(R.id.ed_verify_code);
        views.codeInput.addTextChangedListener(this);

        views.countdownView = (TextView) findViewById(R.id.tv_countdown_text);
    }

    /**
     * 手机号修改成功后的回调，允许子类重写
     */
    protected void onPhoneModified()
    {

    }

    /**
     * Handles the GetVerifyCode result. A non-zero code shows a failure toast and leaves the
     * resend link visible. Zero shows a success toast and starts a new 60-second countdown.
     */
    final class SendCodeCallback implements IGetVerifyCodeCallback
    {
        private SendCodeCallback()
        {
        }

        @Override
        public void onResult(int errorCode)
        {
            Logger.u("PhoneNumberModifyVerifyCodeActivity:kross", "GetVerifyCodeCallback errorCode: " + errorCode);

            dismissProgress();

            if (errorCode != 0)
            {
                ToastUtil.showText(ResourceUtil.getString(R.string.send_verify_code_failed), 2);
                return;
            }

            ToastUtil.showText(ResourceUtil.getString(R.string.verify_code_send_success), 2);

            startCountdown();
        }
    }

    /**
     * Runs on the Timer's background thread, so it only posts message 1 to mHandler and never
     * touches views.
     */
    class CountdownTask extends TimerTask
    {
        private CountdownTask()
        {
        }

        @Override
        public void run()
        {
            mHandler.obtainMessage(1).sendToTarget();
        }
    }
}
