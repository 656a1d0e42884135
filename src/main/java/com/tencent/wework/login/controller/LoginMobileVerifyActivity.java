/*
 * Shows an enterprise card (enterprise name, staff name, avatar) built from serialized corp data
 * passed in the launching intent, and lets the user either confirm the account by verifying a
 * phone number or say it is not theirs. Callers build the intent with newIntent. initData reads
 * the extras and loads the card from corpData. initView adapts the button labels to the launch
 * source. Confirming opens a VerifyDialog whose actions return to handleDialogAction, which calls
 * verifyCorpInfo. The fromSource field is read by nearly every branch and decides where success,
 * back and "not mine" lead. An enterprise picked elsewhere comes back through a selection callback
 * or onActivityResult, and both paths reload the card through loadEnterpriseInfo.
 */
package com.tencent.wework.login.controller;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.InternationalCodeEngine;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.EnterpriseSelectCallback;
import unnamed.CountryCode;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseEntity;
import unnamed.LoginNavigator;
import unnamed.EnterpriseManager;
import unnamed.VerifyDialog;

/**
 * Acts as the listener for the card line, both buttons, the top bar and the verify dialog, so each
 * user action is dispatched by view id or by action number in the methods below.
 */
public class LoginMobileVerifyActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, VerifyDialog.VerifyDialogListener {

    private static final String TAG = "LoginMobileVerifyActivity";
    public static final String EXTRA_KEY_LOGIN_TYPE = "extra_key_login_type";
    public static final String EXTRA_KEY_INTERNATIONAL_CODE = "extra_key_international_code";
    public static final String EXTRA_KEY_EXIST_ACCOUNT_PHONE = "extra_key_exist_account_phone";
    public static final String EXTRA_KEY_LOGIN_ERROR_CODE = "extra_key_login_error_code";
    public static final String EXTRA_KEY_FROM_SOURCE = "extra_key_from_source";
    public static final String EXTRA_KEY_CORP_DATA = "extra_key_corp_data";
    public static final String EXTRA_KEY_INPUT_EMAIL = "extra_key_input_email";
    private TopBarView mTopBarView = null;
    private TextView enterpriseNameText = null;
    private ConfigurableTextView staffNameView = null;
    private PhotoImageView staffAvatarView = null;
    private TextView primaryButton = null;
    private TextView secondaryButton = null;
    /**
     * A new dialog is created on each confirm click in doLoginClick. The country-code result and
     * dialog action 2 use it, so both rely on a confirm click having come first.
     */
    private VerifyDialog verifyDialog = null;
    /**
     * The enterprise currently shown. It stays null if corpData yields no list, and then phone
     * verification and enterprise selection return without doing anything.
     */
    private EnterpriseEntity enterpriseInfo = null;
    /**
     * Passed to freshUserLogin. Value 2 selects the mobile report events, value 1 selects the
     * enterprise-create page, and any other value goes to the register-info page.
     */
    private int loginType = 0;
    /**
     * Decides button labels, back behaviour, success routing and "not mine" handling. Any value
     * other than 1 or 3 follows the default path.
     */
    private int fromSource = FROM_SOURCE_DEFAULT;
    /**
     * Serialized CorpInfoList from the intent. It is parsed again on every loadEnterpriseInfo call
     * and also handed to the selection page.
     */
    private byte[] corpData = null;
    /**
     * Only compared with 35, in doLoginClick.
     */
    private int loginErrorCode = 0;
    private String enterpriseName = null;
    private String staffName = null;
    private String staffHeadImage = null;
    /**
     * Phone of the existing account. It is compared with the number typed in the dialog, sent with
     * verifyCorpInfo, and used as the number for freshUserLogin and ModifyMobileNumber.
     */
    private String existAccountPhone = null;
    /**
     * Country code paired with existAccountPhone. It is separate from the code the user picks in
     * the dialog, and both codes are sent to verifyCorpInfo.
     */
    private String internationalCode = "";
    private String inputEmail = "";
    //默认情况下来自微信登陆
    public static final int FROM_SOURCE_DEFAULT = 0;
    //手机号重新登陆
    public static final int FROM_SOURCE_FRESH_LOGIN = 1;
    //设置里面修改手机号
    public static final int FROM_SOURCE_MODIFY_PHONE = 3;

