/*
 * Edits the user's nickname in a group conversation and sends the change through
 * ConversationManager. A caller builds the intent with createIntent and a Param carrying the
 * current nickname and conversation ID; initData reads it back through getParam, or falls back to
 * an empty Param. Typing sets a changed flag and toggles the confirm button. Confirm records a
 * statistic, shows progress and calls modifyGroupNickName, whose callback finishes with RESULT_OK
 * on code 0 and otherwise shows an alert or toast. The back and finish paths ask whether to save
 * or discard once the text has been edited.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class GroupNickNameEditActivity extends CommonActivity
        implements TextWatcher {
    private EditText mEditText;
    private Param mParam;
    private TextView mTipTextView;
    /**
     * Set on the first edit and never cleared; it decides whether leaving shows the
     * save-or-discard dialog.
     */
    private boolean mNickNameChanged;

    public static Intent createIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setClass(context, GroupNickNameEditActivity.class);
        // Param goes in as a Parcelable, so it is written by writeToParcel and rebuilt by the
        // Param(Parcel) constructor.
        intent.putExtra("extra_key_param", param);
        return intent;
    }

    /**
     * Only forwards the request code and intent to ResourceUtil.startActivityForResult; nothing is
     * finished here.
     */
    public static void finishWithResult(Context context, int requestCode, Intent data) {
        ResourceUtil.startActivityForResult(context, requestCode, data);
    }

    private void doConfirm() {
        // The conversation is looked up by ID at confirm time; if it is missing, the method logs
        // and returns before showProgress, so no progress indicator is left open.
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(mParam.mConversationID);
        if (conversationItem == null) {
            Logger.w(TAG, new Object[]{"doConfirm", mParam.mConversationID});
            return;
        }

        showProgress("");

        // Counted before the request, so the statistic is recorded even when the server rejects
        // the change.
        reportNicknameAction();
        // The trimmed text is sent, so "  Bob " becomes "Bob" and all-space input becomes an empty
        // nickname.
        ConversationManager.modifyGroupNickName(this, conversationItem.getConversation(),
                mEditText.getText().toString().trim(),
                new ICoversationOperateCallback() {
                    @Override
                    public void onResult(int resultCode, Conversation result) {
                        // Progress is dismissed first for every result code, pairing with
                        // showProgress above.
                        dismissProgress();
                        switch (resultCode) {
                            case 0:
                                // Only code 0 closes the screen; for every other code the screen
                                // stays open and the user can try again.
                                setResult(Activity.RESULT_OK);
                                finish();
                                break;
                            case 48:
                                DialogUtil.showAlert(GroupNickNameEditActivity.this, null, ResourceUtil.getString(2131828005), ResourceUtil.getString(2131823994), null);
                                break;
                            case 5104:
                                DialogUtil.showAlert(GroupNickNameEditActivity.this, null, ResourceUtil.getString(2131828009), ResourceUtil.getString(2131823994), null);
                                break;
                            default:
                                ToastUtil.showShortToast(2131830543);
                                break;
                        }
                    }
                });
    }

    private boolean confirmDiscardIfChanged() {
        // Returns false when nothing was typed, so the caller goes ahead with its default
        // handling.
        if (!mNickNameChanged) {
            return false;
        }

        DialogUtil.showConfirm(this, null, ResourceUtil.getString(2131826067),
                ResourceUtil.getString(2131824047),
                ResourceUtil.getString(2131823991),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Any button other than the positive one leaves without saving; the
                        // positive one submits, and that closes the screen only if the server
                        // accepts.
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            finish();
                        } else {
                            doConfirm();
                        }
                    }
                });

        // True tells onBackClick and onFinish that the dialog now decides the outcome, so they
        // return without their default close.
        return true;
    }

    private void initEditText() {
        // The text is set before the watcher is attached, so filling in the initial nickname
        // neither marks it changed nor enables confirm.
        mEditText.setText(mParam.getNickName());
        mEditText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public int baseContentLayout() {
        return 2131494544;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void bindView() {
        super.bindView();

        mEditText = (EditText) findViewById(2131300105);
        mTipTextView = (TextView) findViewById(2131300104);
    }

    protected void reportNicknameAction() {
        // Trimming here matches what doConfirm sends: blank input is counted as deleting the
        // nickname, anything else as setting it.
        if (mEditText.getText().toString().trim().length() == 0) {
            SS.reportCount(SS.EmCountReportItem.DELETE_NICKNAME_IN_INTERIOR, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.SET_NICKNAME_IN_INTERIOR, 1);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mParam = (Param) getParam();
        // With no param, an empty Param is used and its conversation ID stays null.
        if (mParam == null) {
            mParam = new Param();
        }
    }

    @Override
    public void initView() {
        super.initView();

        getTopBar().setDefaultStyle(ResourceUtil.getString(2131826640));
        getTopBar().setButton(32, 0, 2131823994);
        // Confirm starts disabled and is first enabled by onTextChanged.
        getTopBar().setButtonEnabled(32, false);

        initEditText();

        String tipText = IEnterpriseMgr.get().getCorpConfigOptionValue("");
        // The tip text is replaced only when the corp config value is non-empty; otherwise the tip
        // view is left as bound.
        if (!TextUtils.isEmpty(tipText)) {
            mTipTextView.setText(tipText);
        }
    }

    public String logTag() {
        return "GroupNickNameEditActivity";
    }

    @Override
    public void onBackClick() {
        // The keyboard is hidden whether or not the discard dialog then appears.
        ResourceUtil.hideSoftInput(this);
        if (confirmDiscardIfChanged()) {
            return;
        }
        super.onBackClick();
    }

    @Override
    public void onFinish() {
        if (confirmDiscardIfChanged()) {
            return;
        }
        super.onFinish();
    }

    @Override
    public void onPause() {
        super.onPause();
        ResourceUtil.hideSoftInput(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Worked cases for the rule below: "" has length 0 and enables confirm; "  " has length 2
        // but trimmed length 0 and disables it; " a" trims to 1 and enables it.
        mNickNameChanged = true;
        // 空内容可提交（清除昵称），只有空白字符时不可提交
        getTopBar().setButtonEnabled(32, StringUtil.length(s) < 1 ? true : !(TextUtils.getTrimmedLength(s) <= 0));
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 32:
                // Confirm submits at once, without the discard dialog; every other button id goes
                // to the CommonActivity handler.
                doConfirm();
                break;
            default:
                super.onTopBarViewButtonClicked(view, buttonId);
                break;
        }
    }

    /**
     * Carries the starting nickname and the target conversation into the activity through the
     * intent.
     */
    public static class Param implements Parcelable {
        private String mNickName;
        public ConversationID mConversationID;

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        public Param() {
        }

        /**
         * Fields are read in the same order writeToParcel writes them, nickname then conversation
         * ID; changing that order on one side alone breaks unparceling.
         */
        protected Param(Parcel in) {
            mNickName = in.readString();
            mConversationID = in.readParcelable(ConversationID.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getNickName() {
            // The getter and the setter both pass through StringUtil.nullToEmpty, but the parcel
            // constructor assigns mNickName directly.
            return StringUtil.nullToEmpty(mNickName);
        }

        public void setNickName(String nickName) {
            this.mNickName = StringUtil.nullToEmpty(nickName);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mNickName);
            dest.writeParcelable(mConversationID, flags);
        }
    }
}
