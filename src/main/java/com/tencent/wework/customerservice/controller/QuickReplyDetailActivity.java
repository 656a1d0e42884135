/*
 * Shows one existing quick reply and, when the entry is editable, lets the user change and save
 * its text. The params carry the display text, an editable flag and the entry serialized as
 * RapidReplyInfo bytes. For entries that cannot be edited, initData appends a smaller colored note
 * to the text, and setupEditor disables the editor. The top-bar save button is shown only while
 * the editor has focus. Saving sends something only after an edit. It parses the stored bytes,
 * replaces the text, sends operation code 3, then merges the result into the freshly fetched list
 * and posts a "quick_reply" event.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceToolManager;

// 话术详情页
public class QuickReplyDetailActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private int mIndex = 0;
    /**
     * This is a CharSequence because, for entries that cannot be edited, it becomes a styled
     * string with the note appended. getContentText later replaces it with plain text.
     */
    private CharSequence contentText = "";
    private boolean editable = false;
    /**
     * Set by the text watcher on any edit and cleared after a successful update. While it is
     * false, save only leaves edit mode.
     */
    private boolean contentChanged = false;
    /**
     * The serialized RapidReplyInfo that updateQuickReply parses as the base of the update.
     */
    public byte[] infoBytes;
    private QuickReplyParams params;

    private EmojiconEditText contentEditText;
    private RelativeLayout focusLayout;
    private TopBarView mTopBarView;

    /**
     * Parceled in the order index, content, editable, byte length, bytes. The length goes before
     * the array so the reader can size a matching array for readByteArray.
     */
    public static class QuickReplyParams implements Parcelable {
        public int index;
        public String content;
        public boolean editable;
        public byte[] infoBytes;
        private int infoLength;

        public QuickReplyParams(int index, String content, boolean editable, byte[] infoBytes) {
            this.index = index;
            this.content = content;
            this.editable = editable;
            this.infoBytes = infoBytes;
            // infoBytes must be non-null here, because its length is read immediately.
            this.infoLength = infoBytes.length;
        }

        protected QuickReplyParams(Parcel in) {
            index = in.readInt();
            content = in.readString();
            editable = in.readByte() != 0;
            infoLength = in.readInt();
            // For example, a stored length of 12 creates a 12-byte array that readByteArray then
            // fills.
            infoBytes = new byte[infoLength];
            in.readByteArray(infoBytes);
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
            dest.writeInt(infoLength);
            dest.writeByteArray(infoBytes);
        }
    }

    public static Intent createIntent(Context context, int index, String content,
                                      boolean editable, byte[] infoBytes) {
        // Wraps the arguments in QuickReplyParams, so infoBytes must be non-null.
        return createIntentWithParams(
                context, new QuickReplyParams(index, content, editable, infoBytes));
    }

    public static Intent createIntentWithParams(
            Context context, QuickReplyParams params) {
        Intent intent = new Intent();
        intent.setClass(context, QuickReplyDetailActivity.class);

        if (params != null) {
            intent.putExtra("extra_key_intent_data_params", params);
        }

        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(2131304652);
        contentEditText = (EmojiconEditText) findViewById(2131302768);
        focusLayout = (RelativeLayout) findViewById(2131300548);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        loadParams();

        SS.reportCount(SS.EmCountReportItem.FASTREPLY_ALTER_ADMIN, 1);

        // For entries that cannot be edited, the note is appended after the reply text and styled
        // in place.
        if (!editable) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(contentText);
            String hintText = ResourceUtil.getString(2131832174);
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                hintText = ResourceUtil.getString(2131831856);
            }
            SpannableString hintSpan = new SpannableString(hintText);
            ssb.append(hintSpan);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(2131101129));
            // Draws the note at 80% of the editor's text size.
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8F);
            // The span range is counted back from the end. With a 5-character reply and a
            // 10-character note it covers 5 to 15, so only the note is colored and shrunk.
            ssb.setSpan(colorSpan, ssb.length() - hintSpan.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(sizeSpan, ssb.length() - hintSpan.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText = ssb;
        }
    }

    private void loadParams() {
        if (getIntent() != null) {
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }

        if (params != null) {
            mIndex = params.index;
            contentText = params.content;
            editable = params.editable;
            infoBytes = params.infoBytes;
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493195);
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarView();

        setupEditor();
    }

    private void setupEditor() {
        // The text is set before the watcher is attached, so the initial fill does not set
        // contentChanged.
        contentEditText.setText(contentText);
        contentEditText.setSelection(contentText.length());
        // A disabled editor cannot take focus, so for these entries the save button never appears.
        if (!editable) {
            contentEditText.setEnabled(false);
        }
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contentChanged = true;
                showSoftInput();
            }
        });
        contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.d("QuickReplyDetailActivity", "onFocusChange", hasFocus);
                // Both branches update the save button: it appears when the editor gains focus and
                // goes away when focus is lost.
                if (hasFocus) {
                    showSoftInput();
                    updateSaveButton(hasFocus);
                } else {
                    updateSaveButton(hasFocus);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing hides the keyboard and moves focus away. Through the focus listener, this also
        // removes the save button.
        clearFocusAndHide();
    }

    private void clearFocusAndHide() {
        ResourceUtil.hideSoftInput(this);
        if (contentEditText != null) {
            contentEditText.clearFocus();
            // Focus is handed to another layout so that the editor really loses it and its focus
            // listener fires.
            focusLayout.requestFocus();
        }
    }

    private void initTopBarView() {
        // Button slot 1 is the one onTopBarViewButtonClicked treats as back.
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131823831);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void updateSaveButton(boolean hasFocus) {
        // Slot 8 shows its label only while the editor is focused, and a 0 label clears it. Clicks
        // on slot 8 go to onSaveClick.
        mTopBarView.setButton(8, 0, hasFocus ? 2131827168 : 0);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        if (buttonId == 1) {
            onBackClick();
        } else if (buttonId == 8) {
            onSaveClick();
        }
    }

    private void showSoftInput() {
        if (contentEditText != null) {
            ResourceUtil.showSoftInput(contentEditText);
        }
    }

    private CharSequence getContentText() {
        if (contentEditText == null) {
            return "";
        }

        // Replaces contentText with the plain editor string and drops any spans.
        contentText = contentEditText.getText().toString();

        if (contentText == null) {
            return "";
        }

        return contentText;
    }

    private void onSaveClick() {
        // With no edits, save only ends editing and sends nothing.
        if (!contentChanged) {
            clearFocusAndHide();
            return;
        }

        // The same checks as the create screen, in the same order, apply here.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastWithType(2131833096, 0);
            return;
        }

        String content = getContentText().toString();
        content = content.trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showToast(2131832162);
            return;
        }

        // A 501-character trimmed text is rejected with the dialog, while 500 passes.
        if (content.length() > 500) {
            DialogUtil.showMessageDialog(this, null, ResourceUtil
                    .getString(2131833072, 500), ResourceUtil.getString(2131824089), null, null);
            return;
        }

        CustomerServiceToolManager.instance.getSortedQuickReplyV2List(false, new CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback() {
            @Override
            public void onResult(int errCode, WwCustomer.RapidReplyList replyList) {
                Logger.d("QuickReplyDetailActivity", "getQuickReplyList", errCode, replyList);
                if (errCode != 0) {
                    ToastUtil.showToast(2131831667);
                } else {
                    // This progress is dismissed in the update callback, or in the parse-failure
                    // branch of updateQuickReply.
                    showProgress("");

                    updateQuickReply(replyList);
                }
            }
        });
    }

    private void updateQuickReply(final WwCustomer.RapidReplyList oldList) {
        try {
            WwCustomer.RapidReplyList updateList = new WwCustomer.RapidReplyList();
            // The stored entry is parsed and only its info field is replaced, so every other field
            // of the entry is sent back as it was.
            WwCustomer.RapidReplyInfo info = WwCustomer.RapidReplyInfo.parseFrom(this.infoBytes);
            // The editor is read again here without trimming. The trimmed text above was used only
            // for validation.
            info.info = getContentText().toString();
            updateList.infoList = new WwCustomer.RapidReplyInfo[]{info};

            // Operation code 3 is used here and passed to dealWithOperateResult as well. The
            // create screen uses 2.
            CustomerServiceToolService.getService().operateQuickReplyV2(3, updateList, new CustomerServiceToolService.IOperateQuickReplyV2Callback() {
                @Override
                public void onResult(int errCode, WwCustomer.RapidReplyInfo info) {
                    dismissProgress();

                    if (errCode != 0) {
                        ToastUtil.showToast(2131831667);
                    } else {
                        // Resetting the flag makes the next save without new edits just end
                        // editing.
                        contentChanged = false;
                        SS.reportCount(SS.EmCountReportItem.FASTREPLY_ALTER, 1);
                        ResourceUtil.getEventCenter().postEvent("quick_reply", 101, 0, 0, null);
                        CustomerServiceToolService.getService().dealWithOperateResult(oldList, 3, info, null);
                        clearFocusAndHide();
                    }
                }
            });

        } catch (InvalidProtocolBufferNanoException e) {
            dismissProgress();
            Logger.error("QuickReplyDetailActivity", e);
        }
    }
}