    /**
     * Each argument becomes an extra under the key that initData reads back. An error while
     * filling extras is only logged, and the intent is still returned.
     */
    public static Intent newIntent(int fromSource, int loginType, String internationalCode, String existPhone, String inputEmail, final byte[] corpData, int loginErrorCode) {
        Intent intent = new Intent(ResourceUtil.appContext, LoginMobileVerifyActivity.class);
        try {
            intent.putExtra(EXTRA_KEY_FROM_SOURCE, fromSource);
            intent.putExtra(EXTRA_KEY_LOGIN_TYPE, loginType);
            intent.putExtra(EXTRA_KEY_CORP_DATA, corpData);
            intent.putExtra(EXTRA_KEY_EXIST_ACCOUNT_PHONE, existPhone);
            intent.putExtra(EXTRA_KEY_INTERNATIONAL_CODE, internationalCode);
            intent.putExtra(EXTRA_KEY_INPUT_EMAIL, inputEmail);
            intent.putExtra(EXTRA_KEY_LOGIN_ERROR_CODE, loginErrorCode);
            // Needed because the intent is built on the application context rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return intent;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.fu0);
        enterpriseNameText = (TextView) findViewById(R.id.eji);
        staffNameView = (ConfigurableTextView) findViewById(R.id.bi7);
        staffAvatarView = (PhotoImageView) findViewById(R.id.bi4);
        primaryButton = (TextView) findViewById(R.id.ey4);
        secondaryButton = (TextView) findViewById(R.id.g1z);
        // Tapping the enterprise name line opens enterprise selection. The two buttons get their
        // listeners later, in initView.
        enterpriseNameText.setOnClickListener(this);
    }

    private void setClickListeners() {
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // A missing extra falls back to 0, so an intent without a source follows the default
            // path.
            loginType = getIntent().getIntExtra(EXTRA_KEY_LOGIN_TYPE, 0);
            existAccountPhone = getIntent().getStringExtra(EXTRA_KEY_EXIST_ACCOUNT_PHONE);
            loginErrorCode = getIntent().getIntExtra(EXTRA_KEY_LOGIN_ERROR_CODE, 0);
            internationalCode = getIntent().getStringExtra(EXTRA_KEY_INTERNATIONAL_CODE);
            fromSource = getIntent().getIntExtra(EXTRA_KEY_FROM_SOURCE, 0);
            corpData = getIntent().getByteArrayExtra(EXTRA_KEY_CORP_DATA);
            inputEmail = getIntent().getStringExtra(EXTRA_KEY_INPUT_EMAIL);
            Logger.d(TAG,"initData ",loginType,fromSource,existAccountPhone,inputEmail);
        }
        // An id of 0 makes loadEnterpriseInfo pick the first enterprise in the parsed list.
        loadEnterpriseInfo(0);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.a_4);
        return super.initLayout(inflater);
    }

    @Override
    public void initView() {
        initTopBarView();
        setClickListeners();
        // Fresh-login and modify-phone sources get alternate button labels; the default source
        // keeps the labels from the layout.
        if (fromSource == FROM_SOURCE_FRESH_LOGIN || fromSource == FROM_SOURCE_MODIFY_PHONE) {
            primaryButton.setText(R.string.axc);
            secondaryButton.setText(R.string.axb);
        }
    }

    /**
     * True only for sources other than 1 and 3. For example, fromSource 3 gives false and
     * fromSource 0 gives true.
     */
    public boolean isLoginActivity() {
        boolean isLoginActivity = true;
        if (fromSource == FROM_SOURCE_FRESH_LOGIN || fromSource == FROM_SOURCE_MODIFY_PHONE) {
            isLoginActivity = false;
        }
        return isLoginActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 carries an enterprise selection. Request 2 carries the country code from the
        // selector started in handleDialogAction.
        switch (requestCode) {
            case 1:
                // A cancelled selection leaves the current enterprise unchanged.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                long enterpriseId = MK.service(IEnterpriseMgr.class).getSelectedEnterpriseId(data);
                onEnterpriseChanged(enterpriseId);
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Pushes the chosen code into the open dialog, which later passes it back as
                    // the internationalCode argument of handleDialogAction.
                    verifyDialog.setInternationalCode(CountryCode.getInternationalCode(data));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The primary button confirms ownership, the name line opens selection, and the secondary
        // button means "not mine".
        if (v.getId() == R.id.ey4) {
            doLoginClick();
        } else if (v.getId() == R.id.eji) {
            chooseEnterprise();
        } else if (v.getId() == R.id.g1z) {
            handleRegisterClick(this);
            SS.reportCount(SS.EmCountReportItem.CLICK_NOT_MINE, 1);
        }
    }

    private void doLoginClick() {
        // Counted before the error-code check, so blocked attempts are counted too.
        SS.reportCount(SS.EmCountReportItem.CLICK_YES_MINE, 1);
        // With error code 35 and any source other than fresh login, only a dialog with an empty
        // listener appears and no verify dialog is built. For example, source 3 with code 35 stops
        // here, while source 1 with code 35 carries on.
        if ((fromSource != FROM_SOURCE_FRESH_LOGIN) && (loginErrorCode == 35)) {
            DialogUtil.showDialog(this, null, ResourceUtil.getString(R.string.ayb),
                    ResourceUtil.getString(2131823793), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            return;
        }
        // The country-code engine is initialised before a dialog that starts with the default
        // code.
        InternationalCodeEngine.INSTANCE.initData(this);
        verifyDialog = new VerifyDialog(this);
        verifyDialog.init(getString(R.string.ayd), getString(R.string.ayc), CountryCode.getDefaultInternationalCode(), getString(R.string.aui), getString(R.string.aq2), this);
        // A failure to show is only logged; the soft-input call below still runs on the dialog's
        // input view.
        try {
            verifyDialog.show();
        } catch (Exception e) {
            Logger.t(TAG, "doLoginClick err:", e);
        }
        ResourceUtil.showSoftInput(verifyDialog.getInputView());
    }

    @Override
    public void onTopBarViewButtonClicked(View rootView, int button) {
        // Only button 1, the icon button set in initTopBarView, reacts. Button 2 carries text
        // only.
        if (button == 1) {
            exitOrLogout();
        }
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.b8w, "");
        // Clears the button background so only the drawable shows.
        mTopBarView.getButton(1).setBackgroundResource(0);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.aw4));
        mTopBarView.setBackgroundColor(getResources().getColor(R.color.aai));
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void exitOrLogout() {
        // Fresh-login and modify-phone flows just close this screen. The default flow logs out and
        // restarts login, finishing only inside the logout callback.
        if (fromSource == FROM_SOURCE_FRESH_LOGIN || fromSource == FROM_SOURCE_MODIFY_PHONE) {
            finish();
        } else {
            MK.service(IEnterpriseMgr.class).doLogout(new ILogoutCallback() {
                @Override
                public void onLogout() {
                    MK.service(IAccount.class).notifyAccountMsg(2, -1);
                    LoginNavigator.startLoginActivity(LoginMobileVerifyActivity.this, true, false, 0);
                    LoginMobileVerifyActivity.this.finish();
                }
            });
        }
    }

    /**
     * Copies the cached fields into the views. Fields that loadEnterpriseInfo did not set keep
     * their earlier values, which may be null.
     */
    private void refreshViews() {
        enterpriseNameText.setText(enterpriseName);
        staffNameView.setText(staffName);
        staffAvatarView.setContact(staffHeadImage);
    }

    // 1: confirm, 2: cancel, 3: choose country code
    @Override
    public void handleDialogAction(int action, String internationalCode, String phoneNumber) {
        // Action 3 opens the country selector with request 2, which onActivityResult handles.
        // Action 2 closes the dialog. Action 1 verifies the number.
        switch (action) {
            case 3:
                startActivityForResult(InternationalCodeSelectorActivity.createIntent(this, 1), 2);
                break;
            case 2:
                verifyDialog.dismiss();
                break;
            case 1:
                // Entering the same number as the existing account only shows a toast, and no
                // request is sent.
                if (StringUtil.isEqual(existAccountPhone, phoneNumber)) {
                    ToastUtil.show(R.string.aye);
                } else {
                    // The progress dialog is shown before the null check, so it is dismissed both
                    // on the early return and in the callback.
                    DialogUtil.showProgress(this, ResourceUtil.getString(R.string.ayf));
                    Logger.d(TAG, "verifyCorpInfo()", (null == enterpriseInfo ? "null" : enterpriseInfo.getId()), this.internationalCode, existAccountPhone, internationalCode, phoneNumber);
                    if (enterpriseInfo == null) {
                        DialogUtil.dismissProgress(this);
                        return;
                    }
                    // Sends the existing account's code and phone from the intent together with
                    // the code and number typed in the dialog. The parameter internationalCode
                    // shadows the field, hence this.internationalCode for the intent value.
                    EnterpriseManager.getInstance().verifyCorpInfo(enterpriseInfo.getId(),
                            this.internationalCode, existAccountPhone, internationalCode, phoneNumber, new ILoginCallback() {
                                @Override
                                public void onLogin(int errorCode, int vid, int srv) {
                                    Logger.d(TAG, "verifyCorpInfo()->onLogin:", errorCode, vid, srv);
                                    DialogUtil.dismissProgress(LoginMobileVerifyActivity.this);
                                    // On success, source 1 opens the enterprise list, source 3
                                    // returns to account settings, and any other source finishes
                                    // the login flow and closes this screen. Codes 34 and 36 get
                                    // their own toasts, any other failure a generic one, and the
                                    // dialog is not dismissed.
                                    if (errorCode == 0) {
                                        if (fromSource == FROM_SOURCE_FRESH_LOGIN) {
                                            gotoEnterpriseListPage();
                                        } else if (fromSource == FROM_SOURCE_MODIFY_PHONE) {
                                            backToSettingAccount();
                                        } else {
                                            LoginNavigator.handleWXLoginFinish(LoginMobileVerifyActivity.this);
                                            LoginMobileVerifyActivity.this.finish();
                                        }
                                    } else if (errorCode == 34) {
                                        ToastUtil.show(R.string.ayj);
                                    } else if (errorCode == 36) {
                                        ToastUtil.show(R.string.ayh);
                                    } else {
                                        ToastUtil.show(R.string.ayg);
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Unlike the other exits, this one leaves this activity running.
     */
    private void gotoEnterpriseListPage() {
        Logger.d(TAG, "gotoEnterpriseListPage()", fromSource);
        MK.service(IEnterpriseMgr.class).gotoEnterpriseListPage(this);
    }

    /**
     * Reached after ModifyMobileNumber reports back, whatever its result.
     */
    private void backToMobileConfirmPage() {
        Logger.d(TAG, "backToMobileConfirmPage()", fromSource);
        MK.service(ISetting.class).backToMobileConfirmPage(this);
        this.finish();
    }

    private void backToSettingAccount() {
        Logger.d(TAG, "backToSettingAccount()", fromSource);
        MK.service(ISetting.class).gotoSettingAccountActivity(this);
        // Broadcasts the modification event before this screen finishes.
        ResourceUtil.getEventCenter().sendEvent("mobile_phone_number_modify_success", 0, 0, 0, null);
        this.finish();
    }

    /**
     * activity is either this screen or the selection page when reached through onOtherItemClick.
     * That is why the given activity is finished along with this one.
     */
    private void handleRegisterClick(final Activity activity) {
        Logger.d(TAG, "handleRegisterClick()", this.existAccountPhone, loginType);
        // For fresh login or phone change, the existing account's code and number go to
        // ModifyMobileNumber. The result only picks the toast, and navigation back to the confirm
        // page happens either way.
        if (fromSource == FROM_SOURCE_FRESH_LOGIN || fromSource == FROM_SOURCE_MODIFY_PHONE) {
            Common.PhoneItem phoneItem = new Common.PhoneItem();
            phoneItem.internationalCode = this.internationalCode.getBytes();
            phoneItem.phoneNumber = this.existAccountPhone.getBytes();
            DepartmentService.getDepartmentService().ModifyMobileNumber(phoneItem, new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    if (errorCode == 0) {
                        Toast.makeText(ResourceUtil.appContext, LoginMobileVerifyActivity.this.getString(R.string.ayn), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ResourceUtil.appContext, LoginMobileVerifyActivity.this.getString(R.string.ayk), Toast.LENGTH_SHORT).show();
                    }
                    LoginMobileVerifyActivity.this.backToMobileConfirmPage();
                    activity.finish();
                }
            });
        } else {
            // The default source asks for confirmation first, and only the positive button starts
            // new-account registration.
            DialogUtil.showDialog(activity, null, ResourceUtil.getString(R.string.awn),
                    ResourceUtil.getString(R.string.axk), ResourceUtil.getString(R.string.aq2), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                doRegisterForNewAccount(activity);
                            }
                        }
                    });
        }
    }

    /**
     * Logs in as a fresh user with the existing account's code and phone. It reports success or
     * failure with event ids chosen by login type, and on success moves on to creation or
     * registration.
     */
    private void doRegisterForNewAccount(final Activity activity) {
        Logger.d(TAG, "doRegisterFroNewAccount()", existAccountPhone, loginType);
        MK.service(IEnterpriseMgr.class).freshUserLogin(loginType, internationalCode, existAccountPhone,
                new ILoginCallback() {
                    @Override
                    public void onLogin(int errorCode, int vid, int srv) {
                        Logger.d(TAG, "doRegisterClick()-- onLogin():", errorCode, vid);
                        // Codes 0 and 111 both take the success branch. For example, errorCode 111
                        // still reports success and navigates.
                        if (errorCode != 0 && errorCode != 111) {
                            int loginEvent;
                            // Here loginType still means the field, because the local String of
                            // the same name is declared only below. From that point on, the field
                            // has to be read through LoginMobileVerifyActivity.this.
                            if (loginType == 2) {
                                loginEvent = 40238;
                            } else {
                                loginEvent = 40161;
                            }

                            String loginType;
                            if (LoginMobileVerifyActivity.this.loginType == 2) {
                                loginType = "mobile_login";
                            } else {
                                loginType = "wx_login";
                            }
                            SS.reportEvent(loginEvent, 78502494, "weixin_login_fail", 1, loginType, srv, errorCode, "failed");

                            // On failure a message dialog appears and this screen stays open.
                            DialogUtil.showMessageDialog(LoginMobileVerifyActivity.this, null, ResourceUtil.getString(R.string.auj),
                                    ResourceUtil.getString(R.string.axk), null);
                        } else {
                            int loginEvent;
                            if (loginType == 2) {
                                loginEvent = 40239;
                            } else {
                                loginEvent = 40158;
                            }


                            String loginType;
                            if (LoginMobileVerifyActivity.this.loginType == 2) {
                                loginType = "mobile_login";
                            } else {
                                loginType = "wx_login";
                            }
                            SS.reportEvent(loginEvent, 78502494, "weixin_login_success", 1, loginType, srv, errorCode, "succ");

                            // Account message 12 is sent before navigation. Both this screen and
                            // the given activity are then finished.
                            MK.service(IAccount.class).notifyAccountMsg(12, -1);
                            gotoEnterpriseCreateOrRegister();
                            LoginMobileVerifyActivity.this.finish();
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * loginType 1 opens enterprise creation with the e-mail from the intent. Any other type opens
     * the register-info page with the existing code and phone.
     */
    private void gotoEnterpriseCreateOrRegister() {
        if (loginType == 1) {
            MK.service(IEnterpriseMgr.class).gotoEnterpriseCreateActivity(this, inputEmail);
        } else {
            MK.service(IEnterpriseMgr.class).gotoEnterpriseRegisterInfoActivity(
                    this, 1, true, true, internationalCode, existAccountPhone, 0);
        }
    }

    private void chooseEnterprise() {
        // Tag 4 for the default source and 5 for fresh login or phone change is passed to the
        // selection page.
        int tag = 4;
        if (fromSource == FROM_SOURCE_FRESH_LOGIN || fromSource == FROM_SOURCE_MODIFY_PHONE) {
            tag = 5;
        }
        // Without a loaded enterprise, the selection page is not opened and no click is counted.
        if (enterpriseInfo == null) {
            return;
        }
        SS.reportCount(SS.EmCountReportItem.CLICK_CARD_INTO_LIST, 1);
        MK.service(IEnterpriseMgr.class).openEnterpriseSelectPage(this, enterpriseInfo.getId(), tag, corpData,
                1, new EnterpriseSelectCallback() {
                    @Override
                    public boolean onOtherItemClick(Activity activity, final Object[] args) {
                        // The selection page's "other" item runs the same "not mine" handling as
                        // the secondary button, with the selection page as the activity to finish.
                        handleRegisterClick(activity);
                        SS.reportCount(SS.EmCountReportItem.CLICK_NOT_MINE, 1);
                        return true;
                    }

                    @Override
                    public void onCallback(Activity activity, final Object[] args) {
                        // Empty or missing args are ignored, and only a Long first element is used
                        // as an enterprise id.
                        if (ResourceUtil.getLength(args) <= 0) {
                            return;
                        }
                        if (args[0] instanceof Long) {
                            try {
                                long enterpriseId = (Long) args[0];
                                onEnterpriseChanged(enterpriseId);
                                SS.reportCount(SS.EmCountReportItem.CLICK_COMPANY_LIST, 1);
                            } catch (final Exception e) {
                                Logger.t(TAG, "openEnterpriseSelectPage() Exception. ", e);
                            }
                        }
                    }
                });
    }

    private void onEnterpriseChanged(long enterpriseId) {
        Logger.d(TAG, "handlerEnterpriseChanged() enterpriseId=", enterpriseId);
        loadEnterpriseInfo(enterpriseId);
    }

    /**
     * Any Throwable while parsing corpData leaves corpInfoList null, and that null is passed on to
     * getMyEnterpriseList.
     */
    private void loadEnterpriseInfo(long enterpriseId) {
        GrandLogin.CorpInfoList corpInfoList = null;
        try {
            corpInfoList = GrandLogin.CorpInfoList.parseFrom(corpData);
        } catch (Throwable e) {
            corpInfoList = null;
        }
        ArrayList<EnterpriseEntity> enterpriseList = EnterpriseManager.getInstance().getMyEnterpriseList(4, corpInfoList);
        // With no enterprises the method returns before refreshViews, so the views keep their
        // earlier content.
        if (enterpriseList == null || enterpriseList.size() <= 0) {
            Logger.t(TAG, "getMyEnterpriseList is null!");
            return;
        }
        // An id of 0 or below picks the first entry. Otherwise a full scan keeps the last entry
        // whose id matches, and if none matches the previous enterprise stays.
        if (enterpriseId <= 0) {
            enterpriseInfo = enterpriseList.get(0);
        } else {
            for (EnterpriseEntity enterprise : enterpriseList) {
                if (enterpriseId == enterprise.getId()) {
                    enterpriseInfo = enterprise;
                }
            }
        }

        if (enterpriseInfo != null) {
            enterpriseName = enterpriseInfo.getName();
            // With more than one enterprise and a non-empty name, the name is formatted together
            // with the list size. For example, a list of 3 fills the template with the name and 3.
            if (ResourceUtil.getSize(enterpriseList) > 1 && !StringUtil.isEmpty(enterpriseName)) {
                enterpriseName = ResourceUtil.getString(R.string.awo, enterpriseName, ResourceUtil.getSize(enterpriseList));
            }
        }
        // Staff name and avatar change only when the account info and staff info are both present;
        // otherwise earlier values remain.
        if (enterpriseInfo != null && enterpriseInfo.getAccountInfo() != null && enterpriseInfo.getAccountInfo().staffInfo != null) {
            staffName = enterpriseInfo.getAccountInfo().staffInfo.name;
            staffHeadImage = enterpriseInfo.getAccountInfo().staffInfo.headImage;
        }
        refreshViews();
    }
}
