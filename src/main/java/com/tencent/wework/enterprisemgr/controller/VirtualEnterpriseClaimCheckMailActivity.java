/*
 * Lets the user claim a virtual enterprise by confirming or typing a corporate mail address and
 * sending a claim mail for it. When the login account already has a corporate mail, mailName holds
 * it and the screen shows it read-only; otherwise an editable field is shown. initData loads
 * mailName and creates the text watcher, and bindView finds the views; initView uses both, so both
 * must run before it. Submitting passes the address to EnterpriseManager.sendClaimCorpMail. On
 * success the verify page opens and this screen finishes. onUserInfoUpdate can replace mailName
 * later and re-run updateView.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import java.lang.ref.WeakReference;

import unnamed.TextCheckUtil;
import unnamed.Logger;
import unnamed.DialogUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.EnterpriseManager;
import unnamed.UserInfo;

/**
 * As a UserInfo.UserInfoCallback it receives account updates through onUserInfoUpdate, which can
 * switch the screen between input and display mode.
 */
public class VirtualEnterpriseClaimCheckMailActivity extends SuperActivity implements View.OnClickListener, View.OnFocusChangeListener, OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    private View mRootView = null;
    private TopBarView topBarView = null;
    private EditText mailInput = null;
    private Button submitButton = null;
    private TextWatcher textWatcher = null;
    private View mailDisplayView = null;
    private TextView mailNameText = null;
    private View inputUnderline = null;
    private View helpView = null;
    private View hintView = null;
    /**
     * Corporate mail from the account info. When it is non-empty the read-only display is used and
     * this value is sent without validation.
     */
    private String mailName = null;
    private UserInfo accountInfo = null;
    /**
     * Read from the intent extra and defaulting to 0 when absent; only the value 1 hides the hint
     * view.
     */
    private int fromPageType = 0;

    public VirtualEnterpriseClaimCheckMailActivity() {
    }

    /**
     * Submit is enabled when either source of an address exists. For example, an empty input with
     * a known mailName still enables it, and an empty input with no mailName disables it.
     */
    private void updateSubmitEnabled() {
        boolean enabled;
        if (this.mailInput.getText().length() > 0 || !StringUtil.isEmpty(this.mailName)) {
            enabled = true;
        } else {
            enabled = false;
        }

        this.submitButton.setEnabled(enabled);
    }

    /**
     * Passing false only hides the keyboard and does not clear focus from the input.
     */
    private void setInputFocus(boolean gainFocus) {
        if (gainFocus) {
            this.mailInput.requestFocus();
            ResourceUtil.showSoftInput(this.mailInput, 1, true);
        } else {
            ResourceUtil.hideSoftInput(this.mailInput);
        }

    }

    /**
     * fromType travels as the "extra_from_page_type" extra that initData reads back into
     * fromPageType.
     */
    public static void start(Context context, int fromType) {
        Intent intent = new Intent(context, VirtualEnterpriseClaimCheckMailActivity.class);
        intent.putExtra("extra_from_page_type", fromType);
        context.startActivity(intent);
    }

    /**
     * Exactly one of the editable input (with its underline)
     * or the read-only mail display is shown. Call this after mailName changes so the submit state
     * follows.
     */
    private void updateView() {
        // Any value other than 1, including the default 0, shows the hint.
        if (this.fromPageType == 1) {
            this.hintView.setVisibility(View.GONE);
        } else {
            this.hintView.setVisibility(View.VISIBLE);
        }

        // Without a known corporate mail the user has to type one in
        if (StringUtil.isEmpty(this.mailName)) {
            this.mailDisplayView.setVisibility(View.GONE);
            this.mailInput.setVisibility(View.VISIBLE);
            this.inputUnderline.setVisibility(View.VISIBLE);
        } else {
            this.mailInput.setVisibility(View.GONE);
            this.inputUnderline.setVisibility(View.GONE);
            this.mailDisplayView.setVisibility(View.VISIBLE);
            this.mailNameText.setText(this.mailName);
        }

        this.updateSubmitEnabled();
    }

    /**
     * An empty address returns without any feedback, and with no network only a toast is shown.
     * The progress dialog is dismissed in the callback for both outcomes, and only errorCode 0
     * moves on to the verify page with the same address.
     */
    private void requestClaimMail(final String mailAddress) {
        Logger.d("VirtualEnterpriseClaimCheckMailActivity.corefee", new Object[]{"getFetchCorpMail()", mailAddress});
        if (!StringUtil.isEmpty(mailAddress)) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.show(2131829408, 0);
            } else {
                DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
                EnterpriseManager.getInstance().sendClaimCorpMail(mailAddress, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.d("VirtualEnterpriseClaimCheckMailActivity.corefee", new Object[]{"getFetchCorpMail()->onResult:", errorCode});
                        DialogUtil.dismissProgress(VirtualEnterpriseClaimCheckMailActivity.this);
                        if (errorCode != 0) {
                            ToastUtil.showShort(2131832088);
                        } else {
                            VirtualEnterpriseClaimCheckMailActivity.this.openVerifyPage(mailAddress);
                        }
                    }
                });
            }
        }
    }

    /**
     * Finishing after the start call removes this screen from the back stack, so back on the
     * verify page does not return here.
     */
    private void openVerifyPage(String mailName) {
        VirtualEnterpriseClaimVerifyMailActivity.start(this, mailName);
        this.finish();
    }

    /**
     * A null newUserInfo leaves the previous mailName in place rather than clearing it; the view
     * is refreshed either way.
     */
    public void onUserInfoUpdate(User newUser, UserInfo newUserInfo) {
        Logger.info("VirtualEnterpriseClaimCheckMailActivity.corefee", new Object[]{"onUserInfoUpdate", newUserInfo});
        this.accountInfo = newUserInfo;
        if (this.accountInfo != null) {
            this.mailName = this.accountInfo.corpMail;
        }

        this.updateView();
    }

    @Override
    public void bindView() {
        // Only focus and help listeners are attached here; the submit, top bar and text listeners
        // are attached in initView.
        super.bindView();
        this.mRootView = this.findViewById(2131300879);
        this.submitButton = (Button) this.findViewById(2131296333);
        this.mailInput = (EditText) this.findViewById(2131299351);
        this.inputUnderline = this.findViewById(2131298794);
        this.topBarView = (TopBarView) this.findViewById(2131304701);
        this.hintView = this.findViewById(2131297752);
        this.mailDisplayView = this.findViewById(2131304987);
        this.mailNameText = (TextView) this.findViewById(2131304986);
        this.helpView = this.findViewById(2131296477);
        this.mailInput.setOnFocusChangeListener(this);
        this.helpView.setOnClickListener(this);
    }

    @Override
    public void initData(Context contex, AttributeSet attr) {
        super.initData(contex, attr);
        if (this.getIntent() != null) {
            this.fromPageType = this.getIntent().getIntExtra("extra_from_page_type", 0);
        }

        // The login user info can be null, in which case mailName stays null and the screen falls
        // back to the input field.
        this.accountInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        if (this.accountInfo != null) {
            this.mailName = this.accountInfo.corpMail;
        }

        // The watcher is only created here and is attached to mailInput in initView.
        this.textWatcher = new VirtualEnterpriseClaimCheckMailActivity.ActivityTextWatcher(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly, so null is returned to the caller.
        this.setContentView(2131495892);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Touching empty space hides the keyboard; returning false lets the touch continue to
        // normal handling.
        this.mRootView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideSoftInput(v);
                return false;
            }
        });
        this.topBarView.setButton(1, 2131236417, null);
        this.submitButton.setOnClickListener(this);
        this.topBarView.setOnButtonClickedListener(this);
        this.mailInput.addTextChangedListener(this.textWatcher);
        this.setInputFocus(true);
        // Runs last so visibility and submit state reflect the mailName loaded in initData.
        this.updateView();
    }

    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296333:
                // Typed input is validated with TextCheckUtil. A known mailName is sent without
                // validation.
                if (StringUtil.isEmpty(this.mailName)) {
                    // The address is read from the field twice, once to validate and once to send.
                    if (!TextCheckUtil.isValidEmail(this.mailInput.getText().toString())) {
                        ToastUtil.show(2131825528, 0);
                    } else {
                        this.requestClaimMail(this.mailInput.getText().toString());
                    }
                } else {
                    this.requestClaimMail(this.mailName);
                }

                return;
            case 2131296477:
                // Opens a web page built from two string resources.
                JsWebLauncher.openUrl(ResourceUtil.getString(2131833321), ResourceUtil.getString(2131833322));
            default:
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onFocusChange(View v, boolean hasFocus) {
        Logger.verbose("VirtualEnterpriseClaimCheckMailActivity.corefee", new Object[]{"onFocusChange"});
        if (v == this.mailInput) {
            if (hasFocus) {
                // The focused underline takes its color from a resource, while the unfocused state
                // uses a fixed ARGB constant.
                int focusColor = this.getResources().getColor(2131101140);
                this.inputUnderline.setBackgroundColor(focusColor);
            } else {
                this.inputUnderline.setBackgroundColor(-11701863);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every top bar button first hides the keyboard; id 1, the button set up in initView, closes
     * the screen.
     */
    public void onTopBarViewButtonClicked(View v, int id) {
        ResourceUtil.hideSoftInput(v);
        switch (id) {
            case 1:
                this.finish();
            case 2:
            default:
        }
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity.
     */
    static class ActivityTextWatcher implements TextWatcher {
        // Weak reference so the watcher does not keep the activity alive
        private WeakReference<VirtualEnterpriseClaimCheckMailActivity> activityRef = null;

        public ActivityTextWatcher(VirtualEnterpriseClaimCheckMailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Recomputes the submit state after every edit and does nothing once the activity has been
         * collected.
         */
        public void afterTextChanged(Editable s) {
            VirtualEnterpriseClaimCheckMailActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.updateSubmitEnabled();
            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
