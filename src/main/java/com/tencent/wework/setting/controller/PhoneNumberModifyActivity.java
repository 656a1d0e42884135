/*
 * Shows a screen where the user enters a new mobile number with a country code, gets it verified
 * and submits it as the account's new number. Pressing the top bar confirm button checks the
 * network, an empty field and an unchanged number, then saves the entry in pendingNumber and asks
 * the department service for a verify code. onResult(int) handles the reply: it submits the change
 * at once, opens a verify-code screen for request 2, or shows an error. Results go back to the
 * caller as result code 1 with the pending number, or as RESULT_OK with no data. The activity
 * registers for the success event in onCreate and unregisters in onDestroy.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.InternationalPhoneNumberView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetVerifyCodeCallback;
import com.tencent.wework.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;

import unnamed.TpfEventListener;
import unnamed.CountryCode;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.UserInfo;

public class PhoneNumberModifyActivity extends SuperActivity implements TextWatcher, InternationalPhoneNumberView.ClickCallback, TopBarView.OnTopBarButtonClickListener, IGetVerifyCodeCallback, TpfEventListener, UserInfo.UserInfoCallback {
    /**
     * Filled in the constructor; the same array is passed to both register and unregister so the
     * two calls match.
     */
    private final String[] eventNames;
    private Views views = new Views();
    private ModifyParams params = new ModifyParams();
    /**
     * Set only when confirm is pressed or a verify code is needed; both callbacks read it to build
     * the result, and its fields stay null before that.
     */
    private PendingNumber pendingNumber = new PendingNumber();
    /**
     * Stays null until onCreate fetches it, which happens after initUI, so the first updateView
     * never uses it; onUserInfoUpdated can fill it in later.
     */
    private UserInfo userInfo = null;
    /**
     * Handles the ModifyMobileNumber reply. Codes 0 and 10 count as success: it broadcasts the
     * event, shows a toast and returns the number with result code 1. Code 103 with data hands off
     * to the account's mobile verify screen. Any other code shows a toast and keeps the screen
     * open for another try.
     */
    IModifyMobileNumberCallback modifyCallback = new IModifyMobileNumberCallback() {
        public void onResult(int errorCode, byte[] verifyData) {
            Logger.d("PhoneNumberModifyActivity:kross", new Object[]{"validate onResult errorCode:", Integer.valueOf(errorCode)});
            dismissProgress();
            if ((errorCode == 0) || (errorCode == 10)) {
                // This activity also listens for this event, but onTPFEvent only passes it to
                // super.
                ResourceUtil.getEventCenter().sendEvent("mobile_phone_number_modify_success", 0, 0, 0, null);
                Toast.makeText(PhoneNumberModifyActivity.this, PhoneNumberModifyActivity.this.getString(2131833004), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("extra_key_back_internationalcode", pendingNumber.internationalCode);
                intent.putExtra("extra_key_back_phone_number", pendingNumber.phoneNumber);
                setResult(1, intent);
                ResourceUtil.hideSoftInput(PhoneNumberModifyActivity.this);
                finish();
            } else if ((errorCode == 103) && (verifyData != null)) {
                // The server-supplied verifyData goes to the account verify screen together with
                // the pending number.
                Intent intent = MK.service(IAccount.class).obtainIntent_LoginMobileVerifyActivity(1, 0, pendingNumber.internationalCode, pendingNumber.phoneNumber, "", verifyData, 0);
                startActivity(intent);
                // Callers treat it as "finish without a number to show".
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                Logger.d("PhoneNumberModifyActivity:kross", new Object[]{"validate code error"});
                Toast.makeText(PhoneNumberModifyActivity.this, PhoneNumberModifyActivity.this.getString(2131829309), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public PhoneNumberModifyActivity() {
        eventNames = new String[]{"mobile_phone_number_modify_success"};
    }

    /**
     * onCreate reads type with a default of 1 and fromPage with a default of 0 if these extras are
     * absent.
     */
    public static Intent newIntent(Context context, int type, int fromPage) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneNumberModifyActivity.class);
        intent.putExtra("INTENT_KEY_TYPE", type);
        intent.putExtra("extra_key_from_page", fromPage);
        return intent;
    }

    /**
     * The text watcher is added before updateView, so a number prefilled there fires onTextChanged
     * and enables confirm, which starts out disabled.
     */
    private void initUI() {
        this.views.topBarView = ((TopBarView) findViewById(2131304652));
        this.views.topBarView.setOnButtonClickedListener(this);
        this.views.topBarView.setButtonEnabled(32, false);
        this.views.phoneNumberView = ((InternationalPhoneNumberView) findViewById(2131300589));
        this.views.phoneNumberView.getController().addTextWatcher(this);
        this.views.phoneNumberView.getController().setClickCallback(this);
        updateView();
        ResourceUtil.showSoftInput(this.views.phoneNumberView.getController().getPhoneNumberEditText());
    }

    /**
     * For type 2 the country code always resets to the default and nothing is prefilled. For other
     * types the code comes from the intent extra, then userInfo, then the default. A repeat call
     * resets the code, but the number is filled in only while the field is empty, so typed text is
     * kept.
     */
    private void updateView() {
        if (this.params.type != 2) {
            this.views.topBarView.setButton(1, 2131236417, 0);
            this.views.topBarView.setButton(2, 0, ResourceUtil.getString(2131829238));
            this.views.topBarView.setButton(32, 0, ResourceUtil.getString(2131829414));
            String internationalCode = getIntent().getStringExtra("extra_key_back_internationalcode");
            if (!TextUtils.isEmpty(internationalCode)) {
                this.views.phoneNumberView.getController().setCountryCode(CountryCode.fromCode(internationalCode));
            } else if (this.userInfo != null) {
                this.views.phoneNumberView.getController().setCountryCode(CountryCode.fromCode(this.userInfo.internationalCode));
            } else {
                this.views.phoneNumberView.getController().setCountryCode(CountryCode.getDefault());
            }
            String phoneNumber = getIntent().getStringExtra("extra_key_back_phone_number");
            if ((TextUtils.isEmpty(this.views.phoneNumberView.getController().getPhoneNumber())) && (!TextUtils.isEmpty(phoneNumber)))
                this.views.phoneNumberView.getController().getPhoneNumberEditText().setText(phoneNumber);
        } else {
            this.views.topBarView.setButton(1, 2131236417, 0);
            this.views.topBarView.setButton(2, 0, ResourceUtil.getString(2131824142));
            this.views.topBarView.setButton(32, 0, ResourceUtil.getString(2131829414));
            this.views.phoneNumberView.getController().setCountryCode(CountryCode.getDefault());
        }
    }

    /**
     * Protected hook, so a subclass can change the toast shown when the entered number equals the
     * current one.
     */
    protected String getConfirmTitle() {
        return ResourceUtil.getString(2131833006);
    }

    /**
     * Protected hook, used in onResult(int) to choose the screen the verify-code intent actually
     * starts.
     */
    protected Class<? extends PhoneNumberModifyVerifyCodeActivity> getVerifyCodeActivityClass() {
        return PhoneNumberModifyVerifyCodeActivity.class;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the country picker opened in onClearClick; request 2 comes from the
        // verify-code screen started in onResult(int).
        switch (requestCode) {
            case 1:
                // A cancelled country picker leaves the code unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    CountryCode countryCode = CountryCode.fromIntent(data);
                    this.views.phoneNumberView.getController().setCountryCode(countryCode);
                }
                break;
            case 2:
                ResourceUtil.hideSoftInput(this);
                // Result 1 passes the pending number back to this screen's caller, and RESULT_OK
                // (-1) finishes with no data; any other result, such as a cancel (0), keeps this
                // screen open.
                if (resultCode == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_key_back_internationalcode", this.pendingNumber.internationalCode);
                    intent.putExtra("extra_key_back_phone_number", this.pendingNumber.phoneNumber);
                    setResult(1, intent);
                    finish();
                } else if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131495360);
        this.params.type = getIntent().getIntExtra("INTENT_KEY_TYPE", 1);
        this.params.fromPage = getIntent().getIntExtra("extra_key_from_page", 0);
        initUI();
        // Loaded after initUI, so the first screen setup ran without it.
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        ResourceUtil.getEventCenter().register(this, this.eventNames);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregister(this.eventNames, this);
    }

    /**
     * Reply to GetVerifyCode. Code 0 needs no verification, so the change is submitted at once
     * through modifyCallback. Code 98 needs a verify code and opens that screen. Any other code
     * shows an error message.
     */
    public void onResult(int errorCode) {
        Logger.d("PhoneNumberModifyActivity:kross", new Object[]{"onResult get verify code failure errorCode: ", Integer.valueOf(errorCode)});
        dismissProgress();
        if (errorCode == 0) {
            Common.PhoneItem phoneItem = new Common.PhoneItem();
            String phoneNumber;
            // A null or empty value becomes "", so the bytes below are an empty array and never a
            // null dereference.
            if (StringUtil.isEmpty(this.pendingNumber.phoneNumber)) {
                phoneNumber = "";
            } else {
                phoneNumber = this.pendingNumber.phoneNumber;
            }
            // getBytes() with no argument uses the platform default charset.
            phoneItem.phoneNumber = phoneNumber.getBytes();
            String internationalCode;
            if (StringUtil.isEmpty(this.pendingNumber.internationalCode)) {
                internationalCode = "";
            } else {
                internationalCode = this.pendingNumber.internationalCode;
            }
            phoneItem.internationalCode = internationalCode.getBytes();
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ModifyMobileNumber(true, phoneItem, "", this.modifyCallback);
        } else if (errorCode == 98) {
            // Maps the inputs to the verify screen's values: type 2 gives 2 and any other type
            // gives 1. Only fromPage 2 passes through; any other value, such as 5, becomes 0.
            int verifyType = 1;
            if (this.params.type == 2)
                verifyType = 2;
            int fromPage = 0;
            if (this.params.fromPage == 2)
                fromPage = 2;
            // Read again from the view so the verify screen and the later result use the number
            // currently shown.
            this.pendingNumber.internationalCode = this.views.phoneNumberView.getController().getInternationalCode();
            this.pendingNumber.phoneNumber = this.views.phoneNumberView.getController().getPhoneNumber();
            Intent intent = PhoneNumberModifyVerifyCodeActivity.newIntent(this, verifyType, this.pendingNumber.internationalCode, this.pendingNumber.phoneNumber, fromPage);
            // Overrides the class that newIntent set while keeping its extras, so a subclass's
            // getVerifyCodeActivityClass picks the screen.
            intent.setClass(this, getVerifyCodeActivityClass());
            startActivityForResult(intent, 2);
        } else {
            ToastUtil.showMessage(ResourceUtil.getString(2131829290), 2);
        }
    }

    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object obj) {
        super.onTPFEvent(topic, what, arg1, arg2, obj);
    }

    /**
     * Only a fully empty field disables confirm. Whitespace-only text enables it, and the trimmed
     * check in onTopBarViewButtonClicked then rejects it with a toast.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text.toString().equals("")) {
            this.views.topBarView.setButtonEnabled(32, false);
        } else {
            this.views.topBarView.setButtonEnabled(32, true);
        }
    }

    /**
     * Button 1 closes the screen and button 32 submits; other buttons are ignored. The checks run
     * in order: network, empty number, same as current number. Each failure shows its own message
     * and sends nothing.
     */
    public void onTopBarViewButtonClicked(View view, int button) {
        if (button == 1) {
            ResourceUtil.hideSoftInput(this);
            finish();
        } else if (button == 32) {
            String phoneNumber = this.views.phoneNumberView.getController().getPhoneNumber().trim();
            String internationalCode = this.views.phoneNumberView.getController().getInternationalCode();
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showMessageRes(2131833034, 0);
            } else if (phoneNumber.equals("")) {
                Toast.makeText(this, getString(2131833005), Toast.LENGTH_SHORT).show();
            } else if ((this.userInfo != null) && (phoneNumber.equals(this.userInfo.phoneNumber)) && (internationalCode.equals(this.userInfo.internationalCode))) {
                Toast.makeText(this, getConfirmTitle(), Toast.LENGTH_SHORT).show();
            } else {
                // The pending number keeps the text exactly as the controller returns it, while
                // the request below uses the trimmed number.
                this.pendingNumber.internationalCode = this.views.phoneNumberView.getController().getInternationalCode();
                this.pendingNumber.phoneNumber = this.views.phoneNumberView.getController().getPhoneNumber();
                Common.PhoneItem phoneItem = new Common.PhoneItem();
                phoneItem.phoneNumber = phoneNumber.getBytes();
                phoneItem.internationalCode = internationalCode.getBytes();
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetVerifyCode(phoneItem, this);
                // Both onResult(int) and modifyCallback dismiss this progress.
                showProgress("");
            }
        }
    }

    /**
     * A null profile is ignored, so earlier info and the current view stay as they are.
     */
    public void onUserInfoUpdated(User user, UserInfo profileInfo) {
        if (profileInfo != null) {
            this.userInfo = profileInfo;
            updateView();
        }
    }

    /**
     * Opens the international code selector as request 1, and onActivityResult applies the code it
     * returns.
     */
    public void onClearClick() {
        startActivityForResult(InternationalCodeSelectorActivity.createIntent(this, 0), 1);
    }

    /**
     * Holds the two intent extras that onCreate reads once.
     */
    static final class ModifyParams {
        int fromPage = 0;
        // 1: change the bound number, 2: bind a number when none is set
        int type = 1;

        private ModifyParams() {
        }
    }

    static final class PendingNumber {
        String internationalCode;
        String phoneNumber;

        private PendingNumber() {
        }
    }

    /**
     * Holds the views that initUI finds; both are null until then.
     */
    static final class Views {
        InternationalPhoneNumberView phoneNumberView = null;
        TopBarView topBarView = null;

        private Views() {
        }
    }
}
