/*
 * Edits a name that arrives in the launch intent and saves it into the home-school message config.
 * A text watcher compares the field with that starting name and keeps the submit button (type 32)
 * and hasValidChange in step. submitName first fetches the current config bytes, parses them,
 * replaces only the name and writes the whole config back. On success it broadcasts the new name
 * on HOME_SCHOOL_UPDATE and closes the screen. The isSubmitting flag is shared between the tap
 * handler and both callbacks, so a second request is not started while one is pending.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class HomeSchoolWindowSetNameActivity extends CommonActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Created on first use by showProgress and set back to null by dismissProgress, so the next
     * showProgress builds a new dialog.
     */
    private Dialog progressDialog;
    TopBarView mTopBarView;
    ConfigurableEditText editText;
    /**
     * The name from the launch intent, used as the baseline by isNameChanged; it stays null when
     * the extra is absent.
     */
    private String originalName;

    /**
     * When false, initData locks the field and a tap on it shows a tip instead.
     */
    private boolean isEditable = true;
    /**
     * Mirrors whether the submit button is enabled; afterTextChanged writes it and submitName
     * requires it.
     */
    private boolean hasValidChange = false;
    /**
     * Set before the request starts and cleared on success or in onSubmitFailed.
     */
    private boolean isSubmitting = false;

    public int baseContentLayout() {
        return 2131493095;
    }

    @Override
    public void bindView() {
        editText = (ConfigurableEditText) findViewById(2131300342);

        // Once registered, every text change, including a setText call, runs afterTextChanged.
        editText.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Removing focusability stops the keyboard from opening, and the click listener from
        // initView then shows the tip.
        if (!isEditable) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setTextColor(ResourceUtil.getColor(2131100803));
        }

        if (getIntent() != null) {
            originalName = getIntent().getStringExtra("key_school_name");

            // Without the extra the field stays empty and originalName stays null, so any
            // non-empty text counts as a change.
            if (originalName != null) {
                editText.setText(originalName);
            }
        }
    }

    @Override
    public void initView() {
        mTopBarView = getTopBar();
        mTopBarView.setButton(2, 0, ResourceUtil.getString(2131828538));
        mTopBarView.setButton(32, 0, ResourceUtil.getString(2131828537));

        getTopBar().setButtonColor(128, ResourceUtil.getColor(2131100793));

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEditable) {
                    ToastUtil.showTip(ResourceUtil.getString(2131828770));
                }
            }
        });
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int btnType) {
        super.onTopBarViewButtonClicked(v, btnType);

        // Beyond the superclass handling, type 1 only hides the keyboard here; type 32 is the
        // button that the watcher enables.
        switch (btnType) {
            case 1:
                ResourceUtil.hideSoftInput(this);
                break;
            case 32:
                submitName();
                break;

            default:
                break;
        }
    }

    public void dismissProgress() {
        // The reference is cleared in finally, so it is reset even when dismiss throws.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                // ignored, the dialog may already be detached
            } finally {
                progressDialog = null;
            }
        }
    }

    private void showProgress() {
        // An existing dialog is reused; taps outside it cannot cancel it while a request runs.
        if (progressDialog == null) {
            progressDialog = DialogUtil.createProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        try {
            // A failed show is only logged, so submitName still goes on to send the request.
            progressDialog.show();
        } catch (Exception e) {
            Logger.warn("HomeSchoolWindowSetNameActivity", "checkAndShowProgress ", e);
        }
    }

    private void submitName() {
        // Reported on every tap, before any of the checks below.
        SS.reportEvent(79505458, "commu_notice_school_edit_name", 1);

        // When offline, a toast is shown and nothing else changes: no progress dialog and no flag
        // update.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(ResourceUtil.getString(2131830583), 1);

            return;
        }

        // All three must hold; for example, a second tap while a request is pending sees
        // isSubmitting true and does nothing.
        if (hasValidChange && isEditable && !isSubmitting) {
            isSubmitting = true;

            showProgress();

            // Fetch the current config first, then write it back with the new name
            HomeSchoolService.getService().GetSchoolMsgConfig(new ICommonResultDataCallback() {
                @Override
                public void onResult(int errorCode, byte[] data) {
                    // A null payload goes to onSubmitFailed; otherwise the bytes are parsed as the
                    // config wrapper.
                    if(data != null){
                        try {
                            WwHomeschool.GetSchoolMsgConfigDataWrap msgConfigDataWrap = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data);

                            // Only the name is replaced, so the rest of the fetched config is
                            // written back as it was received.
                            msgConfigDataWrap.msgServiceConfig.name = editText.getInputText().toString();

                            HomeSchoolService.getService().SetSchoolMsgConfig(msgConfigDataWrap.msgServiceConfig, new ICommonResultCallback() {
                                @Override
                                public void onResult(int errorCode) {
                                    if (errorCode == 0) {
                                        // The event carries the new name, read from the field
                                        // again when the save succeeds.
                                        ResourceUtil.getEventCenter().sendEvent("HOME_SCHOOL_UPDATE", 102, 0, 0, editText.getInputText().toString());

                                        isSubmitting = false;

                                        ResourceUtil.hideSoftInput(HomeSchoolWindowSetNameActivity.this);

                                        dismissProgress();

                                        SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_EDIT_NAME, 1);

                                        finish();
                                    } else {
                                        onSubmitFailed();
                                    }
                                }
                            });

                        } catch (InvalidProtocolBufferNanoException e) {
                            Logger.warn("HomeSchoolWindowSetNameActivity", e);
                        }

                    }else{
                        onSubmitFailed();
                    }
                }
            });
        }
    }

    /**
     * Dismisses the progress dialog and clears isSubmitting so the user can tap submit again; the
     * button stays enabled because the text is unchanged.
     */
    private void onSubmitFailed(){
        dismissProgress();
        isSubmitting = false;
    }

    private boolean isNameChanged(TextView nameTextView) {
        // Empty text never counts as a change. With originalName "A": text "A" gives false, "AB"
        // gives true, and "" gives false.
        return !TextUtils.isEmpty(nameTextView.getText()) && !nameTextView.getText().toString().equals(originalName);
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button state and the flag are always updated together, so submitName never sees
            // a flag that disagrees with the button.
            if (isNameChanged(editText)) {
                getTopBar().setButtonEnabled(32, true);
                hasValidChange = true;
            } else {
                getTopBar().setButtonEnabled(32, false);
                hasValidChange = false;
            }
        }
    };

    public String logTag() {
        return "HomeSchoolWindowSetNameActivity";
    }

    /**
     * extras must not be null because it is dereferenced; a null schoolName leaves the extra out,
     * and the screen then opens with an empty field.
     */
    public static Intent createIntent(Context context, HomeSchoolWindowSetNameActivity.LaunchParams extras) {
        Intent intent = new Intent(context, HomeSchoolWindowSetNameActivity.class);
        if (extras.schoolName != null) {
            intent.putExtra("key_school_name", extras.schoolName);
        }
        return intent;
    }

    /**
     * Holds the values that createIntent copies into the intent.
     */
    static class LaunchParams {
        public String schoolName;
    }
}
