/*
 * Shows an editable form with the applicant's name, phone and mail, plus a remark when the
 * enterprise already holds one. The form is prefilled from the apply info of the enterprise that
 * createIntent stores in the EnterpriseSelectionManager singleton and that initData reads back. A
 * text watcher keeps the submit button enabled only while name and phone are both non-empty.
 * Submitting validates the form, checks canApply and the network, then sends the collected info
 * through EnterpriseManager.reApply under a progress dialog. A zero result opens
 * SendApplyStep2Activity with the same enterprise and back-to-home flag, and a page type of 1 or
 * 2.
 */
package com.tencent.wework.enterprisemgr.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;

public class SendApplyStep1Activity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    /**
     * Upper bound on the remark length in characters, checked in submitApply and inserted into its
     * error message: 48 characters pass, 49 show the toast.
     */
    private static int maxRemarkLength = 48;
    private String TAG = SendApplyStep1Activity.class.getSimpleName();

    private View mRootView = null;

    private TopBarView mTopBarView = null;

    private EditText nameEditText = null;
    private EditText phoneEditText = null;
    private EditText mailEditText = null;
    private EditText remarkEditText = null;
    private TextView submitButton = null;
    private View remarkLayout = null;
    /**
     * Read from EnterpriseSelectionManager in initData and used by later methods without a null
     * check, so the selection must be set, as createIntent does, before this screen starts.
     */
    private EnterpriseEntity applyEnterprise = null;
    /**
     * Passed unchanged to step 2, which uses it to choose where its buttons lead.
     */
    private boolean backToHome = false;
    /**
     * Only 2 is special: it selects the white top bar and is forwarded to step 2; any other value,
     * including the default 1, takes the blue branch.
     */
    private int pageType = 1;

    public static class ExtraKeys {
        public static String extraIsBackHome = "extra_key_is_back_home";
        public static String extraPageType = "extra_key_page_type";
    }

    /**
     * The entity goes into the shared selection singleton rather than the Intent, so only the flag
     * and page type travel as extras; a later call replaces the stored entity.
     */
    public static Intent createIntent(Context ctx, EnterpriseEntity enterpriseEntity, boolean isBackToHome, int pageType) {
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);
        Intent intent = new Intent(ctx, SendApplyStep1Activity.class);
        intent.putExtra(ExtraKeys.extraIsBackHome, isBackToHome);

        intent.putExtra(ExtraKeys.extraPageType, pageType);
        return intent;
    }

    /**
     * Null views and empty text are skipped, so a blank stored field leaves the layout's text
     * untouched; the cursor is then placed after the last character of the name field, which is
     * the field the only caller passes.
     */
    private void setTextIfNotEmpty(EditText editText, String content) {

        if (editText == null || StringUtil.isEmpty(content)) {
            return;
        }
        editText.setText(content);
        nameEditText.setSelection(content.length());
    }

    // 点击空白处收起输入法
    private void setupTouchHideKeyboard() {

        // Returning false leaves the touch unconsumed, so the keyboard is hidden without stopping
        // the root view's normal touch handling.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ResourceUtil.hideSoftInput(view);
                return false;
            }
        });
    }

    /**
     * With no stored apply info the fields and the remark row keep their layout defaults; the
     * remark is held as bytes, hence the bytesToString decoding that collectApplyInfo mirrors.
     */
    private void fillApplyInfo() {
        final GrandLogin.AppliInfo appliInfo = applyEnterprise.getApplyInfo();

        if (appliInfo == null) {
            return;
        }

        setTextIfNotEmpty(nameEditText, appliInfo.name);

        if (appliInfo.phone != null) {
            phoneEditText.setText(new String(appliInfo.phone));
        }

        if (appliInfo.mail != null) {
            mailEditText.setText(new String(appliInfo.mail));
        }

        String remarkStr = StringUtil.bytesToString(appliInfo.remark);

        // The remark row is shown only when a remark already exists, and submitApply uses this
        // visibility to decide whether a remark is required.
        if (!StringUtil.isEmpty(remarkStr)) {
            remarkEditText.setText(remarkStr);
            remarkEditText.setVisibility(View.VISIBLE);

            remarkLayout.setVisibility(View.VISIBLE);
            remarkEditText.setHint(applyEnterprise.getRemarkHint());
        } else {
            remarkEditText.setVisibility(View.GONE);

            remarkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mail and remark play no part: a name of "A" with an empty phone leaves the button disabled.
     */
    private void updateSubmitState() {
        submitButton.setEnabled(nameEditText.getText().length() > 0 && phoneEditText.getText().length() > 0);
    }

    /**
     * Attached to the name and phone fields in initView; beforeTextChanged still sees the old
     * text, so the afterTextChanged call is the one that reflects the edit.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            updateSubmitState();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    /**
     * Checks run in order and stop at the first failure: empty name, then the remark rules when
     * the remark is visible, then canApply, then connectivity; an empty phone never gets here
     * because the button stays disabled.
     */
    private void submitApply() {

        if (nameEditText.getText().toString().length() <= 0) {
            ToastUtil.showToast(R.string.create_enterprise_step2_check_label_realname_no_empty, 1);
            return;
        }


        // A hidden remark is never validated, even if it holds text.
        if (remarkEditText.getVisibility() == View.VISIBLE) {
            if (remarkEditText.getText().toString().length() <= 0) {
                ToastUtil.showToast(R.string.create_enterprise_step2_check_label_remark_no_empty, 1);
                return;
            } else if (remarkEditText.getText().toString().length() > maxRemarkLength) {
                ToastUtil.showToastText(ResourceUtil.getString(R.string.create_enterprise_step2_check_label_remark_max_length, maxRemarkLength), 1);
                return;
            }
        }

        // When the enterprise does not accept applications, a dialog explains why and the positive
        // button closes this screen; no request is sent.
        if (!this.applyEnterprise.canApply()) {
            DialogUtil.showDialog(this, ResourceUtil.getString(R.string.enterprise_apply_and_claim_not_notify), getString(R.string.enterprise_apply_and_claim_not_notify_title, applyEnterprise.getDisplayName()),
                    getString(R.string.sure), null, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                SendApplyStep1Activity.this.finish();
                            }
                        }
                    });
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.network_is_not_work, 1);
            return;
        }

        GrandLogin.AppliInfo newInfo = collectApplyInfo();
        DialogUtil.showProgress(this, ResourceUtil.getString(R.string.operation_is_going_on));

        EnterpriseManager.getInstance().reApply(applyEnterprise.getCorpId(),
                newInfo, new ICommonResultCallback() {

                    @Override
                    public void onResult(int errorCode) {
                        Logger.d(TAG, "invoke reApply(),errorCode:", errorCode);
                        // Dismissed before any branch, so the progress dialog closes on every
                        // result code.
                        DialogUtil.dismissProgress(SendApplyStep1Activity.this);

                        // Code 13 gets its own message and any other non-zero code gets the
                        // generic failure toast; in both cases the user stays on this form.
                        if (13 == errorCode) {
                            ToastUtil.showSimpleToast(R.string.enterprise_apply_not_allow);
                            return;
                        }

                        if (errorCode != 0) {
                            ToastUtil.showSimpleToastText(ResourceUtil.getString(R.string.enterprise_apply_failed));
                            return;
                        }

                        // 2 stays 2 and every other value becomes 1, e.g. an extra of 5 reaches
                        // step 2 as 1.
                        int pageTypeForStep2 = 1;
                        if (pageType == 2) {
                            pageTypeForStep2 = 2;
                        }
                        Intent intent = SendApplyStep2Activity.createIntent(SendApplyStep1Activity.this, applyEnterprise, backToHome, pageTypeForStep2);
                        // This activity is not finished here, so it stays beneath step 2.
                        SendApplyStep1Activity.this.startActivity(intent);
                    }
                });
    }

    private void goBack() {
        finish();
    }

    // 收集申请信息
    private GrandLogin.AppliInfo collectApplyInfo() {
        // Writes the form text into the object that getApplyInfo returns, or into a new AppliInfo
        // when that is null, so stored fields the form does not show keep their values.
        GrandLogin.AppliInfo newInfo = applyEnterprise.getApplyInfo();
        if (newInfo == null) {
            newInfo = new GrandLogin.AppliInfo();
        }

        if (nameEditText != null && nameEditText.getText().toString() != null) {
            newInfo.name = nameEditText.getText().toString();
        }

        if (phoneEditText != null && phoneEditText.getText().toString() != null) {
            newInfo.phone = phoneEditText.getText().toString();
        }

        if (mailEditText != null && mailEditText.getText().toString() != null) {
            newInfo.mail = mailEditText.getText().toString();
        }

        if (remarkEditText != null && remarkEditText.getText().toString() != null) {
            newInfo.remark = StringUtil.stringToBytes(remarkEditText.getText().toString());
        }

        return newInfo;
    }

    /**
     * Page type 2 gets a white back button on a white bar; other types get the blue return button
     * plus a text button 2, which onTopBarViewButtonClicked gives no action.
     */
    private void initTopBarView() {

        if (pageType == 2) {
            mTopBarView.setButton(1, R.drawable.bg_white_back, null);
            mTopBarView.getButton(1).setBackgroundResource(0);
            mTopBarView.setBackgroundColor(getResources().getColor(R.color.v11_white));

            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.v11_white), true);
        } else {
            mTopBarView.setButton(1, R.drawable.emui_icon_return, null);
            mTopBarView.getButton(1).setBackgroundColor(ResourceUtil.getColor(R.color.v10_top_blue_bg));
            mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.enterprise_apply_other_enterprise));

            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.v10_top_blue_bg));
        }

        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        super.bindView();
        // initView and submitApply use these views without null checks, so each id must exist in
        // the layout set in initLayout.
        mRootView = findViewById(R.id.apply_step1_layout_root);
        mTopBarView = (TopBarView) findViewById(R.id.apply_step1_topbar);
        nameEditText = (EditText) findViewById(R.id.apply_step1_et_name);
        phoneEditText = (EditText) findViewById(R.id.apply_step1_et_phone);
        mailEditText = (EditText) findViewById(R.id.apply_step1_et_mail);
        remarkEditText = (EditText) findViewById(R.id.apply_step1_et_remark);
        remarkLayout = findViewById(R.id.apply_step1_remark_layout);
        submitButton = (TextView) findViewById(R.id.apply_step1_btn_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Missing extras fall back to backToHome false and page type 1.
        if (getIntent() != null) {
            backToHome = getIntent().getBooleanExtra(ExtraKeys.extraIsBackHome, false);
            pageType = getIntent().getIntExtra(ExtraKeys.extraPageType, 1);
        }

        applyEnterprise = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        setContentView(R.layout.activity_apply_step1_edit_info);

        return null;
    }

    @Override
    public void initView() {
        super.initView();

        // fillApplyInfo runs before the watchers are attached, so prefilling does not fire them;
        // the final updateSubmitState sets the button for the prefilled text.
        initTopBarView();

        setupTouchHideKeyboard();
        fillApplyInfo();
        nameEditText.addTextChangedListener(mTextWatcher);
        phoneEditText.addTextChangedListener(mTextWatcher);
        updateSubmitState();
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_step1_btn_submit) {
            submitApply();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int which) {
        // The keyboard is hidden for any top bar button, but only button 1 acts.
        ResourceUtil.hideSoftInput(v);

        if (which == 1) {
            //返回上一页
            goBack();
        }
    }
}
