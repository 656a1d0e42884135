/*
 * Edits one profile value of the logged-in user, chosen by an integer edit type from the launching
 * Intent: email, mobile, phone text, gender, name, a corp custom field, job, external text/URL/app
 * attributes (types 8 and 106), English name, and a read-only type 10. Start-up reads the extras
 * and derives the title and the original value, then builds the widgets and the top bar. Each text
 * change recomputes whether the value differs and enables confirm. Confirming validates the input,
 * copies it into shared value fields and calls a per-type async service submit under a progress
 * dialog. External attributes also switch between a view mode and an edit mode.
 */
package com.tencent.wework.setting.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxApp;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.VerifyInputView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.GetEmailTypeCallback;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetIDCardInfoCallback;
import com.tencent.wework.foundation.callback.IGetVerifyCodeCallback;
import com.tencent.wework.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AppContext;
import unnamed.AppSwitch;
import unnamed.ResourceUtil;
import unnamed.CommonCallback;
import unnamed.CommonDialog;
import unnamed.ContactFieldUtil;
import unnamed.DialogUtil;
import unnamed.TextCheckUtil;
import unnamed.AppDetail;
import unnamed.Logger;
import unnamed.MailConfig;
import unnamed.Pair2;
import unnamed.NameEditor;
import unnamed.PhoneNumberUtil;
import unnamed.UserInfo;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.EnterpriseAppManager;
import unnamed.Logger;

/**
 * Acts as its own click, top-bar, verify-dialog and user-info listener, so one instance receives
 * gender taps, top-bar buttons, captcha requests and profile refreshes; all of these callbacks
 * share the instance fields below.
 */
