/*
 * Collects a user's real name, and in identity recognition mode also an ID number, and submits it
 * for real-name checking. createIntent packs a Params into the launch intent, and initData reads
 * it back, falling back to a default Params. bindView wires the views and the confirm button, and
 * initView styles the top bar by pageType and prepares the name field. On confirm, the name either
 * goes to DepartmentService.CheckUserRealName, whose result code picks the next step, or the name
 * and ID are handed to the shared IdentityRecognitionManager before the agreement page opens. A
 * shared text watcher keeps confirm enabled only while the required fields are non-empty.
 */
package com.tencent.wework.setting.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonEditTextItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.IdentityRecognitionBundle;
import unnamed.IdentityRecognitionManager;

public class UserRealNameCheckActivity extends SuperActivity implements
        TopBarView.OnTopBarButtonClickListener
{
    private Dialog progressDialog;
    private Context mContext;

    private TopBarView mTopBarView = null;

    private String initialName = null;

    private View mRootView = null;
    private String mTitle = null;
    private WWIconButton confirmButton = null;
    private CommonEditTextItemView nameItemView = null;
    private CommonEditTextItemView idNumberItemView = null;
    private boolean identityRecognitionMode = false;
    private Params params = new Params();

    /**
     * The extra key must match the one read in initData, or the page silently falls back to a
     * default Params with pageType 0.
     */
    public static Intent createIntent(Context context, Params params)
    {
        Intent intent = new Intent(context, UserRealNameCheckActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);

        return intent;
    }

    private void setupTouchListener()
    {
        // Any touch on the root view hides the soft keyboard. Returning false leaves the event
        // unconsumed, so normal touch handling continues.
        mRootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                ResourceUtil.hideKeyboard(v);
                return false;
            }
        });
    }

    private void setupTopBar()
    {
        // pageType 1 gets one colour set and status bar adjustment, and any other value, including
        // the default 0, gets the other. Both branches label button 2 with the same string. This
        // relies on mTopBarView and params being set by bindView and initData.
        if (params.pageType == 1) {
            mTopBarView.setBackgroundColor(ResourceUtil.getColor(2131101760));
            mTopBarView.setButton(1,
                    2131236413, 0);

            // The button lookup is null-checked here before use, while button 2 below is used
            // without a check.
            if(mTopBarView.getButton(1) != null) {
                mTopBarView.getButton(1).setBackgroundResource(0);
            }
            mTopBarView.setButton(2, 0,
                    ResourceUtil.getString(2131833259));
            mTopBarView.getButton(2).setTextColor(
                    ResourceUtil.getColor(2131100761));
            adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760), true);
        } else {
            mTopBarView.setBackgroundColor(ResourceUtil.getColor(2131101669));
            mTopBarView.setButton(1,
                    2131236417, 0);
            if(mTopBarView.getButton(1) != null) {
                mTopBarView.getButton(1).
                        setBackgroundColor(ResourceUtil.getColor(2131101669));
            }
            mTopBarView.setButton(2, 0,
                    ResourceUtil.getString(2131833259));
            mTopBarView.getButton(2).setTextColor(
                    ResourceUtil.getColor(2131101673));
        }

        mTopBarView.setOnButtonClickedListener(this);
    }

    private void closePage()
    {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Records a statistics event each time the page is created.
        SS.e(78502798, "realname_realname_show", 1);
    }

    // 开始实名认证
    private void startIdentityRecognition(String name, String idNumber) {
        // Reset runs before the new bundle, callback and identity info are stored on the shared
        // singleton manager, and the agreement page is started only after all of them are in
        // place.
        IdentityRecognitionManager.getInstance().reset();
        IdentityRecognitionManager.getInstance().setFlagEnabled(false);

        IdentityRecognitionBundle bundle = new IdentityRecognitionBundle();
        bundle.recognitionType = 3;
        bundle.mExtraCheck = false;
        bundle.mExtraVerify = false;
        bundle.mExtraUpload = false;

        IdentityRecognitionManager.getInstance().setIdentityRecognitionBundle(bundle);

        IdentityRecognitionManager.IdentityRecognitionCallback callback = new IdentityRecognitionManager.IdentityRecognitionCallback() {
            @Override
            public void onDone() {
                // Success only shows a toast and leaves this page open.
                ToastUtil.showSuccess(ResourceUtil.getString(2131823889));
            }

            @Override
            public void onFail() {
                // The failure text comes from the manager's last error code. Code 191328006 falls
                // back to the upload-ID page with the typed name, and every other code also shows
                // a generic failure toast.
                int errorCode = IdentityRecognitionManager.getInstance().getLastErrorCode();
                String errorString = IdentityRecognitionManager.getErrorMessage(errorCode, true);
                ToastUtil.showMessage(errorString);
                if (errorCode == 191328006) {
                    // 走现有手机客户端上传照片实名认证
                    startActivity(UserRealNameUploadIdActivity.createIntent(UserRealNameCheckActivity.this, nameItemView.getContentEditText().toString(), true));
                } else {
                    ToastUtil.showFailure(ResourceUtil.getString(2131833347));
                }
            }

            @Override
            public void onProgress(String progress) {

            }

            @Override
            public void onMessage(String message) {

            }
        };

        IdentityRecognitionManager.getInstance().setCallback(callback);

        IdentityRecognitionManager.getInstance().setIdentityInfo(name, idNumber, "");
        startActivity(new Intent(this, IdentityRecognitionAgreementActivity.class));
    }

    /**
     * Passes the typed name to the card-ID check page and then closes this page, so going back
     * from there does not return here.
     */
    private void openCardIdCheck()
    {
        UserRealNameCardIdCheckActivity.Param param = new UserRealNameCardIdCheckActivity.Param();
        param.name = nameItemView.getContentEditText().toString();
        UserRealNameCardIdCheckActivity.start(this, param);
        finish();
    }

    private final TextWatcher mTextWatcher = new TextWatcher()
    {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {}

        @Override
        public void afterTextChanged(Editable s)
        {
            // In identity recognition mode both name and ID must be non-empty. Otherwise only the
            // name counts. For example, name "A" with an empty ID disables confirm in that mode
            // but enables it in the other mode.
            if (identityRecognitionMode) {
                if (nameItemView.getContentEditText().length() > 0 && idNumberItemView.getContentEditText().length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }

            else if (nameItemView.getContentEditText().length() > 0) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }
    };

    private void initEditText()
    {

        // One watcher is added to the name field here. The ID field has no watcher in this code.
        nameItemView.getContentEditTextView().addTextChangedListener(
                mTextWatcher);

        // 设置名字长度不超过64
        nameItemView.getContentEditTextView().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(64)});

        nameItemView.setAutoCorrectDisabled(true);
        nameItemView.setContentAlignLeft(false);

        // A preset name is filled in with the cursor placed at its end, for example at position 3
        // for a three-character name.
        if (initialName != null) {
            nameItemView.setContentEditText(initialName);
            nameItemView.getContentEditTextView()
                    .setSelection(nameItemView.getContentEditText().length());
        }

        ResourceUtil.showKeyboard(nameItemView.getContentEditTextView());
    }

    @Override
    public View initLayout(LayoutInflater mInflater)
    {
        // The layout is set directly, and null is returned instead of an inflated view.
        setContentView(2131495861);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        mContext = context;

        if (getIntent() != null) {
            // The extra may be missing or the intent absent, so the null check below guarantees
            // params is never null for setupTopBar.
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (null == params) {
            params = new Params();
        }
    }

    @Override
    public void bindView()
    {
        super.bindView();
        mRootView = findViewById(2131304937);
        mTopBarView = (TopBarView) this.findViewById(2131304652);
        nameItemView = (CommonEditTextItemView) this.findViewById(2131302835);
        nameItemView.setAutoCorrectDisabled(false);
        idNumberItemView = (CommonEditTextItemView) this.findViewById(2131302834);
        confirmButton = (WWIconButton) this.findViewById(2131296333);
        // Confirm starts disabled until the text watcher sees the required input.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 实名认证模式
                if (identityRecognitionMode) {
                    String idNumber = idNumberItemView.getContentEditText().toString();
                    String name = nameItemView.getContentEditText().toString();
                    // Re-checks non-empty input, since the button state alone is relied on only
                    // through the watcher.
                    if (idNumber.length() > 0 && name.length() > 0) {
                        startIdentityRecognition(name, idNumber);
                    }
                } else { // 线上实名认证
                    // With no network the click does nothing: no keyboard change, no progress
                    // dialog and no request.
                    if (!FileTypeUtil.isNetworkAvailable(UserRealNameCheckActivity.this)) {
                        return;
                    }

                    ResourceUtil.hideActivityKeyboard(UserRealNameCheckActivity.this);

                    final String name = nameItemView.getContentEditText().toString();

                    DialogUtil.showProgress(UserRealNameCheckActivity.this, ResourceUtil.getString(2131830960));

                    final DepartmentService service = DepartmentService
                            .getDepartmentService();
                    // Only the name is sent. The other three arguments are empty strings.
                    service.CheckUserRealName(name, "", "", "",
                            new ICommonResultCallback() {

                                @Override
                                public void onResult(int errorCode)
                                {
                                    Logger.d(
                                            "UserInfoEditActivity",
                                            "CheckUserRealName onResult",
                                            errorCode, name);
                                    // The progress dialog is dismissed first, so every result
                                    // branch leaves no dialog behind.
                                    DialogUtil.dismissProgress(UserRealNameCheckActivity.this);

                                    // Code 0 records a statistic, refreshes the logged-in user's
                                    // info, returns RESULT_OK to the caller and closes. Code 5100
                                    // shows an alert and keeps the page open so the user can edit.
                                    // Any other code moves on to the card-ID check.
                                    if (0 == errorCode) {
                                        SS.e(78502798, "realname_realname_change_real", 1);
                                        MK.service(IAccount.class).updateLoginUserInfo(null, true);
                                        setResult(RESULT_OK);
                                        finish();
                                    } else if (5100 == errorCode) {

                                        DialogUtil.showAlertDialog(
                                                UserRealNameCheckActivity.this,
                                                null,
                                                ResourceUtil.getString(2131833226),
                                                ResourceUtil.getString(2131823745),
                                                null
                                        );

                                    } else {
                                        openCardIdCheck();
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public void initView()
    {
        super.initView();

        setupTouchListener();
        setupTopBar();
        initEditText();
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int eventId)
    {
        // Every top bar click hides the keyboard, but only eventId 1 closes the page. Button 2 has
        // no action here.
        ResourceUtil.hideKeyboard(topBarView);
        if (eventId == 1) {
            closePage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 1 is passed up to this page's caller before closing. Other
        // results are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Carries launch options through the intent. Only pageType is stored, and it defaults to 0.
     */
    public static class Params implements Parcelable
    {
        public int pageType = 0;

        public Params()
        {
        }


        public int describeContents()
        {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags)
        {
            // The Parcel holds a single int, so writeToParcel and the Parcel constructor must keep
            // the same field order if more fields are added.
            dest.writeInt(pageType);
        }


        protected Params(Parcel in)
        {
            pageType = in.readInt();
        }

        /**
         * Android uses this creator when unparcelling the extra in initData.
         */
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            public Params createFromParcel(Parcel in)
            {
                return new Params(in);
            }

            public Params[] newArray(int size)
            {
                return new Params[size];
            }
        };
    }
}
