/*
 * Lets the user write a new quick reply and submit it as an add operation. initView uses the
 * fields that loadParams filled from an optional QuickReplyParams extra, then fills the editor. A
 * text watcher keeps the save button enabled only for non-blank text. On save, the text is checked
 * for network, emptiness and length, the save listener is detached, and the current sorted reply
 * list is fetched. A one-item list is then sent with operation code 2. On success the result is
 * merged into the fetched list, a "quick_reply" event is posted, RESULT_OK is set and the screen
 * closes.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.controller.CommonFloatActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceToolManager;

// 创建新话术界面
public class QuickReplyCreateActivity extends CommonFloatActivity implements View.OnClickListener {
    private EmojiconEditText contentEditText;
    private RelativeLayout contentLayout;
    private RelativeLayout mRoot;
    private int mIndex = 0;
    /**
     * Starts as the content from the params. Every getContentText call overwrites it with the
     * editor's current text.
     */
    private String savedContent = "";
    private boolean editable = false;
    /**
     * Defaults to 1 when no params arrive. In onSaveClick a value of 0 becomes RapidReplyInfo.type
     * 1, and any other value, including this default, becomes type 2.
     */
    private int replyType = 1; 

    private TextView cancelButton;
    private TextView saveButton;
    private RelativeLayout topBarLayout;

    private QuickReplyParams params;

    /**
     * Fields are parceled in the order index, content, editable, type. The Parcel constructor and
     * writeToParcel must keep that same order or the values shift.
     */
    public static class QuickReplyParams implements Parcelable {
        public int index;
        public String content;
        public boolean editable;
        public int type;

        public QuickReplyParams(int index, String content, boolean editable, int type) {
            this.index = index;
            this.content = content;
            this.editable = editable;
            this.type = type;
        }

        protected QuickReplyParams(Parcel in) {
            index = in.readInt();
            content = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
            editable = in.readByte() != 0;
            type = in.readInt();
        }

        public static final Creator<QuickReplyParams> CREATOR = new Creator<QuickReplyParams>() {
            @Override
            public QuickReplyParams createFromParcel(Parcel in) {
                return new QuickReplyParams(in);
            }

            @Override
            public QuickReplyParams[] newArray(int size) {
                return new QuickReplyParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(index);
            dest.writeString(content);
            dest.writeByte((byte) (editable ? 1 : 0));
            dest.writeInt(type);
        }
    }

    public static Intent createNewIntent(Context context) {
        // Adds no extra, so loadParams finds no params and the screen opens with empty content and
        // replyType 1.
        return createIntent(context, null);
    }

    public static Intent createIntent(Context context, QuickReplyParams params) {
        Intent intent = new Intent();
        intent.setClass(context, QuickReplyCreateActivity.class);

        if (params != null) {
            // The key must match the one loadParams reads. When params is null nothing is put, and
            // the defaults apply.
            intent.putExtra("extra_key_intent_data_params", params);
        }

        return intent;
    }

    @Override
    public int getBottomPadding() {
        return 2131493194;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRoot = (RelativeLayout) findViewById(2131303201);
        contentLayout = (RelativeLayout) findViewById(2131298126);
        topBarLayout = (RelativeLayout) findViewById(2131304652);
        cancelButton = (TextView) findViewById(2131302764);
        saveButton = (TextView) findViewById(2131302766);
        contentEditText = (EmojiconEditText) findViewById(2131298159);
    }

    @Override
    public void finish() {
        super.finish();
        DialogUtil.dismiss();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        loadParams();

        // Counts one admin add-report each time the screen's data is initialized, whether or not a
        // reply is saved.
        SS.reportCount(SS.EmCountReportItem.FASTREPLY_ADD_ADMIN, 1);
    }

    @Override
    public void initView() {
        super.initView();

        contentLayout.setOnClickListener(this);
        initTopBarView();
        // The watcher is added before updateContentView on purpose. setText fires
        // afterTextChanged, so the initial content already sets the save button's enabled state.
        addContentWatcher();
        updateContentView(savedContent);
    }

    private void initTopBarView() {
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    // 更新保存按钮
    private void updateSaveButton() {
        String textContent = getContentText();

        boolean enable = false;
        // The button is disabled when StringUtil.isBlank reports the text blank, and enabled
        // otherwise.
        if (StringUtil.isBlank(textContent)) {
            enable = false;
        } else {
            enable = true;
        }

        saveButton.setEnabled(enable);
        // A color state list is used so the text color follows the enabled state set just above.
        saveButton.setTextColor(ResourceUtil.getColorStateList(2131101469));
    }

    private void addContentWatcher() {
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
                // Runs on every text change, including the initial setText from updateContentView.
                ResourceUtil.showSoftInput(contentEditText); // 弹出键盘
            }
        });
    }

    private void loadParams() {
        if (getIntent() != null) {
            // Stays null when the intent has no such extra, for example one built by
            // createNewIntent.
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }

        // Without params every field keeps its initializer value.
        if (params != null) {
            mIndex = params.index;
            savedContent = params.content;
            editable = params.editable;
            replyType = params.type;
        }
    }

    private void updateContentView(String content) {
        Logger.d("QuickReplyCreateActivity", "updateContentView", content);

        if (contentEditText == null) {
            // Returns early when bindView has not yet found the editor.
            return;
        }

        contentEditText.setText(content);
        // Puts the cursor after the last character. This needs a non-null content, because
        // length() is called on it.
        contentEditText.setSelection(content.length());
        // The hint shows only while the initial content is empty. Otherwise it is cleared.
        String hint = StringUtil.isEmpty(content) ?
                ResourceUtil.getString(2131832163) : "";
        contentEditText.setHint(hint);
    }

    private String getContentText() {
        if (contentEditText == null) {
            return "";
        }

        // Reading the text also stores it in savedContent as a side effect.
        savedContent = contentEditText.getText().toString();

        if (savedContent == null) {
            return "";
        }

        return savedContent;
    }

    @Override
    public void onBackClick() {
       // Back goes through handleFinish, so the keyboard is hidden before the activity finishes.
       handleFinish();
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        // These ids are the same ones bindView uses for cancelButton and saveButton.
        if (btnId == 2131302764) {
            onCancelClick();
        }else if (btnId == 2131302766) {
            onSaveClick();
        }
    }

    private void onCancelClick() {
        ResourceUtil.onActivityCancel(this);
        handleFinish();
    }

    private void handleFinish() {
        ResourceUtil.hideSoftInput(this);
        finish();
    }

    private void onSaveClick() {
        // Checks run in order: network, empty after trim, then length. Each failure returns with
        // the save listener still attached.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastWithType(2131833096, 0);
            return;
        }

        String content = getContentText();
        // Trimming decides what is validated and sent. For example, "  hi  " is checked and saved
        // as "hi".
        content = content.trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showToast(2131832162);
            return;
        }

        // The limit applies to the trimmed length. A 501-character reply shows the dialog with 500
        // as its format argument, while exactly 500 characters passes.
        if (content.length() > 500) {
            DialogUtil.showMessageDialog(this, null, ResourceUtil
                    .getString(2131833072, 500), ResourceUtil.getString(2131824089), null, null);
            return;
        }

        // 禁用保存按钮的点击
        if (saveButton != null) {
            // Detaching the listener makes more taps do nothing while the request runs. Both error
            // branches below attach it again, and the success path finishes the screen.
            saveButton.setOnClickListener(null);
        }

        final String finalContent = content;
        // The list fetched here is later passed to dealWithOperateResult as the old list that the
        // add result is merged into.
        CustomerServiceToolManager.instance.getSortedQuickReplyV2List(false, new CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback() {
            @Override
            public void onResult(int errCode, WwCustomer.RapidReplyList replyList) {
                if (errCode != 0) {
                    ToastUtil.showToast(2131831667);
                    if (saveButton != null) saveButton.setOnClickListener(QuickReplyCreateActivity.this);
                } else {
                    // Progress appears only after the list fetch succeeds. addQuickReply's
                    // callback dismisses it on both outcomes.
                    showProgress("");

                    WwCustomer.RapidReplyInfo newInfo = new WwCustomer.RapidReplyInfo();
                    if (replyType == 0) {
                        newInfo.type = 1;
                    } else {
                        newInfo.type = 2;
                    }
                    newInfo.info = finalContent;

                    WwCustomer.RapidReplyList operateList = new WwCustomer.RapidReplyList();
                    // The operation carries exactly one new entry.
                    operateList.infoList = new WwCustomer.RapidReplyInfo[]{
                            newInfo
                    };

                    addQuickReply(
                            replyList,
                            operateList
                    );
                }
            }
        });
    }

    private void addQuickReply(final WwCustomer.RapidReplyList oldList, WwCustomer.RapidReplyList newList) {
        // Operation code 2 is used here, and the same code is passed to dealWithOperateResult. The
        // detail screen uses 3 for its update.
        CustomerServiceToolService.getService().operateQuickReplyV2(2, newList, new CustomerServiceToolService.IOperateQuickReplyV2Callback() {
            @Override
            public void onResult(int errCode, WwCustomer.RapidReplyInfo info) {
                dismissProgress();

                if (errCode != 0) {
                    ToastUtil.showToast(2131831667);
                    if (saveButton != null) saveButton.setOnClickListener(QuickReplyCreateActivity.this);
                } else {
                    SS.reportCount(SS.EmCountReportItem.FASTREPLY_ADD, 1);
                    CustomerServiceToolService.getService().dealWithOperateResult(oldList, 2, info, null);
                    // This is the same event that the detail screen posts after a successful edit.
                    ResourceUtil.getEventCenter().postEvent("quick_reply", 101, 0, 0, null);
                    // The result is set before handleFinish calls finish, so the caller receives
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    handleFinish();
                }
            }
        });
    }
}