public class UserInfoEditActivity extends SuperActivity
        implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, VerifyInputView.VerifyListener,
        UserInfo.UserInfoCallback
{
    private TextView titleText = null;
    /**
     * Login user's profile; replaced by refreshUserInfo, refreshEnglishName and onUserInfoUpdate,
     * and its customAttrInfo entries are written in place by submitCustomField for type 6.
     */
    protected UserInfo userInfo = null;
    protected TopBarView mTopBarView = null;
    protected Corpinfo.CorpConfig mCorpConfig = null;

    protected ClearableEditText inputEdit = null;
    private   LinearLayout      editLayout = null;

    private   LinearLayout      genderLayout = null;
    private   CommonItemView    genderMaleItem = null;
    private   CommonItemView    genderFemaleItem = null;
    protected TextView          adminTipText = null;
    private   TextView          appAdminTipText, urlAdminTipText = null;

    /**
     * Set on each text change by mTextWatcher and read by updateConfirmBtnStatus; it starts false,
     * so confirm stays disabled until the user types something that differs from the original.
     */
    private boolean mHasModification;

    private LinearLayout contentLayout = null;
    private CommonItemView firstItem = null;
    private CommonItemView secondItem = null;

    private View tipLayout = null;
    private Dialog progressDialog = null;
    private TextView tipText = null;
    private CommonItemView realNameItem = null;
    /**
     * Value shown when the screen opens, set by initTitle or loadExternalTitle per edit type; it
     * is compared with the input to detect changes and shown when the field is read-only. It stays
     * null for gender (type 4) and for any type without a case in initTitle.
     */
    private String originalValue = null;
    private View mRootView = null;
    protected String mTitle = null;
    protected String fieldId = null;

    private Context mContext;
    private Handler mHandler;
    /**
     * Drives every type-specific branch; 0 when the Intent lacks the extra, which matches no case,
     * so onConfirm returns without submitting.
     */
    private int editType = 0;
    private String mobileNumber = null;
    private String phoneNumber = null;
    private String emailAddress = null;
    private String jobValue = null;
    private String englishName = null;
    private String customFieldValue = null;
    private String wording = null;
    private int gender = 0;
    /**
     * Index into userInfo.customAttrInfo.attrs for type 6; setupCustomTitle gives up unless attrs
     * has at least customIndex + 1 entries.
     */
    private int customIndex = 0;
    private String extraJob = null;
    protected Common.AttrInfo attrInfo = null;
    private com.tencent.wework.setting.api.ExternalAppSelectItem selectedApp = null;
    /**
     * Whether an external attribute may change at all: false when the launcher marks the field
     * non-modifiable or the user manager reports the corp's user info as uneditable. It differs
     * from editing, which is only the current view/edit mode.
     */
    private boolean editable = false;

    /**
     * Trimmed baselines for external attributes filled by loadOriginalValues: originalName holds
     * the URL or app display name (the field name for text fields), originalContent the URL, appId
     * or text value.
     */
    private String originalName="";
    private String originalContent="";
    private int originalGender = 0;
    /**
     * Current mode for external attributes: true shows the input widgets and confirm button 32,
     * false shows a read-only row and edit button 128. computeEditable sets the start value and
     * setEditing changes it; for other types it stays true, so the confirm label is used.
     */
    protected boolean editing = true;
    /**
     * Starts equal to the initial editing flag, so it is false when the URL or app field already
     * holds a value, and setEditing forces it false afterwards. While false, unbind links are
     * offered and the back button returns to view mode instead of leaving (see
     * needsUnbindConfirm).
     */
    private boolean canUnbind =true;
    private boolean tipShown = false;
    /**
     * App details keyed by appId string; only cacheAppList creates it, so while it is null
     * loadAppInfo and openAppBrand do nothing.
     */
    private HashMap<String,AppDetail> appInfoMap = null;
    private Common.IDCardInfo idCardInfo = null;

    // first: admin entry type, second: extra entry flag
    private Pair2<Integer, Integer> adminWarningPair = new Pair2<Integer, Integer>(0, 0);

    private View urlTitleLayout = null;
    private TextView urlTitleText = null;
    private View urlEditLayout = null;
    private ClearableEditText urlEdit = null;
    private CommonItemView urlItem = null;
    /**
     * URL part of a URL attribute, set by loadExternalTitle and shown in urlEdit in edit mode or
     * in urlItem in view mode.
     */
    private String urlValue = null;
    private View appHintLayout = null;
    private TextView appHintText = null;
    private CommonItemView appItem = null;
    private TextView appUnbindText = null;
    private TextView urlUnbindText = null;
    private View appDivider = null;
    private View urlDivider = null;

    /**
     * Shared by inputEdit and, for URL attributes, urlEdit, so a change in either edit field
     * recomputes the same modification flag.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
           // Only edit type 3 filters characters; other types accept any text up to their length
           // filter.
           if(editType == 3){
                String input = inputEdit.getText().toString();
                // Removes every character that is not a digit, comma or hyphen. For example "12
                // 34,5-6x" becomes "1234,5-6". setText fires this watcher again, but on the second
                // pass input equals filtered, so it stops. The cursor is moved to the end because
                // setText resets it.
                String filtered = Pattern.compile("[^0-9,\\-]").matcher(input).replaceAll("").trim();
                if(!input.equals(filtered)){
                    inputEdit.setText(filtered);
                    inputEdit.setSelection(filtered.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // External types must compare both the name and the URL or app, so they use
                // isAppOrUrlModified; the rest compare the text with originalValue. Typing and
                // then restoring the original therefore disables confirm again. Any exception is
                // swallowed and leaves the flag unchanged.
                boolean isExternalModified = (editType == 8 ||editType == 106) ?
                        isAppOrUrlModified() : !StringUtil.equals(s.toString(), originalValue);
                mHasModification = isExternalModified;
                Logger.t("UserInfoEditActivity","mHasModification afterTextChanged",mHasModification);
                updateConfirmBtnStatus();
            } catch (Throwable e) {
    
            }
        }
    };

    /**
     * Posted by applyEditHint with a 500 ms delay; applyEditHint removes any pending copy first,
     * so a rebuild queues only one keyboard request.
     */
    private Runnable showKeyboardRunnable = new Runnable() {

        @Override
        public void run() {
            ResourceUtil.showSoftInput(inputEdit);
        }
    };

    /**
     * Starts the screen from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * added. Only edit types 1 and 2 are accepted; any other value returns silently, and a failure
     * to start is logged, not thrown.
     */
    public static void startEditActivity(String mobile, final String phone, final String email,
                                         final int gender, final int editType) {

        if (editType < 1 || editType > 2) {

            return;
        }

        try {

            Intent intent = new Intent(ResourceUtil.appContext, UserInfoEditActivity.class);
            intent.putExtra("extra_key_edit_type", editType);
            intent.putExtra("extra_key_edit_mobile", mobile);
            intent.putExtra("extra_key_edit_phone", phone);
            intent.putExtra("extra_key_edit_email", email);
            intent.putExtra("extra_key_edit_gender", gender);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.tencent.wework.userInfoEdit");
            ResourceUtil.appContext.startActivity(intent);
            Logger.d("UserInfoEditActivity", "startActivityByValueType: ", mobile, phone, email, gender, editType);
        } catch (Exception e) {

            Logger.t("UserInfoEditActivity", "startActivityByValueType: ", e);
        }
    }

    /**
     * Reads the launch extras into fields before any view is used. The external attribute is
     * parsed from bytes inside a try; if parsing throws, attrInfo stays null, editable stays false
     * and the two derived steps are skipped, with only a log entry. originalGender is copied after
     * the try so type 4 can detect a gender change.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mContext  = context;

        // Passes this instance as the callback, so profile updates can arrive through
        // onUserInfoUpdate.
        userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        mCorpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();

        final Intent intent = getIntent();

        if (intent != null) {

            mobileNumber = intent.getStringExtra("extra_key_edit_mobile");
            phoneNumber = intent.getStringExtra("extra_key_edit_phone");
            emailAddress = intent.getStringExtra("extra_key_edit_email");
            gender = intent.getIntExtra("extra_key_edit_gender", 0);
            editType = intent.getIntExtra("extra_key_edit_type", 0);
            customIndex = intent.getIntExtra("extra_key_edit_custom_index", 0);

            extraJob = intent.getStringExtra("extra_key_edit_job");
            try {
                attrInfo = Common.AttrInfo.parseFrom(intent.getByteArrayExtra("extra_key_edit_external_info"));
                editable = !intent.getBooleanExtra("extra_key_edit_external_field_non_modifiable", false)
                        && !IUserManager.get().isSpecialCorpUserInfoUneditable();
                loadOriginalValues();
                computeEditable();
            } catch (Exception e) {
                Logger.e("UserInfoEditActivity", e);
            }
        }
        originalGender = gender;
        // Order matters: initTitle needs the parsed attrInfo and userInfo to derive mTitle and
        // originalValue, initExternalApps acts only for types 8 and 106, and reportEditCount reads
        // the editing flag that computeEditable set above.
        initHandler();
        initTitle();
        initExternalApps();
        reportEditCount();
    }
    /**
     * Used by refreshRealName when a name is under verification; hides the keyboard and opens the
     * identity review screen with default parameters.
     */
    View.OnClickListener underVerifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            ResourceUtil.hideSoftInput(view);
            InternationalIdentityReviewActivity.start(UserInfoEditActivity.this,
                    new InternationalIdentityReviewActivity.Param());
        }
    };

    /**
     * Used when no real name exists; reports the click, hides the keyboard and opens the real-name
     * check screen.
     */
    View.OnClickListener realNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            SS.reportEvent(78502798, "realname_name_realname_click", 1);
            ResourceUtil.hideSoftInput(view);
            startActivity(UserRealNameCheckActivity.createIntent(UserInfoEditActivity.this,
                    new UserRealNameCheckActivity.Params()));
        }
    };

    /**
     * Sets the layout itself and returns null instead of an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {

        setContentView(2131495858);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        mRootView = findViewById(2131304937);
        mTopBarView = (TopBarView) findViewById(2131304652);
        titleText = (TextView) findViewById(2131304939);
        inputEdit = (ClearableEditText) findViewById(2131304938);
        editLayout = (LinearLayout) findViewById(2131299008);
        genderLayout = (LinearLayout) findViewById(2131303459);
        genderMaleItem = (CommonItemView) findViewById(2131299982);
        genderFemaleItem = (CommonItemView) findViewById(2131299980);
        tipLayout = findViewById(2131300385);
        tipText = (TextView) findViewById(2131299009);
        realNameItem = (CommonItemView) findViewById(2131301758);
        adminTipText = (TextView) findViewById(2131298772);
        contentLayout = (LinearLayout) findViewById(2131303479);
        firstItem = (CommonItemView) findViewById(2131303481);
        secondItem = (CommonItemView) findViewById(2131303480);
        urlTitleLayout = findViewById(2131298997);
        urlTitleText = (TextView) findViewById(2131298999);
        urlEdit = (ClearableEditText) findViewById(2131299000);
        urlEditLayout = findViewById(2131299001);
        urlItem = (CommonItemView) findViewById(2131298998);
        appHintLayout = findViewById(2131296798);
        appHintText = (TextView) findViewById(2131296799);
        appItem = (CommonItemView) findViewById(2131298341);
        appUnbindText = (TextView) findViewById(2131298339);
        appDivider = findViewById(2131298340);
        urlDivider = findViewById(2131298346);
        urlUnbindText = (TextView) findViewById(2131298348);
        appAdminTipText = (TextView) findViewById(2131299423);
        urlAdminTipText = (TextView) findViewById(2131299442);
    }

    @Override
    public void initView() {
        super.initView();
        // Order: touch handling, then the top bar, which needs the mTitle from initTitle, then the
        // field widgets and finally the real-name row.
        setupRootTouchListener();
        setupTopBar();
        refreshView();
        refreshRealName();
    }

    private void setupRootTouchListener() {
        // Returning false lets the touch reach child views while still hiding the keyboard on any
        // touch of the root.
        mRootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideSoftInput(v);
                return false;
            }
        });
    }

    /**
     * Handler bound to the main looper, so app-info results from service callbacks can update
     * views on the UI thread.
     */
    private void initHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Chooses the title and original value per edit type. Type 4 sets only a title because gender
     * is tracked by originalGender, type 6 reads the custom attribute at customIndex, and types 8
     * and 106 read the parsed external attribute from different corp field lists. It ends by
     * refreshing the confirm state because originalValue may have changed.
     */
    private void initTitle() {
        switch (editType) {
            case 1:
                mTitle = ResourceUtil.getString(2131832376);
                originalValue = emailAddress;
                break;

            case 2:
                mTitle = ResourceUtil.getString(2131832389);
                originalValue = mobileNumber;
                break;

            case 3:
                mTitle = ResourceUtil.getString(2131832413);
                originalValue = phoneNumber;
                break;
    
            case 4:
                mTitle = ResourceUtil.getString(2131832321);
                break;
    
            case 5:
                mTitle = ResourceUtil.getString(2131832472);
                originalValue = userInfo.mUser.getName();
                break;
    
            case 6:
                setupCustomTitle();
                break;
    
            case 7:
                mTitle = ResourceUtil.getString(2131832372);
                originalValue = extraJob;
                break;
    
            case 8:
                loadExternalTitle(true);
                break;
    
            case 9:
                mTitle = ResourceUtil.getString(2131832424);
                originalValue = userInfo.englishName;
                break;
    
            case 10:
                mTitle = ResourceUtil.getString(2131832301);
                originalValue = newnorExternjJob();
                break;
    
            case 106:
                loadExternalTitle(false);
                break;
    
            default:
                break;

        }
        updateConfirmBtnStatus();
    }

    private String newnorExternjJob() {
        return userInfo.getNewUserExternJob();
    }

    /**
     * Each guard logs and returns, leaving mTitle, originalValue and fieldId unchanged. Example
     * bound: customIndex 2 needs at least 3 attrs. The localized name from the corp's self
     * attribute list wins, and the attribute's own fieldName is used when that lookup returns
     * empty.
     */
    private void setupCustomTitle() {

        if (userInfo == null) {
            Logger.e("UserInfoEditActivity", "setEditCustomTitle mUserInfo is null");
            return;
        }
        if (userInfo.customAttrInfo == null) {
            Logger.e("UserInfoEditActivity", "setEditCustomTitle mCustomAttrInfo is null");
            return;
        }
        if(userInfo.customAttrInfo.attrs == null || userInfo.customAttrInfo.attrs.length < (customIndex+1)){
            Logger.e("UserInfoEditActivity","setEditCustomTitle mCustomAttrInfo.attrs is null or empty");
            return;
        }

        if (mCorpConfig == null || mCorpConfig.selfAttrList == null) {
            Logger.e("UserInfoEditActivity", "setEditCustomTitle mCorpConfig.selfAttrList is null or empty");
            return;
        }

        int languageType = IContact.get().fetchAttrInfoLanguageTypeFromLocale();
        String field_id = StringUtil.bytesToDisplayString(userInfo.customAttrInfo.attrs[customIndex].fieldId);
        mTitle = IContact.get().fetchCustomAttrFieldName(field_id, mCorpConfig.selfAttrList, languageType);
        if (StringUtil.isEmpty(mTitle)) {
            mTitle = StringUtil.bytesToDisplayString(userInfo.customAttrInfo.attrs[customIndex].fieldName);
        }
        originalValue = StringUtil.bytesToDisplayString(userInfo.customAttrInfo.attrs[customIndex].fieldValue);
        fieldId = StringUtil.bytesToDisplayString(userInfo.customAttrInfo.attrs[customIndex].fieldId);
    }

    /**
     * Chooses the EXTERNAL_EDIT_* item that matches the attribute's fieldType and passes it with a
     * count of 1 only in edit mode; nothing happens without attrInfo or for other field types.
     * Runs at start-up and on every setEditing.
     */
    private void reportEditCount(){
        if (attrInfo == null) {
            return;
        }
        switch (attrInfo.fieldType){
            case 0:
                if (editing) {
                    SS.reportCount(SS.EmCountReportItem.EXTERNAL_EDIT_TEXT,1);
                }
                break;
            case 1:
                if (editing) {
                    SS.reportCount(SS.EmCountReportItem.EXTERNAL_EDIT_WEBSITE,1);
                }
                break;
            case 2:
                if (editing) {
                    SS.reportCount(SS.EmCountReportItem.EXTERNAL_EDIT_MIC_PROGRAM,1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request 1 passes result 1 on and closes. Request 100 is the app picker from openAppSelector:
     * the chosen item becomes a new AppletInfo on attrInfo with UTF-8 bytes, then setupAppFields
     * redraws. A missing data Intent throws inside the try and is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

            setResult(1, new Intent());
            finish();
        } else if (100 == requestCode) {
            try {
                com.tencent.wework.setting.api.ExternalAppSelectItem item = data.getParcelableExtra("selectedapp");
                if (item != null) {
                    Common.AppletInfo wap = new Common.AppletInfo();
                    wap.appId = StringUtil.getUtf8Bytes(item.appId);
                    wap.pagePath = StringUtil.getUtf8Bytes(item.path);
                    wap.name = StringUtil.getUtf8Bytes(item.name);
                    // It receives the partly filled AppletInfo, so it has to run after appId, path
                    // and name are set.
                    wap.username = IEnterprise.get().getUsernameByAppid_EnterpriseAppBrandListActivity(wap);
                    attrInfo.appInfo = wap;
                    selectedApp = item;
                    // Enables the confirm or edit button when the input already has text; it never
                    // disables it, and mTextWatcher does not run here because only attrInfo
                    // changed, not the text.
                    updateConfirmButton();
                }
                setupAppFields();
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Builds a title-less dialog that the back key can cancel but a touch outside cannot, holding
     * a VerifyInputView whose width comes from a dimension resource. The wrapper hides the
     * keyboard, forwards the code and dismisses, so each submitted code closes the dialog and a
     * retry needs a new one. canResend is false without a listener; any exception returns null.
     */
    public static CommonDialog showVerifyDialog(final Context context, String title, String desc, boolean enableIme, VerifyInputView.VerifyListener listener) {
        try {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
            final VerifyInputView view = new VerifyInputView(context);
            view.setTitle(title);
            view.setMessage(desc, enableIme);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ResourceUtil.getDimensionPixelSize(2131165858), ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setVerifyLisener(new VerifyInputView.VerifyListener() {
                @Override
                public void onCodeRequested(VerifyInputView verifyInputView, String inputContent, boolean isVoice) {
                    ResourceUtil.hideSoftInput(verifyInputView);
                    if (listener != null) {
                        listener.onCodeRequested(verifyInputView, inputContent, isVoice);
                    }
                    dialog.dismiss();
                }

                @Override
                public boolean canResend(VerifyInputView verifyInputView) {
                    if (listener != null) {
                        return listener.canResend(verifyInputView);
                    }
                    return false;
                }
            });
            dialog.show();
            return dialog;
        } catch (Exception e) {
            Logger.t("UserInfoEditActivity", e.getMessage());
            return null;
        }
    }

    /**
     * onTopBarViewButtonClicked treats button 32 as confirm, 128 as the edit switch and 1 as back;
     * button 2 carries mTitle. For external types, edit mode shows confirm and hides 128, and view
     * mode shows 128. A non-editable non-text attribute hides both, and a non-editable text
     * attribute keeps confirm, which updateConfirmBtnStatus then disables. Types 4 and 10 get no
     * confirm button.
     */
    private void setupTopBar() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, mTitle);

        if(editType == 8 || editType == 106) {
            if(isEditingExternal()) {
                if (editing) {
                    mTopBarView.setButton(32, 0, 2131823994);
                    if (!isAttrEmpty()) { // 可清空
                        mTopBarView.setButton(1, 2131236456, 0);
                    }
                    mTopBarView.setButton(128, 0, 0);
                } else {
                    mTopBarView.setButton(32, 0, 0);
                    mTopBarView.setButton(128, 0, 2131825476);
                }
            } else {
                if(attrInfo.fieldType != 0) {
                    mTopBarView.setButton(128, 0, 0);
                    mTopBarView.setButton(32, 0, 0);
                }
                else
                    mTopBarView.setButton(32, 0, 2131823994);
            }
        }else if (editType != 4 && editType != 10)
            mTopBarView.setButton(32, 0, editing ? 2131823994 : 2131825476);

        mTopBarView.setOnButtonClickedListener(this);

        updateConfirmBtnStatus();
    }

    /**
     * Type 5: 32-character limit, and getModificationWarning(1) decides whether the field is
     * editable or read-only with the admin tip.
     */
    private void setupRealNameEdit() {
        inputEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(32)
        });
        applyEditHint(getModificationWarning(1));
    }

    /**
     * Type 9: 32-character limit, and getModificationWarning(5) decides editability.
     */
    private void setupEnglishNameEdit() {
        inputEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(32)
        });
        applyEditHint(getModificationWarning(5));
    }

   
    /**
     * Type 6: the hint is formatted with mTitle, so initTitle must have run.
     * getForbiddenEditReason decides editability; when it gives a reason, a non-empty special-corp
     * warning replaces that reason as the displayed text.
     */
    private void setupCustomFieldEdit() {
        inputEdit.setHint(String.format(ResourceUtil.getString(2131825487), mTitle));
        inputEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(32)
        });

        String forbiddenReason = getForbiddenEditReason(mTitle, fieldId);
        if (!TextUtils.isEmpty(forbiddenReason)) {
            String sReason = IUserManager.get().getSpecialCorpUserInfoModificationWarning(0, mTitle);
            if (!TextUtils.isEmpty(sReason)){
                forbiddenReason = sReason;
            }
        }
        applyEditHint(forbiddenReason);
    }

    /**
     * Default submit path of onConfirm, used for types 3, 4, 5 and 6. Every value field and the
     * edit type go out in one ModifyUserInfo call, and onConfirm has blanked the fields that do
     * not belong to the type. For type 6 the new value is written into userInfo's custom attribute
     * entry in place before the request is sent.
     */
    private void submitCustomField() {
        final DepartmentService departmentService = Application.getInstance().
                GetProfileManager().GetCurrentProfile().getServiceManager().
                GetDepartmentService();
        final Common.PhoneItem phoneItem = new Common.PhoneItem();
        // String.getBytes() here uses the platform default charset, unlike toBytes, which uses
        // UTF-8.
        phoneItem.phoneNumber = mobileNumber.getBytes();
        Common.CustomAttrInfo cai =  userInfo.customAttrInfo;
        if (editType == 6) {
            cai.attrs[customIndex].fieldValue = toBytes(customFieldValue);
        }
        departmentService.ModifyUserInfo(emailAddress,
                phoneItem,
                phoneNumber,
                gender,
                jobValue,
                cai,
                editType,
                new IModifyUserInfoCallback() {

                    // Codes: 0 sets result 1, adding the custom index and value for type 6,
                    // refreshes the profile and finishes; 101 sets result 1 and finishes without a
                    // refresh; 102 and 5100 show their own messages and keep the screen; any other
                    // code shows the generic failure toast.
                    @Override
                    public void onResult(final int errCode) {
    
                        dismissProgress();
                        Logger.t("UserInfoEditActivity","ModifyUserInfo()->onResult():",errCode);
    
                        if (errCode == 0) {
        
                            final Intent intent = new Intent();
        
                            if (editType == 6) {
                                intent.putExtra("extra_key_edit_type", editType);
                                intent.putExtra("result_key_custom_info_index", customIndex);
                                intent.putExtra("result_key_custom_info_value", toBytes(customFieldValue));
                            }
        
                            setResult(1, intent);
        
                            refreshUserInfo(true);
        
                            finish();
                        } else if (errCode == 101) {
    
                            Logger.e("UserInfoEditActivity", "err code " + errCode);
    
                            final Intent intent = new Intent();
                            setResult(1, intent);
                            finish();
                        } else if (errCode == 102) {
    
                            Logger.e("UserInfoEditActivity", "err code " + errCode);
                            ToastUtil.show(ResourceUtil.getString(2131832252), 1);
                        }
                        //必填校验
                        else if (errCode == 5100) {
                            DialogUtil.showAlert(
                                    UserInfoEditActivity.this,
                                    null,
                                    ResourceUtil.getString(2131833226),
                                    ResourceUtil.getString(2131823745),
                                    null);
                        } else {
                            Logger.e("UserInfoEditActivity", "err code " + errCode);
        
                            ToastUtil.show(ResourceUtil.getString(2131825479), 1);
        
                        }
                    }
                });

        showProgress();
    }

    /**
     * Type 7 sends the raw input text rather than jobValue; success finishes without setting a
     * result, and failure shows a toast and keeps the input.
     */
    private void submitJob() {

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .ModifyUserJob(inputEdit.getText().toString(), new ICommonResultCallback() {

            @Override
            public void onResult(int retCode) {
                dismissProgress();
                if (retCode == 0) {
                    finish();
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131825479), 1);
                }
            }

        });
        showProgress();
    }

    /**
     * Type 1 entry point. An empty address skips the mail-kind check and goes straight to
     * setUserEmail with flag 0, which shows its own progress. Otherwise, if IMail's mail-kind
     * check passes, isDifferntEmail decides the flag: result 0 gives flag 1, anything else flag 0;
     * without that check the flag is 0.
     */
    private void submitEmail() {

        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(2131833034, 2);
            return;
        }
        if (TextUtils.isEmpty(emailAddress)) {
            setUserEmail(0);
            return;
        }
        showProgress();
        if (IMail.get().isQQMail()) {
            IMail.get().isDifferntEmail(emailAddress, new CommonCallback() {
                @Override
                public void commonCallback(int result, int retCode, int severity, String description, Object userData) {
                    setUserEmail((result == 0) ? 1 : 0);
                }
            });
        } else {
            setUserEmail(0);
        }
    }

    /**
     * Three chained service calls: GetEmailType, then SetUserEmail, then ModifyUserInfo with the
     * email and a custom attribute array of three null slots. loginEmail and mailAvailabel are
     * read before any call, so the final dialogs compare against the address in use when this
     * submit began. Code 157 at either of the first two steps stops the chain with an alert naming
     * detailEmail.
     */
    private void setUserEmail(final int emailFlag) {
        Logger.d("UserInfoEditActivity", "setUserEmail", emailFlag);
        // submitEmail may already have shown the progress dialog; showProgress reuses it because
        // the field stays non-null until dismissProgress.
        showProgress();

        final String loginEmail = MK.service(IAccount.class).getLoginUserInfo(null).email;
        final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().
                getServiceManager().GetDepartmentService();
        final boolean mailAvailabel = IMail.get().isCorpMailAvailabel();
        departmentService.GetEmailType(emailAddress, new GetEmailTypeCallback() {
            @Override
            public void onResult(final int errCode, final int emailType, final String detailEmail) {
    
                Logger.d("UserInfoEditActivity", "GetEmailType", errCode, emailType);
                if (errCode == 157) {
                    dismissProgress();
                    DialogUtil.showAlert(UserInfoEditActivity.this, ResourceUtil.getString(2131829614),
                        ResourceUtil.getString(2131829615, detailEmail), ResourceUtil.getString(2131823994), null);
                    return;
                }
                departmentService.SetUserEmail(emailAddress, false, emailFlag, new SetUserEmailCallback() {
    
                    @Override
                    public void onResult(final int errCode, final int authType, final String detailEmail) {
            
                        Logger.d("UserInfoEditActivity", "setUserEmail", errCode, authType, detailEmail);
            
                        if (errCode == 157) {
                            DialogUtil.showAlert(UserInfoEditActivity.this, ResourceUtil.getString(2131829614),
                                ResourceUtil.getString(2131829615, detailEmail), ResourceUtil.getString(2131823994), null);
                            dismissProgress();
                        } else if (errCode == 0) { //OK
                
                            // The mail profile is reset to unbound unless corp mail is available
                            // and the flag is 1.
                            if (!(mailAvailabel && emailFlag == 1)) {
                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().ResetMailProfileUnBind();
                            }
                            final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().
                                    GetDepartmentService();
                            final Common.PhoneItem phoneItem = new Common.PhoneItem();
                            phoneItem.phoneNumber = mobileNumber.getBytes();
                            Common.AttrInfo[] f_fakeAttrs = new Common.AttrInfo[3];
                
                            Common.CustomAttrInfo customAttrInfo = new Common.CustomAttrInfo();
                
                            customAttrInfo.attrs = f_fakeAttrs;
                
                            departmentService.ModifyUserInfo(emailAddress, phoneItem, phoneNumber, gender,
                                jobValue, customAttrInfo, editType, new IModifyUserInfoCallback() {
                    
                                    @Override
                                    public void onResult(int errCode) {
    
                                        IMail.get().fetchMailStatus();
                                        dismissProgress();
                                        Logger.t("UserInfoEditActivity","handleMailChange ModifyUserInfo()->onResult():",errCode,mailAvailabel);
    
                                        if (errCode == 0) {
        
                                            dismissProgress();
        
                                            // The verify prompt appears only when an address was
                                            // set, authType is 1 or MailConfig forces
                                            // verification, the flag-1-with-corp-mail case does
                                            // not hold and the app switch is open. Example:
                                            // authType 0 with alwaysVerifyMail false goes to the
                                            // else branch, which sets result 1 and finishes at
                                            // once.
                                            if (!TextUtils.isEmpty(emailAddress) && (authType == 1 || MailConfig.alwaysVerifyMail) && !(emailFlag == 1 && mailAvailabel) &&
                                                    AppSwitch.isAppOpen(10004)) {
                                                // Updates the cached login profile in place so later
                                                // reads see the new address before any refresh.
                                                MK.service(IAccount.class).getLoginUserInfo(null).email = emailAddress;
                                                final String msg = ResourceUtil.getString(2131829580);
                                                DialogUtil.showConfirmDialog(UserInfoEditActivity.this,
                                                    ResourceUtil.getString(2131829582),
                                                    msg,
                                                    ResourceUtil.getString(2131829578),
                                                    ResourceUtil.getString(2131823783),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(final DialogInterface dialog, final int which) {
                                                            // Any button other than positive closes with result
                                                            // 1; the positive path starts mail verification
                                                            // without finishing, so this screen stays below it.
                                                            if (which != DialogInterface.BUTTON_POSITIVE) {
                                                                setResult(1, new Intent());
                                                                finish();
                                                            } else {
                                                                // A second confirmation is added when corp mail is
                                                                // available, a previous login address existed and
                                                                // differs from the new one, and the flag is not 1;
                                                                // for example old address A, new address B and flag
                                                                // 0 produce this extra dialog.
                                                                if (mailAvailabel && !TextUtils.isEmpty(loginEmail) && !loginEmail.equals(emailAddress) && emailFlag != 1) {
                                                                    final String loginEmailMessage = ResourceUtil.getString(2131829594, loginEmail);
                                                                    DialogUtil.showConfirmDialog(UserInfoEditActivity.this,
                                                                        ResourceUtil.getString(2131829595),
                                                                        loginEmailMessage,
                                                                        ResourceUtil.getString(2131823994),
                                                                        ResourceUtil.getString(2131823783),
                                                                        new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(
                                                                                    final DialogInterface dialog,
                                                                                    final int which) {
                                                                                if (which != DialogInterface.BUTTON_POSITIVE) {
                                                                                    setResult(1, new Intent());
                                                                                    finish();
                                                                                } else {
                                                                                    if (authType == 1 || MailConfig.alwaysVerifyMail) {
                                                                                        IMail.get()
                                                                                            .startMailVerifyActivity(UserInfoEditActivity.this,
                                                                                                3,
                                                                                                1);
                                                                                    }
                                                                                }
                                                                            }
                                                                        });
                                                                } else {
                                                                    if (authType == 1 || MailConfig.alwaysVerifyMail) {
                                                                        IMail.get()
                                                                            .startMailVerifyActivity(UserInfoEditActivity.this,
                                                                                3,
                                                                                1);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                            } else {
                                                setResult(1, new Intent());
                                                finish();
                                            }
                                        } else if (errCode == 101) {
        
                                            Logger.e("UserInfoEditActivity", "setUserEmail err code " + errCode);
        
                                            final Intent intent = new Intent();
                                            setResult(1, intent);
                                            finish();
                                        } else if (errCode == 102) {
        
                                            Logger.e("UserInfoEditActivity", "setUserEmail err code " + errCode);
                                            ToastUtil.show(ResourceUtil.getString(2131832252), 1);
                                        } else {
                                            Logger.e("UserInfoEditActivity", "setUserEmail err code " + errCode);
        
                                            ToastUtil.show(ResourceUtil.getString(2131825479), 1);
        
                                        }
                                    }
                
                                });
                        } else { // Failed
                            // Any other SetUserEmail code shows a failure toast; the progress is
                            // dismissed after the toast.
                            ToastUtil.showRes(2131829642, 1);
                            dismissProgress();
                        }
        
                    }
    
                });
            }
        });
    }

    /**
     * Success is judged by re-reading the profile instead of by the service's result code: after
     * 300 ms the login profile is fetched and its englishName compared with the name that was
     * sent. A match stores the profile, rebuilds title and view and finishes; a missing profile or
     * a different name shows the failure toast and keeps the screen.
     */
    private void refreshEnglishName(final String finalName) {
        ThreadUtil.postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    MK.service(IAccount.class).getLoginUserInfo(new
                        UserInfo.UserInfoCallback() {
                            @Override
                            public void onUserInfoUpdate(User user, final UserInfo info) {

                                Logger.t("UserInfoEditActivity", "handleModifyUserEnglishNameErrResult ", (finalName == null ? "null" : finalName),
                                    (info == null ? "null" : info.englishName));
                                dismissProgress();
                                if (info == null || !StringUtil.isEqual(finalName, info.englishName)) {
                                    ToastUtil.show(ResourceUtil.getString(2131825479), 1);
                                } else {
                                    userInfo = info;
                                    initTitle();
                                    refreshView();
                                    finish();
                                }
                            }
                        });
                }
            }, 300L);
    }

    /**
     * Type 3: editability comes from getModificationWarning(7); the character filter itself lives
     * in mTextWatcher.
     */
    private void setupPhoneEdit() {
        inputEdit.setHint(2131825488);
        applyEditHint(getModificationWarning(7));
    }

    /**
     * Type 1: email keyboard, with editability from getModificationWarning(4), which also covers a
     * locked corp mail address.
     */
    private void setupEmailEdit() {
        inputEdit.setHint(2131825489);
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        applyEditHint(getModificationWarning(4));
    }

    /**
     * An empty hint means editable: the original value is set with the cursor at its end, and the
     * keyboard appears after 500 ms; setting the text fires mTextWatcher, which finds it equal to
     * originalValue and leaves confirm disabled. Type 3 still shows its own admin tip. A non-empty
     * hint makes the field read-only, shows the original or a placeholder, and passes the hint and
     * adminWarningPair to the enterprise manager to fill adminTipText.
     */
    private void applyEditHint(String hint) {
        if (StringUtil.isEmpty(hint)) {
            if (originalValue != null) {
                inputEdit.setText(originalValue);
                inputEdit.setSelection(inputEdit.getText().length());
            }
            inputEdit.setEnabled(true);
            if (editType == 3) {
                adminTipText.setVisibility(View.VISIBLE);
                adminTipText.setText(2131832378);
            } else {
                adminTipText.setVisibility(View.GONE);
            }
            ThreadUtil.removeCallbacks(showKeyboardRunnable);
            ThreadUtil.postDelayed(showKeyboardRunnable, 500L);
        } else {
            if (StringUtil.isEmpty(originalValue)) {
                inputEdit.setText(ResourceUtil.getString(2131823987));
            } else {
                inputEdit.setText(originalValue);
            }
            inputEdit.setEnabled(false);
            adminTipText.setVisibility(View.VISIBLE);
            IEnterpriseMgr.get().setContactAdminiatratorEntry(adminTipText, adminWarningPair.first, adminWarningPair.second,mTitle, fieldId, hint);
        }
    }

    /**
     * Runs before onConfirm when confirm is pressed. Mobile must pass isValidMobile, email may be
     * empty or valid, phone text may be empty or pass isPhoneText, and types 8 and 106 use
     * validateUrlInput; other types always pass. Each failure shows its own toast and stops the
     * confirm.
     */
    private boolean validateInput() {
        final String input = inputEdit.getText().toString();
        if (editType == 2) {
            final boolean isValid = isValidPhoneNumber(input);
            if (!isValid) {
                ToastUtil.showRes(2131832391, 1);
            }
            return isValid;
        } else if (editType == 1) {
            final boolean isValid = checkEmailAddress(input);
            if (!isValid) {
                ToastUtil.showRes(2131832253, 1);
            }
            return isValid;
        } else if (editType == 3) {
            final boolean isValid = TextUtils.isEmpty(input) || isValidNumberText(input);
            if (!isValid) {
                ToastUtil.showRes(2131832414, 1);
            }
            return isValid;

        } else if (editType == 8) {
            final boolean isValid = validateUrlInput();
            if (!isValid) {
                ToastUtil.showRes(2131832308, 1);
            }
            return isValid;
        } else if (editType == 106) {
            final boolean isValid = validateUrlInput();
            if (!isValid) {
                ToastUtil.showRes(2131832308, 1);
            }
            return isValid;
        }
        return true;
    }

    private boolean validateUrlInput() {
        if (attrInfo == null) {
            return false;
        }
        if (attrInfo.fieldType != 1) {
            return true;
        }
        final String url = urlEdit.getText().toString();
        final String title = inputEdit.getText().toString();
        if (!StringUtil.isEmpty(url) && !StringUtil.isEmpty(title)) {
            if (url.startsWith("https://") || url.startsWith("http://")) {
                return true;
            }
        } else if (StringUtil.isEmpty(url) && StringUtil.isEmpty(title)) {
            return true;
        }
        return false;
    }

    private void updateConfirmButton() {
        if (inputEdit != null && !StringUtil.isEmpty(inputEdit.getText().toString())) {
            mTopBarView.setButtonEnabled(editing ? 32 : 128,true);
        }
    }

    /**
     * External types ignore per-item warnings: a non-editable attribute is always disabled, edit
     * mode enables confirm from mHasModification, and view mode either hides button 128 for a
     * non-text attribute (label -1) or shows it with the edit label; the method then returns.
     * Other types start from mHasModification and are forced off while their item warning is
     * non-empty; type 5 is also off while the input is empty.
     */
    protected void updateConfirmBtnStatus() {
        boolean isEnable = mHasModification;
        if (editType == 8 || editType == 106) {
            if (!isEditingExternal()) {
                isEnable = false;
            }
            if (editing) {
                mTopBarView.setButtonEnabled(32, isEnable);
            } else if (!isEditingExternal()) {
                if(attrInfo.fieldType != 0) {
                    mTopBarView.setButton(128, 0, -1);
                }else {
                    mTopBarView.setButtonEnabled(32,false);
                }
            } else {
                mTopBarView.setButton(128, 0, 2131825476);
            }
            return;
        } else if (editType == 5 && (inputEdit.getText().length() == 0 || !StringUtil.isEmpty(getModificationWarning(1)))) {
            isEnable = false;
        }else if (editType == 3 && !StringUtil.isEmpty(getModificationWarning(7))) {
            isEnable = false;
        }else if (editType == 1 && !StringUtil.isEmpty(getModificationWarning(4))) {
            isEnable = false;
        }else if (editType == 7 && !StringUtil.isEmpty(getModificationWarning(8))) {
            isEnable = false;
        }else if (editType == 6 && !StringUtil.isEmpty(getForbiddenEditReason(mTitle, fieldId))) {
            isEnable = false;
        }else if (editType == 9 && !StringUtil.isEmpty(getModificationWarning(5))) {
            isEnable = false;
        }
        mTopBarView.setButtonEnabled(32, isEnable);
        Logger.t("UserInfoEditActivity","mHasModification updateConfirmBtnStatus",mHasModification,isEnable);
    }

    /**
     * Returns why an item cannot be edited, or an empty result when it can. A special-corp warning
     * wins; otherwise item 4 reports a locked corp mail address, and any item AppContext marks
     * non-editable gets a generic message built from mTitle. A non-zero item number is also stored
     * in adminWarningPair.first for the admin tip. Callers pass 1 for type 5, 2 for gender, 4 for
     * email, 5 for English name, 7 for phone text and 8 for job.
     */
    private String getModificationWarning(int sendMsgCmd) {

        String warning =
                IUserManager.get().getSpecialCorpUserInfoModificationWarning(sendMsgCmd, mTitle);

        if (TextUtils.isEmpty(warning)) {
            if ((sendMsgCmd == 4) && isCorpMailEmailLocked()) {
                warning = ResourceUtil.getString(2131832383);
            } else if (!AppContext.getInstance().isItemEditable(sendMsgCmd)) {
                if (sendMsgCmd != 0) {
                    adminWarningPair.first = sendMsgCmd;
                }
                warning = ResourceUtil.getString(2131832379,mTitle);
            }
        }
        return warning;
    }

    /**
     * Type 4 has no confirm button, so a tap on a row calls onClick, which submits at once. The
     * rows get click listeners only when getModificationWarning(2) is empty. The check drawable
     * marks the female row only when gender is 2, so 0 and 1 both mark the male row, and its
     * enabled look follows editability.
     */
    private void setupGenderFields() {
        genderLayout.setVisibility(View.VISIBLE);
        genderMaleItem.setContentInfo(ResourceUtil.getString(2131829755));
        genderMaleItem.setItemClickable(true);
        genderMaleItem.setBottomDividerVisible(false);
        genderFemaleItem.setContentInfo(ResourceUtil.getString(2131827029));

        final String warningText = getModificationWarning(2);
        final boolean editable = StringUtil.isEmpty(warningText);
        if (editable) {
            genderMaleItem.setOnClickListener(this);
            genderFemaleItem.setOnClickListener(this);
            adminTipText.setVisibility(View.GONE);
        } else {
            adminTipText.setVisibility(View.VISIBLE);
            IEnterpriseMgr.get().setContactAdminiatratorEntry(adminTipText, adminWarningPair.first,mTitle, fieldId, warningText);
        }
        if (gender != 2) {
            genderMaleItem.setButtonTwo(ResourceUtil.getDrawable(2131235911));
            genderMaleItem.setButtonTwoImageEnable(editable);
        } else {
            genderFemaleItem.setButtonTwo(ResourceUtil.getDrawable(2131235911));
            genderFemaleItem.setButtonTwoImageEnable(editable);
        }
    }

    /**
     * Checks in a fixed order and returns the first reason found: open API mode, third-party API
     * mode, isBindCorpQYH, then a custom field that AppContext marks non-editable; only that last
     * case sets adminWarningPair.first to -1. Returns an empty string when none applies, which
     * callers treat as editable.
     */
    private String getForbiddenEditReason(String title, String fieldId) {
        String forbiddenEditReason = "";
        if (MK.service(IAccount.class).isEnterpriseOpenApiModeForbiddenEdit()) {
            forbiddenEditReason = ResourceUtil.getString(2131832386);
        } else if (MK.service(IAccount.class).isEnterpriseOpen3rdApiModeForbiddenEdit()) {
            forbiddenEditReason = ResourceUtil.getString(2131832388);
        } else  if (IEnterpriseMgr.get().isBindCorpQYH()) {
            forbiddenEditReason = ResourceUtil.getString(2131832381,title);
        } else if (!AppContext.getInstance().isCustomFieldEditable(fieldId)) {
            adminWarningPair.first = -1;
            forbiddenEditReason = ResourceUtil.getString(2131832379, title);
        }
        return forbiddenEditReason;
    }

    /**
     * True when there is nothing to clear: no attrInfo, an empty text value, a URL with neither
     * name nor URL, or an app with neither name nor appId. Unknown field types and decoding
     * failures return false, so setupTopBar then shows the alternate back icon.
     */
    private boolean isAttrEmpty() {
        if (attrInfo == null) {
            return true;
        }
        try {
            switch (attrInfo.fieldType) {
                case 0:
                    return StringUtil.isEmpty(StringUtil.bytesToDisplayString(attrInfo.fieldValue));
                case 1:
                    if (attrInfo.urlInfo != null) {
                        return StringUtil.isEmpty(StringUtil.bytesToDisplayString(attrInfo.urlInfo.name))
                                &&
                                StringUtil.isEmpty(StringUtil.bytesToString(attrInfo.urlInfo.url));
                    }
                    return true;
                case 2:
                    if (attrInfo.appInfo != null) {
                        return StringUtil.isEmpty(StringUtil.bytesToDisplayString(attrInfo.appInfo.name))
                                && StringUtil.isEmpty(StringUtil.bytesToString(attrInfo.appInfo.appId));
                    }
                    return true;
                default:
                    break;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    /**
     * True only for types 8 and 106 when editable; the current view/edit mode plays no part.
     */
    private boolean isEditingExternal() {
        if (editType != 8 && editType != 106) {
            return false;
        }
        if(!editable){
            return false;
        }
        return true;
    }

    /**
     * Request code 100 is handled in onActivityResult, which stores the chosen app on attrInfo.
     */
    private void openAppSelector() {
        ResourceUtil.startActivityForResult(this, 100, IEnterprise.get().obtainIntent_EnterpriseExternalAppSelectActivity(this));
    }

    /**
     * Applies only to app attributes (fieldType 2). Edit mode with a bound appId shows the app, a
     * right-side text that reopens the picker and, while canUnbind is false, an unbind link; edit
     * mode without an app turns the whole row into the picker. View mode makes the row launch the
     * app. A non-editable attribute also shows the admin tip, and when neither appId nor name is
     * set, a grey disabled placeholder.
     */
    private void setupAppFields() {
        if (attrInfo == null || attrInfo.fieldType != 2) {
            return;
        }

        titleText.setText(2131825481);
        titleText.setVisibility(View.VISIBLE);
        inputEdit.setHint(ResourceUtil.getString(2131825485));

        if (appHintLayout!=null)
            appHintLayout.setVisibility(View.VISIBLE);
        if (appHintText != null)
            appHintText.setText(ResourceUtil.getString(2131832304));

        appItem.setVisibility(View.VISIBLE);
        appItem.setBottomDividerType(0);
        appItem.setTopDividerType(0);
        appItem.setItemClickable(true);

        if (editing) {
            if (attrInfo.appInfo != null && attrInfo.appInfo.appId != null && attrInfo.appInfo.appId.length > 0) {
                loadAppInfo();
                appItem.setRightText(ResourceUtil.getString(2131832302));
                appItem.setRightIconType(0);
                appItem.setRightTextColor(ResourceUtil.getColor(2131100040));
                appItem.setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAppSelector();
                    }
                }, 0);
                // canUnbind is false when the field started with a bound app or after setEditing
                // has run, so the unbind link appears only then.
                if (!canUnbind) {
                    appDivider.setVisibility(View.VISIBLE);
                    appUnbindText.setVisibility(View.VISIBLE);
                    appUnbindText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showUnbindDialog(true);
                        }
                    });
                }
            } else {
                appItem.setTitle(ResourceUtil.getString(2131832303));
                appItem.setTitleColor(ResourceUtil.getColor(2131100040));
                appItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAppSelector();
                    }
                });
                appItem.setRightIconType(0);
                appDivider.setVisibility(View.GONE);
            }
        } else {
            loadAppInfo();
            appItem.setRightText("");
            appItem.setRightTextClickListener(null, 0);
            appItem.setRightIconType(1);
            appItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAppBrand();
                }
            });
            // View mode has no confirm button, so the edit button is the only action and is
            // enabled only for editable attributes.
            mTopBarView.setButtonEnabled(128, editable);
            appDivider.setVisibility(View.GONE);
        }

        if (attrInfo.fieldType == 2 && !editable) {

            String admin_warn =
                    IUserManager.get().getSpecialCorpUserInfoModificationWarning(0, StringUtil.bytesToString(attrInfo.fieldName));
            if (TextUtils.isEmpty(admin_warn)) {
                admin_warn = ResourceUtil.getString(2131832379, StringUtil.bytesToString(attrInfo.fieldName));
            }

            appAdminTipText.setVisibility(View.VISIBLE);
            IEnterpriseMgr.get().setContactAdminiatratorEntry(appAdminTipText, adminWarningPair.first,mTitle, fieldId, admin_warn);
            if (attrInfo.appInfo == null
                    || ((attrInfo.appInfo.appId == null || attrInfo.appInfo.appId.length <= 0) && (attrInfo.appInfo.name == null || attrInfo.appInfo.name.length <= 0))) {
                inputEdit.setText(ResourceUtil.getString(2131823987));
                appItem.setTitle(ResourceUtil.getString(2131824108));
                inputEdit.setEnabled(false);
                inputEdit.setTextColor(ResourceUtil.getColor(2131100528));
                appItem.setTitleColor(ResourceUtil.getColor(2131100528));
                appItem.setRightIconType(0);
            }
        } else {
            appAdminTipText.setVisibility(View.GONE);
        }
    }

    /**
     * Launches the bound app from the cached AppDetail for its appId: version type, version, user
     * name and appid come from the detail, and only the page path comes from the attribute.
     * Nothing happens when the map is missing or lacks the appId, and any exception is swallowed.
     */
    private void openAppBrand() {
        try {
            if(appInfoMap != null) {
                AppDetail custom = appInfoMap.get(StringUtil.bytesToString(attrInfo.appInfo.appId));
                if(custom != null) {
                    WwOpenapi.CorpAppWxaInfo app = custom.getAppDetail().wxaInfo;
                    final int versionType = app.versionType;
                    final int version = app.version;
                    final String userName = StringUtil.bytesToString(app.userName);
                    final String appid = StringUtil.bytesToString(app.appid);
                    String enterPath = StringUtil.bytesToString(attrInfo.appInfo.pagePath);
                    // The page path may be rewritten for the corp's own main app; see
                    // buildAppEnterPath.
                    final String finalEnterPath = buildAppEnterPath(userName, appid, enterPath);

                    IWxAppApi.get().AppBrandLauncher_launch(
                            UserInfoEditActivity.this,
                            userName,
                            appid,
                            finalEnterPath,
                            versionType,
                            version,
                            1120,
                            IdKey_78503230.FromScene.WORKSPACE,
                            new FutureCallback() {
                                @Override
                                public void onComplete() {
                                    Logger.m("UserInfoEditActivity",  "onItemClick launch onComplete, appid=", appid);
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    Logger.m("UserInfoEditActivity",  "onItemClick launch err:", code, msg);
                                }
                            });
                }
            }
        } catch(Throwable e) {

        }
    }

    /**
     * Only external types load the cached app list; without a list the map stays null, so later
     * loadAppInfo calls leave the app row unfilled.
     */
    private void initExternalApps() {
        if (editType != 8 && editType != 106) {
            return;
        }
        final List list = IOpenApi.get().GetCachedWeappAppList(false);
        if (list == null || list.size() <= 0) {
            Logger.t("UserInfoEditActivity", "initExternalAppsData no appDetailList");
        } else {
            cacheAppList(EnterpriseAppManager.getInstance().transformData(list)
                    );
        }
    }

    /**
     * Keys each detail by its wxaInfo appid string, so a later duplicate appId overwrites the
     * earlier entry. An exception stops the loop but keeps the entries already added, and
     * loadAppInfo then fills the row.
     */
    private void cacheAppList(List<AppDetail> appDetailList) {
        if (appInfoMap == null) {
            appInfoMap = new HashMap<>();
        }
        if (appDetailList == null) {
            return;
        }
        try {
            for (AppDetail detail : appDetailList) {
                appInfoMap.put(StringUtil.bytesToString(detail.getAppDetail().wxaInfo.appid), detail);
            }
        } catch (Throwable e) {

        }
        loadAppInfo();
    }

    /**
     * Fills the app row for the bound appId. A cache hit refreshes at once; a miss fetches the
     * detail by appId, parses it, caches it and refreshes, and a parse failure shows the failed
     * state. Without an appId there is nothing to show.
     */
    private void loadAppInfo() {
        if (appInfoMap == null) {
            return;
        }
        if (attrInfo.appInfo != null && attrInfo.appInfo.appId != null && attrInfo.appInfo.appId.length > 0) {
            final String appid = StringUtil.bytesToString(attrInfo.appInfo.appId);
            AppDetail appInfo = appInfoMap.get(appid);
            if (appInfo == null) {
                IOpenApi.get().GetWeAppByAppId(appid, new ICommonDataCallback() {
                    @Override
                    public void onResult(final byte[] bytes) {

                        if (bytes == null) {
                            onAppInfoFailed();
                        }

                        try {
                            WwOpenapi.WSNewCorpAppDetail detail = WwOpenapi.WSNewCorpAppDetail.parseFrom(bytes);
                            AppDetail appDetail = new AppDetail(detail);
                            appDetail.setDetail(detail);
                            appInfoMap.put(appid, appDetail);
                            refreshAppItem(true);
                        } catch (Throwable e) {
                            Logger.t("UserInfoEditActivity", "refreshExternalAppMainInfo GetWeAppByAppId", e.getMessage());
                            onAppInfoFailed();
                        }
                    }
                });
            } else {
                refreshAppItem(true);
            }
        }
    }

    private void onAppInfoFailed() {
        refreshAppItem(false);
    }

    /**
     * Posts to the main-looper handler so the row update runs on the UI thread, whatever thread
     * delivered the result; if initHandler has not run, the update is dropped.
     */
    private void refreshAppItem(boolean isSwucess){
       if (mHandler!=null){
           mHandler.post(new Runnable() {
               @Override
               public void run() {
                   updateAppItem(isSwucess);
               }
           });
       }
    }

    /**
     * Failure replaces the row with a failure title and no icon. Success shows the cached detail's
     * title with its image, or with its default icon when the image string is empty. Exceptions
     * are swallowed.
     */
    private void updateAppItem(boolean isSuccess) {
        try {
            if (!isSuccess){
                appItem.setItemIconVisibility(View.GONE);
                appItem.setRightIconType(0);
                appItem.setBlackTitle(ResourceUtil.getString(2131832292));
                return;
            }
            if(appInfoMap != null && appItem != null && attrInfo.appInfo != null && attrInfo.appInfo.appId != null && attrInfo.appInfo.appId.length > 0) {
                String appid = StringUtil.bytesToString(attrInfo.appInfo.appId);
                final AppDetail appInfo = appInfoMap.get(appid);
                if (appInfo != null) {
                    if (StringUtil.isEmpty(appInfo.getImage())) {
                        appItem.setBlackTitleWithItemIcon(appInfo.getTitle(), appInfo.getDefaultIcon());
                    } else {

                        appItem.setBlackTitleWithItemIcon(appInfo.getTitle(), appInfo.getImage(), IEnterpriseMgr.get().isTencent());
                    }
                }
            }
        } catch (Throwable e) {

        }
    }


    /**
     * Only for the corp's own main app with corp app info: an empty path is replaced by the corp's
     * configured enterPath, and a path without '?' gets the scorpid and from parameters. Example:
     * path "pages/home" and scorpId "s1" become "pages/home?scorpid=s1&from=qy_manage"; a path
     * already holding '?' is kept. Other apps get the path unchanged, and on an exception the path
     * computed so far, without the query string, is returned.
     */
    private String buildAppEnterPath(String userName, String appid, String enterpath) {
        String fallback = enterpath;
        try {
            if(IWxApp.get().isMyCorpMainApp(userName, appid)) {
                final GrandLogin.CorpBriefInfo corpBriefInfo =
                        IEnterpriseMgr.get().getBriefCorpInfo(MK.service(IAccount.class).getCorpId());
                WwOpenapi.CorpAppWxaInfo agentWxaInfo = corpBriefInfo.corpAppWxainfo;
                if (agentWxaInfo != null) {
                    Logger.m("UserInfoEditActivity", "fxck appid, old enterpath:", enterpath);

                    String suffix = enterpath;
                    if (StringUtil.isEmpty(enterpath)) {
                        suffix = StringUtil.fromBytes(agentWxaInfo.enterPath);
                    }
                    fallback = suffix;
                    Logger.m("UserInfoEditActivity", "fxck appid, change enterpath:", suffix);

                    final String scorpId = StringUtil.fromBytes(corpBriefInfo.scorpId);
                    if (!StringUtil.isEmpty(suffix) && !suffix.contains("?")) {
                        suffix = suffix + String.format("?scorpid=%1$s&from=%2$s", scorpId, "qy_manage");
                    }
                    Logger.m("UserInfoEditActivity", "fxck appid, final enterpath:", suffix);
                    return suffix;
                }
            }
        } catch (Exception e) {
            return fallback;
        }
        return enterpath;
    }

    /**
     * Returns an empty string when the view or its text is missing.
     */
    protected String getInputText() {
        return inputEdit != null && inputEdit.getText() != null ?
                inputEdit.getText().toString() :
                "";
    }

    /**
     * Same as getInputText, for the URL field.
     */
    protected String getUrlText() {
        return urlEdit != null && urlEdit.getText() != null ?
                urlEdit.getText().toString() :
                "";
    }

    /**
     * Gate for onConfirm: gender compares with originalGender, external types use
     * isAppOrUrlModified, and all others compare the raw input with originalValue. A null
     * originalValue never equals the input, so it counts as modified.
     */
    private boolean isValueModified() {
        if (editType == 4) {
            return originalGender != gender;
        } else if (editType == 8){
            return isAppOrUrlModified();
        } else if (editType == 106){
            return isAppOrUrlModified();
        }else{
            return !inputEdit.getText().toString().equals(originalValue);
        }
    }

    /**
     * Returns true when both strings are blank or both are non-blank, that is, when the pair is
     * filled consistently; a half-filled pair returns false. Example: ("Blog", "") gives false,
     * while ("", "") and ("Blog", "x") give true.
     */
    private boolean isEmptyStateChanged(String originalInput, String input){
        boolean ownFlag = StringUtil.isBlank(originalInput) && StringUtil.isBlank(input);
        boolean outSideFlag = !StringUtil.isBlank(originalInput) && !StringUtil.isBlank(input);
        return ownFlag || outSideFlag;
    }

    /**
     * Only an editable attribute can report a change. Text fields compare the raw input with
     * originalContent. URL and app fields compare the trimmed name and URL or appId with the
     * trimmed originals, but report no change while the pair is half filled. Example: original
     * name "A" with URL "u" and only the URL cleared gives modified true but a half-filled pair,
     * so false is returned and confirm stays off.
     */
    private boolean isAppOrUrlModified(){
        if(attrInfo != null && editable){
            boolean modified = true;
            boolean emptyChanged =true;
            switch (attrInfo.fieldType) {
                case 2:
                    modified = !StringUtil.equals(originalName, inputEdit.getText().toString().trim())
                            || !StringUtil.equals(originalContent, StringUtil.bytesToString(attrInfo.appInfo.appId).trim());
                    emptyChanged = isEmptyStateChanged(inputEdit.getText().toString(), StringUtil.bytesToString(attrInfo.appInfo.appId));
                    break;
                case 0:
                    modified = !inputEdit.getText().toString().equals(originalContent);
                    break;
                case 1:
                    modified = !StringUtil.equals(originalName, inputEdit.getText().toString().trim())
                            || !StringUtil.equals(originalContent, urlEdit.getText().toString().trim());
                    emptyChanged = isEmptyStateChanged(inputEdit.getText().toString(), urlEdit.getText().toString());
                    break;
                default:
                    return false;
            }
            return emptyChanged ? modified : false;
        }
        return false;
    }

    /**
     * Unchanged values just close the screen. Otherwise, with a network, the input goes into the
     * one value field that belongs to the edit type and the others are blanked, because
     * submitCustomField sends them together. Types 4, 7, 8 and 10 keep the fields, type 106 skips
     * the copy, and an unknown type returns without submitting. The type then selects the submit
     * method.
     */
    private void onConfirm() {
        if (!isValueModified()) {
            finish();
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(2131833034, 2);
            return;
        }

        if (editType != 106) {
            switch (editType) {
                case 1:
                    mobileNumber = "";
                    phoneNumber = "";
                    // The address is lower-cased only here, after validateInput checked the text
                    // as typed.
                    emailAddress = inputEdit.getText().toString().toLowerCase();
                    jobValue = "";
                    englishName = "";
                    break;

                case 2:
                    mobileNumber = inputEdit.getText().toString();
                    phoneNumber = "";
                    emailAddress = "";
                    jobValue = "";
                    englishName = "";
                    break;

                case 3:
                    mobileNumber = "";
                    phoneNumber = inputEdit.getText().toString();
                    emailAddress = "";
                    jobValue = "";
                    englishName = "";
                    break;

                case 4:
                case 7:
                case 8:
                case 10:
                    break;

                case 5:
                    mobileNumber = "";
                    phoneNumber = "";
                    emailAddress = "";
                    jobValue = inputEdit.getText().toString();
                    englishName = "";
                    break;

                case 6:
                    mobileNumber = "";
                    phoneNumber = "";
                    emailAddress = "";
                    jobValue = "";
                    customFieldValue = inputEdit.getText().toString();
                    englishName = "";
                    break;

                case 9:
                    mobileNumber = "";
                    phoneNumber = "";
                    emailAddress = "";
                    englishName = inputEdit.getText().toString();
                    jobValue = "";
                    break;

                default:
                    return;
            }
        }
        if (editType == 2) {
            confirmMobile();
        } else if (editType == 1) {
            submitEmail();
        } else if (editType == 7) {
            submitJob();
        } else if (editType == 9) {
            submitEnglishName();
        } else if (editType == 10) {
            onNoOpEdit();
        } else if (editType == 8) {
            submitExternalAttr(false);
        } else if (editType == 106) {
            submitCustomAttr(false);
        } else {
            submitCustomField();
        }
    }

    /**
     * Type 2 does not send directly: it opens the verification dialog with this activity as
     * listener, and checkCaptcha changes the number once a code is entered.
     */
    private void confirmMobile() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(2131833034, 2);
            return;
        }
        final String desc = ResourceUtil.getString(2131829310,mobileNumber);
        UserInfoEditActivity.showVerifyDialog(this, ResourceUtil.getString(2131829306), desc, false, this);
    }

    /**
     * Voice requests are ignored here; only typed codes go to checkCaptcha.
     */
    @Override
    public void onCodeRequested(VerifyInputView verifyInputView, String inputContent, boolean isVoice) {
        if (!isVoice) {
            checkCaptcha(mobileNumber, inputContent);
        }
    }

    /**
     * Requests a new code for mobileNumber and returns true at once, before the result arrives; a
     * later error resets the view's countdown and shows a toast.
     */
    @Override
    public boolean canResend(VerifyInputView verifyInputView) {
        final IGetVerifyCodeCallback callback = new IGetVerifyCodeCallback() {

            @Override
            public void onResult(final int errCode) {
                Logger.d("UserInfoEditActivity", "GetCaptcha error:" + errCode);
                if (errCode != 0) {
                    verifyInputView.resetCountdown();
                    ToastUtil.show(ResourceUtil.getString(2131829290), 2);
                }
            }

        };
        final Common.PhoneItem phoneItem = new Common.PhoneItem();
        phoneItem.phoneNumber = mobileNumber.getBytes();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetVerifyCode(phoneItem, callback);
        return true;
    }

    /**
     * Submits the code together with the new number. Codes 0 and 10 both count as success and
     * finish with result 1; code 103 with returned data opens the login mobile verification screen
     * and passes that data on; any other code reopens the dialog with the keyboard enabled so a
     * new code can be typed.
     */
    private void checkCaptcha(final String mobile, final String captcha) {
        Logger.d("UserInfoEditActivity", "CheckCaptcha", mobile, captcha);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(2131833034, 2);
            return;
        }
        showProgress();
        final IModifyMobileNumberCallback callback = new IModifyMobileNumberCallback() {

            @Override
            public void onResult(final int errcode, final byte[] phone_pwd) {
                dismissProgress();
                if (errcode == 0 || errcode == 10) {
                    final Intent intent = new Intent();
                    setResult(1, intent);

                    finish();
                } else if (errcode == 103 && phone_pwd != null) {
                    final Intent intent = MK.service(IAccount.class).obtainIntent_LoginMobileVerifyActivity(1, 0, "",
                        mobile, "", phone_pwd, 0);
                    startActivity(intent);
                } else {
                    final String desc = ResourceUtil.getString(2131829309);
                    UserInfoEditActivity.showVerifyDialog(UserInfoEditActivity.this,
                        ResourceUtil.getString(2131829306), desc, true, UserInfoEditActivity.this);
                }
            }
        };

        final Common.PhoneItem phoneItem = new Common.PhoneItem();
        phoneItem.phoneNumber = mobile.getBytes();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .ModifyMobileNumber(false, phoneItem, captcha, callback);

    }

    /**
     * Delegates to StringUtil.isValidMobile; validateInput uses it for edit type 2.
     */
    public static boolean isValidPhoneNumber(String phoneString) {
        return StringUtil.isValidMobile(phoneString);
    }

    /**
     * Delegates to PhoneNumberUtil.isPhoneText; validateInput applies it to non-empty type 3
     * input.
     */
    public static boolean isValidNumberText(String phoneString)
    {
        return PhoneNumberUtil.isPhoneText(phoneString);
    }

    /**
     * Saves a type 8 attribute by resending the whole external attribute list, replacing only the
     * entry whose fieldId matches attrInfo through saveAttrValue. Email, phone, gender and job are
     * sent blank with edit type 8. On success it reports the count, refreshes the profile and
     * returns to view mode; deletes show a toast, and deletes or text attributes finish, while URL
     * and app attributes stay open. Non-zero codes only dismiss the progress.
     */
    protected void submitExternalAttr(boolean isDelete) {
        final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().
                GetDepartmentService();

        List<Common.AttrInfo> list = NameEditor.getExternalAttrs(userInfo);
        // One slot per listed attribute; entries whose fieldId does not match are sent as they
        // were.
        Common.AttrInfo[] attrInfos = new Common.AttrInfo[list.size()];
        if (list.size() > 0) {
            for (int i=0;i<list.size();i++) {
                Common.AttrInfo info = list.get(i);
                if(StringUtil.equals(StringUtil.bytesToString(info.fieldId), StringUtil.bytesToString(attrInfo.fieldId))) {
                    saveAttrValue(info);
                }
                attrInfos[i] = info;
            }
        }

        Common.CustomAttrInfo cai = new Common.CustomAttrInfo();
        cai.attrs = attrInfos;

        departmentService.ModifyUserInfo("",
                null,
                "",
                0,
                "",
                cai,
                8,
                new IModifyUserInfoCallback() {

                    @Override
                    public void onResult(final int errCode) {

                        dismissProgress();
                        Logger.t("UserInfoEditActivity","ModifyUserInfo()->onResult():",errCode);

                        if (errCode == 0) {
                            switch (attrInfo.fieldType){
                                case 0:
                                    SS.reportCount(SS.EmCountReportItem.EXTERNAL_EDIT_TEXT_SUC,1);
                                    break;
                                case 1:
                                    SS.reportCount(SS.EmCountReportItem.EXTERNAL_EDIT_WEBSITE_SUC,1);
                                    break;
                                case 2:
                                    SS.reportCount(SS.EmCountReportItem.EXTERNAL_EDIT_MIC_PROGRAM_SUC,1);
                                    break;
                                default:
                                    break;
                            }

                            refreshUserInfo(false);
                            setEditing(false);
                            if(isDelete)
                                ToastUtil.showWithIcon(ResourceUtil.getString(2131825482), 2131234364);
                            if (isDelete || attrInfo.fieldType == 0) {
                                finish();
                            }
                        }
                    }
                });
        showProgress();
    }

    /**
     * Writes the input into attrInfo, then puts the same value object on the list entry so both
     * hold the new bytes. Text and URL use StringUtil.getBytes and the app name uses UTF-8; the
     * appId is not touched here because onActivityResult or showUnbindDialog has already set
     * appInfo. Unknown field types update attrInfo only.
     */
    private void saveAttrValue(Common.AttrInfo info) {
        if (info == null) {
            return;
        }
        switch (attrInfo.fieldType) {
            case 0:
                attrInfo.fieldValue = StringUtil.getBytes(inputEdit.getText().toString());
                info.fieldValue = attrInfo.fieldValue;
                break;
            case 1:
                if (attrInfo.urlInfo == null) {
                    attrInfo.urlInfo = new Common.UrlInfo();
                }
                attrInfo.urlInfo.name = StringUtil.getBytes(inputEdit.getText().toString());
                attrInfo.urlInfo.url = StringUtil.getBytes(urlEdit.getText().toString());
                info.urlInfo = attrInfo.urlInfo;
                break;
            case 2:
                if (attrInfo.appInfo == null) {
                    attrInfo.appInfo = new Common.AppletInfo();
                }
                attrInfo.appInfo.name = StringUtil.getUtf8Bytes(inputEdit.getText().toString());
                info.appInfo = attrInfo.appInfo;
                break;
            default:
                attrInfo.fieldValue = StringUtil.getBytes(inputEdit.getText().toString());
                break;
        }
    }

    /**
     * UserInfo.refresh returns a profile at once, which is stored, and the callback replaces it
     * with the update later. After an update the self attributes are logged, and the title, field
     * widgets and real-name row are rebuilt; isAfterLiteEdit adds a report when the refreshed user
     * has a real name. Nothing is requested without a current user.
     */
    private void refreshUserInfo(final boolean isAfterLiteEdit) {
        if (userInfo == null || userInfo.mUser == null) {
            return;
        }
        final UserSceneType st = new UserSceneType(7, 0L);
        userInfo = UserInfo.refresh(userInfo.mUser, new UserInfo.UserInfoCallback() {
            
            @Override
            public void onUserInfoUpdate(final User user, final UserInfo update) {
                userInfo = update;
                Logger.t("UserInfoEditActivity","forceRefreshUserInfo()",update);
                if (isAfterLiteEdit && userInfo != null && userInfo.mUser != null) {
                    if(userInfo.mUser.isHasRealName()) {
                        SS.reportEvent(78502798, "realname_name_change_real", 1);
                    }
                }
                if (userInfo.mUser != null) {
                    Common.SelfAttrInfo selfAttrInfo = userInfo.mUser.getSelfAttrInfo();
                    if (selfAttrInfo != null) {
                       Common.AttrInfo[] attrInfos = selfAttrInfo.attrs;
                        if (ResourceUtil.arraySize(attrInfos) > 0) {
                            final int len = attrInfos.length;
                            for (int i = 0; i < len; i++) {
                                ContactFieldUtil.Field contactlField = new ContactFieldUtil.Field(attrInfos[i]);
                                Logger.t("UserInfoEditActivity","forceRefreshUserInfo",StringUtil.bytesToString(contactlField.attr.fieldName),StringUtil.bytesToString(contactlField.attr.fieldValue));
                            }
                        }
                    }
                }

                initTitle();
                refreshView();
                refreshRealName();
            }
        }, st);
    }

    /**
     * Hides the keyboard for every button. Button 32 validates and confirms; button 1 either
     * returns an external attribute from edit to view mode (see needsUnbindConfirm) or goes back;
     * button 128 enters edit mode only from view mode.
     */
    public void onTopBarViewButtonClicked(final View v, final int buttonId) {
        
        ResourceUtil.hideSoftInput(v);
        switch (buttonId) {
            case 32:
                if (validateInput()) {
                    onConfirm();
                }
                break;
            case 1:
                if (needsUnbindConfirm()) {
                    setEditing(false);
                    break;
                }
                onBackClick();
                break;
            case 128:
                if (!editing) {
                    setEditing(true);
                }
                break;
        }

    }

    /**
     * Blank names are sent as an empty string. The result code is only logged, because
     * refreshEnglishName decides success by re-reading the profile; sentName is the final copy the
     * callback needs.
     */
    private void submitEnglishName() {
        final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService();

        String finalName = inputEdit.getText().toString();
        if(StringUtil.isBlank(finalName)){
            finalName = "";
        }
        Logger.t("UserInfoEditActivity","changeEnglishNickName here",finalName);
        final String sentName = finalName;
        departmentService.ModifyUserEnglishName(finalName, new IModifyUserInfoCallback() {
            @Override
            public void onResult(int retCode) {
                Logger.t("UserInfoEditActivity","changeSelectName ",retCode);
                refreshEnglishName(sentName);
            }
        });
        showProgress();
    }

    /**
     * Only for type 5. With no profile info, or no real name and no pending one, it shows a prompt
     * that opens the real-name check. A real name is shown as plain, non-clickable text, and a
     * name under verification gets a colored suffix and opens the review screen. Exceptions are
     * logged so view setup continues.
     */
    private void refreshRealName(){
        try{
            if(editType != 5){
                return;
            }
            if(realNameItem == null){
                return;
            }
            tipLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.INVISIBLE);
            realNameItem.setVisibility(View.VISIBLE);
            realNameItem.setContentInfo(ResourceUtil.getString(2131833259));
            realNameItem.setRightIconResource(2131236057);
            realNameItem.setRightIconVisible(true);
            if (userInfo ==null || userInfo.mUser == null || userInfo.mUser.getInfo() == null) {
                //No Real name
                realNameItem.setButtonTwo(2131233359, ResourceUtil.getString(2131833227), true);
                realNameItem.setOnClickListener(realNameClickListener);
                realNameItem.setClickable(true);
                SS.reportEvent(78502798, "realname_name_show_unreal", 1);
            }else if (userInfo.mUser.isHasRealName()) {
                //Has Real name
                final String realName = userInfo.mUser.getRealName();
                realNameItem.setButtonTwo(realName);
                realNameItem.setRightIconResource(2131234331);
                realNameItem.setOnClickListener(null);
                realNameItem.setClickable(false);
            }else if (!TextUtils.isEmpty(userInfo.mUser.getUnderVerifyName())) {
                //Under Verify Real name
                final CharSequence showRealName = TextUtils.concat(userInfo.mUser.getUnderVerifyName(), StringUtil.colorize(ResourceUtil.getString(2131833225), 2131887107));
                realNameItem.setButtonTwo(showRealName);
                realNameItem.setRightIconResource(2131236057);
                realNameItem.setRightIconVisible(true);
                realNameItem.setOnClickListener(underVerifyClickListener);
                realNameItem.setClickable(true);
            }else{
                //No Real name
                realNameItem.setButtonTwo(2131233359, ResourceUtil.getString(2131833227), true);
                realNameItem.setOnClickListener(realNameClickListener);
                realNameItem.setClickable(true);
                SS.reportEvent(78502798, "realname_name_show_unreal", 1);
            }
        }catch (Throwable t){
            Logger.t("UserInfoEditActivity","refreshRealName: ",t);
        }
    }

    /**
     * Stores the card info only for result 0; any other result keeps the previous value.
     */
    private void refreshIdCardInfo(){
        DepartmentService.getDepartmentService().GetIDCardInfo(new IGetIDCardInfoCallback() {
            @Override
            public void onResult(int errorCode, Common.IDCardInfo cardInfo) {
                Logger.d("UserInfoEditActivity","updateIdCardData()->onResult:",errorCode,(cardInfo == null));
                if(errorCode == 0){
                    idCardInfo = cardInfo;
                }
            }
        });
    }

    /**
     * Types 5 and 9 reload the ID card data and the profile on every resume, so coming back from
     * another screen redraws with current data.
     */
    @Override
    public void onResume() {
        super.onResume();
       if (editType == 5 || editType == 9) {
           SS.reportEvent(78502798, "realname_name_show", 1);
           refreshIdCardInfo();
           refreshUserInfo(false);
       }
    }


    /**
     * Only the two gender rows are handled; gender is set before onGenderChanged so that
     * isValueModified can compare it with originalGender.
     */
    @Override
    public void onClick(View v) {
        Logger.d("UserInfoEditActivity", "click", v);
        final int id = v.getId();
        if (id == 2131299982) {
            gender = 1;
            onGenderChanged(gender);
        } else if (id == 2131299980) {
            gender = 2;
            onGenderChanged(gender);
        }
    }
    
    /**
     * Swaps the check drawables and submits at once through onConfirm; picking the current gender
     * makes onConfirm just finish.
     */
    public void onGenderChanged(int mode) {
        if (mode == 1) {
            genderMaleItem.setButtonTwo(ResourceUtil.getDrawable(2131231385));
            genderFemaleItem.setButtonTwo(ResourceUtil.getDrawable(2131236469));
        } else {
            genderFemaleItem.setButtonTwo(ResourceUtil.getDrawable(2131231385));
            genderMaleItem.setButtonTwo(ResourceUtil.getDrawable(2131236469));
        }
        onConfirm();
    }

    /**
     * Unlike refreshUserInfo, this does not re-run initTitle, so originalValue keeps its earlier
     * value while the widgets are rebuilt.
     */
    @Override
    public void onUserInfoUpdate(User user, UserInfo info) {
        Logger.t("UserInfoEditActivity", "update" ,info);
        userInfo = info;
        Logger.t("UserInfoEditActivity", "onUserInfoUpdate", userInfo.canEditName());
        refreshView();
        refreshRealName();
    }

    /**
     * Shows the edit row, attaches mTextWatcher and configures the field by type. Types 8, 10 and
     * 106 first set adminWarningPair to -2, -3 with second 1, and -1; setupEditFields and
     * applyEditHint pass these on to the admin tip. Types 2, 4 and 7 get no setup of their own
     * here.
     */
    protected void initEditText() {

        editLayout.setVisibility(View.VISIBLE);
        inputEdit.addTextChangedListener(mTextWatcher);
        switch (editType) {
            case 1:
                setupEmailEdit();
                break;

            case 3:
                setupPhoneEdit();
                break;
    
            case 5:
                setupRealNameEdit();
                break;
    
            case 6:
                setupCustomFieldEdit();
                break;
    
            case 8:
                adminWarningPair.first = -2;
                setupEditFields();
                break;
    
            case 9:
                setupEnglishNameEdit();
                break;
    
            case 10:
                adminWarningPair.first = -3;
                adminWarningPair.second = 1;
                setupNameEdit();
                break;
    
            case 106:
                adminWarningPair.first = -1;
                setupEditFields();
                break;
    
            default:
                break;
        }
    }

    /**
     * Order matters: applyEditState fills inputEdit first, then the URL and app setups may replace
     * its hint or text with their own placeholder; each of them returns unless the field type
     * matches.
     */
    private void setupEditFields(){
       applyEditState();
       setupUrlFields();
       setupAppFields();
    }

    /**
     * Edit mode shows the original text with a 32-character limit and the keyboard; view mode
     * disables the field and shows the original or a placeholder. A non-editable text attribute
     * also gets the admin tip and is disabled, which overrides the edit-mode setup.
     */
    private void applyEditState() {

        if (editing) {
            if (originalValue != null) {
                inputEdit.setText(originalValue);
                inputEdit.setSelection(inputEdit.getText().length());
            }
            inputEdit.setEnabled(true);
            adminTipText.setVisibility(View.GONE);
            ResourceUtil.showSoftInput(inputEdit);
            inputEdit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(32)
            });
        } else {
            if (StringUtil.isEmpty(originalValue)) {
                inputEdit.setText(ResourceUtil.getString(2131823987));
            } else {
                inputEdit.setText(originalValue);
            }
            inputEdit.setEnabled(false);
            inputEdit.setTextColor(ResourceUtil.getColor(2131100024));
        }

        if (attrInfo.fieldType == 0 && !editable) {

            String admin_warn = IUserManager.get().getSpecialCorpUserInfoModificationWarning(0,
                    StringUtil.bytesToString(attrInfo.fieldName));
            if (TextUtils.isEmpty(admin_warn)) {
                admin_warn =
                        ResourceUtil.getString(2131832379, StringUtil.bytesToString(attrInfo.fieldName));
            }

            adminTipText.setVisibility(View.VISIBLE);
            IEnterpriseMgr.get().setContactAdminiatratorEntry(adminTipText, adminWarningPair.first,mTitle, fieldId, admin_warn);
            inputEdit.setEnabled(false);
            inputEdit.setTextColor(ResourceUtil.getColor(2131100024));
        }

    }

    /**
     * Applies only to URL attributes. In edit mode an editable attribute shows urlEdit with the
     * stored URL and the shared watcher, plus an unbind link while canUnbind is false and a URL
     * exists; a non-editable one shows the URL or a placeholder, disabled. View mode hides the
     * edit row and shows urlItem, which opens the stored URL in a web page. Non-editable
     * attributes get the admin tip, and a grey placeholder when name and URL are both empty.
     */
    private void setupUrlFields() {
        if (attrInfo == null || attrInfo.fieldType != 1) {
            return;
        }

        titleText.setText(2131825484);
        titleText.setVisibility(View.VISIBLE);
        inputEdit.setHint(ResourceUtil.getString(2131825486));

        if (urlTitleLayout != null)
            urlTitleLayout.setVisibility(View.VISIBLE);
        if (urlTitleText != null)
            urlTitleText.setText(ResourceUtil.getString(2131832306));

        urlDivider.setVisibility(View.GONE);
        if (urlEdit == null) {
            return;
        }
        if (editing) {
            if (isEditingExternal()) {
                urlEditLayout.setVisibility(View.VISIBLE);
                urlEdit.setVisibility(View.VISIBLE);
                // The same watcher as inputEdit, so a URL edit also recomputes mHasModification
                // through isAppOrUrlModified.
                urlEdit.addTextChangedListener(mTextWatcher);
                urlEdit.setHint(ResourceUtil.getString(2131832305));
                urlEdit.setText(urlValue);
                urlEdit.setSelection(urlEdit.getText().length());
                urlEdit.setEnabled(true);
                if (!canUnbind && !StringUtil.isEmpty(urlValue)) {
                    urlDivider.setVisibility(View.VISIBLE);
                    urlUnbindText.setVisibility(View.VISIBLE);
                    urlUnbindText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showUnbindDialog(false);
                        }
                    });
                }
            } else {
                if (StringUtil.isEmpty(urlValue)) {
                    urlEdit.setText(ResourceUtil.getString(2131823987));
                } else {
                    urlEdit.setText(urlValue);
                }
                urlEdit.setEnabled(false);
            }
            urlItem.setVisibility(View.GONE);
        } else {
            urlEditLayout.setVisibility(View.GONE);
            urlItem.setVisibility(View.VISIBLE);
            urlItem.setTitle(urlValue);
            urlItem.setTitleSingleLine();
            urlItem.setTitleMaxWidth(ResourceUtil.dip2px(210.0F));
            urlItem.setTitleColor(ResourceUtil.getColor(2131100024));
            urlItem.setRightIconType(1);
            urlItem.setItemClickable(true);
            urlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attrInfo.urlInfo != null && attrInfo.urlInfo.url != null && attrInfo.urlInfo.url.length > 0) {
                        JsWebLauncher.startWebActivityDefault(UserInfoEditActivity.this, StringUtil.bytesToString(attrInfo.urlInfo.name),
                                StringUtil.bytesToString(attrInfo.urlInfo.url));
                    }
                }
            });
            mTopBarView.setButtonEnabled(128, editable);
        }
        if (attrInfo.fieldType == 1 && !editable) {

            String admin_warn =
                    IUserManager.get().getSpecialCorpUserInfoModificationWarning(0,
                            StringUtil.bytesToString(attrInfo.fieldName));

            if (TextUtils.isEmpty(admin_warn)) {
                admin_warn = ResourceUtil.getString(2131832379, StringUtil.bytesToString(attrInfo.fieldName));
            }
            urlAdminTipText.setVisibility(View.VISIBLE);
            IEnterpriseMgr.get().setContactAdminiatratorEntry(urlAdminTipText, adminWarningPair.first,mTitle, fieldId, admin_warn);
            if (attrInfo.urlInfo == null || ((attrInfo.urlInfo.name == null || attrInfo.urlInfo.name.length <= 0) && (attrInfo.urlInfo.url == null
                    || attrInfo.urlInfo.url.length <= 0))) {
                urlEditLayout.setVisibility(View.GONE);
                inputEdit.setText(ResourceUtil.getString(2131823987));
                urlItem.setTitle(ResourceUtil.getString(2131824108));
                inputEdit.setEnabled(false);
                inputEdit.setTextColor(ResourceUtil.getColor(2131100528));
                urlItem.setTitleColor(ResourceUtil.getColor(2131100528));
                urlItem.setRightIconType(0);
            }
        } else {
            urlAdminTipText.setVisibility(View.GONE);
        }
    }

    /**
     * True only for an external URL or app attribute in edit mode while canUnbind is false; the
     * back button then returns to view mode instead of leaving. Text attributes and view mode
     * always go back.
     */
    private boolean needsUnbindConfirm() {
        if (editType != 8 && editType != 106) {
            return false;
        }
        if (!editing) {
            return false;
        }
        if (attrInfo.fieldType == 0) {
            return false;
        }
        if (canUnbind) {
            return false;
        }
        return true;
    }

    /**
     * On the positive button the bound app or URL is replaced by an empty info object, the visible
     * text is cleared, and the attribute is submitted as a delete, which finishes the screen on
     * success. Other buttons do nothing. The app branch needs a non-null appId, while the URL
     * branch needs only a urlInfo.
     */
    private void showUnbindDialog(final boolean isAppMode) {
        DialogUtil.showConfirm(
                UserInfoEditActivity.this,
                null,
                ResourceUtil.getString(2131832291),
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (isAppMode) {
                                if (attrInfo != null && attrInfo.appInfo != null && attrInfo.appInfo.appId != null) {
                                    attrInfo.appInfo = new Common.AppletInfo();
                                    inputEdit.setText("");
                                    if(editType == 106)
                                        submitCustomAttr(true);
                                    else
                                        submitExternalAttr(true);
                                }
                            } else {
                                if (attrInfo != null && attrInfo.urlInfo != null) {
                                    attrInfo.urlInfo = new Common.UrlInfo();
                                    inputEdit.setText("");
                                    urlEdit.setText("");
                                    if(editType == 106)
                                        submitCustomAttr(true);
                                    else
                                        submitExternalAttr(true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Type 106 counterpart of submitExternalAttr: the custom attribute list is resent with edit
     * type 6, and on success result 1 carries the edit type. No counts are reported here.
     */
    protected void submitCustomAttr(boolean isDelete) {
        final DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().
                GetDepartmentService();

        List<Common.AttrInfo> list = NameEditor.getCustomAttrs(userInfo);
        Common.AttrInfo[] attrInfos = new Common.AttrInfo[list.size()];
        if (list.size() > 0) {
            for (int i=0;i<list.size();i++) {
                Common.AttrInfo info = list.get(i);
                if(StringUtil.equals(StringUtil.bytesToString(info.fieldId), StringUtil.bytesToString(attrInfo.fieldId))) {
                    saveAttrValue(info);
                }
                attrInfos[i] = info;
            }
        }

        Common.CustomAttrInfo cai = new Common.CustomAttrInfo();
        cai.attrs = attrInfos;
        departmentService.ModifyUserInfo("",
                null,
                "",
                0,
                "",
                cai,
                6,
                new IModifyUserInfoCallback() {

                    @Override
                    public void onResult(final int errCode) {

                        dismissProgress();
                        Logger.t("UserInfoEditActivity","ModifyUserInfo()->onResult():",errCode);

                        if (errCode == 0) {
                            refreshUserInfo(false);
                            setEditing(false);
                            final Intent intent = new Intent();
                            intent.putExtra("extra_key_edit_type", editType);
                            setResult(1, intent);
                            if(isDelete)
                                ToastUtil.showWithIcon(ResourceUtil.getString(2131825482), 2131234364);
                            if (isDelete || attrInfo.fieldType == 0) {
                                finish();
                            }
                        }
                    }
                });
        showProgress();
    }

    /**
     * Stores the mode for every type but rebuilds widgets only for external attributes: fields
     * first, then the top bar, then focus and the clear icon in edit mode. canUnbind is cleared
     * after the rebuild, so that rebuild still sees the old value, and from then on unbind is
     * offered in edit mode.
     */
    protected void setEditing(boolean editing) {
        this.editing = editing;
        if (editType == 8 || editType == 106) {
            setupEditFields();
            setupTopBar();
            if (this.editing) {
                inputEdit.setSelection(inputEdit.getText().length());
                inputEdit.requestFocus();
                inputEdit.setEnabled(true);
                inputEdit.setClearIconVisible(true);
            }
            reportEditCount();
            if(canUnbind){
                canUnbind = false;
            }
        }
    }

    private void onNoOpEdit() {

    }


    /**
     * Type 10: 24-character limit. When the special-corp check returns empty, the warning falls
     * back to a resource string, so applyEditHint takes the read-only path whenever that text is
     * non-empty; this type has no confirm button.
     */
    private void setupNameEdit() {
        inputEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(24)
        });
        String empty_warn = IUserManager.get().getSpecialCorpUserInfoModificationWarning(0,
                ResourceUtil.getString(2131832373));
        if (TextUtils.isEmpty(empty_warn)) {
            empty_warn = ResourceUtil.getString(2131832379);
        }
        applyEditHint(empty_warn);
    }

    /**
     * Resolves the title from a corp field list (externalSelfAttrList when isCustom, selfAttrList
     * otherwise) and falls back to the attribute's own fieldName. originalValue is then set by
     * field type: the URL's name, with the URL going to urlValue, the app name, or the text value.
     * A null urlInfo or appInfo throws inside the try and leaves originalValue unset.
     */
    protected void loadExternalTitle(boolean isCustom) {

       if (attrInfo == null) {
           return;
        } else {
           if (mCorpConfig == null || mCorpConfig.externalSelfAttrList == null) {
               Logger.e("UserInfoEditActivity", "setEditCustomTitle mCorpConfig.externalSelfAttrList is null or empty");
               return;
           }
           int languageType = IContact.get().fetchAttrInfoLanguageTypeFromLocale();
           mTitle = IContact.get().fetchCustomAttrFieldName(StringUtil.bytesToDisplayString(attrInfo.fieldId), isCustom?mCorpConfig.externalSelfAttrList: mCorpConfig.selfAttrList, languageType);
           if (StringUtil.isEmpty(mTitle)) {
               mTitle = StringUtil.bytesToDisplayString(attrInfo.fieldName);
           }
           fieldId = StringUtil.bytesToDisplayString(attrInfo.fieldId);
           try {
               switch (attrInfo.fieldType) {
                   case 1:
                       originalValue = StringUtil.bytesToDisplayString(attrInfo.urlInfo.name);
                       urlValue = StringUtil.bytesToDisplayString(attrInfo.urlInfo.url);
                       break;
                   case 2:
                       originalValue = StringUtil.bytesToDisplayString(attrInfo.appInfo.name);
                       break;
                   case 0:
                   default:
                       originalValue = StringUtil.bytesToDisplayString(attrInfo.fieldValue);
                       break;
               }
           } catch (Throwable e) {

           }
       }
    }

    /**
     * Sets the starting mode: URL and app attributes that already hold a name or a URL/appId open
     * in view mode, while empty ones and text attributes open in edit mode if editable. Example:
     * an app with appId set gives editing false and canUnbind false, so the edit button and later
     * the unbind link appear. Unknown types keep editing true.
     */
    private void computeEditable() {
        if (attrInfo == null) {
            return;
        }

            switch (attrInfo.fieldType) {
                case 2:
                    editing = ((attrInfo.appInfo != null && attrInfo.appInfo.appId != null &&
                            !StringUtil.isEmpty(StringUtil.bytesToString(attrInfo.appInfo.appId))) ||
                            (attrInfo.appInfo != null && attrInfo.appInfo.name != null &&
                            !StringUtil.isEmpty(StringUtil.bytesToString(attrInfo.appInfo.name)))) ?
                             false : editable;
                    break;
                case 1:
                    editing = ((attrInfo.urlInfo != null && attrInfo.urlInfo.url != null &&
                            !StringUtil.isEmpty(StringUtil.bytesToString(attrInfo.urlInfo.url))) ||
                            (attrInfo.urlInfo != null && attrInfo.urlInfo.name != null &&
                                    !StringUtil.isEmpty(StringUtil.bytesToString(attrInfo.urlInfo.name)))) ?
                            false : editable;
                    break;
                case 0:
                    editing = editable;
            }
            canUnbind = editing;
    }

    /**
     * Missing info or empty byte arrays become empty strings, and both results are trimmed so
     * isAppOrUrlModified can compare them with trimmed input.
     */
    private void loadOriginalValues() {
        if (attrInfo == null) {
            return;
        }
        switch (attrInfo.fieldType) {
            case 2:
                originalName= (attrInfo.appInfo != null && attrInfo.appInfo.name != null && attrInfo.appInfo.name.length > 0) ? StringUtil.bytesToString(attrInfo.appInfo.name) : "";
                originalContent = (attrInfo.appInfo != null && attrInfo.appInfo.appId != null && attrInfo.appInfo.appId.length > 0) ? StringUtil.bytesToString(attrInfo.appInfo.appId) : "";
                break;
            case 1:
                originalName = (attrInfo.urlInfo != null && attrInfo.urlInfo.name != null && attrInfo.urlInfo.name.length > 0) ? StringUtil.bytesToString(attrInfo.urlInfo.name) : "";
                originalContent = (attrInfo.urlInfo != null && attrInfo.urlInfo.url != null && attrInfo.urlInfo.url.length > 0) ? StringUtil.bytesToString(attrInfo.urlInfo.url) : "";
                break;
            case 0:
                originalName = StringUtil.bytesToString(attrInfo.fieldName);
                originalContent = StringUtil.bytesToString(attrInfo.fieldValue);
                break;
            default:
                break;
        }
        originalName =originalName.trim();
        originalContent = originalContent.trim();
    }

    /**
     * Builds the widgets for the type, then sets the tip: a mobile number that cannot be edited
     * shows the tip layout with its message and returns early; an editable mobile sets a tip text
     * while keeping the layout hidden; all other cases clear the tip.
     */
    public void refreshView() {

        if (editType == 4) {
            setupGenderFields();
        } else {
            initEditText();
        }
        if(userInfo != null){
            if(editType == 5 && !userInfo.canEditName() ){
                showTip(0,false);
                return;
            }else if(editType == 2 && !userInfo.canEditMobile()){
                showTip(2131825490,true);
                return;
            }else if(editType == 1 && !userInfo.canEditEmail() ){
                showTip(0,false);
                return;
            }
        }

        if(editType == 2){
            showTip(2131829239,false);
        }else if(editType == 1 && StringUtil.isEmpty(originalValue)){
            showTip(0,false);
        }else{
            showTip(0,false);
        }
    }

    /**
     * A resource id of 0 clears and hides the text; isShow controls the surrounding layout
     * independently of the text.
     */
    private void showTip(int showTips, boolean isShow){
        if(showTips == 0){
            tipText.setVisibility(View.GONE);
            tipText.setText("");
        }else{
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(showTips);
        }
        if(isShow){
            tipLayout.setVisibility(View.VISIBLE);
        }else{
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the reference even when dismiss throws, so the next showProgress builds a fresh
     * dialog.
     */
    public void dismissProgress(){
        if(progressDialog != null){
            try {
                progressDialog.dismiss();
            }catch (Exception e){

            }finally {
                progressDialog = null;
            }
        }

    }
    /**
     * Creates the dialog once and reuses it while the field is set, so repeated calls before a
     * dismiss show the same dialog; failures to show are only logged.
     */
    private void showProgress() {
     if (progressDialog ==null){
         progressDialog = DialogUtil.createProgressDialog(mContext);
         progressDialog.setCanceledOnTouchOutside(false);
     }
     try{
         progressDialog.show();
     }catch (Exception e){
         Logger.t("UserInfoEditActivity","checkAndShowProgress ",e);
     }

    }

    /**
     * Null stays null; any other string becomes its UTF-8 bytes.
     */
    private byte[] toBytes(String userName){
        return userName == null ? null : StringUtil.getUtf8Bytes(userName);
    }


    /**
     * Email counts as locked when AppContext marks item 4 non-editable and the account uses corp
     * mail.
     */
    private boolean isCorpMailEmailLocked() {
        return !AppContext.getInstance().isItemEditable(4) && IMail.get().isCorpMail();
    }

    /**
     * An empty address is accepted so the email can be cleared; only non-empty text goes through
     * isValidEmail.
     */
    public static boolean checkEmailAddress(final String ea) {
        return !TextUtils.isEmpty(ea) ? TextCheckUtil.isValidEmail(ea) : true;
    }

}
