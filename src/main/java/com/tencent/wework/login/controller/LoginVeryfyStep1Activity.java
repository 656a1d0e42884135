/*
 * Reads an enter type from the launching intent and shows one of two inputs: a phone-number line
 * with a country code, or a single text field that types 9, 11 and 14 treat as a mail address. On
 * submit it sends the entry to a company search, a login captcha request, a bind captcha request
 * or a claim-mail request, depending on the type. The matching callback closes the progress
 * dialog, then either opens the next screen (step 2, search results, identity chooser or profile
 * page) or shows an inline error, dialog or toast. Text watchers keep the submit button tied to
 * non-empty input and group country-code-86 numbers with spaces. initView depends on the views
 * found in bindView and the watchers made in initData, and events observed from onCreate to
 * onDestroy can close the screen.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView.OnPhoneNumberListener;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.TextCheckUtil;
import unnamed.CountryCode;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.LoginNavigator;
import unnamed.EnterpriseManager;

/**
 * Screen that takes a phone number or a mail address, depending on enterType, and starts the
 * matching captcha, login, bind or company search request. isCodeMode is true only for enter types
 * 9 and 11, where the code field is the input and the phone line is not used.
 */
public class LoginVeryfyStep1Activity extends SuperActivity
        implements OnClickListener, OnFocusChangeListener, OnPhoneNumberListener, OnTopBarButtonClickListener {
    private final int captchaCountdownSeconds = 60;

    /**
     * Set the first time updateSubmitState sees a non-empty phone number in enter type 3, so that
     * report is sent at most once per screen instance.
     */
    private boolean phoneFillReported;

    private View mRootView = null;
    private TopBarView topBar = null;

    private EditText codeEditText = null;
    private Button submitButton = null;

    private TextView titleText = null;
    private TextView subtitleText = null;
    private TextView errorText = null;

    private TextView errorContainer = null;
    private TextView forgotCodeText = null;
    private TextWatcher stateTextWatcher = null;
    private TextWatcher phoneFormatWatcher = null;
    private View dividerView;

    private InternationalPhoneNumberLineView phoneNumberLineView = null;

    /**
     * Read from "extra_enter_type" in initData, with 8 as the default when the extra is absent.
     * The same value selects the layout in updateTopBarForType, the request in requestCaptcha and
     * the branches the callbacks take afterwards.
     */
    private int enterType = 0;
    /**
     * When true, top-bar button 1 opens the login screen before this one finishes.
     */
    private boolean backToLogin = false;
    private boolean isCodeMode = false;

    /**
     * Only forwarded to LoginVeryfyStep2Activity; this screen does not otherwise use it.
     */
    private boolean fromLoginPage = false;

    /**
     * Receives the company search that requestCaptcha starts for enter types 10 and 11. Result 0
     * with a non-empty list opens the search result view and finishes this screen. Result 0 with a
     * null or empty list, and results 43 and 40, show inline errors. Result 38 moves on to step 2,
     * and any other result shows the generic failure toast.
     */
    private EnterpriseListCallback corpSearchCallback = new EnterpriseListCallback() {
        public void onResult(int result, String errMsg, ArrayList<EnterpriseEntity> org) {
            Logger.d("LoginVeryfyStep1Activity",
                    new Object[] { "SearchCorpCheckCaptchaCallback onResult():", result });
            // Dismissed first so that every branch below, including the early returns, leaves no
            // progress dialog open.
            dismissProgress();
            if (0 == result) {
                if (org != null && org.size() > 0) {
                    ResourceUtil.dismissSoftInput(LoginVeryfyStep1Activity.this);
                    MK.service(IEnterpriseMgr.class)
                            .jumpToEnterpriseSearchResultView(LoginVeryfyStep1Activity.this, org);
                    finish();
                    return;
                }
                // The inline message differs between the mail-input mode (isCodeMode) and the
                // phone mode.
                int loginType = 2131829401;
                if (isCodeMode)
                    loginType = 2131829400;
                showError(true, loginType);
                return;
            }
            if (result == 38) {
                gotoVerifyStep2();
            } else if (result == 43) {
                int loginType = 2131829413;
                if (isCodeMode)
                    loginType = 2131829412;
                showError(true, loginType);
                return;
            } else if (result == 40) {
                showError(true, 2131829291);
            } else {
                ToastUtil.showToast(ResourceUtil.getString(2131829290), 3);
            }
        }
    };

    /**
     * Receives doGetCaptcha for enter type 15, for code-mode type 9, and for any other phone type
     * except 2, 3, 10 and 11. Types 10 and 11 go to the company search, and 2 and 3 use
     * mobileLoginCallback. The submit button is re-enabled before branching, so every outcome lets
     * the user retry.
     */
    private ICommonLoginCallback mobileBindCallback = new ICommonLoginCallback() {
        public void onLogin(int errCode, int corpStatus, int apiVersion, String errMsg) {
            Logger.d("LoginVeryfyStep1Activity", new Object[] { "MobileBind GetCaptcha error:", errCode });
            dismissProgress();
            enableSubmitButton();
            // Starts as the code-mode message and is switched to the phone message in the branches
            // that run outside code mode.
            int loginType = 2131829400;
            // On success, code mode ends the login at once. Phone mode first checks whether the
            // user has a company or may create one.
            if (0 == errCode) {
                if (isCodeMode) {
                    ResourceUtil.dismissSoftInput(LoginVeryfyStep1Activity.this);
                    LoginNavigator.handleWXLoginFinish(LoginVeryfyStep1Activity.this);
                    finish();
                    return;
                } else {
                    List<EnterpriseEntity> entList = EnterpriseManager.getInstance().getMyEnterpriseList(0);
                    // Without any company and without permission to create one, type 15 goes to
                    // the profile page and types 8 and 9 show an inline error. Other types only
                    // get the re-enabled button.
                    if (!MK.service(IEnterpriseMgr.class).canCreateCrop()
                            && (entList == null || entList.size() <= 0)) {
                        if (enterType == 15) {
                            gotoProfileCompletePage();
                        } else {
                            if (!isCodeMode)
                                loginType = 2131829401;

                            if (enterType == 8 || enterType == 9) {
                                showError(true, loginType);
                            }
                        }
                    } else {
                        // At least one company exists, or creation is allowed, so the login is
                        // finished; type 15 also sends its report first.
                        if (enterType == 15) {
                            MK.service(IEnterpriseMgr.class).handleLoginCorpFindReport(2);
                        }
                        ResourceUtil.dismissSoftInput(LoginVeryfyStep1Activity.this);
                        LoginNavigator.handleWXLoginFinish(LoginVeryfyStep1Activity.this);
                        finish();
                        return;
                    }
                }
            } else if (errCode == 38 || errCode == 46 || errCode == 47) {
                if (enterType == 15 && errCode == 46) {
                    MK.service(IEnterpriseMgr.class).handleLoginCorpFindReport(2);
                }
                gotoVerifyStep2();
            } else if (errCode == 39) {
                if (enterType == 15) {
                    gotoProfileCompletePage();
                } else {
                    if (!isCodeMode)
                        loginType = 2131829401;
                    if (enterType == 8 || enterType == 9) {
                        showError(true, loginType);
                    }
                }
            } else if (errCode == 40) {
                // The dialog's button calls focusInput(true), which puts the cursor back in the
                // active field and raises the keyboard so the entry can be corrected.
                DialogUtil.showDialog(LoginVeryfyStep1Activity.this, null,
                        ResourceUtil.getString(2131829291), ResourceUtil.getString(2131823994),
                        null, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                focusInput(true);
                            }
                        });
            } else if (errCode == 33) {
                // Code 33 hands the entry to the identity chooser and closes this screen. jumpType
                // is 2 only when enterType is 3, and the field text goes as the verify code only
                // in code mode; otherwise an empty string is passed.
                ResourceUtil.dismissSoftInput(LoginVeryfyStep1Activity.this);
                int jumpType = ((3) == enterType) ? 2 : 1;

                String countryCode = phoneNumberLineView.getController().getCountryCode();
                String phoneNumber = getPhoneNumber();
                String verifyCode = "";
                if (isCodeMode) {
                    verifyCode = getCaptchaCode();
                }
                LoginNavigator.jumpToIdentityChooserPage(jumpType, countryCode, phoneNumber, verifyCode, errCode);
                finish();
                return;
            } else {
                ToastUtil.showToast(ResourceUtil.getString(2131829290), 3);
            }
        }
    };

    /**
     * Receives the login captcha request made for enter types 2 and 3. Code 38 opens step 2. Any
     * other code shows the server's message when it is non-empty, otherwise the generic text, and
     * reports the failure with its errCode.
     */
    private ICommonLoginCallback mobileLoginCallback = new ICommonLoginCallback() {
        @Override
        public void onLogin(int errCode, int corpStatus, int apiVersion, String errMsg) {
            Logger.d("LoginVeryfyStep1Activity", new Object[] { "MobileLogin GetCaptcha error:", errCode, apiVersion });
            dismissProgress();
            enableSubmitButton();
            if (errCode == 38) {
                gotoVerifyStep2();
            } else {
                if (!StringUtil.isEmpty(errMsg))
                    ToastUtil.showToast(errMsg, 3);
                else
                    ToastUtil.showToast(ResourceUtil.getString(2131829290), 3);

                SS.reportWithDetail(78502494, "mobile_login_fail", 1, "mobile_login", "getcaptcha", 0, errCode, "failed");
            }
        }
    };

    /**
     * The IME next and done actions and the Enter key all submit the same way the button does.
     * Returning true marks the action as handled; any other action returns false and keeps its
     * default behaviour.
     */
    private OnEditorActionListener editorActionListener = new OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE)
                    || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                handleActionBtnClick();

                return true;
            }

            return false;
        }
    };

    /**
     * Walks the line view, its controller and its EditText, and returns null if any of them is
     * missing. The returned Editable is the field's live text, so PhoneNumberTextWatcher edits the
     * visible field directly.
     */
    private Editable getPhoneEditable() {
        if (phoneNumberLineView != null &&
                phoneNumberLineView.getController() != null &&
                phoneNumberLineView.getController().getPhoneEditText() != null) {
            return phoneNumberLineView.getController().getPhoneEditText().getEditableText();
        }

        return null;
    }

    // Keeps a mainland number grouped as "xxx xxxx xxxx" while it is typed.
    static class PhoneNumberTextWatcher implements TextWatcher {
        /**
         * Held weakly so the watcher by itself does not keep the activity reachable; each callback
         * checks for a cleared reference.
         */
        private WeakReference<LoginVeryfyStep1Activity> activityRef = null;

        public PhoneNumberTextWatcher(LoginVeryfyStep1Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs after every change, including the watcher's own inserts and deletes, so the submit
         * state always matches the final text.
         */
        public void afterTextChanged(Editable s) {
            LoginVeryfyStep1Activity activity = this.activityRef.get();
            if (activity != null) {
                activity.updateSubmitState();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Makes at most one correction per call. Editing the Editable here fires this watcher
         * again, and the loop ends once getPhoneSpaceState returns 0. Example: typing a fourth
         * digit gives "1381"; index 3 is not a space, so a space is inserted there and the
         * re-entered call finds "138 1" well formed.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.d("LoginVeryfyStep1Activity",
                    new Object[] { "MyMobileNumberTextWatcher", "onTextChanged: " + s + ", " + start + ", " + before
                            + ", " + count });
            Editable mobileEditable = null;
            boolean isChineseNumber = true;
            LoginVeryfyStep1Activity activity = this.activityRef.get();
            if (activity != null) {
                mobileEditable = activity.getPhoneEditable();
                isChineseNumber = activity.isChinaMainland();
            }

            // Only numbers with country code 86 are grouped; text under any other code, or with no
            // editable, is left as typed.
            if (mobileEditable == null || !isChineseNumber) {
                return;
            }
            // A single character removed at index 3 or 8 is a backspace over a separator. It is
            // left alone so the space does not reappear at once; the next change regroups the
            // digits.
            if (before == 1) {
                if (start == 3 || start == 8) {
                    return;
                }
            }

            // Example of the repeated passes for a pasted "13812345678": state 2 inserts at 3 to
            // give "138 12345678". Index 8 is then '5', so state 3 inserts at 8 to give "138 1234
            // 5678" (13 chars), and the last pass returns 0.
            switch (getPhoneSpaceState(mobileEditable.toString())) {
                case 0: {
                    break;
                }
                case 1: {
                    int index = findMisplacedSpaceIndex(mobileEditable.toString());
                    mobileEditable.delete(index, index + 1);
                    break;
                }
                case 2: {
                    mobileEditable.insert(3, String.valueOf(' '));
                    break;
                }
                case 3: {
                    mobileEditable.insert(8, String.valueOf(' '));
                    break;
                }
                case 4: {
                    // Anything past 13 characters (11 digits plus two spaces) is cut one character
                    // per pass from the end.
                    mobileEditable.delete(mobileEditable.length() - 1, mobileEditable.length());
                    break;
                }
                case -1: {
                    // 错误情况
                    break;
                }
            }
        }

        // 1: misplaced space, 2/3: space missing at 3/8, 4: too long, 0: well formed
        private int getPhoneSpaceState(final String phone) {
            // The rules are checked in order and the first match wins, so stray spaces are removed
            // before missing ones are added. Example: "13 8" has a space at index 2, so it returns
            // 1 even though index 3 is also wrong.
            if (phone == null) {
                return -1;
            }

            if (findMisplacedSpaceIndex(phone) != -1) {
                return 1;
            } else if (phone.length() > 3 && phone.charAt(3) != ' ') {
                return 2;
            } else if (phone.length() > 8 && phone.charAt(8) != ' ') {
                return 3;
            } else if (phone.length() > 13) {
                return 4;
            } else {
                return 0;
            }
        }

        /**
         * Returns the first space found at any index other than 3 or 8, for example 1 for "1 38",
         * or -1 when there is none.
         */
        private int findMisplacedSpaceIndex(final String phone) {
            if (phone == null) {
                return -1;
            }

            for (int i = 0; i < phone.length(); i++) {
                if (i != 3 && i != 8) {
                    if (phone.charAt(i) == ' ') {
                        return i;
                    }
                }
            }

            return -1;
        }
    }

    /**
     * Mask is 0 for enter types 10 and 11 and 1 for every other type. Request code 1 is the one
     * onActivityResult checks before applying the chosen country code.
     */
    public void showCountryCodeSelector() {
        int mask = (10 == enterType || 11 == enterType) ? 0 : 1;
        startActivityForResult(InternationalCodeSelectorActivity.createIntent(this, mask), 1);
    }

    /**
     * Decides whether PhoneNumberTextWatcher groups digits. Returns false when the line view was
     * never bound.
     */
    public boolean isChinaMainland() {
        if (this.phoneNumberLineView != null) {
            return "86".equalsIgnoreCase(this.phoneNumberLineView.getController().getCountryCode());
        }

        return false;
    }

    /**
     * Attached to the code field, where only afterTextChanged does anything: it refreshes the
     * submit state.
     */
    static class InputStateWatcher implements TextWatcher {
        private WeakReference<LoginVeryfyStep1Activity> activityRef = null;

        public InputStateWatcher(LoginVeryfyStep1Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public void afterTextChanged(Editable s) {
            LoginVeryfyStep1Activity activity = this.activityRef.get();
            if (activity != null) {
                activity.updateSubmitState();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * The button is enabled when either the code field or the phone field holds text, whichever
     * one is visible. Example: an empty code field and phone text "138 1" give getPhoneNumber
     * "1381", so the button is enabled. Every edit also hides any inline error.
     */
    private void updateSubmitState() {
        if (!phoneFillReported && 3 == enterType) {
            if (!StringUtil.isEmpty(getPhoneNumber())) {
                phoneFillReported = true;
                SS.report(78502731, "phone_login_fill", 1);
            }
        }

        boolean enable = codeEditText.getText().length() > 0;
        if (!enable) {
            if (StringUtil.isEmpty(getPhoneNumber()))
                enable = false;
            else
                enable = true;
        }
        submitButton.setEnabled(enable);
        showError(false, 0);
    }

    /**
     * Shows the message only when show is true and msgId is positive. showError(false, 0), or a
     * zero id, hides both the text and its container.
     */
    private void showError(boolean show, int msgId) {
        if (show && msgId > 0) {
            errorText.setText(msgId);
            errorText.setVisibility(View.VISIBLE);
            ViewUtils.showView(errorContainer);
        } else {
            errorText.setVisibility(View.GONE);
            ViewUtils.hideView(errorContainer);
        }
    }

    private void enableSubmitButton() {
        submitButton.setEnabled(true);
    }

    /**
     * Trims the text and removes every space, so the grouped "138 1234 5678" becomes
     * "13812345678". Returns an empty string, never null, when there is no line view or no text.
     */
    private String getPhoneNumber() {
        if (phoneNumberLineView != null && phoneNumberLineView.getController().getPhoneEditText().getText().length() > 0) {
            String phoneNumber = phoneNumberLineView.getController().getPhoneEditText().getText().toString().trim();
            if (StringUtil.isEmpty(phoneNumber)) {
                return "";
            }

            phoneNumber = phoneNumber.replace(" ", "");
            return phoneNumber;
        }

        return "";
    }

    /**
     * Despite the name, this is the value of the code field, which enter types 9, 11 and 14
     * validate as a mail address. Spaces are removed, and an empty string is returned when the
     * field is missing or blank.
     */
    private String getCaptchaCode() {
        if (codeEditText != null) {
            String captcha = codeEditText.getText().toString().trim();
            if (StringUtil.isEmpty(captcha)) {
                return "";
            }

            captcha = captcha.replace(" ", "");
            return captcha;
        }
        return "";
    }

    /**
     * Reached from mobileBindCallback only for enter type 15 when no company was found.
     */
    private void gotoProfileCompletePage() {
        Logger.d("LoginVeryfyStep1Activity", new Object[] { "gotoProfileCompletePage():",
                phoneNumberLineView.getController().getCountryCode(), getPhoneNumber() });
        SS.report(78502731, "find_none", 1);
        MK.service(IEnterpriseMgr.class).gotoEnterpriseRegisterInfoActivity(this, 0, false, true, "",
                "", 0);
    }

    /**
     * Code mode passes the field text as the verify code with empty country code and number. Phone
     * mode passes the country code and the spaceless number with an empty code. This screen is not
     * finished, so going back returns here.
     */
    private void gotoVerifyStep2() {
        if (isCodeMode) {
            String verifyCode = getCaptchaCode();
            startActivity(
                    LoginVeryfyStep2Activity.createIntent(this, enterType, "", "", verifyCode, false, fromLoginPage));
        } else {
            String mobile = getPhoneNumber();
            if (3 == enterType) {
                SS.report(78502731, "phone_login_code_show", 1);
            }

            String countryCode = phoneNumberLineView.getController().getCountryCode();
            startActivity(LoginVeryfyStep2Activity.createIntent(this, enterType, countryCode, mobile, "", false,
                    fromLoginPage));
        }
    }

    // Returns true when the top bar uses the colored style (enter types 10 and 11).
    private boolean updateTopBarForType() {
        // Enter types 10 and 11 get the colored close button; every other type gets the plain
        // button with a flat top-bar background.
        boolean darkStatusBar = true;
        if (10 == enterType || 11 == enterType) {
            topBar.setButton(1, 2131236417, null);
            topBar.getButton(1).setBackgroundColor(ResourceUtil.getColor(2131101669));
            darkStatusBar = true;
        } else {
            topBar.setButton(1, 2131236414, null);
            topBar.getButton(1).setBackgroundResource(0);
            topBar.setBackgroundColor(getResources().getColor(2131101760));
            darkStatusBar = false;
        }
        subtitleText.setVisibility(View.GONE);

        // Each case shows exactly one of the two inputs, code field or phone line; focusInput and
        // requestCaptcha pick their field by the same enter types.
        switch (enterType) {
            case 1:
                codeEditText.setVisibility(View.GONE);

                phoneNumberLineView.setVisibility(View.VISIBLE);
                topBar.setButton(2, -1, 2131829242);
                titleText.setText(2131829399);
                break;

            case 2:
                codeEditText.setVisibility(View.GONE);

                phoneNumberLineView.setVisibility(View.VISIBLE);
                topBar.setButton(2, -1, 2131829359);
                titleText.setText(2131829294);
                break;

            case 3:
                codeEditText.setVisibility(View.GONE);

                phoneNumberLineView.setVisibility(View.VISIBLE);
                topBar.setButton(2, -1, 2131829300);
                titleText.setText(2131829300);
                break;

            case 4:
                codeEditText.setVisibility(View.GONE);

                phoneNumberLineView.setVisibility(View.VISIBLE);
                topBar.setButton(2, -1, 2131829238);
                titleText.setText(2131829294);
                break;

            case 8:
            case 10:
                codeEditText.setVisibility(View.GONE);

                phoneNumberLineView.setVisibility(View.VISIBLE);
                phoneNumberLineView.getController().getPhoneEditText().setHint(2131828143);
                topBar.setButton(2, -1, 2131829372);
                titleText.setText(2131829371);

                // The link is visible only for types 8 and 10; onClick uses it to open a new
                // instance of this screen in a mail mode.
                forgotCodeText.setVisibility(View.VISIBLE);
                break;

            case 9:
            case 11:
                codeEditText.setVisibility(View.VISIBLE);
                codeEditText.setHint(2131828142);
                phoneNumberLineView.setVisibility(View.GONE);
                topBar.setButton(2, -1, 2131829372);
                titleText.setText(2131829370);

                forgotCodeText.setVisibility(View.GONE);
                break;

            case 14:
                codeEditText.setVisibility(View.VISIBLE);
                codeEditText.setHint(2131828142);

                phoneNumberLineView.setVisibility(View.GONE);
                topBar.setButton(2, -1, 2131829246);
                titleText.setText(2131827032);
                // Type 14 is the only case that also relabels the submit button, because it sends
                // a claim mail instead of requesting a captcha.
                submitButton.setText(2131827033);

                forgotCodeText.setVisibility(View.GONE);
                break;

            case 15:
                codeEditText.setVisibility(View.GONE);

                phoneNumberLineView.setVisibility(View.VISIBLE);
                phoneNumberLineView.getController().getPhoneEditText().setHint(2131828143);
                topBar.setButton(2, -1, 2131829372);
                titleText.setText(2131829371);

                forgotCodeText.setVisibility(View.GONE);
                break;

            default:
                // Any unlisted type gets the same layout as type 1.
                codeEditText.setVisibility(View.GONE);

                phoneNumberLineView.setVisibility(View.VISIBLE);
                topBar.setButton(2, -1, 2131829242);
                titleText.setText(2131829399);
                break;
        }

        return darkStatusBar;
    }

    private void requestCaptchaForPhone() {
        String mobile = getPhoneNumber();
        requestCaptcha(mobile);
    }

    private void showCorpMailSentDialog() {
        DialogUtil.showDialog(this, ResourceUtil.getString(2131832090),
                ResourceUtil.getString(2131832089),
                ResourceUtil.getString(2131823994),
                null, null);
    }

    /**
     * Used only by enter type 14. An empty address returns without doing anything. No progress
     * dialog is shown and the submit button is not disabled. Error code 0 opens the mail-sent
     * dialog, and any other code shows an error toast.
     */
    private void getFetchCorpMail(String email) {
        Logger.d("LoginVeryfyStep1Activity", new Object[] { "getFetchCorpMail()", email });
        if (StringUtil.isEmpty(email)) {
            return;
        }
        MK.service(IEnterpriseMgr.class).sendClaimCorpMail(email, new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                Logger.d("LoginVeryfyStep1Activity", new Object[] { "getFetchCorpMail()->onResult:", errCode });
                if (0 != errCode) {
                    ToastUtil.showErrorToast(2131832088);
                    return;
                }

                showCorpMailSentDialog();
            }
        });
    }

    /**
     * Types 9 and 11 validate the code field as a mail address before requesting a captcha or
     * search. Type 14 validates it and sends the claim mail. Every other type submits the phone
     * number.
     */
    private void handleActionBtnClick() {
        Logger.d("LoginVeryfyStep1Activity", new Object[] { "handleActionBtnClick()", enterType });
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131829408, 0);
            return;
        }

        switch (enterType) {
            case 9:
            case 11:
            {
                String corpMail = getCaptchaCode();
                if (!TextCheckUtil.isValidEmail(corpMail)) {
                    ToastUtil.showToastRes(2131825528, 0);
                } else {
                    requestCaptcha(corpMail);
                }
                return;
            }
            case 14:
            {
                String corpMail = getCaptchaCode();
                if (!TextCheckUtil.isValidEmail(corpMail)) {
                    ToastUtil.showToastRes(2131825528, 0);
                } else {
                    getFetchCorpMail(corpMail);
                }
                return;
            }
            default: {
                requestCaptchaForPhone();
                break;
            }
        }
    }

    /**
     * An empty keyword returns before the progress dialog and before the button is disabled, so
     * nothing else changes. Otherwise the button stays disabled until a callback runs; the login
     * and bind callbacks re-enable it.
     */
    private void requestCaptcha(String keyword) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131829408, 0);
            return;
        }
        if (StringUtil.isEmpty(keyword)) {
            return;
        }

        showProgress(ResourceUtil.getString(2131832787));

        showError(false, 0);
        submitButton.setEnabled(false);

        boolean mobileLogin = false;
        Logger.d("LoginVeryfyStep1Activity", new Object[] { "GetCaptcha", keyword, enterType });

        // Only types 2 and 3 use the login captcha request and its callback.
        if ((3 == enterType) || (2 == enterType)) {
            mobileLogin = true;
        }

        // Type 11 searches by mail, passed as the third argument. Type 10 searches by phone,
        // passed together with the country code.
        if (10 == enterType || 11 == enterType) {
            if (11 == enterType) { // 通过邮箱搜索企业;
                LoginNavigator.searchCorp("", "", keyword, corpSearchCallback);
            } else {
                LoginNavigator.searchCorp(phoneNumberLineView.getController().getCountryCode(), keyword, "", corpSearchCallback);
            }
        } else {
            if (15 == enterType) {
                SS.report(78502731, "find_phone", 1);
                // Type 15 gets its own report call but otherwise uses the same phone request and
                // callback as the default path.
                LoginNavigator.doGetCaptcha(keyword, phoneNumberLineView.getController().getCountryCode(), "", mobileBindCallback);
            } else {
                if (mobileLogin) {
                    LoginNavigator.getLoginCaptcha(phoneNumberLineView.getController().getCountryCode(), keyword, mobileLoginCallback);
                } else {
                    // Type 11 was already handled above, so this code-mode branch serves only type
                    // 9. It sends the mail as the third argument with empty phone and country
                    // code.
                    if (isCodeMode) {
                        LoginNavigator.doGetCaptcha("", "", keyword, mobileBindCallback);
                    } else {
                        LoginNavigator.doGetCaptcha(keyword, phoneNumberLineView.getController().getCountryCode(), "",
                                mobileBindCallback);
                    }
                }
            }
        }
    }

    /**
     * Picks the code field for types 9, 11 and 14, which are the types whose layout shows it, and
     * the phone field otherwise. focus true requests focus and shows the keyboard; false only
     * hides the keyboard.
     */
    private void focusInput(boolean focus) {
        if (9 == enterType ||
                11 == enterType ||
                14 == enterType) {
            if (focus) {
                codeEditText.requestFocus();

                ResourceUtil.showSoftInputWithMode(this.codeEditText, 1, true);
            } else {
                ResourceUtil.hideSoftInput(this.codeEditText);
            }
        } else {
            if (focus) {
                phoneNumberLineView.getController().getPhoneEditText().requestFocus();

                ResourceUtil.showSoftInput(phoneNumberLineView.getController().getPhoneEditText());
            } else {
                ResourceUtil.hideSoftInput(phoneNumberLineView.getController().getPhoneEditText());
            }
        }
    }

    /**
     * Without the from-login-page extra, initData reads fromLoginPage as false.
     */
    public static void startLoginVeryfyStep1Activity(Context context, int enterType, boolean backToLogin) {
        Intent intent = new Intent(context, LoginVeryfyStep1Activity.class);
        intent.putExtra("extra_enter_type", enterType);
        intent.putExtra("extra_back_to_login", backToLogin);
        context.startActivity(intent);
    }

    public static void startLoginVeryfyStep1Activity(Context context, int enterType, boolean backToLogin,
            boolean fromLoginPage) {
        Intent intent = new Intent(context, LoginVeryfyStep1Activity.class);
        intent.putExtra("extra_enter_type", enterType);
        intent.putExtra("extra_back_to_login", backToLogin);
        intent.putExtra("extra_from_login_page", fromLoginPage);
        context.startActivity(intent);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // A missing extra falls back to type 8, the phone layout that shows the forgot link.
        this.enterType = getIntent().getIntExtra("extra_enter_type", 8);
        if (9 == this.enterType || 11 == this.enterType) {
            this.isCodeMode = true;
        } else {
            this.isCodeMode = false;
        }
        this.backToLogin = getIntent().getBooleanExtra("extra_back_to_login", false);
        this.fromLoginPage = getIntent().getBooleanExtra("extra_from_login_page", false);

        // Created here so that initView can attach them.
        stateTextWatcher = new InputStateWatcher(this);
        phoneFormatWatcher = new PhoneNumberTextWatcher(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494802);
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        // Touching the background hides the keyboard; returning false lets the touch continue to
        // other handlers.
        mRootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideSoftInput(v);
                return false;
            }
        });

        submitButton.setOnClickListener(this);
        topBar.setOnButtonClickedListener(this);

        codeEditText.addTextChangedListener(stateTextWatcher);
        // This one watcher handles both digit grouping and, through afterTextChanged, the submit
        // state of the phone field.
        phoneNumberLineView.getController().addTextChangedListener(phoneFormatWatcher);

        codeEditText.setOnEditorActionListener(editorActionListener);
        phoneNumberLineView.getController().setOnEditorActionListener(editorActionListener);

        focusInput(true);

        // updateTopBarForType also sets up which input is shown. Its return value chooses the
        // colored status bar for types 10 and 11 and the other style for every other type.
        if (updateTopBarForType()) {
            adjustSystemStatusBar(true, ResourceUtil.getColor(2131101669));
        } else {
            adjustSystemStatusBar(true, ResourceUtil.getColor(2131101760), true);
        }

        // Pads the root view's top by the status bar height.
        ViewUtils.setPadding(mRootView, -1, ResourceUtil.getStatusBarHeight(),
                -1, -1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy; onTPFEvent finishes the screen on the actions
        // it matches.
        ResourceUtil.getEventCenter().addObserver(this, new String[] { "wework.login.event", "wework.msg.captcha.event" });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getEventCenter().removeObserver(new String[] { "wework.login.event", "wework.msg.captcha.event" }, this);
    }

    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void bindView() {
        super.bindView();

        // The view ids are fixed; every later method relies on these fields being non-null.
        mRootView = findViewById(2131301181);
        submitButton = (Button) findViewById(2131296333);
        codeEditText = (EditText) findViewById(2131300556);
        topBar = (TopBarView) findViewById(2131304701);
        titleText = (TextView) findViewById(2131304996);
        subtitleText = (TextView) findViewById(2131304995);
        errorText = (TextView) findViewById(2131300557);
        errorContainer = (TextView) findViewById(2131300558);
        // Both input fields share onFocusChange, which restyles them when focus enters or leaves.
        codeEditText.setOnFocusChangeListener(this);

        phoneNumberLineView = (InternationalPhoneNumberLineView) this.findViewById(2131300589);
        // Restores the country code saved by onActivityResult, using "86" when none has been
        // saved.
        String lastSelectedCode = ConfigFactory.getInstance().getPrefs().getString(
                "sp_key_last_selected_international_code", "86");
        phoneNumberLineView.getController().setCountryCode(CountryCode.fromCode(lastSelectedCode));
        phoneNumberLineView.getController().setOnPhoneNumberListener(this);

        phoneNumberLineView.getController().getAccessoryView().setVisibility(View.GONE);
        phoneNumberLineView.getController().getPhoneEditText().setOnFocusChangeListener(this);
        phoneNumberLineView.getController().refreshView();

        dividerView = findViewById(2131298794);

        forgotCodeText = (TextView) findViewById(2131303353);
        forgotCodeText.setOnClickListener(this);
    }

    /**
     * Only button 1 closes the screen. With backToLogin set, it first opens the login screen;
     * clicks on other buttons do nothing here.
     */
    public void onTopBarViewButtonClicked(View v, int which) {
        ResourceUtil.hideSoftInput(v);
        if (which == 1) {
            Logger.d("LoginVeryfyStep1Activity", new Object[] { "onTopBarViewButtonClicked()", this.backToLogin });
            if (this.backToLogin) {
                MK.service(IAccount.class).startLoginActivity(this, true, false);
            }
            finish();
        }
    }

    @Override
    public void onTPFEvent(String broadcast, int action, int reuslt, int sequence, Object obj) {
        // Login event actions 1 and 2, and captcha event action 1, close this screen; all other
        // actions are ignored.
        if ("wework.login.event".equals(broadcast)) {
            switch (action) {
                case 1:
                case 2: {
                    finish();
                    break;
                }
                default:
            }
        } else if ("wework.msg.captcha.event".equals(broadcast)) {
            switch (action) {
                case 1:
                {
                    finish();
                    break;
                }
            }
        }
    }

    /**
     * The submit button behaves the same as the IME action. The forgot-code link opens another
     * instance in a mail mode: type 9 when coming from type 8, and type 11 otherwise, for example
     * from type 10. That instance has no back-to-login flag, and this screen stays open.
     */
    public void onClick(View v) {
        if (v.getId() == 2131296333) {
            handleActionBtnClick();
        } else if (v.getId() == 2131303353) {
            int mode = 11;

            if (8 == enterType) {
                mode = 9;
            }

            startLoginVeryfyStep1Activity(this, mode, false);
        }
    }

    /**
     * Switches the phone divider's color, or the code field's background, between a focused and an
     * unfocused value.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.u("LoginVeryfyStep1Activity", new Object[] { "onFocusChange" });
        if (v == phoneNumberLineView.getController().getPhoneEditText()) {
            if (hasFocus) {
                dividerView.setBackgroundColor(-11701863);
            } else {
                dividerView.setBackgroundColor(-2565928);
            }
        } else if (v == this.codeEditText) {
            if (hasFocus) {
                codeEditText.setBackgroundResource(2131234643);
            } else {
                codeEditText.setBackgroundResource(2131234642);
            }
        }
    }

    /**
     * Request code 1 comes from showCountryCodeSelector. Setting the text again from
     * getPhoneNumber strips the spaces and fires PhoneNumberTextWatcher, which regroups the number
     * for code 86. Example: "13812345678" becomes "138 1234 5678". The code is then saved so
     * bindView restores it next time.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            CountryCode countryCode = CountryCode.fromIntent(data);
            phoneNumberLineView.getController().setCountryCode(countryCode);
            phoneNumberLineView.getController().getPhoneEditText().setText(getPhoneNumber());

            ConfigFactory.getInstance().getPrefs().setString("sp_key_last_selected_international_code", countryCode.getCode());
        }
    }
}
